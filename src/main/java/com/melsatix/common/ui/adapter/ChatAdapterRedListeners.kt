package com.melsatix.common.ui.adapter

import android.view.View
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.data.db.Chat
import kotlin.jvm.internal.Ref

// The click handlers of ChatAdapter's red-packet rows: the task page, or for the sender the completion check.

internal fun redClickListener(
    isSelf: Boolean, taskInfo: FindTaskListItem, redBean: ChatAdapter.RedBean, adapter: ChatAdapter, chat: Chat,
    isComplete: Boolean, packetID: String, position: Int
): (View) -> Unit = ChatAdapterTaskClick(isSelf, taskInfo, redBean, adapter, chat, Ref.BooleanRef().apply { element = isComplete }, packetID, position)

internal fun redCheckClickListener(taskInfo: FindTaskListItem, redBean: ChatAdapter.RedBean, chat: Chat, adapter: ChatAdapter, position: Int): (View) -> Unit =
    ChatAdapterTaskClick(true, taskInfo, redBean, adapter, chat, Ref.BooleanRef(), redBean.packetID, position)
