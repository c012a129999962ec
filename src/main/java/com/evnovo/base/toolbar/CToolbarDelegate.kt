/*
 * Swaps a toolbar's children for the toolbar_common layout and exposes operations on it: title
 * text, background, back icon, extra right-side views, or replacing everything with a custom view.
 * The toolbar comes from the constructor or, when none is given, from the activity's support
 * action bar, and the layout is built at construction. mTitleText keeps the last title, so a title
 * view installed later by setCustomToolbar shows it. mTitleTextView always points at the current
 * title view, if there is one.
 */
package com.evnovo.base.toolbar

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.evnovo.evnevia.R

class CToolbarDelegate(private val activity: AppCompatActivity, toolbar: Toolbar? = null) {

    /**
     * This is set only at the end of initCToolbar. Every method that reads it null-checks it and
     * does nothing if it is missing.
     */
    private var mToolbar: Toolbar? = null

    private var mTitleText: CharSequence? = null
    private var mTitleTextView: TextView? = null

    init {
        // This init block must stay below the property declarations. Otherwise their null
        // initializers would run afterwards and wipe what initCToolbar sets.
        val actionBar: Toolbar = toolbar ?: getToolbar()
        initCToolbar(actionBar)
    }

    fun setTitle(titleId: Int) {
        setTitle(activity.getText(titleId))
    }

    fun setTitle(title: CharSequence) {
        // Keep the title for any later title view
        val titleTextView = mTitleTextView
        mTitleText = title
        if (titleTextView != null) {
            titleTextView.text = title
        }
    }

    fun setBackgroundColor(color: Int) {
        mToolbar?.setBackgroundColor(color)
    }

    fun setBackground(background: Drawable?) {
        mToolbar?.background = background
    }

    fun setBackgroundResource(@DrawableRes resid: Int) {
        mToolbar?.setBackgroundResource(resid)
    }

    fun setCustomToolbar(customTitle: View) {
        val actionBar = mToolbar ?: return
        // This removes the common layout, including back_icon and toolbar_root. After it,
        // setBackIcon and setRightCustom find nothing and do nothing.
        actionBar.removeAllViews()
        actionBar.setContentInsetsRelative(0, 0)
        actionBar.setContentInsetsAbsolute(0, 0)
        // A view with no params gets MATCH_PARENT in both directions. Params of another class are
        // copied into Toolbar.LayoutParams.
        val defaultParams: Toolbar.LayoutParams =
            (customTitle.layoutParams ?: Toolbar.LayoutParams(
                Toolbar.LayoutParams.MATCH_PARENT,
                Toolbar.LayoutParams.MATCH_PARENT
            )) as? Toolbar.LayoutParams ?: Toolbar.LayoutParams(customTitle.layoutParams)
        customTitle.layoutParams = defaultParams
        actionBar.navigationIcon = null
        actionBar.addView(customTitle)
        mTitleTextView = customTitle.findViewById(R.id.toolbar_title)
        // Applies the last stored title. If the custom view has no
        // toolbar_title, later titles are only stored.
        mTitleTextView?.text = mTitleText
    }

    fun setBackIcon(@DrawableRes iconId: Int, onBackClickListener: View.OnClickListener) {
        mToolbar?.run {
            val backIcon = findViewById<ImageView>(R.id.back_icon)
            // This returns from setBackIcon itself, because run is inline.
            if (backIcon == null) return
            backIcon.setImageDrawable(ContextCompat.getDrawable(backIcon.context, iconId))
            backIcon.setOnClickListener(onBackClickListener)
        }
    }

    fun setRightCustom(view: View, layoutParams: FrameLayout.LayoutParams? = null) {
        val rootView = mToolbar?.findViewById<FrameLayout>(R.id.toolbar_root)
        rootView?.addView(view, layoutParams)
    }

    fun setRightCustom(layoutId: Int, inflateCallback: (view: View) -> Unit) {
        val rootView = mToolbar?.findViewById<FrameLayout>(R.id.toolbar_root)
        rootView?.run {
            // Inflating with rootView as the parent attaches the new views to it. That is why the
            // callback gets rootView rather than the inflated view.
            LayoutInflater.from(context).inflate(layoutId, rootView)
            inflateCallback.invoke(rootView)
        }
    }

    private fun initCToolbar(toolbar: Toolbar) {
        toolbar.setContentInsetsAbsolute(0, 0)
        toolbar.setContentInsetsRelative(0, 0)
        toolbar.removeAllViews()
        // Inflating with no parent drops the layout's own root layout attributes. So layoutParams
        // is normally null here, and the MATCH_PARENT fallback below applies.
        val rootView = LayoutInflater.from(activity).inflate(R.layout.toolbar_common, null)
        val lp =
            ((rootView.layoutParams ?: Toolbar.LayoutParams(
                Toolbar.LayoutParams.MATCH_PARENT,
                Toolbar.LayoutParams.MATCH_PARENT
            )) as? Toolbar.LayoutParams) ?: Toolbar.LayoutParams(rootView.layoutParams)
        rootView.layoutParams = lp
        toolbar.navigationIcon = null
        toolbar.addView(rootView, lp)
        mTitleTextView = rootView.findViewById(R.id.toolbar_title)
        mToolbar = toolbar
    }

    /**
     * Turns off the action bar's built-in title and its shadow, then finds the toolbar by the
     * action_bar id. It throws a RuntimeException about the theme when the activity has no support
     * action bar.
     */
    private fun getToolbar(): Toolbar = activity.supportActionBar?.run {
        setDisplayShowTitleEnabled(false)
        elevation = 0f
        return activity.findViewById<Toolbar>(evnevia.iot.R.id.action_bar)
    } ?: throw RuntimeException("主题使用错误,应使用含有ActionBar的主题")

}
