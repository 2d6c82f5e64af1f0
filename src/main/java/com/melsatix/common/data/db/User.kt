package com.melsatix.common.data.db

import com.google.gson.JsonObject

/** The logged-in user as the server sends it (gl/v127/user_info) and as [com.melsatix.common.data.CommonInfo] keeps it. */
class User {
    var userId: String? = null
    var appKey: String? = null
    var appSercet: String? = null
    var token: String? = null
    /** appKey of the customer-service account that chats sent to the secretary entry ("1") go to. */
    var serKey: String? = null
    /** 1 man, 2 woman. */
    var sex: Int = 0
    var age: Int = 0
    var nick: String? = null
    /** The signature (self-introduction) the profile shows. */
    var sign: String? = null
    var image: String? = null
    var imageMask: String? = null
    var weixin: String? = null
    /** "1" approved, "2" invalid. */
    var weixinStatus: String? = null
    var isWechatError: Boolean = false
    var location: String? = null
    var birthday: String? = null
    var height: String? = null
    var figure: Int = 0
    var education: Int = 0
    var educationText: String? = null
    var occupation: String? = null
    var occupationText: String? = null
    /** "My type": a value of CommonInfo.manTypeMap / womanTypeMap. */
    var from: String? = null
    var travelCity: String? = null
    var isFace: Int = 0
    /** A user marked face-checked here (isFace 1) counts as verified before the server's answer is reloaded. */
    var isFaceAuth: Boolean = false
        get() = field || isFace == 1
    var headerIsUnderReview: Boolean = false
    var userDataProgress: Float = 0f
    /** Yuan balance, earned from others' unlocks, to turn into candies or cash (gl/v127/trans_money). */
    var money: String? = null
    /** Candy balance. */
    var candy: String? = null
    /** Points, earned from gifts and red packets received. */
    var integral: String? = null
    var pushMsg: Int = 0
    var pushVisitor: Int = 0
    var pushInvitation: Int = 0
    var pushClock: Int = 0
    var pushRedPackage: Int = 0
    var diamondVipActive: Boolean = false
    var normalVipActive: Boolean = false
    var vipTimeDescSimple: String = ""
    /** The invitation the user has published, if any. */
    var invita: JsonObject? = null
    /** 1 when the user's album holds a video. */
    var album: Int = 0

    val isMan: Boolean get() = sex == 1

    val notEmptyIcon: String get() = if (!image.isNullOrBlank()) image!! else imageMask.orEmpty()

    /** The nick cut to [length] characters plus "..." when longer. */
    fun getNick(length: Int): String = nick.orEmpty().let { if (length < it.length) it.take(length) + "..." else it }

    fun leftCandy(): String = candy?.ifBlank { null } ?: "0"

    /** Yuan the user has paid in all (orders), as the rich-man certification counts it. */
    var chargeTotal: String? = null

    fun chargeCount(): String = chargeTotal ?: "0"

    /** The points gifts and red packets brought, as the find tab shows them. */
    fun leftIntegral(): String = integral?.ifBlank { null } ?: "0"
}
