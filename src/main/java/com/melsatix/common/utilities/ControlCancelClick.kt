/*
 * Runs the cancel callback, then dismisses the dialog; the clicked view is ignored.
 */
package com.melsatix.common.utilities

import android.app.Dialog
import android.view.View

class ControlCancelClick(
    private val cancelListener: () -> Unit,
    private val dialog: Dialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        cancelListener.invoke()
        dialog.dismiss()
    }
}
