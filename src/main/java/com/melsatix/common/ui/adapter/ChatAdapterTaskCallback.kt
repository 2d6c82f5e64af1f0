package com.melsatix.common.ui.adapter

import com.melsatix.common.ui.message.chat.ChatHelper

/** Told by the red-packet task page whether the user completed the task of [packetID]; a completed one redraws its row. */
class ChatAdapterTaskCallback(
    private val adapter: ChatAdapter, private val packetID: String, private val position: Int
) : (Boolean) -> Unit {
    override fun invoke(isComplete: Boolean) {
        if (isComplete && ChatHelper.redCompleteSet.add(packetID)) adapter.notifyItemChanged(position)
    }
}
