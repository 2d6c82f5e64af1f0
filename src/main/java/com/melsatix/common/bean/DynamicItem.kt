package com.melsatix.common.bean

/**
 * An entry of a user's feed (gl/v127/dynamic_list). [dType] 1 check-in, 2 invitation, 3 other, 5 business
 * trip, 6 travel; [sign] 0 open to join; [numbers] places, [catNumber] taken.
 */
data class DynamicItem(
    val id: String = "",
    val dType: Int = 0,
    val type: String? = null,
    val name: String = "",
    val from: String = "",
    val to: String = "",
    val time: String = "",
    val createTime: String = "",
    val routeID: String = "",
    val sign: Int = 0,
    val numbers: Int = 0,
    val catNumber: Int = 0,
    val budget: String? = null,
    val inviNameByType: String = "",
) {
    /** An invitation (dType 2). */
    val isInv: Boolean get() = dType == 2
}
