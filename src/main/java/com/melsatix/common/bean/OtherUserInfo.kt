package com.melsatix.common.bean

import com.melsatix.common.data.CommonInfo

/** Another user's profile (gl/v127/other_user_info). Flags that are Int are 1 for yes. */
data class OtherUserInfo(
    val id: String = "",
    val appKey: String = "",
    val sex: Int = 0,
    val age: Int = 0,
    val nick: String = "",
    val image: String = "",
    val imageMask: String = "",
    /** The large picture shown when the header is tapped. */
    val action: String = "",
    val sign: String = "",
    val height: String = "",
    /** The figure as its title. */
    val figure_2: String = "",
    val occupation: String = "",
    val location: String = "",
    val locationAndDistance: String = "",
    /** When the user was last online, shown while [isOnLine] is not 1. */
    val outTime: String = "",
    val onLine: Int = 0,
    val vip: String = "",
    val vipLevel: Int = 0,
    val isLady: Boolean = false,
    val isFaceAuth: Boolean = false,
    val weixin: String = "",
    val weixinStatus: String? = null,
    val isShowWeixin: String = "",
    val openMaskAuto: Int = 0,
    val route: String = "",
    val wantTravelCityDes: String = "",
    val typeDes: String = "",
    val relationDes: String = "",
    val atmosphereDes: String = "",
    val life: List<Life> = listOf(),
    val album: List<AlbumItem>? = null,
    val video: List<AlbumItem>? = null,
    val isUnlockAlbum: Int = 0,
    val unlockAlbumAmount: String = "0",
    /** Set when the viewer already asked this user for more photos. */
    val invAlbumStr: String = "",
    val invitationOne: Int = 0,
    val redNum: Int = 0,
    val giveGiftNum: Int = 0,
    /** Candies that unlock the WeChat id, or [unlockWechatMoney] yuan paid online. */
    val unlockWechatAmount: String = "0",
    val unlockWechatMoney: String = "",
) {
    /** One picture of the user's life show. */
    data class Life(val name: String = "", val path: String = "")

    /** Same as [isLady]. */
    val isLady_2: Boolean get() = isLady

    /** "He" or "she", for texts about this user. */
    val ta: String get() = if (sex == 1) "他" else "她"

    fun isOnLine(): Int = onLine

    fun showDiamondVip(): Boolean = CommonInfo.otherIsDiamondVip(vipLevel, vip)

    fun showNormalVip(): Boolean = CommonInfo.otherIsNormalVip(sex, vipLevel, vip)

    fun showWantTravelCity(): Boolean = wantTravelCityDes.isNotBlank()

    /** The photo when the mask is open, else the mask; either falls back to the other when empty. */
    fun getNotEmptyHeader(open: Boolean?): String =
        if (open == true) image.ifBlank { imageMask } else imageMask.ifBlank { image }
}
