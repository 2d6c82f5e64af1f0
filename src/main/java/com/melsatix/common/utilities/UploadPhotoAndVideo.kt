package com.melsatix.common.utilities

import android.app.Activity
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import com.melsatix.common.event.BusLiveData
import com.melsatix.common.ui.mediaPicker.AtyMediaPicker
import com.melsatix.common.viewmodel.InjectorFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Adds a picked photo or video to the user's album: uploads the file, then records it in the
 * album. Each attempt ends in one [Result] for the observers that were watching when it ended.
 */
class UploadPhotoAndVideo private constructor() : BusLiveData<UploadPhotoAndVideo.Result>() {
    /** [type] 1 photo, 2 video; [url] where the uploaded file loads from, empty on failure. */
    data class Result(val success: Boolean, val type: Int, val url: String = "")

    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Result>) = observeFresh(owner, observer)

    fun toUploadImage(aty: Activity) = AtyMediaPicker.pickImage(aty, "选择照片") { picked ->
        picked.firstOrNull()?.let { upload(it.filePath, 1) }
    }

    fun toUploadVideo(aty: Activity) = AtyMediaPicker.pickVideo(aty, "选择视频") { picked ->
        picked.firstOrNull()?.let { upload(it.filePath, 2) }
    }

    internal fun upload(path: String, type: Int): Job = scope.launch {
        val file = catch { InjectorFactory.provideCommonRepository().uploadFile(path) }
        val uploaded = file.data
        val added = if (!file.getSuccess() || uploaded == null) file else catch {
            val register = InjectorFactory.provideRegisterRepository()
            if (type == 1) register.uploadAlbum(uploaded.path, null, BitmapUtil.getWidthAndHeight(path), 0)
            else register.uploadVideoAlbum(uploaded.path)
        }
        if (added.getSuccess()) {
            setValue(Result(true, type, uploaded?.url.orEmpty()))
        } else {
            Toast.makeText(Utils.getApp(), added.msg.ifBlank { "上传失败" }, Toast.LENGTH_SHORT).show()
            setValue(Result(false, type))
        }
    }

    /** Stops the uploads still running (logout, app close). */
    fun doDestroy() = job.cancelChildren()

    companion object {
        @JvmField
        val instance = UploadPhotoAndVideo()

        fun getInstance() = instance

        /** Called when the app starts: results from before are not delivered again. */
        fun initInApp() = instance.doDestroy()
    }
}
