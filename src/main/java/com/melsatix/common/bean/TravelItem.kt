package com.melsatix.common.bean

/** A travel destination. */
data class TravelItem(val id: String = "", val name: String = "", val image: String = "")
