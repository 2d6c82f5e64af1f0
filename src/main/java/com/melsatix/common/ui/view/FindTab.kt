/*
 * Builds one equal-width text tab for each entry of the find_tabs string array and keeps the
 * selected index in current. A tap, or a call to setCurrent, restyles every child and reports the
 * change through the listener. Choosing the index that is already selected only reports a
 * reselection and changes no styling. No tab looks selected until setCurrent is first called.
 */
package com.melsatix.common.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ixtatia.kongdui.R

/** The tabs of the find page; tapping the current tab again reports a reselection. */
class FindTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnSelectedChangeListener {
        fun onChange(index: Int)
        fun onReSelected(index: Int)
    }

    private var listener: OnSelectedChangeListener? = null
    /**
     * Starts at -1 so that the first setCurrent, even with index 0, counts as a change rather than
     * a reselection.
     */
    private var current = -1

    init {
        orientation = HORIZONTAL
        resources.getStringArray(R.array.find_tabs).forEachIndexed { i, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setOnClickListener { setCurrent(i) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setOnSelectedChangeListener(listener: OnSelectedChangeListener) {
        this.listener = listener
    }

    fun setCurrent(index: Int) {
        if (index == current) {
            listener?.onReSelected(index)
            return
        }
        current = index
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                setTextColor(Color.parseColor(if (i == index) "#333333" else "#848484"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (i == index) 18f else 15f)
            }
        }
        listener?.onChange(index)
    }
}
