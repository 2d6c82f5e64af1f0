package com.melsatix.common.bean

/** One-to-one invitations not yet answered (gl/v127/not_deal_invitation_one): [count] in all, one page in [list]. */
data class NotDealOneInvItem(val count: Int = 0, val list: List<NotDealOneInvItemData> = listOf()) {
    /** [type] 2 bar, 3 sights, 5 meal, else school; [payType] "2" split, "3" I pay, else the inviter pays. */
    data class NotDealOneInvItemData(
        val id: String = "",
        val appkey: String = "",
        val nick: String? = null,
        val sex: Int = 0,
        val image: String? = null,
        val image_mask: String? = null,
        val address: String = "",
        val date: String = "",
        val payType: String = "1",
        val type: Int = 0,
    )
}
