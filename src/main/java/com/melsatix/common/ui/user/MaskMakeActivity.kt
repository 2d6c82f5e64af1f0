package com.melsatix.common.ui.user

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ixtatia.kongdui.R
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseActivity
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.face.FaceDetector
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Makes the blurred cover ("mask") that other users see of a photo until they may see it whole.
 * Done sends [photo path, mask path, "1" if the photo shows a face else "0"] on the "maskKey" the
 * opener gave; the opener closes this screen with "image_mask_close".
 */
class MaskMakeActivity : BaseActivity() {
    private var mask: File? = null

    override fun getLayoutId() = R.layout.activity_mask_make

    override fun activityTitle() = "照片打码"

    override fun init() {
        val image = intent.getStringExtra("imagePath").orEmpty()
        val maskKey = intent.getStringExtra("maskKey").orEmpty()
        EventBus.getInstance().withCleanPre<Boolean>("image_mask_close").observe(this) { finish() }
        val preview = findViewById<ImageView>(R.id.ivMask)
        lifecycleScope.launch {
            val made = withContext(Dispatchers.IO) { makeMask(image) }
            if (made == null) {
                Toast.makeText(this@MaskMakeActivity, "图片无法读取，请重新选择", Toast.LENGTH_SHORT).show()
                finish()
                return@launch
            }
            mask = made.first
            preview.setImageBitmap(made.second)
        }
        Glide.with(this).load(File(image)).into(findViewById(R.id.ivOriginal))
        findViewById<android.view.View>(R.id.tvMaskDone).setStopFastClickListener {
            val path = mask?.absolutePath ?: return@setStopFastClickListener
            FaceDetector.getInstance().checkFace(image) { hasFace, _ ->
                EventBus.getInstance().sendMessage(maskKey, arrayOf(image, path, if (hasFace) "1" else "0"))
            }
        }
    }

    /** The photo scaled to at most 1080 px, blurred by shrinking it 24 times and stretching it back, saved as JPEG. */
    private fun makeMask(path: String): Pair<File, Bitmap>? {
        fun decode(options: BitmapFactory.Options) = runCatching { File(path).inputStream().use { BitmapFactory.decodeStream(it, null, options) } }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        decode(bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1080) sample *= 2
        val src = decode(BitmapFactory.Options().apply { inSampleSize = sample }).getOrNull() ?: return null
        val small = Bitmap.createScaledBitmap(src, maxOf(1, src.width / 24), maxOf(1, src.height / 24), true)
        val blurred = Bitmap.createScaledBitmap(small, src.width, src.height, true)
        val file = File(cacheDir, "mask_${System.currentTimeMillis()}.jpeg")
        file.outputStream().use { blurred.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        return file to blurred
    }
}
