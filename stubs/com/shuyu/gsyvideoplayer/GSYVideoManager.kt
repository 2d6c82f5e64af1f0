// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), which is not served: the one
// current player, paused, resumed and released with the screens. This stand-in never opens a full-screen
// window, so there is none to go back from.
package com.shuyu.gsyvideoplayer

import android.content.Context
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

object GSYVideoManager {
    private var current: StandardGSYVideoPlayer? = null

    /** Makes [player] the current one, releasing the one before. */
    internal fun setCurrent(player: StandardGSYVideoPlayer) {
        if (current !== player) current?.release()
        current = player
    }

    @JvmStatic
    fun onPause() {
        current?.pause()
    }

    @JvmStatic
    fun onResume() {
        current?.resume()
    }

    @JvmStatic
    fun releaseAllVideos() {
        current?.release()
        current = null
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun backFromWindowFull(context: Context): Boolean = false
}
