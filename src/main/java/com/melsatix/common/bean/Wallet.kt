package com.melsatix.common.bean

import com.melsatix.common.ui.message.gift.FgtMyCandy

/** A candy package for sale: [candy] candies for [price] yuan. */
data class CandyChargeItem(val id: String = "", val candy: Int = 0, val price: String = "")

/** The points page: [integral] the balance, [account] the bound payout account ("" when none), [list] the ways to use points. */
data class IntegralInfo(val integral: Int = 0, val account: String? = null, val list: List<FgtMyCandy.IntegralBean> = emptyList())

/** One change of candies or points: [num] signed. */
data class CandyLog(val desc: String = "", val num: Int = 0, val time: String = "")

/** A gift for sale in chat: its picture and animation are the assets gift/[svgName].png. */
data class GiftItem(val id: String = "", val name: String = "", val svgName: String = "", val price: Int = 0)
