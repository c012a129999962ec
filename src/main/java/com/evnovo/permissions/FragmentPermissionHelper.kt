/*
 * Requests runtime permissions for a Fragment, putting a one-time explanation dialog in front of
 * the system prompt, keyed by a request tag. Already-held permissions succeed at once, and a null
 * tag fails at once. Otherwise, on the main thread, a tag the user previously declined ends in
 * either a settings dialog or denial. An unexplained tag first gets the explanation dialog, and
 * only after acceptance does the request go to PermissionX. The caller's single callback is split
 * by casting into granted and denied halves.
 */
package com.evnovo.permissions

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment

import com.evnovo.alert.CExplainDialog
import com.permissionx.guolindev.PermissionX

object FragmentPermissionHelper {

    fun requestPermission(fragment: Fragment, requestTag: String, showGoToForward: Boolean, permission: String, permissionCallback: IPermissionCallback) {
        requestPermissions(fragment, requestTag, showGoToForward, arrayOf(permission), permissionCallback)
    }

    fun requestPermissions(fragment: Fragment, requestTag: String?, showGoToForward: Boolean, permissions: Array<String>, permissionCallback: IPermissionCallback?) {
        // A callback implementing both interfaces, such as PermissionCallback, gets both outcomes;
        // one implementing neither casts to null on both sides and hears nothing.
        requestPermissions(fragment, requestTag, showGoToForward, permissions, permissionCallback as? GrantedPermissionCallback, permissionCallback as? DeniedPermissionCallback)
    }

    private fun requestPermissions(fragment: Fragment, requestTag: String?, showGoToForward: Boolean, permissions: Array<String>, grantedPermissionCallback: GrantedPermissionCallback?, deniedPermissionCallback: DeniedPermissionCallback?) {
        if (PermissionHelper.checkSelfPermissions(fragment, permissions)) {
            grantedPermissionCallback?.allGranted()
            return
        }

        // Without a tag there is no explanation flow, so the system is never asked.
        if (requestTag == null) {
            deniedPermissionCallback?.denied()
            return
        }

        // Everything below shows dialogs, so it is wrapped to run on the main thread.
        val runnable = Runnable {
            val context = fragment.context
            // A null context means the fragment is not attached, which is reported as a denial.
            if (context == null) {
                deniedPermissionCallback?.denied()
                return@Runnable
            }

            // This is true after the user tapped the left button below, so later calls with the
            // same tag never reach the system prompt again.
            if (RequestPermissionExplainHelper.isDeniedRequestPermissions(requestTag)) {
                if (showGoToForward) {
                    PermissionHelper.showForwardToSettingsDialog(context, requestTag, deniedPermissionCallback)
                } else {
                    deniedPermissionCallback?.denied()
                }
                return@Runnable
            }

            if (!RequestPermissionExplainHelper.isShownRequestPermissionsExplain(requestTag)) {
                CExplainDialog.Builder(context)
                    .setTitle(PermissionHelper.getExplainTitle(requestTag))
                    .setMessage(PermissionHelper.getExplainMessage(requestTag))
                    .setLeftButton("不同意") { dialogInterface: DialogInterface? ->
                        dialogInterface?.dismiss()
                        // Records the refusal before reporting, so the branch above catches the
                        // next request with this tag.
                        RequestPermissionExplainHelper.addDeniedRequestPermissions(requestTag)
                        deniedPermissionCallback?.denied()
                    }
                    .setRightButton("同意") { dialogInterface: DialogInterface? ->
                        dialogInterface?.dismiss()
                        RequestPermissionExplainHelper.addGrantedRequestPermissions(requestTag)
                        // The real request only starts after the user accepts the explanation.
                        realRequestPermissions(fragment, requestTag, showGoToForward, permissions, grantedPermissionCallback, deniedPermissionCallback)
                    }
                    .setCancelable(false)
                    .show()
            } else {
                // Once an explanation has been shown for the tag, the request goes straight to
                // PermissionX.
                realRequestPermissions(fragment, requestTag, showGoToForward, permissions, grantedPermissionCallback, deniedPermissionCallback)
            }
        }
        // Runs inline when already on the main thread; otherwise it is posted to the main looper
        // and the caller returns before any callback fires.
        if (PermissionsUtils.isMainThread()) {
            runnable.run()
        } else {
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }

    private fun realRequestPermissions(fragment: Fragment, requestTag: String, showGoToForward: Boolean, permissions: Array<String>, grantedPermissionCallback: GrantedPermissionCallback?, deniedPermissionCallback: DeniedPermissionCallback?) {
        val permissionBuilder = PermissionX.init(fragment)
            .permissions(*permissions)
        if (showGoToForward) {
            // PermissionX calls this for permissions that need the system settings screen, and
            // closing that dialog reports denial.
            permissionBuilder.onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(RequestExplainFragment.newInstance(requestTag, deniedList.toTypedArray())
                    .setOnDismissListener { deniedPermissionCallback?.denied() })
            }
        }
        // A single refused permission out of several reports denied, not partial success.
        permissionBuilder.request { allGranted: Boolean, _, _ ->
            if (allGranted) {
                grantedPermissionCallback?.allGranted()
            } else {
                deniedPermissionCallback?.denied()
            }
        }
    }
}
