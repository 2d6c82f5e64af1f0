package com.melsatix.common.ui.mediaPicker

/** What a picker shows: its number travels in the picker's "pickType" extra. */
enum class MediaPickerType(private val value: Int) {
    IMAGE(1), VIDEO(2), IMAGE_AND_VIDEO(3);

    fun toIntValue() = value

    companion object {
        fun fromIntValue(value: Int) = values().firstOrNull { it.value == value } ?: IMAGE
    }
}

/** One photo or video on the device, at the file path [filePath]. */
data class MediaPickerItem(
    val type: MediaPickerType,
    val filePath: String,
    val durationMs: Long = 0,
    var checked: Boolean = false
) {
    /** The same path; some callers name it so. */
    val realFilePath: String get() = filePath
}
