/*
 * Shows the shared item list in a ViewPager2 with a "n/total" counter. It keeps the adapter's
 * current page in step with the pager, so that only the selected video plays, and ties the video
 * manager to the activity lifecycle. The extras from MediaViewer are read before the adapter is
 * built, and the shared list is cleared on destroy.
 */
package com.melsatix.common.ui.view.viewer

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.ixtatia.kongdui.R

class ViewerActivity : AppCompatActivity() {

    private var current = 0
    private var placeholder = 0
    private var areSelf = false
    private var canPlay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_midea_viewer)

        val tvIndex = findViewById<TextView>(R.id.tvIndex)
        current = intent.getIntExtra("current", 0)
        areSelf = intent.getBooleanExtra("areSelf", false)
        canPlay = intent.getBooleanExtra("canPlay", false)
        placeholder = intent.getIntExtra("placeholder", R.drawable.normal_empty)

        val vpViewer = findViewById<ViewPager2>(R.id.vpViewer)
        val viewerAdapter = ViewerAdapter(MediaViewer.list, placeholder, areSelf, canPlay)
        viewerAdapter.setOnItemClickListener(object : ViewerAdapter.OnItemClickListener {
            override fun onItem(position: Int) {
                finish()
            }
        })
        // Set before the adapter is attached, so the first bind of the start page can already
        // autoplay a video there.
        viewerAdapter.current = current
        vpViewer.adapter = viewerAdapter
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        vpViewer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tvIndex.text = "${position + 1}/${MediaViewer.list?.size}"
                // Rebinding the newly selected page lets its bind see position == current and
                // start playback. For example, swiping from page 0 to page 1 sets current to 1 and
                // rebinds page 1.
                if (viewerAdapter.current != position) {
                    viewerAdapter.current = position
                    viewerAdapter.notifyItemChanged(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Jumps to the start page without a smooth scroll.
        vpViewer.setCurrentItem(current, false)
        tvIndex.text = "${current + 1}/${MediaViewer.list?.size}"
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        // Puts back the full-screen show type, replacing the default type set in onCreate.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        MediaViewer.list = null
    }
}
