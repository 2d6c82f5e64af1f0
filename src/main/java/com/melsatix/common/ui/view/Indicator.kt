/*
 * Draws count dots of fixed radius and gap, centred horizontally, with the dot at index current in
 * a second colour. setCount changes the size, so it requests a new layout as well as a redraw,
 * while setCurrent only redraws.
 */
package com.melsatix.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of page dots; the current one is drawn in the accent colour. */
class Indicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 3 * resources.displayMetrics.density
    private val gap = 8 * resources.displayMetrics.density
    private var count = 0
    private var current = 0

    fun setCount(count: Int) {
        this.count = count
        requestLayout()
        invalidate()
    }

    fun setCurrent(current: Int) {
        this.current = current
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is the dots plus the gaps between them. With density 2, radius is 6 and gap is
        // 16, so three dots need 3*12 + 2*16 = 68 px.
        val w = if (count == 0) 0f else count * radius * 2 + (count - 1) * gap
        setMeasuredDimension(resolveSize(w.toInt(), widthMeasureSpec), resolveSize((radius * 2).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val total = if (count == 0) 0f else count * radius * 2 + (count - 1) * gap
        // Starts at the first dot's centre, which is half the spare width in from the left edge.
        var x = (width - total) / 2 + radius
        for (i in 0 until count) {
            paint.color = if (i == current) Color.parseColor("#CDA877") else Color.parseColor("#DDDDDD")
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += radius * 2 + gap
        }
    }
}
