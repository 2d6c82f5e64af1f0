/*
 * Divider decoration: getItemOffsets reserves height px under every row except the adapter's last,
 * and onDraw paints that space within the list's horizontal padding.
 */
package com.melsatix.common.ui.adapter.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/** A [height] px gap of [color] under every row but the last. */
class ColorItemDecoration(private val height: Int, @ColorInt color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    /**
     * With no adapter the right side is -1, which matches only a child whose adapter position is
     * RecyclerView.NO_POSITION.
     */
    private fun isLast(view: View, parent: RecyclerView) =
        parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (isLast(view, parent)) 0 else height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The last row has no reserved space, so a rectangle there would paint over whatever
            // lies below it.
            if (isLast(child, parent)) continue
            c.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(), (parent.width - parent.paddingRight).toFloat(),
                (child.bottom + height).toFloat(), paint)
        }
    }
}
