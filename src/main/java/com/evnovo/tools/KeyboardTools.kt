/*
 * Shows or hides the soft keyboard through the system input method service. Each call looks up the
 * service from the view's context and does nothing if that lookup does not give an
 * InputMethodManager.
 */
package com.evnovo.tools

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardTools {

    @JvmStatic
    fun hideSoftInputFromWindow(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showSoftInput(editText: EditText) {
        // The keyboard is only shown for an enabled EditText that already has focus, so callers
        // must request focus first.
        if (!editText.isEnabled) {
            return
        }

        if (!editText.hasFocus()) {
            return
        }

        val inputMethodManager =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(editText, 0)
    }
}
