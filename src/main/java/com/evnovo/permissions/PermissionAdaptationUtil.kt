package com.evnovo.permissions

import android.Manifest
import android.os.Build

object PermissionAdaptationUtil {

    /**
     * Storage permissions to ask for on this SDK level: from Android 13 the media read
     * permissions replace READ/WRITE_EXTERNAL_STORAGE, which the system no longer grants there.
     */
    @JvmStatic
    fun getStoragePermission(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
