package solbevel.solution.dialog.chain

import android.app.Activity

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

    fun aty(): Activity? = chain?.activity()
}
