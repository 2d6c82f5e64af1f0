package com.melsatix.common.bean

/** The body of a socket frame: [msg] the text; [status] for customer service 1 online, -1 offline. */
data class MessageData(val status: Int? = null, val msg: String = "")
