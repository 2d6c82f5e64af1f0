// Stand-in for AnyLayer's Layer (per.goweii.anylayer.Layer), which is not served: a view laid over the whole
// window of the context's activity, above its decor, until dismissed. While shown it takes the back key,
// closing itself when cancelableOnClickKeyBack allows it.
package per.goweii.anylayer

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

abstract class Layer(protected val context: Context) {
    protected var cancelableOnTouchOutside = true
    protected var cancelableOnClickKeyBack = true
    private val view: View by lazy { onCreateView() }
    private val back = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (cancelableOnClickKeyBack) dismiss()
        }
    }

    protected abstract fun onCreateView(): View

    val isShown: Boolean get() = view.parent != null

    fun show() {
        if (isShown) return
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>()
            .firstOrNull() ?: throw IllegalStateException("A layer needs an activity context")
        (activity.window.decorView as ViewGroup).addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(back)
    }

    fun dismiss() {
        back.remove()
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
