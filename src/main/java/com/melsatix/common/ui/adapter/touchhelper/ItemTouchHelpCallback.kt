/*
 * ItemTouchHelper callback that lets rows be dragged after a long press once setCanDrag(true) has
 * been called. Each move is forwarded to the listener, and its answer tells ItemTouchHelper
 * whether the swap happened. Touch swiping is off, so the left and right swipe flags only matter
 * if a swipe is started from code.
 */
package com.melsatix.common.ui.adapter.touchhelper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Long-press drag of list items in any direction (for grids), handed to a listener that moves the data. */
class ItemTouchHelpCallback : ItemTouchHelper.Callback() {

    interface OnItemTouchCallbackListener {
        fun onSwiped(adapterPosition: Int)

        /** Moves the item; true when it moved. */
        fun onMove(srcPosition: Int, targetPosition: Int): Boolean
    }

    private var listener: OnItemTouchCallbackListener? = null
    /**
     * Off by default: no row drags until setCanDrag(true) is called.
     */
    private var canDrag = false

    fun setOnItemTouchCallbackListener(listener: OnItemTouchCallbackListener) {
        this.listener = listener
    }

    fun setCanDrag(canDrag: Boolean) {
        this.canDrag = canDrag
    }

    override fun isLongPressDragEnabled() = canDrag

    override fun isItemViewSwipeEnabled() = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int = makeMovementFlags(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
    )

    /**
     * Without a listener the result is false, so ItemTouchHelper keeps the dragged item where it
     * was.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) =
        listener?.onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition) ?: false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener?.onSwiped(viewHolder.bindingAdapterPosition)
    }
}
