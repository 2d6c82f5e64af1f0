package com.melsatix.common.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A tappable row of a settings-style list: its text on a white band, with a "›" at the end. */
class ListLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        val dp = resources.displayMetrics.density
        gravity = Gravity.CENTER_VERTICAL
        minHeight = (52 * dp).toInt()
        setPadding((16 * dp).toInt(), 0, (16 * dp).toInt(), 0)
        setBackgroundColor(Color.WHITE)
        setTextColor(Color.parseColor("#333333"))
        textSize = 15f
    }

    override fun setText(text: CharSequence?, type: BufferType?) =
        super.setText(if (text.isNullOrEmpty() || text.endsWith("›")) text else "$text  ›", type)
}
