/*
 * Shows a full-width, content-height popup over the bottom of the activity's content view, holding
 * a RecyclerView. Adding, removing and reading toasts all go straight to the adapter, so rows
 * change in place even while the popup is showing.
 */
package com.evnovo.alert

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** 底部悬浮列表框 */
internal class BottomListToastDialog(private val activity: Activity) :
  PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT) {

  /** Item 顶部间隔 */
  private val mTopMargin: Int = BottomListToastManager.dp2px(activity, 10)

  /** 弹框展示的内容 */
  private val mAdapter: BottomListToastAdapter

  /**
   * mTopMargin is declared above this block, so it already has its value when the item decoration
   * reads it.
   */
  init {
    // The cast requires the root of this layout to be a RecyclerView.
    val contentView = LayoutInflater.from(activity).inflate(R.layout.alert_bottom_list_toast, null) as RecyclerView
    this.contentView = contentView
    // Without a layout manager the RecyclerView lays out no rows.
    contentView.layoutManager = LinearLayoutManager(activity)
    contentView.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every row, the first one included, gets the 10dp gap above it.
        outRect.top = mTopMargin
      }
    })
    mAdapter = BottomListToastAdapter()
    contentView.adapter = mAdapter
  }

  /** 添加一个提示 */
  fun addToast(bottomListToast: BottomListToast) {
    mAdapter.addData(bottomListToast)
  }

  /** 添加提示列表 */
  fun addToast(bottomListToasts: Collection<BottomListToast>) {
    mAdapter.addData(bottomListToasts)
  }

  /** 移除一个提示 */
  fun removeToast(bottomListToast: BottomListToast) {
    mAdapter.remove(bottomListToast)
  }

  /** 获取所有的提示 */
  fun getAllToast(): List<BottomListToast> {
    return mAdapter.getData()
  }

  /** 展示 */
  fun show() {
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // With bottom gravity the y offset counts up from the bottom edge, which lifts the popup 66dp.
    showAtLocation(
      activity.findViewById<View>(Window.ID_ANDROID_CONTENT),
      Gravity.BOTTOM,
      0,
      BottomListToastManager.dp2px(activity, 66)
    )
  }
}
