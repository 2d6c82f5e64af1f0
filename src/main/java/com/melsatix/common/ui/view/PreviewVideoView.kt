package com.melsatix.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import com.melsatix.common.utilities.VideoPlayUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * A video in the media viewer. It plays for its owner ([setAreSelf]), when the opener allows it
 * ([setCanPlay]) or when the user has unlocked this video ([setVideoID]); otherwise the start icon
 * only tells why it doesn't.
 */
class PreviewVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {
    private var areSelf = false
    private var canPlay = false
    private var videoId = 0

    fun setAreSelf(areSelf: Boolean) { this.areSelf = areSelf }
    fun setCanPlay(canPlay: Boolean) { this.canPlay = canPlay }
    fun setVideoID(id: Int) { videoId = id }

    override fun clickStartIcon() {
        if (areSelf || canPlay || VideoPlayUtil.unlockYet(videoId.toString())) super.clickStartIcon()
        else Toast.makeText(context, "解锁后即可观看该视频", Toast.LENGTH_SHORT).show()
    }
}
