// Stand-in for AnyLayer's DialogLayer (per.goweii.anylayer.dialog), which is not served: the content view at a
// gravity over a coloured background. A tap on the background closes it when cancelableOnTouchOutside allows
// it; with swipeDismiss the content can be dragged away; the content keeps clear of the system bars, and of
// the keyboard with compatSoftInput.
package per.goweii.anylayer.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import per.goweii.anylayer.Layer
import per.goweii.anylayer.widget.SwipeLayout

class DialogLayer(context: Context) : Layer(context) {
    private var contentView: View? = null
    private var gravity = Gravity.CENTER
    private var backgroundColor = Color.TRANSPARENT
    private var swipeDirection: SwipeLayout.Direction? = null
    private var compatSoftInput = false

    fun contentView(view: View) = apply { contentView = view }
    fun gravity(gravity: Int) = apply { this.gravity = gravity }
    fun backgroundColorRes(colorRes: Int) = apply { backgroundColor = ContextCompat.getColor(context, colorRes) }
    fun swipeDismiss(direction: SwipeLayout.Direction) = apply { swipeDirection = direction }
    fun compatSoftInput(compat: Boolean) = apply { compatSoftInput = compat }
    fun cancelableOnTouchOutside(cancelable: Boolean) = apply { cancelableOnTouchOutside = cancelable }
    fun cancelableOnClickKeyBack(cancelable: Boolean) = apply { cancelableOnClickKeyBack = cancelable }

    override fun onCreateView(): View {
        val content = contentView ?: throw IllegalStateException("A dialog layer needs a content view")
        val root = FrameLayout(context).apply {
            setBackgroundColor(backgroundColor)
            setOnClickListener { if (cancelableOnTouchOutside) dismiss() }
        }
        // The holder takes the touches the content leaves, so they don't reach the background.
        val holder = swipeDirection?.let { SwipeLayout(context, it) { dismiss() } } ?: FrameLayout(context)
        holder.isClickable = true
        val size = content.layoutParams
        holder.addView(content, MATCH_PARENT, if (size?.height == MATCH_PARENT) MATCH_PARENT else WRAP_CONTENT)
        root.addView(holder, FrameLayout.LayoutParams(size?.width ?: WRAP_CONTENT, size?.height ?: WRAP_CONTENT, gravity))
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val types = WindowInsetsCompat.Type.systemBars() or
                (if (compatSoftInput) WindowInsetsCompat.Type.ime() else 0)
            val bars = insets.getInsets(types)
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
        return root
    }
}
