package com.melsatix.common.bean

/** A place (gl/v127/place_list, around). */
data class FindSearch(
    val name: String = "",
    val address: String = "",
    val gdCode: String = "",
    val type: Int = 0,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val pName: String = "",
    val cityName: String = "",
    val adName: String = "",
    val photo: String = "",
    /** Distance from the user, as text. */
    val km: String = "",
)
