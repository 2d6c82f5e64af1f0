package com.melsatix.common.bean

/** A place with the users who marked it. */
data class FindDetail(val place: FindSearch? = null, val distance: String = "", val list: List<FindFilterItem> = listOf())
