/*
 * Runs a no-argument ok callback, ignoring position and dialog; it does not dismiss.
 */
package com.melsatix.common.utilities

import android.app.Dialog

class ScrollTxtCreateOkListener(
        private val okListener: () -> Unit
) : (Int, Dialog) -> Unit {
    override fun invoke(position: Int, dialog: Dialog) {
        okListener.invoke()
    }
}
