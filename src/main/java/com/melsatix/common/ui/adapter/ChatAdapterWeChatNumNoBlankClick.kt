/*
 * Sends a user id to getWxNumByNew when isGoddess is set, and to seeWeChatNum otherwise. No blank
 * check is made here, so every id is passed on.
 */
package com.melsatix.common.ui.adapter

import android.view.View

class ChatAdapterWeChatNumNoBlankClick(
    private val adapter: ChatAdapter, private val view: View
) : (String) -> Unit {
    override fun invoke(userID: String) {
        if (adapter.chattingViewModel.isGoddess) {
            adapter.vxVM.getWxNumByNew(view.context, userID)
        } else {
            adapter.vxVM.seeWeChatNum(view.context, userID)
        }
    }
}
