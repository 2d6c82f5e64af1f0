package com.melsatix.common.bean

/** Users whose messages wait for a reply (gl/v127/no_reply_users): [num] in all, one page in [list]. */
data class NotReplayItem(val num: Int = 0, val list: List<NotReplayItemUser> = listOf()) {
    data class NotReplayItemUser(val appkey: String = "", val nick: String = "", val header: String? = null)
}
