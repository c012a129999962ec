/*
 * Requests runtime permissions for a tag, and shows an explanation dialog once before the system
 * prompt. A public call splits its callback into granted and denied roles and returns at once if
 * every permission is already held. Otherwise the rest runs on the main thread, where
 * RequestPermissionExplainHelper's stored state for the tag decides the path. A tag the user
 * refused is denied or sent to a settings dialog, an unexplained tag gets the explanation dialog
 * first, and an explained one goes straight to the request. A FragmentActivity is handled through
 * PermissionX; any other context goes through RequestPermissionActivity, with a Messenger
 * registered under a random id.
 */
package com.evnovo.permissions

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.evnovo.alert.CExplainDialog
import com.permissionx.guolindev.PermissionX
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus

object ActivityPermissionHelper {

    /**
     * Splits one callback by type: an object implementing GrantedPermissionCallback fills the
     * granted role, one implementing DeniedPermissionCallback fills the denied role, one
     * implementing both fills both, and one implementing neither gets no notification at all.
     */
    @JvmStatic
    fun requestPermissions(
        context: Context,
        requestTag: String,
        showGoToForward: Boolean,
        permissions: Array<String>,
        permissionCallback: IPermissionCallback?
    ) {
        requestPermissions(
            context, requestTag, showGoToForward, permissions,
            if (permissionCallback is GrantedPermissionCallback) permissionCallback else null,
            if (permissionCallback is DeniedPermissionCallback) permissionCallback else null
        )
    }

    /**
     * Same split as the overload above, but routed to the seven-argument path, which also posts
     * PermissionEvent on agreement and honours onlyOnce.
     */
    @JvmStatic
    fun requestPermissions(
        context: Context,
        requestTag: String,
        showGoToForward: Boolean,
        permissions: Array<String>,
        permissionCallback: IPermissionCallback?,
        onlyOnce: Boolean
    ) {
        requestPermissions(
            context, requestTag, showGoToForward, permissions,
            if (permissionCallback is GrantedPermissionCallback) permissionCallback else null,
            if (permissionCallback is DeniedPermissionCallback) permissionCallback else null,
            onlyOnce
        )
    }

