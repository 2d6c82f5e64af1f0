// Stand-in for PickerView's builders (com.bigkoo.pickerview.builder), which is not served: they collect the
// settings and build a TimePickerView or an OptionsPickerView.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

/**
 * The wheel look (centre text colour and size, visible rows, centre label) is drawn by Android's own pickers
 * here, so those setters only keep the chain going. The card always sits at the bottom of the activity's
 * content, as PickerView does with isDialog(false).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
abstract class PickerBuilder<B : PickerBuilder<B>>(context: Context) {
    protected val options = PickerOptions(context)
    private inline fun set(block: PickerOptions.() -> Unit): B = (this as B).also { options.block() }

    fun setCancelText(text: String) = set { cancelText = text }
    fun setCancelColor(color: Int) = set { cancelColor = color }
    fun setSubmitText(text: String) = set { submitText = text }
    fun setSubmitColor(color: Int) = set { submitColor = color }
    fun setTitleText(text: String) = set { titleText = text }
    fun setTitleColor(color: Int) = set { titleColor = color }
    fun setTitleBgColor(color: Int) = set { titleBgColor = color }
    fun setBgColor(color: Int) = set { bgColor = color }
    fun setDividerColor(color: Int) = set { dividerColor = color }
    fun setOutSideCancelable(cancelable: Boolean) = set { outSideCancelable = cancelable }
    fun isDialog(isDialog: Boolean) = set {}
    fun isCenterLabel(isCenterLabel: Boolean) = set {}
    fun setItemVisibleCount(count: Int) = set {}
    fun setContentTextSize(size: Int) = set {}
    fun setTextColorCenter(color: Int) = set {}
}

class TimePickerBuilder(context: Context, private val listener: OnTimeSelectListener) :
    PickerBuilder<TimePickerBuilder>(context) {
    private var changeListener: OnTimeSelectChangeListener? = null
    private var date: Calendar? = null
    private var start: Calendar? = null
    private var end: Calendar? = null

    fun setTimeSelectChangeListener(listener: OnTimeSelectChangeListener?) = apply { changeListener = listener }
    fun setDate(date: Calendar?) = apply { this.date = date }
    fun setRangDate(startDate: Calendar?, endDate: Calendar?) = apply { start = startDate; end = endDate }
    fun build() = TimePickerView(options, listener, changeListener, date, start, end)
}

class OptionsPickerBuilder(context: Context, private val listener: OnOptionsSelectListener) :
    PickerBuilder<OptionsPickerBuilder>(context) {
    fun <T> build() = OptionsPickerView<T>(options, listener)
}
