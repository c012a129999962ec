/*
 * Builds package-scoped bridge action strings and checks whether the caller is on the main thread.
 */
package com.evnovo.permissions

import android.content.Context
import android.os.Looper

object PermissionsUtils {


    private const val ACTION_BRIDGE_SUFFIX = ".permissions.bridge"

    fun bridgeAction(context: Context, suffix: String?): String {
        // For package com.x with suffix "a", this gives "com.x.permissions.bridge.a". A null or
        // empty suffix leaves off the last part.
        return StringBuilder().append(context.packageName).append(ACTION_BRIDGE_SUFFIX).append(if (suffix.isNullOrEmpty()) "" else ".$suffix").toString()
    }


    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

}
