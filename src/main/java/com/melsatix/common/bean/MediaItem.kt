package com.melsatix.common.bean

/** A picture or video on the device: [type] 0 image, 1 video. */
data class MediaItem(val type: Int = 0, val path: String = "") {
    var isChecked = false
}
