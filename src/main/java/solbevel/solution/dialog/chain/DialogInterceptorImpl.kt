package solbevel.solution.dialog.chain

import androidx.fragment.app.FragmentActivity

/** One dialog in a DialogChain. */
abstract class DialogInterceptorImpl {

    internal var chain: DialogChain? = null

    /** Shows this dialog, or passes to the next one. */
    abstract fun tryToShow()

    fun dealNextDialog() {
        chain?.next()
    }

    /** Drops the dialogs not offered yet. */
    fun cancelAllLeftDialog() {
        chain?.cancelAll()
    }

    /** The activity the chain is attached to, while it can still show a dialog. */
    fun aty(): FragmentActivity? = chain?.activity() as? FragmentActivity
}
