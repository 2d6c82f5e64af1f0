package com.melsatix.common.ui.message.chat.widget

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/** Plays one voice message at a time. */
object ChatAudioManager {
    private var player: MediaPlayer? = null

    /** Plays [url], stopping what played before; [onComplete] runs when it ends or can't be played. */
    fun playSound(ctx: Context, url: String, onComplete: () -> Unit) {
        release()
        MediaPlayer().also { player = it }.apply {
            setOnCompletionListener { onComplete() }
            setOnErrorListener { _, _, _ -> onComplete(); true }
            setOnPreparedListener { it.start() }
            runCatching {
                setDataSource(ctx.applicationContext, Uri.parse(url))
                prepareAsync()
            }.onFailure { onComplete() }
        }
    }

    fun release() {
        player?.release()
        player = null
    }
}
