package com.melsatix.common.bean

/** Price now and before. */
data class WaitMoney(val money: String = "", val oldMoney: String = "")
