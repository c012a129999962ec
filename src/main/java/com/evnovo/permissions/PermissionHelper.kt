/*
 * Routes Android runtime permission checks and requests to ActivityPermissionHelper when given a
 * Context, or to FragmentPermissionHelper when given a Fragment. The shortcut methods for storage,
 * location, camera and phone build the permission array and a default request tag, then call the
 * general requestPermissions overloads. The object also implements RequestPermissionsExplain
 * itself: each text getter asks the optional delegate from setRequestPermissionsExplain and falls
 * back to a fixed Chinese string when there is no delegate or it returns null. init only passes
 * the Application on to RequestPermissionExplainHelper.
 */
package com.evnovo.permissions

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.evnovo.alert.CAlertDialog

object PermissionHelper : RequestPermissionsExplain {

    /**
     * 初始化， 一般在Application 里面
     */
    @JvmStatic
    fun init(application: Application) {
        RequestPermissionExplainHelper.init(application)
    }

    /**
     * 设置权限请求说明帮助类
     */
    @JvmStatic
    fun setRequestPermissionsExplain(requestPermissionsExplain: RequestPermissionsExplain) {
        // Replaces any earlier delegate. The four explain getters read this field on every call,
        // so the next dialog already uses the new texts.
        mRequestPermissionsExplain = requestPermissionsExplain
    }

    @JvmOverloads
    @JvmStatic
    fun requestExternalStoragePermission(context: Context, permissionCallback: IPermissionCallback? = null) {
        // Without a tag, the Context overload uses "EXTERNAL_STORAGE", and that string is what the
        // explain getters receive as requestTag.
        requestExternalStoragePermission(context, "EXTERNAL_STORAGE", permissionCallback)
    }


    @JvmOverloads
    @JvmStatic
    fun requestExternalStoragePermission(context: Context, requestTag: String, permissionCallback: IPermissionCallback? = null) {
        // The storage permission set comes from PermissionAdaptationUtil, not from a fixed array
        // in this object.
        requestPermissions(context, requestTag, permissions = PermissionAdaptationUtil.getStoragePermission(), permissionCallback = permissionCallback)
    }

    @JvmOverloads
    @JvmStatic
    fun requestExternalStoragePermission(fragment: Fragment, permissionCallback: IPermissionCallback? = null) {
        // Unlike the Context variant, the untagged Fragment variant passes a null tag to the
        // fragment path.
        requestPermissions(fragment, null, permissions = PermissionAdaptationUtil.getStoragePermission(), permissionCallback = permissionCallback)
    }

    @JvmStatic
    fun requestExternalStoragePermission(fragment: Fragment, requestTag: String? = null, permissionCallback: IPermissionCallback? = null) {
        requestPermissions(fragment, requestTag, permissions = PermissionAdaptationUtil.getStoragePermission(), permissionCallback = permissionCallback)
    }

