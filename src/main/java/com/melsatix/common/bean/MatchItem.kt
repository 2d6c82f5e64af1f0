package com.melsatix.common.bean

/** Settings sent to gl/v127/save_user_data and gl/v127/match; a null field is not sent. */
data class MatchItem(
    var setting: String? = null,
    var firstCondition: String? = null,
    var relation: String? = null,
    var secondCondition: String? = null,
    val pushMsg: Int? = null,
    val pushVisitor: Int? = null,
    val pushInvitation: Int? = null,
    val pushClock: Int? = null,
    val pushRedPackage: Int? = null,
    val travelCity: String? = null,
    /** The kind of trip to [travelCity]: 1 a business trip, 2 travel. */
    val travelType: Int? = null,
    /** The city the trip starts from, where the user was located. */
    val startCity: String? = null,
)
