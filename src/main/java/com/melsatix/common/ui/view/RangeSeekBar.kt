/*
 * Maps values between rangeMin and rangeMax onto a track inset by one thumb radius at each end,
 * and lets a touch move whichever thumb lies nearer. The minValue and maxValue setters clamp each
 * value against the other, so minValue never exceeds maxValue, and both setters redraw.
 * onTouchEvent converts the touch x to a value with valueAt, picks a thumb on ACTION_DOWN and sets
 * that value on every event.
 */
package com.melsatix.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixtatia.kongdui.R
import kotlin.math.abs
import kotlin.math.roundToInt

/** A slider with two thumbs choosing minValue..maxValue inside the range set by rsbMin/rsbMax. */
class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumb = 10 * resources.displayMetrics.density
    private val rangeMin: Int
    private val rangeMax: Int
    private var dragMin = true
    private var tieAtDown = false

    var minValue: Int = 0
        set(value) {
            field = value.coerceIn(rangeMin, maxValue)
            invalidate()
        }
    var maxValue: Int = 0
        set(value) {
            field = value.coerceIn(minValue, rangeMax)
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar)
        rangeMin = a.getInt(R.styleable.RangeSeekBar_rsbMin, 0)
        rangeMax = a.getInt(R.styleable.RangeSeekBar_rsbMax, 100)
        a.recycle()
        // maxValue is set first, so that minValue is then clamped into rangeMin..rangeMax rather
        // than against the initial 0.
        maxValue = rangeMax
        minValue = rangeMin
    }

    /**
     * With width 220 px, thumb 20 px and range 0..100, value 50 sits at 20 + 180*50/100 = 110.
     * coerceAtLeast(1) keeps an empty range from dividing by zero.
     */
    private fun xOf(v: Int) = thumb + (width - 2 * thumb) * (v - rangeMin) / (rangeMax - rangeMin).coerceAtLeast(1).toFloat()

    private fun valueAt(x: Float) =
        (rangeMin + (x - thumb) / (width - 2 * thumb).coerceAtLeast(1f) * (rangeMax - rangeMin)).roundToInt().coerceIn(rangeMin, rangeMax)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize((thumb * 3).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        paint.strokeWidth = thumb / 3
        paint.color = Color.parseColor("#DDDDDD")
        canvas.drawLine(thumb, y, width - thumb, y, paint)
        paint.color = Color.parseColor("#CDA877")
        canvas.drawLine(xOf(minValue), y, xOf(maxValue), y, paint)
        canvas.drawCircle(xOf(minValue), y, thumb, paint)
        canvas.drawCircle(xOf(maxValue), y, thumb, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val v = valueAt(event.x)
        if (event.action == MotionEvent.ACTION_DOWN) {
            dragMin = abs(event.x - xOf(minValue)) < abs(event.x - xOf(maxValue))
            // When both thumbs sit on one value, the nearest-thumb test cannot tell them apart.
            // The choice therefore waits for the first move: moving below picks the min thumb, and
            // moving above picks the max thumb.
            tieAtDown = minValue == maxValue
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        if (tieAtDown && v != minValue) {
            dragMin = v < minValue
            tieAtDown = false
        }
        if (dragMin) minValue = v else maxValue = v
        return true
    }
}
