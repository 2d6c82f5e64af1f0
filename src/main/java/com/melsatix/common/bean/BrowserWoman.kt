package com.melsatix.common.bean

/** A verified woman shown to a new man at registration. */
data class BrowserWoman(val id: String = "", val nick: String = "", val image: String = "")
