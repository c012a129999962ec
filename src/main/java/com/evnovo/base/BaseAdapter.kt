/*
 * A generic RecyclerView adapter that holds an optional item list and leaves the drawing of each
 * item to subclasses through bindViewHolder. onBindViewHolder looks up the item, hands it to the
 * subclass, then attaches a click handler that passes holder, position and item to
 * onItemViewClickListener. setDataList swaps the whole list and redraws everything, while the
 * item* methods only send change notifications.
 */
package com.evnovo.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<VH : RecyclerView.ViewHolder, T>(dataList: List<T>? = null) :
    RecyclerView.Adapter<VH>() {

    private var mDataList: List<T>? = dataList
    var onItemViewClickListener: OnItemViewClickListener<T>? = null

    abstract fun bindViewHolder(holder: VH, position: Int, data: T)

    final override fun onBindViewHolder(holder: VH, position: Int) {
        val data = getData(position)
        if (data == null) {
            return
        } else {
            bindViewHolder(holder, position, data)
            // The listener is read when the click happens, so one assigned after binding still
            // works, but position is the value captured at bind time.
            holder.itemView.setOnClickListener { onItemViewClickListener?.onItemViewClick(holder, position, data) }
        }
    }

    override fun getItemCount(): Int {
        return if (mDataList == null) 0 else mDataList!!.size
    }

    fun setDataList(dataList: List<T>) {
        mDataList = dataList
        notifyDataSetChanged()
    }

    fun getDataList(): List<T>? {
        return mDataList
    }

    /**
     * Sends a notification only: mDataList is not touched, so the caller must already have removed
     * the item from the list.
     */
    fun itemRemove(position: Int) {
        notifyItemRemoved(position)
    }

    fun itemInserted(position: Int) {
        notifyItemInserted(position)
    }

    fun itemChanged(position: Int) {
        notifyItemChanged(position)
    }

    fun itemMoved(fromPosition: Int, toPosition: Int) {
        notifyItemMoved(fromPosition, toPosition)
    }

    fun isEmpty(): Boolean {
        return mDataList == null || mDataList!!.isEmpty()
    }

    fun getData(position: Int): T? {
        return if (mDataList == null) {
            null
        } else {
            // A position outside the list throws instead of returning null.
            mDataList!![position]
        }
    }

}
