package com.melsatix.common.bean

import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.Chat
import com.melsatix.common.data.db.ChatUserInfo

/**
 * A message that waited on the server while the user was away. In the conversation summary
 * (gl/v127/offline_message_chat) one item stands for a sender with [num] unread messages; [type] 4 is
 * customer service. [msgType] is the wire type.
 */
data class OfflineMessage(
    val from: String = "",
    val fromData: FromData? = null,
    val type: Int = 2,
    val num: Int = 0,
    val msgType: Int = 1,
    val sendTime: String = "",
    val data: String = "",
    val flag: String = "",
) {
    data class FromData(var appKey: String = "", var nick: String? = null, var image: String? = null, var image_mask: String? = null)

    /** The message as a received chat in the conversation [appKey]. */
    fun toChat(appKey: String) = Chat(appKey, MsgType.socketType2msgType(msgType), data, sendTime, flag, true, num)

    /** A conversation entry for the sender. */
    fun toChatUserList() = ChatUserInfo().also {
        it.userType = if (type == 4) 1 else 0
        it.appKey = if (type == 4) "1" else from
        it.newCount = num
        it.lastMsgType = MsgType.socketType2msgType(msgType)
        it.lastTime = sendTime
        it.lastMessageContent = data
        it.nick = fromData?.nick.orEmpty()
        it.header = fromData?.image?.replace("\\/", "/")
        it.header_mask = fromData?.image_mask?.replace("\\/", "/")
        it.chat2UserAppKey = CommonInfo.userInfo?.appKey.orEmpty()
    }
}
