package com.melsatix.common.bean

/** A membership offer; [index] is what the order names. */
data class VipItem(val index: Int = 0, val name: String = "", val money: String = "", val oldMoney: String = "", val des: String = "") {
    var isCheck = false
}
