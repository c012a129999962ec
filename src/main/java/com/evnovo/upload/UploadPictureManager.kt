/*
 * Uploads a local picture with the Qiniu SDK. It first requests an upload token from the server,
 * then compresses the file and stores it under a date-based key. Start, progress, the final URL or
 * a failure are reported through the listener. A failed token request and a failed upload both end
 * in onFailure, each with its own message prefix.
 */
package com.evnovo.upload

import com.evnovo.evnevia.ui.old.shoot.manager.UploadFileManager
import com.evnovo.upload.webservice.UploadWebservice
import com.evnovo.websercice.RequestCallback
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import evnevia.core.config.AppConfig
import evnevia.core.utils.Utils
import java.io.File
import java.util.Date

object UploadPictureManager {

    fun uploadPicture(filePath: String, uploadPictureListener: UploadPictureListener) {
        // Start fires before the token request, so it always comes before any progress or result
        // callback.
        uploadPictureListener.start()
        UploadWebservice.getUploadToken(object : RequestCallback<String> {
            override fun onSuccessful(result: String) {
                UploadManager().put(
                    UploadFileManager.compressBmpToFile(filePath),
                    getPictureKey(),
                    result,
                    { key, info, response ->
                        if (info.isOK) {
                            // The key is asserted non-null only on the success path.
                            uploadPictureListener.onSuccessful(getPictureUrl(key!!))
                        } else {
                            uploadPictureListener.onFailure("上传图片失败：" + info.error)
                        }
                    },
                    uploadOptions { _, percent ->
                        uploadPictureListener.progress(percent)
                    }
                )
            }

            override fun onFailure(errorCode: Int, message: String) {
                uploadPictureListener.onFailure("获取Token失败：$message")
            }
        })
    }

    internal fun getPictureKey(): String {
        // Builds a key in the form img/yyyyMMdd/<millis>.jpg from two separate clock reads, joined
        // with the platform file separator.
        return "img${File.separator}${Utils.dateToString("yyyyMMdd", Date(System.currentTimeMillis()))}${File.separator}${System.currentTimeMillis()}.jpg"
    }

    internal fun getPictureUrl(key: String): String {
        // The host is joined directly to the key, so any slash between them must come from the
        // host value.
        return "${AppConfig.getImageHost()}$key"
    }

    /**
     * Adapts the Kotlin lambda to Qiniu's progress handler and leaves the other upload options
     * null or false.
     */
    internal fun uploadOptions(upProgressHandler: (key: String, percent: Double) -> Unit) =
        UploadOptions(null, null, false, { key, percent -> upProgressHandler(key, percent) }, null)

    interface UploadPictureListener {
        fun start()
        fun progress(percent: Double)
        fun onSuccessful(pictureUrl: String)
        fun onFailure(message: String)
    }
}
