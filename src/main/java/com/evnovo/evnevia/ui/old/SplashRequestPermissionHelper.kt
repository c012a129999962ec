/*
 * Stores one boolean in a private SharedPreferences file, recording whether permission was refused
 * at splash. The setter and getter share one file and key, and a read before any write returns
 * false.
 */
package com.evnovo.evnevia.ui.old

import android.content.Context
import android.content.SharedPreferences

object SplashRequestPermissionHelper {
    private const val SP_NAME = "splash_disagree_permission"
    private const val SP_KEYS_DISAGREE_PERMISSION = "splash_disagree_permission"
    /**
     * 记录用户是否拒绝了权限
     * @param disagreePermission  是否拒绝了权限
     */
    @JvmStatic
    fun setSplashRequestPermission(context: Context, disagreePermission: Boolean) {
        // apply() writes to disk asynchronously, but later reads see the new value at once.
        getSharedPreferences(context)
            .edit()
            .putBoolean(SP_KEYS_DISAGREE_PERMISSION, disagreePermission)
            .apply()
    }

    @JvmStatic
    fun getSplashRequestPermission(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(SP_KEYS_DISAGREE_PERMISSION, false)
    }

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }
}
