/*
 * Runs one permission request in its own screen and reports the outcome through Messenger.
 * startActivity packs the tag, the settings-forward switch, the permissions and a suffix into the
 * intent. onCreate unpacks them and hands them to ActivityPermissionHelper. On either callback, or
 * when the input is incomplete, it sends the matching message carrying the suffix and then
 * finishes, so each path ends the screen after one message.
 */
package com.evnovo.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class RequestPermissionActivity : AppCompatActivity() {
    companion object {
        private const val KEY_ACTION_SUFFIX = "KEY_ACTION_SUFFIX"
        private const val KEY_PERMISSIONS = "KEY_PERMISSIONS"
        private const val KEY_SHOW_GO_TO_FORWARD = "SHOW_GO_TO_FORWARD"
        private const val KEY_REQUEST_TAG = "REQUEST_TAG"

        fun startActivity(context: Context, requestTag: String, showGoToForward: Boolean, permissions: Array<String>, suffix: String) {
            val intent = Intent(context, RequestPermissionActivity::class.java)
            intent.putExtra(KEY_REQUEST_TAG, requestTag)
            intent.putExtra(KEY_SHOW_GO_TO_FORWARD, showGoToForward)
            intent.putExtra(KEY_PERMISSIONS, permissions)
            intent.putExtra(KEY_ACTION_SUFFIX, suffix)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as an Application or Service.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Kept in a field so the callbacks below can pass back the same suffix the request was
     * launched with.
     */
    private var mActionSuffix: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        mActionSuffix = intent.getStringExtra(KEY_ACTION_SUFFIX)

        val permissions = intent.getStringArrayExtra(KEY_PERMISSIONS)
        // Without permissions or a tag there is nothing to ask, so the caller is told denied at
        // once and no request is made.
        if (permissions.isNullOrEmpty()) {
            Messenger.sendDenied(this, mActionSuffix)
            finish()
            return
        } else {
            val requestTag = intent.getStringExtra(KEY_REQUEST_TAG)
            if (requestTag == null) {
                Messenger.sendDenied(this, mActionSuffix)
                finish()
                return
            } else {
                // Defaults to true when the extra is absent.
                val showGoToForward = intent.getBooleanExtra(KEY_SHOW_GO_TO_FORWARD, true)
                ActivityPermissionHelper.requestPermissions(
                    this,
                    requestTag,
                    showGoToForward,
                    permissions,
                    object : PermissionCallback {
                        // Each outcome sends exactly one message before finishing, so the launcher
                        // can match it by suffix.
                        override fun denied() {
                            Messenger.sendDenied(this@RequestPermissionActivity, mActionSuffix)
                            finish()
                        }

                        override fun allGranted() {
                            Messenger.sendAllGranted(this@RequestPermissionActivity, mActionSuffix)
                            finish()
                        }
                    })
            }
        }
    }
}
