package com.melsatix.common.data.db

/**
 * One chat message. [receiveAppKey] is the conversation's peer; [msgType] a local [com.melsatix.common.bean.MsgType]
 * value; [flag] the message's id; [isTo] true for a message the user received; [msgCount] the
 * sender's remaining chat rounds as the server counts them.
 */
data class Chat(
    val receiveAppKey: String = "",
    val msgType: Int = 0,
    var data: String = "",
    val time: String = "",
    val flag: String = "",
    val isTo: Boolean = false,
    var msgCount: Int = 0,
) {
    val appKey: String get() = receiveAppKey

    /** Set by the list when the time is shown above this message. */
    var showTime = false

    /** Send state: 2 when sending failed. */
    var type = 0

    /** The sender's user id, for received messages that carry one. */
    var toId: String = ""
}
