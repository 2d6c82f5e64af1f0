/*
 * A Glide transformation that blurs the source pixels with three horizontal-then-vertical box-blur
 * passes. The result goes into a pooled ARGB_8888 bitmap of the source's size; outWidth and
 * outHeight are not used. Equality and the cache key both come from the radius as given, so
 * transformations with equal radii share cached results.
 */
package com.melsatix.common.utilities.blurfile

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Blurs the image; [radius] is in pixels of the image (1..25). */
class BlurTransformation(context: Context, private val radius: Int = 25) : BitmapTransformation() {
    private val id = "BlurTransformation.$radius"

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        val pixels = IntArray(w * h)
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h)
        // Out-of-range radii are clamped here: 40 blurs as 25, and 0 as 1.
        val r = radius.coerceIn(1, 25)
        // three box blurs in each direction come close to a Gaussian blur
        repeat(3) {
            boxBlur(pixels, w, h, r, horizontal = true)
            boxBlur(pixels, w, h, r, horizontal = false)
        }
        val out = pool.get(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    /** A running-sum box blur along rows or columns, edges clamped. */
    private fun boxBlur(px: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val len = if (horizontal) w else h
        val lines = if (horizontal) h else w
        val line = IntArray(len)
        // With r = 2 each output pixel is the average of 5 samples; indices before the start or
        // past the end repeat the edge pixel.
        val div = 2 * r + 1
        for (l in 0 until lines) {
            fun at(i: Int) = if (horizontal) l * w + i else i * w + l
            // The line is copied first because px is overwritten while the window still needs the
            // old values.
            for (i in 0 until len) line[i] = px[at(i)]
            var a = 0; var rr = 0; var g = 0; var b = 0
            for (k in -r..r) {
                val c = line[k.coerceIn(0, len - 1)]
                a += c ushr 24; rr += c shr 16 and 0xFF; g += c shr 8 and 0xFF; b += c and 0xFF
            }
            for (i in 0 until len) {
                // Writes the current window average, then slides the window, adding the pixel at
                // i+r+1 and dropping the one at i-r, both clamped to the line.
                px[at(i)] = (a / div shl 24) or (rr / div shl 16) or (g / div shl 8) or (b / div)
                val cIn = line[(i + r + 1).coerceAtMost(len - 1)]
                val cOut = line[(i - r).coerceAtLeast(0)]
                a += (cIn ushr 24) - (cOut ushr 24)
                rr += (cIn shr 16 and 0xFF) - (cOut shr 16 and 0xFF)
                g += (cIn shr 8 and 0xFF) - (cOut shr 8 and 0xFF)
                b += (cIn and 0xFF) - (cOut and 0xFF)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(id.toByteArray(CHARSET))
    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius
    override fun hashCode() = id.hashCode()
}
