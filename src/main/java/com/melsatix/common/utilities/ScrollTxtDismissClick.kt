/*
 * Plain click handler that dismisses the dialog, whatever view was clicked.
 */
package com.melsatix.common.utilities

import android.app.Dialog
import android.view.View

class ScrollTxtDismissClick(
        private val dialog: Dialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
