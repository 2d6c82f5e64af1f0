/*
 * Collects the settings for the full-screen media pager and opens it. Chained setters record the
 * start page, placeholder and two flags, and show launches ViewerActivity with these as intent
 * extras. The item list is not put in the intent but in the shared list field, which the activity
 * reads on create and clears on destroy.
 */
package com.melsatix.common.ui.view.viewer

import android.content.Context

import androidx.annotation.DrawableRes

import com.ixtatia.kongdui.R

import org.jetbrains.anko.startActivity

class MediaViewer private constructor(private val context: Context) {

    private var current = 0
    private var placeholder = R.drawable.normal_empty
    private var areSelf = false
    private var canPlay = false

    companion object {
        /**
         * Shared with ViewerActivity instead of going through the intent; each setDataList call
         * replaces it for every viewer.
         */
        var list: List<ViewerItem>? = null

        fun with(context: Context): MediaViewer {
            return MediaViewer(context)
        }
    }

    fun setDataList(list: List<ViewerItem>): MediaViewer {
        MediaViewer.list = list
        return this
    }

    fun setCurrent(position: Int): MediaViewer {
        this.current = position
        return this
    }

    fun setPlaceholder(@DrawableRes placeholder: Int): MediaViewer {
        this.placeholder = placeholder
        return this
    }

    fun setAreSelf(areSelf: Boolean): MediaViewer {
        this.areSelf = areSelf
        return this
    }

    fun setCanPlay(canPlay: Boolean): MediaViewer {
        this.canPlay = canPlay
        return this
    }

    fun show() {
        // Nothing is launched while list is null.
        list?.apply {
            context.startActivity<ViewerActivity>(
                "current" to current,
                "placeholder" to placeholder,
                "areSelf" to areSelf,
                "canPlay" to canPlay
            )
        }
    }
}
