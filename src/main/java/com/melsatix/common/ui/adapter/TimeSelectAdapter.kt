/*
 * Lists Calendar pages, each drawn by a CalendarView that is limited to minCalendar and
 * maxCalendar and given its position and the current selectDay. A selection on any page reports
 * the time string to onTimeChangeListener, stores the day in the shared selectDay and redraws
 * every page, so all pages render against the same selected day.
 */
package com.melsatix.common.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melsatix.common.ui.view.CalendarView
import com.ixtatia.kongdui.R
import java.util.Calendar

class TimeSelectAdapter(data: MutableList<Calendar>, private val minCalendar: Calendar, private val maxCalendar: Calendar) : BaseQuickAdapter<Calendar, BaseViewHolder>(R.layout.item_calender, data) {

    var onTimeChangeListener: OnTimeChangeListener? = null

    /**
     * Starts at today's day of month and holds only a day number, with no month or year.
     */
    private var selectDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    override fun convert(holder: BaseViewHolder, item: Calendar) {
        holder.getView<CalendarView>(R.id.clCalender).apply {
            setTime(item, minCalendar, maxCalendar, holder.adapterPosition, selectDay)
            // A new listener is set on every bind so a recycled view reports through this adapter;
            // notifyDataSetChanged redraws every page, not only this one, with the new day.
            setOnTimeSelectListener(object : CalendarView.OnTimeSelectListener {
                override fun onSelect(time: String, selectDay: Int) {
                    onTimeChangeListener?.onChange(time)
                    this@TimeSelectAdapter.selectDay = selectDay
                    notifyDataSetChanged()
                }
            })
        }
    }

    interface OnTimeChangeListener {
        fun onChange(time: String)
    }
}
