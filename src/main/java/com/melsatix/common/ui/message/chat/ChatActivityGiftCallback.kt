/*
 * Result callback for the gift layer; it takes no action on either outcome.
 */
package com.melsatix.common.ui.message.chat

internal class ChatActivityGiftCallback(private val activity: ChatActivity) : (Boolean) -> Unit {
    override fun invoke(isSendSuccess: Boolean) {
    }
}
