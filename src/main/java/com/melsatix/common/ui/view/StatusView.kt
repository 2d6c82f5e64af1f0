/*
 * A FrameLayout that shows one status view at a time over a hosted content view: a loading
 * indicator, a network error, a location error, an empty placeholder or a custom layout, each
 * selected by an integer state code. setState first calls hideView on the view of the current
 * state, then tells the listener, then shows the view for the new state and records it. The error,
 * location error and empty views are inflated from ViewStubs only the first time they are used.
 * addSpecView inserts a custom layout and records state 10, so the next state change removes that
 * layout again.
 */
package com.melsatix.common.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import com.ixtatia.kongdui.R

class StatusView : FrameLayout {
    interface OnStateChangeListener {
        fun onErrorClick()
        fun onContentShow()
        /**
         * This has an empty default body, so a listener only has to implement the two click and
         * content callbacks.
         */
        fun onStateChange(state: Int) { }
    }
    private var contentView: View? = null

    /**
     * Unlike the other status views, this one is looked up directly rather than inflated from a
     * stub, so it exists from construction.
     */
    private val progressBar: View by lazy {
        findViewById<View>(R.id.view_stub_loading)
    }
    private val error: View by lazy {
        (findViewById<ViewStub>(R.id.view_stub_network_error)).inflate().apply {
            // A tap switches back to loading (state 1) before calling onErrorClick, so a retry
            // starts with the spinner already showing.
            setOnClickListener {
                setState(1)
                onStateChangeListener?.onErrorClick()
            }
        }
    }
    private val locationError: View by lazy {
        (findViewById<ViewStub>(R.id.view_stub_location_error)).inflate()
    }
    private val emptyView: View by lazy {
        (findViewById<ViewStub>(R.id.view_stub_empty)).inflate()
    }

    /**
     * Because this starts at 1, a first call to setState(1) returns early and neither changes the
     * loading view nor calls the listener.
     */
    private var currentState = 1
    private var onStateChangeListener: OnStateChangeListener? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_status, this)
        setBackgroundColor(Color.WHITE)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_status, this)
        setBackgroundColor(Color.WHITE)
    }

    constructor(context: Context, contentView: View) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_status, this)
        setBackgroundColor(Color.WHITE)
        setContent(contentView)
    }

    /**
     * Inserting at index 0 puts the content beneath the status views in drawing order. It is
     * hidden by default until setState(6) shows it.
     */
    fun setContent(contentView: View, visibility: Int = View.GONE) {
        this.contentView = contentView.apply { this.visibility = visibility }
        super.addView(contentView, 0)
    }

    fun addSpecView(layoutId: Int){
        // If the current state is already 10, this step removes the earlier custom layout at index
        // 0, so only one custom layout is kept at a time.
        hideView(currentState)
        currentState = 10
        super.addView(LayoutInflater.from(context).inflate(layoutId, null, false), 0)
    }

    fun getState() = currentState

    fun setState(state: Int) {
        if (state == currentState)
            return
        // 9 only hides the loading indicator and leaves the other views untouched
        if (state == 9) {
            progressBar.visibility = View.GONE
            currentState = state
            return
        }
        // State 8 shows the loading view without hiding the current one or notifying the listener.
        // For example, going from 6 to 8 keeps the content visible under the progress bar.
        if (state != 8) {
            hideView(currentState)
            onStateChangeListener?.onStateChange(state)
        }
        when(state) {
            1, 8 -> progressBar.visibility = View.VISIBLE
            4 -> emptyView.visibility = View.VISIBLE
            2, 3 -> error.visibility = View.VISIBLE
            6 -> {
                // If the content is already visible, the state is recorded without calling
                // onContentShow a second time.
                if (contentView?.visibility != View.VISIBLE) {
                    contentView?.visibility = View.VISIBLE
                    onStateChangeListener?.onContentShow()
                } else {
                    currentState = state
                    return
                }
            }
            7 -> locationError.visibility = View.VISIBLE
        }
        currentState = state
    }

    private fun hideView(state: Int) {
        // A state that matches no branch, such as 9, hides nothing.
        when(state) {
            1, 8 -> progressBar.visibility = View.GONE
            4 -> emptyView.visibility = View.GONE
            2, 3 -> error.visibility = View.GONE
            6 -> contentView?.visibility = View.GONE
            7 -> locationError.visibility = View.GONE
            // the view added by addSpecView sits at index 0
            10 -> removeViewAt(0)
        }
    }

    fun setOnStateChangeListener(onStateChangeListener: OnStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener
    }
}
