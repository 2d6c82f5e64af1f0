/*
 * Holds one recommended profile parsed from JSON; the appkey key fills appKey, and image alone can
 * be reassigned.
 */
package com.melsatix.common.bean

import com.google.gson.annotations.SerializedName

data class RecommendGirlWeiXinBean(
    val id: String = "",
    val nick: String = "",
    val sex: Int = 0,
    var image: String,
    @SerializedName("appkey")
    val appKey: String,
    val age: Int,
    val msg: String = "",
    val weixin: String
)
