package com.melsatix.common.utilities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.util.Base64
import com.blankj.utilcode.util.Utils
import java.io.File

object BitmapUtil {
    /** "WxH" of the image at [path] as it is shown (EXIF rotation applied), e.g. "1080x1920", as the album tiles read it. */
    fun getWidthAndHeight(path: String): String {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        val rotation = runCatching {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
        val turned = rotation == ExifInterface.ORIENTATION_ROTATE_90 || rotation == ExifInterface.ORIENTATION_ROTATE_270
        return if (turned) "${options.outHeight}x${options.outWidth}" else "${options.outWidth}x${options.outHeight}"
    }

    /** The image in [base64], or null when it is not a decodable image. */
    fun base64ToBitmap(base64: String?): Bitmap? = runCatching {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()

    /** Saves [bitmap] as a JPEG in the cache folder and returns the file. */
    fun bitmapToFile(bitmap: Bitmap): File {
        val file = File(Utils.getApp().cacheDir, "bitmap_${System.currentTimeMillis()}.jpeg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
}
