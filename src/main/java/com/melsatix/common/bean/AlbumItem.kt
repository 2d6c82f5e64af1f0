/*
 * Describes one album image with an optional mask image and a face-position string.
 */
package com.melsatix.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Mask, name and face position can be changed later; face position starts as "0,0".
 */
class AlbumItem(
    val id: Long,
    val image: String,
    @SerializedName("image_mask")
    var imageMask: String? = null,
    val size: String = "",
    var name: String = "",
    val type: Int,
    var imageFacePosition: String = "0,0",
)
