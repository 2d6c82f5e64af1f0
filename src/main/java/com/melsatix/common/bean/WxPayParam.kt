package com.melsatix.common.bean

/** A WeChat Pay order as the server prepares it (the fields of the SDK's PayReq). */
data class WxPayParam(
    val appId: String = "",
    val partnerId: String = "",
    val prepayId: String = "",
    val packageValue: String = "",
    val nonceStr: String = "",
    val timestamp: String = "",
    val sign: String = "",
)
