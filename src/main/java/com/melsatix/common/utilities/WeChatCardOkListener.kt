/*
 * Passes only the position to an optional listener, dropping the dialog; a null listener does
 * nothing.
 */
package com.melsatix.common.utilities

import android.app.Dialog

class WeChatCardOkListener(
        private val okListener: ((position: Int) -> Unit)?
) : (Int, Dialog) -> Unit {
    override fun invoke(position: Int, dialog: Dialog) {
        okListener?.invoke(position)
    }
}
