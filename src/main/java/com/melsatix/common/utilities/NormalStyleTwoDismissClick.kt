/*
 * Suspending click handler that only dismisses the dialog, ignoring the coroutine scope and the
 * possibly null view.
 */
package com.melsatix.common.utilities

import android.app.Dialog
import android.view.View

import kotlinx.coroutines.CoroutineScope

class NormalStyleTwoDismissClick(
        private val dialog: Dialog
) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        dialog.dismiss()
    }
}
