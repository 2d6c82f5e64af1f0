package com.melsatix.common.bean

/** Another user's chat header data, looked up by appKey. */
data class ChatLabelItem(
    val appKey: String = "",
    val UID: String = "",
    val nick: String = "",
    val image: String? = null,
    val image_mask: String? = null,
    val route: String? = null,
    val sex: Int = 0,
    val vip: String = "",
    val vipLevel: Int = 0,
    val isFace: Int = 0,
)
