// Stand-in for PickerView's views (com.bigkoo.pickerview.view), which is not served: a bottom card with a
// cancel / title / submit bar over Android's own DatePicker or NumberPickers, shown over the activity's content.
// Submit hands the choice to the listener and closes the card; cancel and a tap outside (when allowed) close it.
package com.bigkoo.pickerview.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

abstract class BasePickerView(protected val options: PickerOptions) {
    protected val context: Context = options.context

    /** The dimmed overlay; the card sits at its bottom. */
    val rootView = FrameLayout(context).apply {
        setBackgroundColor(0x60000000)
        setOnClickListener { if (options.outSideCancelable) dismiss() }
    }

    /** The card: title bar, divider, then the pickers. Its layout params are FrameLayout's. */
    val dialogContainerLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        isClickable = true
        setBackgroundColor(options.bgColor)
    }

    protected val content = LinearLayout(context).apply { gravity = Gravity.CENTER }

    init {
        val bar = LinearLayout(context).apply {
            setBackgroundColor(options.titleBgColor)
            gravity = Gravity.CENTER_VERTICAL
            addView(label(options.cancelText, options.cancelColor).apply { setOnClickListener { dismiss() } })
            addView(label(options.titleText, options.titleColor).apply { gravity = Gravity.CENTER },
                LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(label(options.submitText, options.submitColor).apply {
                setOnClickListener { v -> returnData(v); dismiss() }
            })
        }
        dialogContainerLayout.addView(bar, MATCH_PARENT, WRAP_CONTENT)
        dialogContainerLayout.addView(View(context).apply { setBackgroundColor(options.dividerColor) }, MATCH_PARENT, 1)
        dialogContainerLayout.addView(content, MATCH_PARENT, WRAP_CONTENT)
        rootView.addView(dialogContainerLayout, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
    }

    private fun label(text: String, color: Int) = TextView(context).apply {
        val pad = (15 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTextColor(color)
        this.text = text
    }

    protected abstract fun returnData(v: View)

    val isShowing: Boolean get() = rootView.parent != null

    fun show() {
        if (isShowing) return
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>()
            .firstOrNull() ?: throw IllegalStateException("A picker needs an activity context")
        activity.findViewById<ViewGroup>(android.R.id.content).addView(rootView, MATCH_PARENT, MATCH_PARENT)
    }

    fun dismiss() {
        (rootView.parent as? ViewGroup)?.removeView(rootView)
    }
}

/** Picks a day between the range's ends; the time of day is the one of the date it started on. */
class TimePickerView(
    options: PickerOptions,
    private val listener: OnTimeSelectListener,
    private val changeListener: OnTimeSelectChangeListener?,
    date: Calendar?,
    start: Calendar?,
    end: Calendar?
) : BasePickerView(options) {
    private val selected = Calendar.getInstance()

    // The framework's plain Widget.DatePicker style is the spinner form without a calendar.
    private val picker = DatePicker(context, null, 0, android.R.style.Widget_DatePicker).apply {
        if (end != null) maxDate = end.timeInMillis
        if (start != null) minDate = start.timeInMillis
    }

    init {
        var millis = (date ?: selected).timeInMillis
        if (start != null) millis = maxOf(millis, start.timeInMillis)
        if (end != null) millis = minOf(millis, end.timeInMillis)
        selected.timeInMillis = millis
        picker.init(selected[Calendar.YEAR], selected[Calendar.MONTH], selected[Calendar.DAY_OF_MONTH]) { _, y, m, d ->
            selected.set(y, m, d)
            changeListener?.onTimeSelectChanged(selected.time)
        }
        content.addView(picker, WRAP_CONTENT, WRAP_CONTENT)
    }

    override fun returnData(v: View) {
        selected.set(picker.year, picker.month, picker.dayOfMonth)
        listener.onTimeSelect(selected.time, v)
    }
}

/**
 * Up to three linked columns: the second shows options2Items[option1], the third options3Items[option1][option2].
 * A column without items is hidden and reports 0.
 */
class OptionsPickerView<T>(options: PickerOptions, private val listener: OnOptionsSelectListener) :
    BasePickerView(options) {
    private var items1: List<T> = emptyList()
    private var items2: List<List<T>>? = null
    private var items3: List<List<List<T>>>? = null
    private val wheels = List(3) {
        NumberPicker(context).apply {
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            wrapSelectorWheel = false
            visibility = View.GONE
            content.addView(this, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        }
    }

    init {
        wheels[0].setOnValueChangedListener { _, _, _ -> fillFrom(1) }
        wheels[1].setOnValueChangedListener { _, _, _ -> fillFrom(2) }
    }

    fun setPicker(options1Items: List<T>, options2Items: List<List<T>>?, options3Items: List<List<List<T>>>?) {
        items1 = options1Items
        items2 = options2Items
        items3 = options3Items
        fillFrom(0)
    }

    fun setSelectOptions(option1: Int) = setSelectOptions(option1, 0, 0)

    fun setSelectOptions(option1: Int, option2: Int) = setSelectOptions(option1, option2, 0)

    fun setSelectOptions(option1: Int, option2: Int, option3: Int) {
        wheels[0].value = option1
        fillFrom(1)
        wheels[1].value = option2
        fillFrom(2)
        wheels[2].value = option3
    }

    /** Refills the column [from] and those after it for the current selection, each starting at its first item. */
    private fun fillFrom(from: Int) {
        for (i in from..2) {
            val o1 = wheels[0].value
            val items = when (i) {
                0 -> items1
                1 -> items2?.getOrNull(o1)
                else -> items3?.getOrNull(o1)?.getOrNull(wheels[1].value)
            }
            wheels[i].apply {
                displayedValues = null
                minValue = 0
                maxValue = maxOf((items?.size ?: 0) - 1, 0)
                value = 0
                visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!items.isNullOrEmpty()) displayedValues = items.map { it.toString() }.toTypedArray()
            }
        }
    }

    override fun returnData(v: View) {
        listener.onOptionsSelect(wheels[0].value, wheels[1].value, wheels[2].value, v)
    }
}
