/*
 * Handles the WeChat card dialog result. Only on confirm does it send the entered number through
 * sendWXCard, using CommonInfo.serKey when appKey is "1" and appKey otherwise.
 */
package com.melsatix.common.ui.message.chat

import com.melsatix.common.data.CommonInfo

internal class ChatActivityWxCardCallback(private val activity: ChatActivity) : (Boolean, String) -> Unit {
    override fun invoke(isConfirm: Boolean, wxNum: String) {
        if (isConfirm) {
            activity.sendWXCard(wxNum,
                if (activity.appKey == "1")
                    CommonInfo.serKey
                else
                    activity.appKey)
        }
    }
}
