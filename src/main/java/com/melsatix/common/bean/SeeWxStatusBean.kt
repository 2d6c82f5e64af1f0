package com.melsatix.common.bean

/** A WeChat id lookup: [wx] the id when it may be shown; otherwise [status] tells what is needed (1 candy, 2 contact error, 3 upgrade). */
data class SeeWxStatusBean(val status: Int = 0, val wx: String = "")
