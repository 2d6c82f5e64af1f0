package com.melsatix.common.bean

/** A place category on the find page with its nearby places. */
data class Find(val type: Int = 0, val name: String = "", val list: List<FindSearch> = listOf())
