// Stand-in for AnyLayer's SwipeLayout (per.goweii.anylayer.widget), which is not served: a frame whose content
// follows a drag in its direction and is swiped away once dragged past a third of its size.
package per.goweii.anylayer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
class SwipeLayout(context: Context, private val direction: Direction, private val onSwiped: () -> Unit) :
    FrameLayout(context) {

    enum class Direction { BOTTOM }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downY = ev.rawY
        return ev.actionMasked == MotionEvent.ACTION_MOVE && ev.rawY - downY > touchSlop
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.rawY
            MotionEvent.ACTION_MOVE -> translationY = (ev.rawY - downY).coerceAtLeast(0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val swiped = direction == Direction.BOTTOM && translationY > height / 3f
                translationY = 0f
                if (swiped) onSwiped()
            }
        }
        return true
    }
}
