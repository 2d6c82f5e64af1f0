// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video), which is not served
// and decodes with native or device code: a plain view with the thumb, a title, a back button and a start
// icon. It decodes nothing: the start icon switches it between playing and paused, which shows only in the
// icon over the thumb, and the manager pauses, resumes and releases it.
package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.shuyu.gsyvideoplayer.GSYVideoManager

open class StandardGSYVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private enum class State { NORMAL, PLAYING, PAUSED }

    private var state = State.NORMAL
    private var url = ""
    private val thumb = FrameLayout(context)
    private val title = TextView(context)
    private val back = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_revert) }
    private val start = ImageView(context).apply { setOnClickListener { clickStartIcon() } }

    init {
        addView(thumb, MATCH_PARENT, MATCH_PARENT)
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(back)
            addView(title)
        }, MATCH_PARENT, WRAP_CONTENT)
        addView(start, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        showState(State.NORMAL)
    }

    /** Takes the video's address and title; there is no cache to use. */
    @Suppress("UNUSED_PARAMETER")
    open fun setUp(url: String, cacheWithPlay: Boolean, title: String): Boolean {
        this.url = url
        this.title.text = title
        showState(State.NORMAL)
        return true
    }

    fun setThumbImageView(view: View) {
        thumb.removeAllViews()
        thumb.addView(view, MATCH_PARENT, MATCH_PARENT)
    }

    fun getTitleTextView(): TextView = title

    fun getBackButton(): ImageView = back

    /** Without a decoder there are no seek, volume or brightness gestures to switch. */
    @Suppress("UNUSED_PARAMETER")
    fun setIsTouchWiget(isTouchWiget: Boolean) = Unit

    open fun clickStartIcon() {
        if (url.isEmpty()) return
        when (state) {
            State.PLAYING -> pause()
            State.PAUSED -> resume()
            State.NORMAL -> {
                GSYVideoManager.setCurrent(this)
                showState(State.PLAYING)
            }
        }
    }

    internal fun pause() {
        if (state == State.PLAYING) showState(State.PAUSED)
    }

    internal fun resume() {
        if (state == State.PAUSED) showState(State.PLAYING)
    }

    internal fun release() = showState(State.NORMAL)

    private fun showState(newState: State) {
        state = newState
        start.setImageResource(
            if (newState == State.PLAYING) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
    }
}
