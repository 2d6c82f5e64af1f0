package solbevel.solution.dialog.chain

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Start-up dialogs offered one after another. Each interceptor either shows its dialog, usually
 * cancelling the ones left, or passes to the next with dealNextDialog.
 */
class DialogChain private constructor() {

    private val left = ArrayDeque<DialogInterceptorImpl>()
    private var activity: WeakReference<Activity>? = null

    fun attach(activity: Activity) = apply { this.activity = WeakReference(activity) }

    fun addInterceptor(interceptor: DialogInterceptorImpl) = apply {
        interceptor.chain = this
        left.addLast(interceptor)
    }

    fun build() = this

    /** Offers the first dialog; later ones follow as each passes on. */
    fun process() = next()

    /** Offers the next dialog; once the activity is gone (e.g. it finished meanwhile) the rest are dropped. */
    internal fun next() {
        if (activity() == null) return left.clear()
        left.removeFirstOrNull()?.tryToShow()
    }

    internal fun cancelAll() = left.clear()

    /** The attached activity while it can still show a dialog. */
    internal fun activity(): Activity? = activity?.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    companion object {
        @JvmStatic
        fun create() = DialogChain()
    }
}
