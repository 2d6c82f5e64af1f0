package com.melsatix.common.utilities

import android.content.ContentValues
import android.provider.MediaStore
import com.blankj.utilcode.util.Utils
import java.io.InputStream

object FileUtilsLx {
    /** Copies a JPEG image into the shared picture album; returns false when it could not be stored. */
    fun writeInputStreamToAlbum(input: InputStream): Boolean = input.use {
        val resolver = Utils.getApp().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "${System.currentTimeMillis()}.jpeg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        resolver.openOutputStream(uri)?.use { out -> it.copyTo(out) } != null
    }
}
