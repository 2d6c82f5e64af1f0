/*
 * Passes non-blank user ids to getWxNumByNew when isGoddess is set, and to seeWeChatNum otherwise.
 * The context comes from the view given at construction, not from the tap.
 */
package com.melsatix.common.ui.adapter

import android.view.View

class ChatAdapterWeChatNumClickView(
    private val adapter: ChatAdapter, private val view: View
) : (String) -> Unit {
    override fun invoke(userID: String) {
        if (userID.isNotBlank()) {
            if (adapter.chattingViewModel.isGoddess) {
                adapter.vxVM.getWxNumByNew(view.context, userID)
            } else {
                adapter.vxVM.seeWeChatNum(view.context, userID)
            }
        }
    }
}
