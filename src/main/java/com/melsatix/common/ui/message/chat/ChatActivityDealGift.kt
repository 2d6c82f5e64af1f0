/*
 * Opens the pair-call gift layer for the chat partner. A uid that is not numeric becomes 0, and an
 * appKey of "1" is replaced with CommonInfo.serKey.
 */
package com.melsatix.common.ui.message.chat

import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.message.gift.SendGift

internal class ChatActivityDealGift constructor(private val activity: ChatActivity) {
    operator fun invoke() {
        SendGift.showPairCallGiftLayer(
            activity, activity.chattingViewModel.uid.toIntOrNull() ?: 0,
            if (activity.appKey == "1")
                CommonInfo.serKey
            else
                activity.appKey,
            false,
            ChatActivityGiftCallback(activity)
        )
    }
}
