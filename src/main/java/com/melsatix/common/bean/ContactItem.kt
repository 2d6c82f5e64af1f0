/*
 * Holds one contact; its header, nickname and VIP values are recomputed from the raw fields on
 * every access.
 */
package com.melsatix.common.bean

import com.melsatix.common.data.CommonInfo
import com.melsatix.common.utilities.getNick
import com.ixtatia.kongdui.R

data class ContactItem(
    val appkey: String = "",
    val id: String = "",
    val image: String = "",
    val image_mask: String = "",
    val nick: String = "",
    val sex: Int = 0,
    val isFace: Int = 0,
    val vipLevel: Int = 0,
    val vip: String = "",
) {
    val header: String
        get() = CommonInfo.getOtherHeader(image, image_mask)

    val normalHeader: Int
        get() = CommonInfo.getOtherHeaderPlaceholder(true)

    val nickname: String
        get() = nick.getNick(10)

    /**
     * Only vipLevel 1 with sex 1 picks icon_vip; for example, vipLevel 1 with sex 0 gets
     * icon_diamond_vip.
     */
    val vipRes: Int
        get() = if (vipLevel == 1 && sex == 1) R.drawable.icon_vip else R.drawable.icon_diamond_vip

    fun enableVip(): Boolean {
        // Returns true if either CommonInfo VIP check passes; only the normal check also takes
        // sex.
        return CommonInfo.otherIsDiamondVip(vipLevel, vip) || CommonInfo.otherIsNormalVip(sex, vipLevel, vip)
    }
}
