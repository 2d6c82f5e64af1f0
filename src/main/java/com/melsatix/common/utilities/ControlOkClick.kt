/*
 * Runs the ok callback, then dismisses the dialog; if the callback throws, the dialog stays open.
 */
package com.melsatix.common.utilities

import android.app.Dialog
import android.view.View

class ControlOkClick(
    private val okListener: () -> Unit,
    private val dialog: Dialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        okListener.invoke()
        dialog.dismiss()
    }
}
