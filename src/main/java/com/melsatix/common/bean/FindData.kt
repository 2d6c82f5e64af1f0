package com.melsatix.common.bean

/** A page of [FindFilterItem]s. */
data class FindData(val list: List<FindFilterItem> = listOf(), val count: Int = 0)
