/*
 * Three Glide bitmap transformations: a rounded-corner center crop, a circle crop with a ring, and
 * rounded corners with a frame. Each one builds its base bitmap with Glide's TransformationUtils.
 * The two bordered ones then draw an anti-aliased stroke from strokePaint straight onto that
 * bitmap. Each class turns its constructor values into an id string, and uses it for the disk
 * cache key and for hashCode. Glide therefore caches a separate result for each set of values.
 */
package com.melsatix.common.ui.glide

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Center crop with corners rounded by [radiusDp] dp. */
class GlideRoundTransform(private val radiusDp: Int = 4) : BitmapTransformation() {
    /**
     * The radius is part of the key, so 4 dp and 8 dp rounding never share a cached bitmap.
     */
    private val id = "GlideRoundTransform.$radiusDp"

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        // Converts dp to px with the system display density and truncates. For example, 4 dp at
        // density 2.75 gives 11.0, which becomes 11 px.
        val px = (radiusDp * Resources.getSystem().displayMetrics.density).toInt()
        // The radius is raised to at least 1 px, so a radiusDp of 0 still passes a positive radius
        // to roundedCorners.
        return TransformationUtils.roundedCorners(pool, cropped, px.coerceAtLeast(1))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(id.toByteArray(CHARSET))
    /**
     * Compares radiusDp alone, which matches the id because radiusDp is the only value in it.
     */
    override fun equals(other: Any?) = other is GlideRoundTransform && other.radiusDp == radiusDp
    override fun hashCode() = id.hashCode()
}

/** Circle crop with a [borderWidth] px ring of [borderColor] around it. */
class GlideCircleWithBorder(context: Context, private val borderWidth: Int, private val borderColor: Int) :
    BitmapTransformation() {
    private val id = "GlideCircleWithBorder.$borderWidth.$borderColor"

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        // A border width of zero or less returns the plain circle crop with nothing drawn on it.
        if (borderWidth <= 0) return circle
        // A stroke is centred on its path, so the circle's radius shrinks by half the width to
        // keep the ring inside the bitmap. For a 100 px crop with border 4, the radius is 50 - 2 =
        // 48 and the ring covers 46 to 50 px.
        val half = borderWidth / 2f
        Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, circle.width.coerceAtMost(circle.height) / 2f - half,
            strokePaint(borderColor, borderWidth))
        return circle
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(id.toByteArray(CHARSET))
    /**
     * Compares the ids, so all three values (width, colour and, through the id, nothing else) must
     * match.
     */
    override fun equals(other: Any?) = other is GlideCircleWithBorder && other.id == id
    override fun hashCode() = id.hashCode()
}

/** Corners rounded by [radius] px with a [border] px frame of [borderColor]. */
class GlideRoundBorderTransform(private val radius: Int, private val borderColor: Int, private val border: Int) :
    BitmapTransformation() {
    private val id = "GlideRoundBorderTransform.$radius.$borderColor.$border"

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // There is no crop here, so outWidth and outHeight play no part. Only the corners of the
        // incoming bitmap are rounded, and the radius is kept at 1 px or more.
        val rounded = TransformationUtils.roundedCorners(pool, toTransform, radius.coerceAtLeast(1))
        if (border <= 0) return rounded
        val half = border / 2f
        // The rect is inset by half the border, which puts the stroke's outer edge on the bitmap
        // edge. The corner radius shrinks by the same half to follow the rounding. With radius 20
        // and border 6, the rect runs from 3 to width - 3 and the corner radius is 17.
        val rect = RectF(half, half, rounded.width - half, rounded.height - half)
        Canvas(rounded).drawRoundRect(rect, radius - half, radius - half, strokePaint(borderColor, border))
        return rounded
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(id.toByteArray(CHARSET))
    override fun equals(other: Any?) = other is GlideRoundBorderTransform && other.id == id
    override fun hashCode() = id.hashCode()
}

/**
 * A new paint is built on each call. Its stroke width is in px, not dp.
 */
private fun strokePaint(color: Int, width: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    this.color = color
    strokeWidth = width.toFloat()
}
