/*
 * Reacts to the report dialog's buttons. Only the submit button id starts a report for the view
 * model's app key, with the WeChat-card holder's view giving the context.
 */
package com.melsatix.common.ui.adapter

import android.app.Dialog
import com.ixtatia.kongdui.R

class ChatAdapterReportDialogClick(
    private val adapter: ChatAdapter, private val holder: ChatAdapter.BaseChatHolder
) : (Int, Dialog) -> Unit {
    override fun invoke(which: Int, dialog: Dialog) {
        if (which == R.id.btnPopSubmit) {
            adapter.chattingViewModel.startReport(
                (holder as ChatAdapter.OtherWXCardHolder).jubaoWX.context, adapter.chattingViewModel.appKeyStr
            )
        }
    }
}
