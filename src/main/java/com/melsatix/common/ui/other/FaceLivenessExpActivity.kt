package com.melsatix.common.ui.other

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.baidu.idl.face.platform.FaceStatusNewEnum
import com.baidu.idl.face.platform.model.ImageInfo
import com.baidu.idl.face.platform.ui.FaceLivenessActivity
import com.melsatix.common.baidu_face.BaiDuFaceUtil
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The SDK's liveness check; when it passes, the best picture is saved and its path handed back as the result. */
class FaceLivenessExpActivity : FaceLivenessActivity() {

    override fun onLivenessCompletion(status: FaceStatusNewEnum, message: String?, imageCropMap: HashMap<String, ImageInfo>?,
                                      imageSrcMap: HashMap<String, ImageInfo>?, currentLivenessCount: Int) {
        super.onLivenessCompletion(status, message, imageCropMap, imageSrcMap, currentLivenessCount)
        if (status != FaceStatusNewEnum.OK) {
            if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        // A picture that can't be read or saved ends the check as one without a face.
        val failed = CoroutineExceptionHandler { _, _ -> runOnUiThread { finishWithBestImage(null, null, null, null, null, this) } }
        GlobalScope.launch(Dispatchers.IO + failed) { BestFaceImage(imageCropMap, imageSrcMap, this@FaceLivenessExpActivity).run() }
    }
}

/** Ends the check: the saved source picture's path as the result, or a failure when there is none. */
@Suppress("UNUSED_PARAMETER")
fun finishWithBestImage(base64: String?, base64Sec: String?, srcBase64: String?, srcBase64Sec: String?, srcFile: File?, activity: FaceLivenessExpActivity) {
    if (srcFile == null) {
        Toast.makeText(activity, "未检测到人脸，请重新认证", Toast.LENGTH_SHORT).show()
        activity.setResult(Activity.RESULT_CANCELED)
    } else {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(BaiDuFaceUtil.EXTRA_PATH, srcFile.absolutePath))
    }
    activity.finish()
}
