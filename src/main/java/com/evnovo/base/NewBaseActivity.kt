/*
 * A base activity that sends toolbar calls (title, background, back icon, right text button,
 * custom view) to one CToolbarDelegate. The delegate is created on the first such call or in
 * onStart, whichever comes first, and is then reused. Subclasses can supply their own toolbar
 * through getToolbar; otherwise the delegate falls back to the support action bar.
 */
package com.evnovo.base

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.evnovo.base.toolbar.CToolbarDelegate
import com.evnovo.evnevia.R

open class NewBaseActivity : AppCompatActivity() {

    private var mCToolbarDelegate: CToolbarDelegate? = null

    override fun onStart() {
        super.onStart()
        // Creating the delegate here builds the toolbar layout even when no toolbar method is ever
        // called.
        mCToolbarDelegate = getCToolbarDelegate()
    }

    /**
     * Read only when the delegate is created. Returning null makes the delegate use the support
     * action bar, which throws if the theme has none.
     */
    open fun getToolbar(): Toolbar? {
        return null
    }

    override fun setTitle(titleId: Int) {
        getCToolbarDelegate().setTitle(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        // A null title is replaced by a fixed placeholder text, because the delegate only accepts
        // a non-null title.
        getCToolbarDelegate().setTitle(title ?: "标题")
    }

    fun setToolbarBackgroundColor(color: Int) {
        getCToolbarDelegate().setBackgroundColor(color)
    }

    fun setToolbarBackground(background: Drawable?) {
        getCToolbarDelegate().setBackground(background)
    }

    fun setToolbarBackgroundResource(@DrawableRes resid: Int) {
        getCToolbarDelegate().setBackgroundResource(resid)
    }

    /**
     * With no arguments this uses the default back icon and calls onBackPressed.
     */
    fun showBack(@DrawableRes iconId: Int = R.drawable.ic_back, onClickListener: () -> Unit = { onBackPressed() }) {
        getCToolbarDelegate().setBackIcon(iconId) { onClickListener() }
    }

    fun showBack(@DrawableRes iconId: Int, onBackClickListener: View.OnClickListener) {
        getCToolbarDelegate().setBackIcon(iconId, onBackClickListener)
    }

    fun setRightTextButton(
        rightTextButtonText: CharSequence,
        onRightButtonClickListener: () -> Unit
    ) {
        setRightTextButton(rightTextButtonText, View.OnClickListener { onRightButtonClickListener() })
    }

    fun setRightTextButton(
        rightTextButtonText: CharSequence,
        onRightButtonClickListener: View.OnClickListener
    ) {
        // The layout is inflated into the toolbar root, and the callback receives that root. So
        // the lookup searches the whole root for the button id.
        getCToolbarDelegate().setRightCustom(R.layout.toolbar_right_text_button) {
            it.findViewById<TextView>(R.id.toolbar_right_text_button).text = rightTextButtonText
            it.findViewById<TextView>(R.id.toolbar_right_text_button).setOnClickListener(onRightButtonClickListener)
        }
    }

    fun setCustomToolbar(customTitle: View) {
        getCToolbarDelegate().setCustomToolbar(customTitle)
    }

    /**
     * If setTitle or another toolbar call runs before onStart, the delegate is created here first.
     * onStart then reuses it instead of building a second one.
     */
    private fun getCToolbarDelegate(): CToolbarDelegate {
        val delegate = mCToolbarDelegate ?: CToolbarDelegate(this, getToolbar())
        mCToolbarDelegate = delegate
        return delegate
    }

}
