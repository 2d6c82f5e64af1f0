package com.melsatix.common.bean

/** A video of the meet videos; [lock] 1 must be unlocked first. [isUpload] marks the local "upload yours" tile. */
data class MeetVideoListItem(
    val id: String = "",
    val uid: String = "",
    val sex: Int = 0,
    val lock: Int = 0,
    val video: String = "",
    val isUpload: Boolean = false,
)
