/*
 * Lets the user pick one picture as avatar, uploads the file, then sets its uploaded path as the
 * user's head, on a main-thread scope shared through one instance. A toast reports either outcome;
 * on success the cached user info is refreshed and an "update_user_info" event is sent.
 */
package com.melsatix.common.utilities

import android.app.Activity
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.liveData.UserInfoLiveData
import com.melsatix.common.ui.mediaPicker.AtyMediaPicker
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/** Replaces the user's avatar with a picked picture. */
class UploadHeader private constructor() {
    /**
     * A SupervisorJob, so a failed upload cancels neither the scope nor other uploads.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    fun toUploadHeader(aty: Activity) = AtyMediaPicker.pickHeader(aty, CommonInfo.isMan) { picked ->
        picked.firstOrNull()?.let { upload(it.filePath) }
    }

    private fun upload(path: String) = scope.launch {
        val image = catch { InjectorFactory.provideCommonRepository().uploadImageFile(path) }
        val uploaded = image.data
        // The head is edited only after an upload that succeeded with data; otherwise the upload's
        // failed result is what the toast shows.
        val res = if (!image.getSuccess() || uploaded == null) image
            else catch { InjectorFactory.provideUserRepository().editUserHead(uploaded.path) }
        Toast.makeText(Utils.getApp(), if (res.getSuccess()) "头像已提交" else res.msg.ifBlank { "上传失败" }, Toast.LENGTH_SHORT).show()
        if (res.getSuccess()) {
            UserInfoLiveData.refresh()
            EventBus.getInstance().sendMessage("update_user_info", true)
        }
    }

    /**
     * Cancels running uploads but leaves the job active, so later picks still launch.
     */
    fun doDestroy() = job.cancelChildren()

    companion object {
        private val instance = UploadHeader()

        fun getInstance() = instance
    }
}
