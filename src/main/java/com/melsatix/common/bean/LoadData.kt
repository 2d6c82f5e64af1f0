package com.melsatix.common.bean

/** One page of a list for the screen: [loadMore] appends to what is shown; [loadState] 1 means the load failed. */
data class LoadData<T>(val loadMore: Boolean, val data: T?, val loadState: Int = 0)
