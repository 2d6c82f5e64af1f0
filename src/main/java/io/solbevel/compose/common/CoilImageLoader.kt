package io.solbevel.compose.common

import androidx.annotation.DrawableRes

/** The image NetworkImage shows while loading and when there is nothing to show. */
object CoilImageLoader {
    @DrawableRes
    var placeHolder: Int = 0
}
