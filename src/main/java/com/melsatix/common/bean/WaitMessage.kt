package com.melsatix.common.bean

/** What a man's membership costs while his registration waits. */
data class WaitMessage(val money: WaitMoney = WaitMoney())
