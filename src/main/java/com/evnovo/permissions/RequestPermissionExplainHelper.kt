/*
 * Remembers, per request tag, whether its rationale was shown or its permissions were granted or
 * denied, keeping an in-memory map in step with a private SharedPreferences file. init loads the
 * file into the map and must run before any add or remove, since those write to the lateinit
 * preferences, while the queries read only the map. Each tag holds one flag, so a later add
 * replaces the earlier one.
 */
package com.evnovo.permissions

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object RequestPermissionExplainHelper {
    private const val SP_NAME = "request_permission"
    private lateinit var mSharedPreferences: SharedPreferences
    private const val FLAG_SHOWN_REQUEST_EXPLAIN = 10
    private const val FLAG_GRANTED_REQUEST_PERMISSIONS = 11
    private const val FLAG_DENIED_REQUEST_PERMISSIONS = 12

    private val mRequestPermissionExplain = mutableMapOf<String, Int>()

    fun init(application: Application) {
        mSharedPreferences = getSharedPreferences(application)
        // Values that do not parse as Int are skipped, so only integer entries reach the map.
        mSharedPreferences.all?.forEach { entry ->
            entry.value?.toString()?.toIntOrNull()?.let { flag ->
                mRequestPermissionExplain[entry.key] = flag
            }
        }
    }

    /**
     * 添加已经展示解释的弹窗
     */
    fun addShownRequestExplain(requestTag: String) {
        mRequestPermissionExplain[requestTag] = FLAG_SHOWN_REQUEST_EXPLAIN
        // The map is updated first and apply writes in the background, so queries see the new flag
        // at once.
        mSharedPreferences.edit().putInt(requestTag, FLAG_SHOWN_REQUEST_EXPLAIN).apply()
    }

    /**
     * 添加已经通过的权限请求
     */
    fun addGrantedRequestPermissions(requestTag: String) {
        mRequestPermissionExplain[requestTag] = FLAG_GRANTED_REQUEST_PERMISSIONS
        mSharedPreferences.edit().putInt(requestTag, FLAG_GRANTED_REQUEST_PERMISSIONS).apply()
    }

    /**
     * 添加已经拒绝的权限请求
     */
    fun addDeniedRequestPermissions(requestTag: String) {
        mRequestPermissionExplain[requestTag] = FLAG_DENIED_REQUEST_PERMISSIONS
        mSharedPreferences.edit().putInt(requestTag, FLAG_DENIED_REQUEST_PERMISSIONS).apply()
    }

    /**
     * 移除已经展示解释的弹窗
     */
    fun removeShownRequestExplain(requestTag: String) {
        mRequestPermissionExplain.remove(requestTag)
        mSharedPreferences.edit().remove(requestTag).apply()
    }

    /**
     * 是否是已经显示
     */
    fun isShownRequestPermissionsExplain(requestTag: String): Boolean {
        // True for any recorded flag: after addDeniedRequestPermissions("cam") this returns true
        // while isGrantedRequestPermissions returns false.
        return mRequestPermissionExplain.containsKey(requestTag)
    }

    /**
     * 是否已经拒绝的权限
     */
    fun isDeniedRequestPermissions(requestTag: String): Boolean {
        return mRequestPermissionExplain[requestTag] == FLAG_DENIED_REQUEST_PERMISSIONS
    }

    /**
     * 是否已经通过的权限
     */
    fun isGrantedRequestPermissions(requestTag: String): Boolean {
        return mRequestPermissionExplain[requestTag] == FLAG_GRANTED_REQUEST_PERMISSIONS
    }

    fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }
}
