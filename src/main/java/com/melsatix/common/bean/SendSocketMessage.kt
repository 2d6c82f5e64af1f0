package com.melsatix.common.bean

/**
 * A chat frame the app sends, as JSON: [messageType] 2 user chat, 4 customer service; [appkey] the
 * receiver; [extra] the content; [isSendExpressionNum] whether the user typed it; [msgType] the wire
 * type ([MsgType.socketType]); [uuid] the flag the server's answer names.
 */
data class SendSocketMessage(
    val messageType: Int,
    val from: String? = null,
    val appkey: String,
    val extra: String,
    val isSendExpressionNum: Boolean,
    val msgType: Int,
    val uuid: String,
)
