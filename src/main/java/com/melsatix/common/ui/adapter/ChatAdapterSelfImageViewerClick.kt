/*
 * Click handler for a chat row that opens MediaViewer from the clicked view's context, showing
 * only the message's data as the single, current entry, with playing allowed.
 */
package com.melsatix.common.ui.adapter

import android.view.View
import com.melsatix.common.data.db.Chat
import com.melsatix.common.ui.view.viewer.MediaViewer
import com.melsatix.common.ui.view.viewer.ViewerItem

class ChatAdapterSelfImageViewerClick(
    private val item: Chat, private val position: Int
) : (View) -> Unit {
    /**
     * Opens the viewer on a one-item list built from item.data.
     */
    override fun invoke(view: View) {
        MediaViewer.with(view.context)
            .setDataList(mutableListOf(ViewerItem(0L, 1, item.data)))
            .setCurrent(0).setCanPlay(true).show()
    }
}
