package com.melsatix.common.bean

/**
 * Chat message kinds. [value] is the local type kept with each message and used as the list's view type:
 * received kinds below 1000, the user's own (SELF_*) above. [socketType] is the kind on the wire, the
 * same for a received message and its SELF_ twin.
 */
enum class MsgType(val value: Int, val socketType: Int) {
    TEXT(1, 1), IMAGE(2, 2), AUDIO(3, 3), VIDEO(4, 4), GIFT(5, 5), RED(6, 6), WEIXIN_CARD(7, 7),
    TIP(8, 8), ILLEGAL_TIP(9, 9), WEIXIN_REGISTER_PUSH(10, 10), WEIXIN_SEE_NOTICE(11, 11),
    SELF_TEXT(1001, 1), SELF_IMAGE(1002, 2), SELF_AUDIO(1003, 3), SELF_VIDEO(1004, 4), SELF_GIFT(1005, 5),
    SELF_RED(1006, 6), SELF_WEIXIN_CARD(1007, 7);

    companion object {
        /** Local type to wire type; an unknown local type goes as text. */
        @JvmStatic
        fun msgType2SocketType(msgType: Int): Int = entries.firstOrNull { it.value == msgType }?.socketType ?: TEXT.socketType

        /** Wire type of a received message to its local type; an unknown one is shown as text. */
        @JvmStatic
        fun socketType2msgType(socketType: Int): Int = entries.firstOrNull { it.socketType == socketType && it.value < 1000 }?.value ?: TEXT.value
    }
}