    @JvmStatic
    private fun requestPermissions(
        context: Context,
        requestTag: String?,
        showGoToForward: Boolean,
        permissions: Array<String>,
        grantedPermissionCallback: GrantedPermissionCallback?,
        deniedPermissionCallback: DeniedPermissionCallback?,
        onlyOnce: Boolean
    ) {
        // Already-held permissions report success synchronously on the caller's thread, with no
        // dialog, event or stored state touched.
        if (PermissionHelper.checkSelfPermissions(context, permissions)) {
            grantedPermissionCallback?.allGranted()
            return
        }

        if (requestTag == null) {
            deniedPermissionCallback?.denied()
            return
        }

        // Bundles the dialog and request steps so they can be run directly or posted to the main
        // looper.
        val runnable = Runnable {
            // A tag once refused at the explanation dialog never sees that dialog again; later
            // calls either open the settings dialog or report denial immediately.
            if (RequestPermissionExplainHelper.isDeniedRequestPermissions(requestTag)) {
                if (showGoToForward) {
                    PermissionHelper.showForwardToSettingsDialog(context, requestTag, deniedPermissionCallback)
                } else {
                    deniedPermissionCallback?.denied()
                }
                return@Runnable
            }
            // The explanation dialog appears only while the tag is not yet marked as explained;
            // afterwards the request goes straight to realRequestPermissions.
            if (!RequestPermissionExplainHelper.isShownRequestPermissionsExplain(requestTag)) {
                CExplainDialog.Builder(context)
                    .setTitle(PermissionHelper.getExplainTitle(requestTag))
                    .setMessage(PermissionHelper.getExplainMessage(requestTag))
                    .setLeftButton("不同意") {
                        it?.dismiss()
                        // Recording the refusal is what makes the check at the top of this
                        // runnable short-circuit on every later call for this tag.
                        RequestPermissionExplainHelper.addDeniedRequestPermissions(requestTag)
                        deniedPermissionCallback?.denied()
                    }
                    .setRightButton("同意") {
                        it?.dismiss()
                        // Posting happens before the system request starts, so subscribers hear
                        // about agreement even if the user later denies the prompt.
                        EventBus.getDefault().post(PermissionEvent(true))
                        RequestPermissionExplainHelper.addGrantedRequestPermissions(requestTag)
                        realRequestPermissions(
                            context, requestTag, showGoToForward, permissions,
                            grantedPermissionCallback, deniedPermissionCallback, onlyOnce
                        )
                    }
                    .setCancelable(false)
                    .show()
            } else {
                realRequestPermissions(
                    context, requestTag, showGoToForward, permissions,
                    grantedPermissionCallback, deniedPermissionCallback, onlyOnce
                )
            }
        }
        // Dialogs and PermissionX need the main thread; when called from another thread, the
        // callbacks fire later, after the posted runnable runs.
        if (PermissionsUtils.isMainThread()) {
            runnable.run()
        } else {
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }

    /**
     * Variant used after agreement on the onlyOnce path; showGoToForward and onlyOnce decide
     * whether a request is made at all.
     */
    private fun realRequestPermissions(
        context: Context,
        requestTag: String,
        showGoToForward: Boolean,
        permissions: Array<String>,
        grantedPermissionCallback: GrantedPermissionCallback?,
        deniedPermissionCallback: DeniedPermissionCallback?,
        onlyOnce: Boolean
    ) {
        if (context is FragmentActivity) {
            val builder = PermissionX.init(context).permissions(*permissions)
            if (showGoToForward) {
                // When PermissionX reports permissions that can only be granted from settings, a
                // RequestExplainFragment lists them, and dismissing it reports denial.
                builder.onForwardToSettings { scope, deniedList ->
                    val explainDialog = RequestExplainFragment.newInstance(
                        requestTag, deniedList.toTypedArray()
                    ).setOnDismissListener {
                        deniedPermissionCallback?.denied()
                    }
                    scope.showForwardToSettingsDialog(explainDialog)
                }
                builder.request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        grantedPermissionCallback?.allGranted()
                    } else {
                        deniedPermissionCallback?.denied()
                    }
                }
                // Returning here keeps the builder from being requested a second time below.
                return
            }
            // With onlyOnce set and no settings forwarding, no request is started and neither
            // callback is called.
            if (onlyOnce) {
                return
            }
            builder.request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    grantedPermissionCallback?.allGranted()
                } else {
                    deniedPermissionCallback?.denied()
                }
            }
            // A PermissionOnceOnlyCallback is told isShow(true) once the request has started; the
            // settings-forwarding branch above returns before reaching this.
            if (grantedPermissionCallback != null && !onlyOnce && grantedPermissionCallback is PermissionOnceOnlyCallback) {
                grantedPermissionCallback.isShow(true)
            }
        } else {
            if (onlyOnce) {
                return
            }
            // The id is a random int rendered as text, for example "-1804289383", seeded by the
            // current time in milliseconds.
            val messageId = Random(System.currentTimeMillis()).nextInt().toString()
            // The Messenger is registered before the activity starts, so a result coming back
            // under this id can reach the callbacks.
            Messenger(context, grantedPermissionCallback, deniedPermissionCallback).register(messageId)
            RequestPermissionActivity.startActivity(context, requestTag, showGoToForward, permissions, messageId)
            if (grantedPermissionCallback != null && !onlyOnce && grantedPermissionCallback is PermissionOnceOnlyCallback) {
                grantedPermissionCallback.isShow(true)
            }
        }
    }

    /**
     * Unlike the onlyOnce variant, this one always starts a request; settings forwarding only adds
     * the handler before the single request call.
     */
    private fun realRequestPermissions(
        context: Context,
        requestTag: String,
        showGoToForward: Boolean,
        permissions: Array<String>,
        grantedPermissionCallback: GrantedPermissionCallback?,
        deniedPermissionCallback: DeniedPermissionCallback?
    ) {
        if (context is FragmentActivity) {
            val builder = PermissionX.init(context).permissions(*permissions)
            if (showGoToForward) {
                builder.onForwardToSettings { scope, deniedList ->
                    val explainDialog = RequestExplainFragment.newInstance(
                        requestTag, deniedList.toTypedArray()
                    ).setOnDismissListener {
                        deniedPermissionCallback?.denied()
                    }
                    scope.showForwardToSettingsDialog(explainDialog)
                }
            }
            builder.request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    grantedPermissionCallback?.allGranted()
                } else {
                    deniedPermissionCallback?.denied()
                }
            }
        } else {
            val messageId = Random(System.currentTimeMillis()).nextInt().toString()
            Messenger(context, grantedPermissionCallback, deniedPermissionCallback).register(messageId)
            RequestPermissionActivity.startActivity(context, requestTag, showGoToForward, permissions, messageId)
        }
    }

    /**
     * Same flow as the seven-argument version, except that agreement posts no PermissionEvent and
     * the request uses the variant without onlyOnce.
     */
    @JvmStatic
    private fun requestPermissions(
        context: Context,
        requestTag: String?,
        showGoToForward: Boolean,
        permissions: Array<String>,
        grantedPermissionCallback: GrantedPermissionCallback?,
        deniedPermissionCallback: DeniedPermissionCallback?
    ) {
        if (PermissionHelper.checkSelfPermissions(context, permissions)) {
            grantedPermissionCallback?.allGranted()
            return
        }

        if (requestTag == null) {
            deniedPermissionCallback?.denied()
            return
        }

        val runnable = Runnable {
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
                    .setLeftButton("不同意") {
                        it?.dismiss()
                        RequestPermissionExplainHelper.addDeniedRequestPermissions(requestTag)
                        deniedPermissionCallback?.denied()
                    }
                    .setRightButton("同意") {
                        it?.dismiss()
                        RequestPermissionExplainHelper.addGrantedRequestPermissions(requestTag)
                        realRequestPermissions(
                            context, requestTag, showGoToForward, permissions,
                            grantedPermissionCallback, deniedPermissionCallback
                        )
                    }
                    .setCancelable(false)
                    .show()
            } else {
                realRequestPermissions(
                    context, requestTag, showGoToForward, permissions,
                    grantedPermissionCallback, deniedPermissionCallback
                )
            }
        }
        if (PermissionsUtils.isMainThread()) {
            runnable.run()
        } else {
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }
}
