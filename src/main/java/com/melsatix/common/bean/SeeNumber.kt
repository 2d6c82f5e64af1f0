package com.melsatix.common.bean

/** What greeting a user costs when it isn't free: [candies] of the user's [balance], or [money] (yuan) paid online. */
data class SeeNumber(val money: String = "", val candies: Int = 0, val balance: Int = 0)
