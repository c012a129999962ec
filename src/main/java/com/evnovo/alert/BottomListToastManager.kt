package com.evnovo.alert

import android.content.Context

internal object BottomListToastManager {

    /** dp to px, rounded to the nearest pixel */
    fun dp2px(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
