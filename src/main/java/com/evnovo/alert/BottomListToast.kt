package com.evnovo.alert

import android.view.View

/** [message] 提示文案，[onClickListener] 列表项点击监听 */
internal data class BottomListToast(val message: CharSequence, val onClickListener: View.OnClickListener?)
