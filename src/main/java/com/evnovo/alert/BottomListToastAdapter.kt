/*
 * Holds message-and-listener entries in an in-memory list for a RecyclerView. It skips entries
 * that are already present, removes entries by equality and sends a single-row insert or remove
 * notification for each change. Each row shows the message text and passes clicks to that entry's
 * listener.
 */
package com.evnovo.alert

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/** 用于实现悬浮窗列表的 [RecyclerView.Adapter] 适配器 */
internal class BottomListToastAdapter : RecyclerView.Adapter<BottomListToastAdapter.ViewHolder>() {

  /** 存放数据 */
  private val mData: MutableList<BottomListToast> = ArrayList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.alert_item_bottom_list_toast, parent, false)
    )
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bindView(mData[position])
  }

  override fun getItemCount(): Int {
    return mData.size
  }

  /** 获取所有数据 */
  fun getData(): List<BottomListToast> {
    return mData
  }

  /** 添加新的数据。如果包含，则会自动去重 */
  fun addData(bottomListToast: BottomListToast) {
    // Equality here is the data class's own, comparing message and listener together, so the same
    // text with a different listener is added again.
    if (!mData.contains(bottomListToast)) {
      mData.add(bottomListToast)
      // New rows are appended at the end, so going from 3 to 4 items notifies position 3.
      notifyItemInserted(mData.size - 1)
    }
  }

  /** 批量添加新的数据。如果包含，则会自动去重 */
  fun addData(bottomListToast: Collection<BottomListToast>) {
    bottomListToast.forEach { addData(it) }
  }

  /** 移除一个数据 */
  fun remove(bottomListToast: BottomListToast) {
    // The index is found before removal so that the notification names the row's old position.
    val indexOf = mData.indexOf(bottomListToast)
    if (indexOf < 0) {
      return
    }
    mData.removeAt(indexOf)
    notifyItemRemoved(indexOf)
  }

  /** 用于实现悬浮窗列表的 [RecyclerView.ViewHolder] */
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** 提示文案 UI */
    private val mTipsView: TextView = itemView.findViewById(R.id.tips)

    /** 绑定数据和 [itemView] */
    fun bindView(bottomListToast: BottomListToast) {
      mTipsView.text = bottomListToast.message
      // A null listener also clears any listener left from an earlier binding of this recycled
      // row.
      itemView.setOnClickListener(bottomListToast.onClickListener)
    }
  }
}
