package com.melsatix.common.bean

/** The user's match and notification settings (gl/v127/user_data); switches are 1 on, 0 off. */
data class MatchSetting(
    val pushMsg: Int = 0,
    val pushVisitor: Int = 0,
    val pushInvitation: Int = 0,
    val pushClock: Int = 0,
    val pushRedPackage: Int = 0,
    val openMaskAuto: Int = 0,
    val currentMin: Int = 18,
    val currentMax: Int = 60,
    val currentHeightMin: Int = 150,
    val currentHeightMax: Int = 200,
)
