package com.melsatix.common.bean

/** An uploaded file: [path] as the server stores it (sent back in later calls), [url] to load it. */
data class UploadBean(val path: String = "", val url: String = "")
