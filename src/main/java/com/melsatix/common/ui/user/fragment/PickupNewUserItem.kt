package com.melsatix.common.ui.user.fragment

/** A newly registered user to greet (gl/v127/new_user_list). */
data class PickupNewUserItem(
    val id: Int = 0,
    val appkey: String = "",
    val nick: String = "",
    val age: Int = 0,
    val image: String? = null,
    val location: String = "",
)
