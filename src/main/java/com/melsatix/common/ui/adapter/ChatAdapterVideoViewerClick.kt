/*
 * Click handler for a video chat row that opens MediaViewer from the view's context on a single
 * entry built from the message's data, as the current, playable item.
 */
package com.melsatix.common.ui.adapter

import android.view.View
import com.melsatix.common.data.db.Chat
import com.melsatix.common.ui.view.viewer.MediaViewer
import com.melsatix.common.ui.view.viewer.ViewerItem

class ChatAdapterVideoViewerClick(
    private val item: Chat, private val position: Int, private val isSelf: Boolean
) : (View) -> Unit {
    /**
     * One-item list from item.data; isSelf is passed on through setAreSelf.
     */
    override fun invoke(view: View) {
        MediaViewer.with(view.context)
            .setDataList(mutableListOf(ViewerItem(0L, 2, item.data)))
            .setCurrent(0).setAreSelf(isSelf).setCanPlay(true).show()
    }
}
