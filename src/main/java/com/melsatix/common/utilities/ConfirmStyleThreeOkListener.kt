/*
 * Forwards position and dialog to an optional listener; with a null listener, confirming does
 * nothing.
 */
package com.melsatix.common.utilities

import android.app.Dialog

class ConfirmStyleThreeOkListener(
        private val okListener: ((position: Int, dialog: Dialog) -> Unit)?
) : (Int, Dialog) -> Unit {
    override fun invoke(position: Int, dialog: Dialog) {
        okListener?.invoke(position, dialog)
    }
}
