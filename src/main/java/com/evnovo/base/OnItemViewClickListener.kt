/*
 * The callback BaseAdapter calls when an item view is clicked, with the holder, the bound position
 * and the item.
 */
package com.evnovo.base

import androidx.recyclerview.widget.RecyclerView

interface OnItemViewClickListener<T> {

    fun onItemViewClick(viewHolder: RecyclerView.ViewHolder, position: Int, data: T)

}
