package com.evnovo.recipes.publish.edit

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder for the edit lists (ingredients, steps). Dragging is started by the caller
 * (from a handle) with [ItemTouchHelper.startDrag]; long press and swipe are off.
 */
object EditRecipeItemTouchHelper {

    /**
     * [onMove] gets each swap of two adapter positions while the row is dragged, [onEnd] runs once
     * when the row is let go.
     */
    fun createItemTouchHelper(onMove: (Int, Int) -> Unit, onEnd: () -> Unit): ItemTouchHelper {
        return ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                onMove(viewHolder.adapterPosition, target.adapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun isLongPressDragEnabled(): Boolean = false

            override fun isItemViewSwipeEnabled(): Boolean = false

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    (viewHolder as? EditRecipeItemTouchHelperDrag)?.onSelectedChanged()
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                (viewHolder as? EditRecipeItemTouchHelperDrag)?.clearView()
                onEnd()
            }
        })
    }

    /**
     * A row that changes its look while it is dragged.
     */
    interface EditRecipeItemTouchHelperDrag {
        fun onSelectedChanged()

        fun clearView()
    }
}
