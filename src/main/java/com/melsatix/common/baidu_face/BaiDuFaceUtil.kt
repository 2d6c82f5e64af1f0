package com.melsatix.common.baidu_face

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.melsatix.common.ui.other.FaceLivenessExpActivity
import com.melsatix.common.utilities.getCameraPermission

/** Runs the face liveness check (FaceLivenessExpActivity) and hands the path of its best picture on. */
class BaiDuFaceUtil private constructor() {
    private var seq = 0

    /** Asks for the camera, runs the check and calls [callback] with the picture's path; nothing when it fails. */
    fun getFaceLiveExpFilePath(activity: FragmentActivity, callback: (String) -> Unit) {
        getCameraPermission(activity, {
            var launcher: ActivityResultLauncher<Intent>? = null
            launcher = activity.activityResultRegistry.register("face_live_exp_${seq++}", ActivityResultContracts.StartActivityForResult()) {
                launcher?.unregister()
                val path = it.data?.getStringExtra(EXTRA_PATH)
                if (it.resultCode == Activity.RESULT_OK && path != null) callback(path)
            }
            launcher.launch(Intent(activity, FaceLivenessExpActivity::class.java))
        })
    }

    companion object {
        const val EXTRA_PATH = "path"
        private val util = BaiDuFaceUtil()

        fun getInstance() = util
    }
}
