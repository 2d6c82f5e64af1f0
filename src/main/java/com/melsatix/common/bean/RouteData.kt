package com.melsatix.common.bean

/** A user's latest trip, check-in, invitation or signature, carried in [See.routeData]. [sign] 0 open to join. */
data class RouteData(
    val id: String = "",
    val type: Int = 0,
    val dataType: Int = 0,
    var sign: Int = 0,
    val budget: String = "",
    val group: Int = 0,
    val msg: String = "",
    val time: String = "",
)
