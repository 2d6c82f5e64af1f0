package com.melsatix.common.bean

/** An invitation, route or mark in the find lists (gl/v127/find_filter). */
data class FindFilterItem(
    val id: String = "",
    val user: String = "",
    val appKey: String = "",
    val nick: String = "",
    val sex: Int = 0,
    val age: String? = null,
    val type: Int = 0,
    val cType: String? = null,
    val name: String = "",
    val city: String = "",
    var sign: Int = 0,
    val group: Int = 0,
    val money: String? = null,
    val time: String? = null,
    val endTime: String = "",
    val canJoin: Boolean = false,
    val iImage: String? = null,
    val userImage: String? = null,
    val userImageMask: String? = null,
    val showPicWithoutVideo: String? = null,
)
