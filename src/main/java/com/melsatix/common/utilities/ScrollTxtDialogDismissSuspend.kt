/*
 * Implements a receiver-style suspend type, where the CoroutineScope receiver arrives as invoke's
 * first parameter; it only dismisses the dialog.
 */
package com.melsatix.common.utilities

import android.app.Dialog
import android.view.View

import kotlinx.coroutines.CoroutineScope

class ScrollTxtDialogDismissSuspend(
        private val dialog: Dialog
) : suspend CoroutineScope.(View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        dialog.dismiss()
    }
}
