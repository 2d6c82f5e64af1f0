// Stand-in for the Baidu face SDK's liveness screen (com.baidu.idl.face.platform.ui.FaceLivenessActivity), which is
// not served: the real one drives the camera and a native liveness model under a licence. There is no camera here,
// so on its first resume it reports a timeout with no pictures, unless a test has handed it the pictures a capture
// gives (setTestCapture); either way the subclass gets onLivenessCompletion, as from the SDK.
package com.baidu.idl.face.platform.ui

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.baidu.idl.face.platform.FaceStatusNewEnum
import com.baidu.idl.face.platform.model.ImageInfo

open class FaceLivenessActivity : Activity() {
    private var reported = false

    override fun onResume() {
        super.onResume()
        if (reported) return
        reported = true
        val c = capture
        capture = null
        if (c == null) onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "未检测到人脸", null, null, 0)
        else onLivenessCompletion(FaceStatusNewEnum.OK, "活体检测成功", c.first, c.second, 1)
    }

    open fun onLivenessCompletion(status: FaceStatusNewEnum, message: String?, imageCropMap: HashMap<String, ImageInfo>?,
                                  imageSrcMap: HashMap<String, ImageInfo>?, currentLivenessCount: Int) {}

    companion object {
        private var capture: Pair<HashMap<String, ImageInfo>, HashMap<String, ImageInfo>>? = null

        /** For tests only: the next check succeeds with these pictures (keys "type_index_score"). */
        @VisibleForTesting
        @JvmStatic
        fun setTestCapture(crop: HashMap<String, ImageInfo>, src: HashMap<String, ImageInfo>) {
            capture = crop to src
        }
    }
}
