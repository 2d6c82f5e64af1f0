/*
 * The marquee repeats without limit (-1). The selected state, together with isFocused always
 * returning true, lets it run while another view holds focus.
 */
package com.melsatix.common.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A one-line text that scrolls (marquee) without needing focus. */
class ScrollTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isSelected = true
    }

    override fun isFocused() = true
}