    @JvmStatic
    fun requestLocationPermission(context: Context, permissionCallback: IPermissionCallback) {
        // Asks for fine and coarse location under tag "LOCATION". Unlike the tagged Context
        // overload below, it does not add CHANGE_WIFI_STATE.
        requestPermissions(context, "LOCATION", permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), permissionCallback = permissionCallback)
    }

    @JvmStatic
    fun requestLocationPermission(context: Context, requestTag: String, permissionCallback: IPermissionCallback) {
        //定位方式有 1.GSP定位  2.网络定位 所以两个权限一起申请
        val permissionsList = ArrayList<String>(3)
        permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Only this overload adds CHANGE_WIFI_STATE, so the array holds three entries here,
        // matching the initial capacity, against two in the Fragment overload.
        permissionsList.add(Manifest.permission.CHANGE_WIFI_STATE)

        val permissions = permissionsList.toTypedArray()

        requestPermissions(context, requestTag, permissions = permissions, permissionCallback = permissionCallback)
    }

    @JvmStatic
    fun requestLocationPermission(fragment: Fragment, requestTag: String, permissionCallback: IPermissionCallback) {
        //定位方式有 1.GSP定位  2.网络定位 所以两个权限一起申请
        val permissionsList = ArrayList<String>()
        permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The Fragment path asks only for the two location permissions.
        requestPermissions(fragment, requestTag, permissions = permissionsList.toTypedArray(), permissionCallback = permissionCallback)
    }

    @JvmStatic
    fun requestCameraPermission(context: Context, permissionCallback: IPermissionCallback) {
        // Uses "CAMERA" as the default tag for the explain texts.
        requestCameraPermission(context, "CAMERA", permissionCallback)
    }


    @JvmStatic
    fun requestCameraPermission(context: Context, requestTag: String, permissionCallback: IPermissionCallback) {
        requestPermissions(context, requestTag, permissions = arrayOf(Manifest.permission.CAMERA), permissionCallback = permissionCallback)
    }

    @JvmStatic
    fun requestCallPhonePermission(context: Context, permissionCallback: IPermissionCallback) {
        // Uses "PHONE" as the tag for the single CALL_PHONE permission.
        requestPermissions(context, "PHONE", permissions = arrayOf(Manifest.permission.CALL_PHONE), permissionCallback = permissionCallback)
    }


    @JvmOverloads
    @JvmStatic
    fun requestPermission(context: Context, requestTag: String, showGoToForward: Boolean = true, permission: String, permissionCallback: IPermissionCallback) {
        // Wraps the single permission in a one-element array and takes the same Activity path as
        // the multi-permission call.
        requestPermissions(context, requestTag, showGoToForward, arrayOf(permission), permissionCallback)
    }

    @JvmStatic
    @JvmOverloads
    fun requestPermissions(context: Context, requestTag: String, showGoToForward: Boolean = true, permissions: Array<String>, permissionCallback: IPermissionCallback?) {
        // Every Context-based request without onlyOnce ends here. showGoToForward defaults to true
        // and is passed through unchanged.
        ActivityPermissionHelper.requestPermissions(context, requestTag, showGoToForward, permissions, permissionCallback)
    }

    @JvmOverloads
    @JvmStatic
    fun requestPermission(fragment: Fragment, requestTag: String, showGoToForward: Boolean = true, permission: String, permissionCallback: IPermissionCallback) {
        // The Fragment single-permission call goes straight to
        // FragmentPermissionHelper.requestPermission instead of being wrapped in an array.
        FragmentPermissionHelper.requestPermission(fragment, requestTag, showGoToForward, permission, permissionCallback)
    }

    @JvmStatic
    @JvmOverloads
    fun requestPermissions(fragment: Fragment, requestTag: String?, showGoToForward: Boolean = true, permissions: Array<String>, permissionCallback: IPermissionCallback?) {
        FragmentPermissionHelper.requestPermissions(fragment, requestTag, showGoToForward, permissions, permissionCallback)
    }

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Boolean {
        // Any result other than PERMISSION_GRANTED counts as not granted.
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun checkSelfPermissions(context: Context, permissions: Array<String>): Boolean {
        // Stops at the first permission that is not granted. An empty array returns true.
        for (permission in permissions) {
            if (!checkSelfPermission(context, permission)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun checkSelfPermissions(fragment: Fragment, permissions: Array<String>): Boolean {
        // A fragment with no context makes this return false, even when the array is empty.
        val context: Context = fragment.context
                ?: return false
        for (permission in permissions) {
            if (!checkSelfPermission(context, permission)) {
                return false
            }
        }
        return true
    }


    /**
     * Title and message come from the forward-to-settings getters for requestTag. denied() is tied
     * to the dismiss listener, not to the cancel button, so it is reported both after "取消" and
     * after "去设置", since both buttons dismiss first.
     */
    internal fun showForwardToSettingsDialog(context: Context, requestTag: String, deniedPermissionCallback: DeniedPermissionCallback?) {
        CAlertDialog.Builder(context)
                .setTitle(getForwardToSettingsTitle(requestTag))
                .setMessage(getForwardToSettingsMessage(requestTag))
                .setLeftButton("取消") { di ->
                    di?.dismiss()
                }
                .setRightButton("去设置") { di ->
                    di?.dismiss()
                    // The dialog is dismissed before the settings screen opens.
                    forwardToSettings(context)
                }
                .setOnDismissListener { _ ->
                    deniedPermissionCallback?.denied()
                }
                .show()

    }

    fun forwardToSettings(context: Context) {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" URI with this app's package name makes the details-settings action open
        // this app's own page.
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }


    @JvmStatic
    @JvmOverloads
    fun requestPermissions(context: Context, requestTag: String, showGoToForward: Boolean = true, permissions: Array<String>, permissionCallback: IPermissionCallback?, onlyOnce: Boolean) {
        // Same as the overload above, but also forwards onlyOnce to ActivityPermissionHelper.
        ActivityPermissionHelper.requestPermissions(context, requestTag, showGoToForward, permissions, permissionCallback, onlyOnce)
    }

    /**
     * Stays null until setRequestPermissionsExplain is called. Until then every getter returns its
     * fallback string.
     */
    private var mRequestPermissionsExplain: RequestPermissionsExplain? = null

    override fun getExplainTitle(requestTag: String): String {
        // With no delegate, getExplainTitle("CAMERA") returns "请求权限说明". The same happens when the
        // delegate returns null for that tag.
        return mRequestPermissionsExplain?.getExplainTitle(requestTag) ?: "请求权限说明"
    }

    override fun getExplainMessage(requestTag: String): String {
        return mRequestPermissionsExplain?.getExplainMessage(requestTag) ?: "请求权限说明"
    }

    override fun getForwardToSettingsTitle(requestTag: String): String {
        // This fallback, "开启权限说明", is the only one that differs from the others.
        return mRequestPermissionsExplain?.getForwardToSettingsTitle(requestTag) ?: "开启权限说明"
    }

    override fun getForwardToSettingsMessage(requestTag: String): String {
        return mRequestPermissionsExplain?.getForwardToSettingsMessage(requestTag) ?: "请求权限说明"
    }
}
