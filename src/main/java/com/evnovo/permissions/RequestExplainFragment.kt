/*
 * Shows a permission rationale as a custom two-button dialog inside the PermissionX rationale
 * fragment flow. newInstance stores the tag and permissions in the fragment arguments. The lazily
 * built dialog reads the tag to fetch its title and message from PermissionHelper. The library
 * then receives that dialog, its two bottom views as buttons and the permissions from the
 * arguments, and a dismiss callback chained on after creation fires at most once.
 */
package com.evnovo.permissions

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.evnovo.alert.CAlertDialog
import com.permissionx.guolindev.dialog.RationaleDialogFragment

class RequestExplainFragment : RationaleDialogFragment() {
    companion object {
        private const val ARGUMENT_KEYS_REQUEST_TAG = "requestTag"
        private const val ARGUMENT_KEYS_PERMISSIONS = "permissions"

        /**
         * Passing values through setArguments lets the framework restore them when it recreates
         * the fragment, which constructor parameters would not survive.
         */
        fun newInstance(
            requestTag: String,
            permissions: Array<String>
        ): RequestExplainFragment {
            val arguments = Bundle()
            arguments.putString(ARGUMENT_KEYS_REQUEST_TAG, requestTag)
            arguments.putStringArray(ARGUMENT_KEYS_PERMISSIONS, permissions)
            return RequestExplainFragment().apply { setArguments(arguments) }
        }
    }

    /**
     * Built on first access, which needs the fragment attached because requireContext throws
     * otherwise; onCreateDialog and both button getters share this one instance.
     */
    private val mCExplainDialog by lazy {
        CAlertDialog.Builder(requireContext())
            .setTitle(PermissionHelper.getForwardToSettingsTitle(arguments?.getString(ARGUMENT_KEYS_REQUEST_TAG, "") ?: ""))
            .setMessage(PermissionHelper.getForwardToSettingsMessage(arguments?.getString(ARGUMENT_KEYS_REQUEST_TAG, "") ?: ""))
            .setLeftButton("取消")
            .setRightButton("去设置")
            .create()
    }

    private var mOnDismissListener: (() -> Unit)? = null

    /**
     * 创建自定义Dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return mCExplainDialog
    }

    /**
     * 指定PositiveButton内容
     * 点击该按钮，库框架内部自动继续后续权限请求等流程
     */
    override fun getPositiveButton(): View {
        return mCExplainDialog.getRightBottomView()!!
    }

    /**
     * 指定NegativeButton内容
     * 点击该按钮，库框架内部自动结束后续权限请求等流程
     */
    override fun getNegativeButton(): View {
        return mCExplainDialog.getLeftBottomView()!!
    }

    /**
     * A missing argument array yields an empty list rather than null.
     */
    override fun getPermissionsToRequest(): MutableList<String> {
        return (arguments?.getStringArray(ARGUMENT_KEYS_PERMISSIONS) ?: arrayOf()).toMutableList()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mOnDismissListener?.invoke()
        // Cleared after the call so a later dismiss does not run the same listener again.
        mOnDismissListener = null
    }

    fun setOnDismissListener(onDismissListener: () -> Unit): RequestExplainFragment {
        this.mOnDismissListener = onDismissListener
        return this
    }
}
