/*
 * Helpers that set a view's visibility only when it differs from the current value. The top-level
 * overloads get separate JvmName names for Java callers and delegate to the extension functions.
 */
package com.evnovo.tools

import android.view.View

fun View.setViewVisibility(visibility: Int) {
    if (this.visibility == visibility) {
        return
    }
    this.visibility = visibility
}

/**
 * With no argument, the view is made VISIBLE.
 */
fun View.setViewVisibility() {
    setViewVisibility(View.VISIBLE)
}

fun View.setViewInvisible() {
    setViewVisibility(View.INVISIBLE)
}

fun View.setViewGone() {
    setViewVisibility(View.GONE)
}

@JvmName("setViewVisibilityOf")
fun setViewVisibility(view: View, visibility: Int) {
    view.setViewVisibility(visibility)
}

@JvmName("setViewVisibilityOf")
fun setViewVisibility(view: View) {
    view.setViewVisibility()
}

@JvmName("setViewGoneOf")
fun setViewGone(view: View) {
    view.setViewGone()
}
