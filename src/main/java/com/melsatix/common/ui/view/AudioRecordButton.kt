/*
 * Turns press and release into a recording. ACTION_DOWN starts a MediaRecorder writing AAC in
 * MPEG-4 to a new cache file, ACTION_UP stops it and reports it, and ACTION_CANCEL stops it and
 * drops the file. recorder, file and start are shared between begin and end. end returns at once
 * when recorder is null, so a failed start or a second release does nothing.
 */
package com.melsatix.common.ui.view

import android.content.Context
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton
import com.ixtatia.kongdui.R
import java.io.File

/**
 * Hold to record a voice message; on release a recording of at least one second is reported with
 * its file path and length in seconds.
 */
class AudioRecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    private var listener: ((path: String, seconds: Int) -> Unit)? = null
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var start = 0L

    init {
        setText(R.string.bind_hold_to_talk)
    }

    fun setOnFinishedRecordListener(l: (path: String, seconds: Int) -> Unit) {
        listener = l
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> begin()
            MotionEvent.ACTION_UP -> end(true)
            MotionEvent.ACTION_CANCEL -> end(false)
        }
        // Consuming every event, including ACTION_DOWN, keeps the later release coming to this
        // view.
        return true
    }

    private fun begin() {
        val out = File(context.cacheDir, "audio_${System.currentTimeMillis()}.m4a")
        try {
            // recorder is set before setup so that the catch block can release a recorder that
            // failed partway through.
            recorder = MediaRecorder().also { recorder = it }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(out.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            recorder?.release()
            recorder = null
            return
        }
        file = out
        start = SystemClock.elapsedRealtime()
        setText(R.string.bind_release_to_send)
    }

    private fun end(send: Boolean) {
        val r = recorder ?: return
        recorder = null
        setText(R.string.bind_hold_to_talk)
        // stop throws when nothing usable was recorded. That counts as a failure, but release
        // still runs in finally.
        val ok = try {
            r.stop()
            true
        } catch (e: RuntimeException) {
            false
        } finally {
            r.release()
        }
        // Whole seconds, rounded down: a 1.9 s hold gives 1 and is sent, while a 0.9 s hold gives
        // 0 and its file is deleted.
        val seconds = ((SystemClock.elapsedRealtime() - start) / 1000).toInt()
        val out = file ?: return
        if (ok && send && seconds >= 1) listener?.invoke(out.absolutePath, seconds) else out.delete()
    }
}
