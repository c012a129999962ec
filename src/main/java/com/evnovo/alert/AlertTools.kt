/*
 * Sets a View's visibility only when it differs, plus a wrapper with a separate name for Java
 * callers.
 */
package com.evnovo.alert

import android.view.View

/**
 * 仅当新的 [visibility] 与旧的 [visibility] 不一致时，才更新 [View.visibility]。
 */
fun View.efficientSetVisibility(visibility: Int) {
  if (getVisibility() == visibility) {
    return
  }
  setVisibility(visibility)
}

@JvmName("efficientSetVisibilityOf")
fun efficientSetVisibility(view: View, visibility: Int) {
  view.efficientSetVisibility(visibility)
}
