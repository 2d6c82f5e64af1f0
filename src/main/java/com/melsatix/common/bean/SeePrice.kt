package com.melsatix.common.bean

/** What chatting with or seeing the WeChat id of a user costs: [candy] candies, or [money] yuan by an order. */
data class SeePrice(val candy: Int = 0, val money: String = "")
