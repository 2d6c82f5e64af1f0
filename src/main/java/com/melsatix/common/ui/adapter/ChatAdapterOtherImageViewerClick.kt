/*
 * Opens a full-screen MediaViewer when another user's picture is tapped. The viewer gets a
 * one-item list holding this message's data, starts at index 0 and allows playback.
 */
package com.melsatix.common.ui.adapter

import android.view.View
import com.melsatix.common.data.db.Chat
import com.melsatix.common.ui.view.viewer.MediaViewer
import com.melsatix.common.ui.view.viewer.ViewerItem

class ChatAdapterOtherImageViewerClick(
    private val holder: ChatAdapter.BaseChatHolder, private val item: Chat, private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        MediaViewer.with((holder as ChatAdapter.OtherImageHolder).ivPicture.context)
            .setDataList(mutableListOf(ViewerItem(0L, 1, item.data)))
            .setCurrent(0).setCanPlay(true).show()
    }
}
