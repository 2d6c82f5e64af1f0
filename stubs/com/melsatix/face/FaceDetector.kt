package com.melsatix.face

import android.graphics.BitmapFactory
import java.io.File

/**
 * Stand-in for the app's on-device face model, which is not available here: it checks no face.
 * It reports a face for any file that decodes as an image, and none otherwise.
 */
class FaceDetector private constructor() {
    /** Calls [cb] with (hasFace, message) on the caller's thread. */
    fun checkFace(path: String, cb: (hasFace: Boolean, msg: String) -> Unit) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        runCatching { File(path).inputStream().use { BitmapFactory.decodeStream(it, null, bounds) } }
        val image = bounds.outWidth > 0 && bounds.outHeight > 0
        cb(image, if (image) "" else "不是图片")
    }

    companion object {
        private val detector by lazy { FaceDetector() }
        fun getInstance() = detector
    }
}
