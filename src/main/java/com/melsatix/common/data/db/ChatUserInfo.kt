package com.melsatix.common.data.db

import com.melsatix.common.utilities.TimeUtil

/** One conversation of the chat list, kept per logged-in user ([chat2UserAppKey]) and peer ([appKey]). */
class ChatUserInfo {
    /** 1 the pinned secretary (customer service, appKey "1"), 0 a user. */
    var userType = 0
    var appKey = ""
    var chat2UserAppKey = ""
    var newCount = 0
    var lastMsgType = 0
    var lastTime = ""
    var lastMessageContent = ""
    var nick = ""
    var header: String? = null
    var header_mask: String? = null
    var route: String? = null
    var sex = 0
    var vip = ""
    var vipLevel = 0
    var face = 0
    /** Order of the list, largest first: the secretary on top, then the latest message. */
    var sort = 0L

    fun dealSort() {
        sort = if (userType == 1) Long.MAX_VALUE else runCatching { TimeUtil.stringToLong(lastTime) }.getOrDefault(0L)
    }
}
