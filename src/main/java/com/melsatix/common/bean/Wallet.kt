package com.melsatix.common.bean

/** A candy package for sale: [candy] candies for [price] yuan. */
data class CandyChargeItem(val id: String = "", val candy: Int = 0, val price: String = "")

/** One change of candies or points: [num] signed. */
data class CandyLog(val desc: String = "", val num: Int = 0, val time: String = "")

/** A gift for sale in chat: its picture and animation are the assets gift/[svgName].png. */
data class GiftItem(val id: String = "", val name: String = "", val svgName: String = "", val price: Int = 0)
