package com.melsatix.common.ui.mediaPicker

import android.content.ContentResolver
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The picker's grid selection: keeps the activity's checked list and its next button in step. */
class RenderRvCheckListener(
    private val adapter: MediaPickerAdapter,
    private val aty: AtyMediaPicker
) : MediaPickerAdapter.OnCheckListener {
    override fun onCheck(checked: List<MediaPickerItem>) {
        aty.checkedList.clear()
        aty.checkedList.addAll(checked)
        aty.binding.tvNext.isEnabled = checked.isNotEmpty()
        aty.binding.tvNext.alpha = if (checked.isEmpty()) 0.4f else 1f
        aty.binding.tvNext.text = if (checked.isEmpty()) "下一步" else "下一步(${checked.size})"
    }
}

/** The camera bottom sheet's choice: item 0 takes a photo, item 1 records a video. */
class CameraDlgCallback(private val cb: (isV: Boolean) -> Unit) : (Int) -> Unit {
    override fun invoke(index: Int) = cb(index == 1)
}

/**
 * Fills the picker's grid with the device's photos and/or videos (as its pickType says), newest
 * first; videos outside the picker's duration limits are left out.
 */
suspend fun loadData(aty: AtyMediaPicker) {
    val type = MediaPickerType.fromIntValue(aty.pickType)
    val minMs = aty.minVideoDurationSec * 1000L
    val maxMs = aty.maxVideoDurationSec * 1000L
    val list = withContext(Dispatchers.IO) {
        fun items(video: Boolean) = queryMedia(aty.contentResolver, video).map {
            it.first to MediaPickerItem(if (video) MediaPickerType.VIDEO else MediaPickerType.IMAGE, it.second, it.third)
        }
        val images = if (type == MediaPickerType.VIDEO) emptyList() else items(false)
        val videos = if (type == MediaPickerType.IMAGE) emptyList() else items(true).filter { it.second.durationMs in minMs..maxMs }
        (images + videos).sortedByDescending { it.first }.map { it.second }
    }
    if (!aty.isDestroyed) aty.adapter.setData(list)
}

/** (date added, file path, duration in ms) of each image or video in the media store. */
@Suppress("DEPRECATION")
internal fun queryMedia(resolver: ContentResolver, video: Boolean): List<Triple<Long, String, Long>> {
    val uri = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val columns = listOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED) +
        if (video) listOf(MediaStore.Video.VideoColumns.DURATION) else emptyList()
    val out = mutableListOf<Triple<Long, String, Long>>()
    runCatching {
        resolver.query(uri, columns.toTypedArray(), null, null, null)?.use { c ->
            while (c.moveToNext()) {
                out += Triple(c.getLong(1), c.getString(0) ?: continue, if (video) c.getLong(2) else 0)
            }
        }
    }
    return out
}
