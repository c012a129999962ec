/*
 * A view holder that inflates its own item view from a layout id into the parent without attaching
 * it, and offers shortcuts to that view's context, child views and drawables.
 */
package com.evnovo.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(parent: ViewGroup, layoutId: Int) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
) {

    fun getContext(): Context {
        return itemView.context
    }

    /**
     * The cast to T is unchecked, so a wrong view type only fails where the result is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(id: Int): T {
        return itemView.findViewById<View>(id) as T
    }

    fun getDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(getContext(), id)
    }

}
