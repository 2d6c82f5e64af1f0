package com.melsatix.common.ui.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing of a [spanCount]-column grid: [space] on both sides of every cell, [edge] more at the outer sides and below each row. */
class GridItemDecoration(private val edge: Int, private val spanCount: Int, private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val column = parent.getChildAdapterPosition(view) % spanCount
        outRect.left = space + if (column == 0) edge else 0
        outRect.right = space + if (column == spanCount - 1) edge else 0
        outRect.bottom = edge
    }
}
