/*
 * Delivers a permission result back to waiting callbacks by app-internal broadcast. A receiver
 * registers on an action built from the context and a suffix. sendAllGranted or sendDenied then
 * broadcasts to that same action with a boolean extra. The receiver dispatches the result and
 * unregisters itself, so each registration handles exactly one result. register must therefore
 * precede the send, and both sides must use the same suffix.
 */
package com.evnovo.permissions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * 消息传递,使用broadcast实现
 */
class Messenger(private val mContext: Context, private val grantedPermissionCallback: GrantedPermissionCallback?, private val deniedPermissionCallback: DeniedPermissionCallback?) : BroadcastReceiver() {

    /**
     * 注册监听
     *
     * @param suffix action后缀，用于区分不同的广播事件
     */
    fun register(suffix: String?) {
        val intent = IntentFilter(PermissionsUtils.bridgeAction(mContext, suffix))
        // Not exported, so only broadcasts from this app can trigger it.
        ContextCompat.registerReceiver(mContext, this, intent, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * 反注册监听器
     */
    fun unRegister() {
        // Calling this a second time, for example after onReceive already unregistered, throws
        // IllegalArgumentException.
        mContext.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without the extra reads as false and is reported as denied.
        if (intent.getBooleanExtra(KEY_RESULT, false)) {
            grantedPermissionCallback?.allGranted()
        } else {
            deniedPermissionCallback?.denied()
        }
        // Unregisters after one delivery, so a second broadcast with the same suffix is ignored.
        unRegister()
    }

    companion object {

        private const val KEY_RESULT = "KEY_RESULT"

        /**
         * 发送广播
         *
         * @param context 上下文
         * @param suffix  action后缀
         */
        fun sendDenied(context: Context, suffix: String?) {
            val intent = Intent(PermissionsUtils.bridgeAction(context, suffix))
            // Restricting the intent to this package keeps the result from reaching other apps.
            intent.setPackage(context.packageName)
            intent.putExtra(KEY_RESULT, false)
            context.sendBroadcast(intent)
        }

        /**
         * 发送广播
         *
         * @param context 上下文
         * @param suffix  action后缀
         */
        fun sendAllGranted(context: Context, suffix: String?) {
            val intent = Intent(PermissionsUtils.bridgeAction(context, suffix))
            intent.setPackage(context.packageName)
            intent.putExtra(KEY_RESULT, true)
            context.sendBroadcast(intent)
        }
    }
}
