/*
 * Tests MediaViewer and ViewerActivity with hand-built item lists. MediaViewer.with(host)...show()
 * makes the host start an intent, and the test builds ViewerActivity from that intent. The first
 * test checks the position label, the toast shown for a video that may not play, that a tap on a
 * photo finishes the viewer, and that destroying the viewer clears MediaViewer.list. The second
 * turns on setCanPlay(true) and checks that only the page in view plays while a fake drag binds
 * the next page.
 */
package com.melsatix.common.ui.view.viewer

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixtatia.kongdui.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ViewerTest {
    @Test
    fun viewerPagesThroughTheMediaLocksVideosAndClosesOnATap() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MediaViewer.with(host).setDataList(listOf(ViewerItem(1, 1, "http://x/a.png"), ViewerItem(2, 1, "http://x/b.png"), ViewerItem(3, 2, "http://x/c.mp4")))
            .setCurrent(1).show()
        val viewer = Robolectric.buildActivity(ViewerActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val aty = viewer.get()
        val index = aty.findViewById<TextView>(R.id.tvIndex)
        val pager = aty.findViewById<ViewPager2>(R.id.vpViewer)
        // setCurrent is zero-based, and the label shows position plus one over the list size, so
        // index 1 of 3 reads 2/3.
        assertEquals("2/3", index.text.toString())

        // The video starts by itself, but one the user may not play says so instead.
        pager.setCurrentItem(2, false)
        // 200 ms of shadow time lets the page change, and the work it posts, run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("3/3", index.text.toString())
        assertEquals("解锁后即可观看该视频", ShadowToast.getTextOfLatestToast())

        pager.setCurrentItem(0, false)
        shadowOf(Looper.getMainLooper()).idle()
        // ViewPager2's child 0 is its internal RecyclerView, and the holder for position 0 exists
        // once the jump back has been laid out.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        page.findViewById<android.view.View>(R.id.photo_view).performClick()
        assertTrue(aty.isFinishing)
        viewer.destroy()
        // The list is held on MediaViewer itself until the viewer is destroyed.
        assertNull(MediaViewer.list)
    }

    @Test
    fun onlyTheShownVideoPlaysWhileTheNextIsDraggedIntoView() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MediaViewer.with(host).setDataList(listOf(ViewerItem(1, 2, "http://x/a.mp4"), ViewerItem(2, 2, "http://x/b.mp4"))).setCanPlay(true).show()
        val viewer = Robolectric.buildActivity(ViewerActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val pager = viewer.get().findViewById<ViewPager2>(R.id.vpViewer)
        val list = pager.getChildAt(0) as RecyclerView
        // Reads the third child of the video_player group, so this check depends on the player's
        // child order.
        fun playing(position: Int): Boolean {
            val player = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ViewGroup>(R.id.video_player)
            // The player's start icon shows pause while it plays.
            return shadowOf((player.getChildAt(2) as ImageView).drawable).createdFromResId == android.R.drawable.ic_media_pause
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(playing(0))

        // Part of a drag toward the next video binds it, but the shown one plays on.
        pager.beginFakeDrag()
        // A negative quarter-width drag moves toward page 1, bringing it partly into view and
        // binding it without making it current.
        pager.fakeDragBy(-pager.width / 4f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(playing(0))
        assertFalse(playing(1))
        pager.endFakeDrag()

        // Without smooth scroll, page 1 becomes current at once.
        pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(playing(1))
        viewer.destroy()
    }
}
