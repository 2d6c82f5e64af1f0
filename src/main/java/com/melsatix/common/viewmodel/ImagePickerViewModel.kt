package com.melsatix.common.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.bean.MediaItem
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.mediaPicker.queryMedia
import com.melsatix.common.utilities.SpUtil
import com.melsatix.face.FaceDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The image picker's state. Each new selection is handed to the opener at once: a video on
 * [videoKey] (its path) when one is given, else the picked paths on [sendKey]; a picture first
 * passes the face check when [checkFace]. With [nextIsClose] the picker then closes.
 */
class ImagePickerViewModel : ViewModel() {
    var nextIsClose = true
    var isMan = false
    /** 0 pictures and videos, 1 pictures, 2 videos. */
    var mediaType = 1
    var sendKey = "image_picker_check_send"
    var videoKey: String? = null
    var showExp = false
    var checkFace = false

    /** The picked items, under "man" or "woman" for the user's sex. */
    class Selection(var data: MutableList<MediaItem> = mutableListOf())

    val checkMedia = MutableLiveData<String>()
    val data = MutableLiveData<MutableMap<String, Selection>>(mutableMapOf("man" to Selection(), "woman" to Selection()))
    val imageData = MutableLiveData<MutableList<MediaItem>>()

    private val deliver = Observer<MutableMap<String, Selection>> { map ->
        val picked = map[if (SpUtil.getIsMan()) "man" else "woman"]?.data.orEmpty()
        if (picked.isNotEmpty()) send(picked)
    }

    init {
        data.observeForever(deliver)
    }

    private fun send(picked: List<MediaItem>) {
        val video = picked.first().type == 1
        if (checkFace && !video) {
            var face = false
            FaceDetector.getInstance().checkFace(picked.first().path) { hasFace, _ -> face = hasFace }
            if (!face) {
                Toast.makeText(MeetYouApplication.instance, "检测不到人脸，请更换照片", Toast.LENGTH_SHORT).show()
                return
            }
        }
        val bus = EventBus.getInstance()
        val key = videoKey
        if (video && !key.isNullOrEmpty()) bus.sendMessage(key, picked.first().path)
        else bus.sendMessage(sendKey, picked.map { it.path })
        if (nextIsClose) bus.sendMessage("image_picker_close", true)
    }

    /** Reads the device's pictures and/or videos, newest first, into [imageData]. */
    fun loadImageData() {
        viewModelScope.launch {
            imageData.value = withContext(Dispatchers.IO) {
                val resolver = MeetYouApplication.instance.contentResolver
                val images = if (mediaType == 2) emptyList() else queryMedia(resolver, false).map { it.first to MediaItem(0, it.second) }
                val videos = if (mediaType == 1) emptyList() else queryMedia(resolver, true).map { it.first to MediaItem(1, it.second) }
                (images + videos).sortedByDescending { it.first }.mapTo(mutableListOf()) { it.second }
            }
        }
    }

    override fun onCleared() = data.removeObserver(deliver)
}
