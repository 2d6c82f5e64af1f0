/*
 * Picks the highest-scoring image from each of the cropped and source maps, decodes the chosen
 * source image to a file, and passes both results, the file and the activity to
 * finishWithBestImage. Only that last call is switched to the main thread; sorting and decoding
 * run on whatever dispatcher calls run().
 */
package com.melsatix.common.ui.other

import com.baidu.idl.face.platform.model.ImageInfo
import com.melsatix.common.utilities.BitmapUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class BestFaceImage(
    private var imageCropMap: HashMap<String, ImageInfo>?,
    private var imageSrcMap: HashMap<String, ImageInfo>?,
    private var activity: FaceLivenessExpActivity
) {
    suspend fun run() {
        // These stay null when their map is null or empty, and are passed on as null.
        var base64: String? = null
        var base64Sec: String? = null

        var srcBase64: String? = null
        var srcBase64Sec: String? = null

        var srcFile: File? = null

        // 按 key 中第三段的分数从高到低排序，取分数最高的一张
        if (imageCropMap != null && imageCropMap!!.size > 0) {
            // Keys are split on "_" and the third part is parsed as a Float, sorted high to low,
            // so for keys a_b_0.72 and a_b_0.91 next() returns the 0.91 entry; a key with fewer
            // than three parts or a non-numeric third part throws.
            val (key, value) = imageCropMap!!.entries.toMutableList().sortedWith(Comparator { o1, o2 ->
                o2.key.split("_")[2].toFloat().compareTo(o1.key.split("_")[2].toFloat())
            }).iterator().next()
            base64 = value.base64
            base64Sec = value.secBase64
        }

        if (imageSrcMap != null && imageSrcMap!!.size > 0) {
            val (key, value) = imageSrcMap!!.entries.toMutableList().sortedWith(Comparator { o1, o2 ->
                o2.key.split("_")[2].toFloat().compareTo(o1.key.split("_")[2].toFloat())
            }).iterator().next()
            srcBase64 = value.base64
            srcBase64Sec = value.secBase64
            val srcBitmap = BitmapUtil.base64ToBitmap(srcBase64)
            // The !! throws if the base64 cannot be decoded to a bitmap.
            srcFile = BitmapUtil.bitmapToFile(srcBitmap!!)
        }

        withContext(Dispatchers.Main) {
            finishWithBestImage(base64, base64Sec, srcBase64, srcBase64Sec, srcFile,activity)
        }
    }
}
