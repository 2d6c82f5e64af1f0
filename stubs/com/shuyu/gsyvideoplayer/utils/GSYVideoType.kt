// Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer.utils), which is not served: the global
// show type (how a video frame is fitted into the player) the app switches.
package com.shuyu.gsyvideoplayer.utils

object GSYVideoType {
    const val SCREEN_TYPE_DEFAULT = 0
    const val SCREEN_TYPE_FULL = 4

    var showType = SCREEN_TYPE_DEFAULT
        private set

    @JvmStatic
    fun setShowType(type: Int) {
        showType = type
    }
}
