/*
 * Shows the meet page's videos in a full-screen vertical ViewPager2, one item per page. The list
 * passes through the companion object, not the intent, and start() drops upload tiles from it and
 * maps the tapped position to the filtered list. Each page sets up a GSY player, with an empty URL
 * and the tv_cannot_play notice when canPlay is false. Changing page releases every player, so
 * only the page in view can play; pause and destroy are forwarded to GSYVideoManager.
 */
package com.melsatix.common.ui.see

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtatia.kongdui.R
import com.melsatix.common.bean.MeetVideoListItem
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.jetbrains.anko.startActivity

/** The meet page's videos full screen, one a page, swiped up and down; with canPlay false only their covers show. */
class MeetVideoDetailActivity : AppCompatActivity() {

    companion object {
        /** Kept here rather than in the intent, as MediaViewer keeps its list. */
        private var list: List<MeetVideoListItem> = emptyList()

        fun start(aty: Activity, canPlay: Boolean, list: List<MeetVideoListItem>, pos: Int) {
            // The upload tile is no video.
            this.list = list.filter { !it.isUpload }
            // pos is mapped from the full list to the filtered one. For example, with [upload, a,
            // b] and pos 2, b has index 1. A pos out of range or on the upload tile gives -1 and
            // falls back to 0. indexOf matches by equals, so a duplicate maps to its first copy.
            aty.startActivity<MeetVideoDetailActivity>("canPlay" to canPlay, "pos" to this.list.indexOf(list.getOrNull(pos)).coerceAtLeast(0))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meet_video_detail)
        val canPlay = intent.getBooleanExtra("canPlay", false)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<ViewPager2>(R.id.vp).apply {
            // The adapter takes a MutableList, so the shared list is copied.
            adapter = object : BaseQuickAdapter<MeetVideoListItem, BaseViewHolder>(R.layout.item_meet_video_detail, list.toMutableList()) {
                override fun convert(holder: BaseViewHolder, item: MeetVideoListItem) {
                    val player = holder.getView<StandardGSYVideoPlayer>(R.id.player)
                    // Glide loads the video URL into the cover, so it shows even when playback is
                    // blocked.
                    player.setThumbImageView(ImageView(context).also { Glide.with(it).load(item.video).into(it) })
                    // The activity has its own iv_back, so the player's back button is hidden.
                    player.getBackButton().visibility = View.GONE
                    player.setUp(if (canPlay) item.video else "", true, "")
                    // setGone hides the notice when canPlay is true, so it shows only when
                    // playback is blocked.
                    holder.setGone(R.id.tv_cannot_play, canPlay)
                }
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Fires on each page change, including the first selection, and stops the video of
                // the page left behind.
                override fun onPageSelected(position: Int) = GSYVideoManager.releaseAllVideos()
            })
            // false jumps straight to the item instead of scrolling through the pages before it.
            setCurrentItem(intent.getIntExtra("pos", 0), false)
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }
}
