/*
 * Shows a modal loading dialog with an optional tip. It cannot be cancelled by the back key or by
 * a touch outside, so the caller must dismiss it. The layout is inflated in onCreate.
 */
package com.evnovo.alert

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog

class ToastLoading(context: Context, private val loadingTips: CharSequence? = null)
    : AppCompatDialog(context, R.style.alert_DialogStyle) {

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installContent()
    }

    private fun installContent() {
        setContentView(R.layout.alert_toast_loading)
        // When the tip is null or empty, the loading_tips view keeps the text the layout gives it.
        if (loadingTips.isNullOrEmpty()) return
        findViewById<TextView?>(R.id.loading_tips)?.text = loadingTips
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createToastLoading(context: Context, loadingTips: CharSequence? = null)
                = ToastLoading(context, loadingTips)

        @JvmStatic
        @JvmOverloads
        fun showToastLoading(context: Context, loadingTips: CharSequence? = null)
                = createToastLoading(context, loadingTips).apply { show() }
    }
}
