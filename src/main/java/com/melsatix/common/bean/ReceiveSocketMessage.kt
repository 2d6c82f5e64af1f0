package com.melsatix.common.bean

/**
 * A frame the chat server sends, as JSON. [type]: "message" an incoming chat message ([from],
 * [fromData], [messageType] 4 from customer service, [msgType] wire type, [data].msg the content,
 * [num] the sender's remaining rounds); "success" a send went through ([flag], [num] remaining
 * rounds); "error" a send failed ([flag]); "alert" a send held back for its words ([data].msg);
 * "close" the account may not chat any more ([data].msg); "service" customer service status ([data].status).
 */
data class ReceiveSocketMessage(
    val type: String = "",
    val from: String = "",
    val fromData: OfflineMessage.FromData? = null,
    val messageType: Int = 2,
    val msgType: Int = 1,
    val data: MessageData = MessageData(),
    val sendTime: String = "",
    val flag: String = "",
    val num: Int = 0,
)
