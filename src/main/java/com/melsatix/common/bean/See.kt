package com.melsatix.common.bean

/** A user on the meet list (gl/v127/see_list). [routeData] is the JSON of a [RouteData]; [isOnLine] 1 online, 2 recently. */
data class See(
    val id: String = "",
    val appKey: String = "",
    val nick: String = "",
    val age: Int = 0,
    val sex: Int = 0,
    val vip: Int = 0,
    val vipLevel: Int = 0,
    val isFace: Int = 0,
    val isOnLine: Int = 0,
    val location: String? = null,
    val distance: String? = null,
    val msg: String? = null,
    val sign: String? = null,
    val showUrl: String = "",
    val video: String? = null,
    val tripsCity: String? = null,
    val routeData: String? = null,
    val imageFacePosition: String = "0,0",
    val images: List<SeeItem>? = null,
) {
    var canJoin = false
    var inv = false
    val isInv: Boolean get() = inv
    var typeDesc = ""

    val nickMax10: String get() = if (nick.length > 10) nick.take(10) + "..." else nick
}
