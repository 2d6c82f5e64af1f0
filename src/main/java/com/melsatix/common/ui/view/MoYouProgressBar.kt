package com.melsatix.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The profile-completion bar: a horizontal progress bar from 0 to 100. */
class MoYouProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    init {
        max = 100
    }
}
