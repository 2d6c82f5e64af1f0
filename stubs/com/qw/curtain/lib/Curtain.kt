// Stand-in for Curtain (com.qw.curtain.lib), which is not served: a guide laid over the activity's window, a
// dark mask with a hole over each highlighted view and a top view inflated above it, whose listed children
// get click listeners. It stays until dismissGuide().
package com.qw.curtain.lib

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.qw.curtain.lib.shape.Shape

/**
 * Lays a guide over the window's decor view: a software-layer dark mask with each registered
 * view's shape cleared, plus an optional inflated top view whose listed children get click
 * handlers. Set the top view and listeners before show(), which does nothing while a guide is up;
 * dismissGuide() removes it.
 */
class Curtain(private val activity: FragmentActivity) {
    fun interface OnViewInTopClickListener {
        fun onClick(current: View, currentHost: Curtain)
    }

    private val hollows = mutableListOf<Pair<View, Shape>>()
    private var topViewId = 0
    private val topClicks = mutableListOf<Pair<Int, OnViewInTopClickListener>>()
    private var guide: View? = null

    fun withShape(which: View, shape: Shape) = apply { hollows += which to shape }

    fun setTopView(layoutId: Int) = apply { topViewId = layoutId }

    fun addOnTopViewClickListener(id: Int, listener: OnViewInTopClickListener) = apply { topClicks += id to listener }

    fun show() {
        if (guide != null) return
        val root = FrameLayout(activity).apply { isClickable = true }
        root.addView(GuideView(activity, hollows), MATCH_PARENT, MATCH_PARENT)
        if (topViewId != 0) {
            val top = LayoutInflater.from(activity).inflate(topViewId, root, false)
            root.addView(top)
            for ((id, listener) in topClicks) top.findViewById<View>(id)?.setOnClickListener { listener.onClick(it, this) }
        }
        (activity.window.decorView as ViewGroup).addView(root, MATCH_PARENT, MATCH_PARENT)
        guide = root
    }

    fun dismissGuide() {
        guide?.let { (it.parent as? ViewGroup)?.removeView(it) }
        guide = null
    }

    @SuppressLint("ViewConstructor")
    private class GuideView(context: Context, private val hollows: List<Pair<View, Shape>>) : View(context) {
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        init {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(0xAA000000.toInt())
            val self = IntArray(2).also { getLocationInWindow(it) }
            val at = IntArray(2)
            for ((view, shape) in hollows) {
                view.getLocationInWindow(at)
                val left = (at[0] - self[0]).toFloat()
                val top = (at[1] - self[1]).toFloat()
                shape.drawShape(canvas, clear, RectF(left, top, left + view.width, top + view.height))
            }
        }
    }
}
