/*
 * Loads an image from any data Coil accepts into a Compose Image, using the ambient Coil
 * ImageLoader. A single placeholder resource stands in while loading, when data is null and on
 * error. With autoHeight the request keeps the image's original size and scales to fill the width,
 * overriding the passed contentScale.
 */
package io.solbevel.compose.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import coil.size.OriginalSize

@Composable
fun NetworkImage(
    data: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeHolder: Int = CoilImageLoader.placeHolder,
    contentScale: ContentScale = ContentScale.Crop,
    autoHeight: Boolean = false,
    crossFade: Boolean = false
) {
    val imageLoader = LocalImageLoader.current
    val imgBuilder = ImageRequest.Builder(LocalContext.current)
        .data(data)

    if (autoHeight) {
        // OriginalSize decodes at the image's own dimensions rather than the layout size, so
        // FillWidth can derive the height.
        imgBuilder.size(OriginalSize)
    }
    imgBuilder.placeholder(placeHolder)
    // Fallback is shown when data is null, error when loading fails.
    imgBuilder.fallback(placeHolder)
    imgBuilder.error(placeHolder)
    imgBuilder.crossfade(crossFade)

    // Returning true from onExecute runs the request whenever the painter asks, without comparing
    // previous and current states.
    Image(
        painter = imgBuilder.build().let { request ->
            rememberImagePainter(request, imageLoader = imageLoader, onExecute = { _, _ -> true })
        },
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = if (autoHeight) ContentScale.FillWidth else contentScale
    )
}
