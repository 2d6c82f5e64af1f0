/*
 * Builds a month view out of plain rows of TextViews each time setTime is called: a title, then
 * weeks of seven cells starting on Sunday. Blank cells fill the spaces before the first day and
 * after the last. A day is clickable only when it falls between min and max, compared by date
 * alone. A click reports the day to the listener as yyyy-MM-dd along with the day number.
 */
package com.melsatix.common.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Calendar
import java.util.Locale

/** One month as a grid of days; a day between the minimum and maximum dates can be picked. */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnTimeSelectListener {
        /** [time] as yyyy-MM-dd. */
        fun onSelect(time: String, selectDay: Int)
    }

    private var listener: OnTimeSelectListener? = null

    init {
        orientation = VERTICAL
    }

    fun setOnTimeSelectListener(listener: OnTimeSelectListener) {
        this.listener = listener
    }

    /** Shows the month of [month]; [selectDay] is marked when that day of this month can be picked. */
    fun setTime(month: Calendar, min: Calendar, max: Calendar, position: Int, selectDay: Int) {
        // Clears the previous month, since every call rebuilds the whole grid.
        removeAllViews()
        val year = month.get(Calendar.YEAR)
        val m = month.get(Calendar.MONTH)
        addView(cell("${year}年${m + 1}月", true, false).apply { gravity = Gravity.START })
        // clear before set gives midnight of the first, so the weekday and month length come from
        // a clean date.
        val first = Calendar.getInstance().apply { clear(); set(year, m, 1) }
        val days = first.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Sunday is the first column: a month starting on a Wednesday (DAY_OF_WEEK 4) gets 3 blank
        // leading cells.
        val lead = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        var row: LinearLayout? = null
        // The loop covers the lead plus the days. With lead 3 and 31 days that is 34 cells, and
        // the padding after the loop adds one blank cell to reach 35.
        for (i in 0 until lead + days) {
            // Every seventh cell opens a new row; cell 0 always creates one, so row is set before
            // any cell is added.
            if (i % 7 == 0) row = LinearLayout(context).also { addView(it) }
            val day = i - lead + 1
            if (day < 1) {
                row!!.addView(cell("", false, false), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                continue
            }
            val date = Calendar.getInstance().apply { clear(); set(year, m, day) }
            // A day equal to min or max counts as enabled. Only enabled days get a click listener
            // and can be drawn as selected.
            val enabled = !date.before(dayOf(min)) && !date.after(dayOf(max))
            row!!.addView(cell("$day", enabled, enabled && day == selectDay).apply {
                if (enabled) setOnClickListener {
                    listener?.onSelect(String.format(Locale.US, "%04d-%02d-%02d", year, m + 1, day), day)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        (lead + days).let { if (it % 7 != 0) repeat(7 - it % 7) { row!!.addView(cell("", false, false), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) } }
    }

    /**
     * Copies only the year, month and day into a cleared calendar, so comparisons ignore the time
     * of day and the days of min and max themselves stay pickable.
     */
    private fun dayOf(c: Calendar) = Calendar.getInstance().apply { clear(); set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)) }

    private fun cell(text: String, enabled: Boolean, selected: Boolean) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        // 10 dp of padding, converted to pixels by the screen density.
        val pad = (resources.displayMetrics.density * 10).toInt()
        setPadding(pad, pad, pad, pad)
        isEnabled = enabled
        setTextColor(if (selected) Color.WHITE else if (enabled) Color.BLACK else Color.LTGRAY)
        if (selected) setBackgroundColor(Color.BLACK)
    }
}
