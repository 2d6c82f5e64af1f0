package com.melsatix.common.utilities

import android.content.Context
import com.melsatix.common.ui.view.viewer.MediaViewer
import com.melsatix.common.ui.view.viewer.ViewerItem

/** The meet-page videos the user has unlocked, kept for each account, and their playback. */
object VideoPlayUtil {
    private val key get() = SpUtil.userKey("unlocked_videos")

    fun addUnlock(id: String) = SpUtil.sp.edit().putStringSet(key, unlocked() + id).apply()

    fun unlockYet(id: String): Boolean = id in unlocked()

    /** Plays [url] full screen. */
    fun playThisOneAfterUnlock(context: Context, url: String) =
        MediaViewer.with(context).setDataList(mutableListOf(ViewerItem(0L, 2, url))).setCanPlay(true).show()

    private fun unlocked(): Set<String> = SpUtil.sp.getStringSet(key, null).orEmpty()
}
