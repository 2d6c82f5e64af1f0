/*
 * Binds chat users into item_chat_list rows. The base adapter sets each ChatUserInfo as the
 * chatUserInfo binding variable. Taps on the content, the avatar and delete go to three callbacks
 * supplied by the owner. Each callback receives this adapter, the item and its position.
 */
package com.melsatix.common.ui.message.chat

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melsatix.common.data.db.ChatUserInfo
import com.melsatix.common.ui.adapter.BaseBindingAdapter
import com.melsatix.common.utilities.setStopFastClickListener
import com.ixtatia.kongdui.BR
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ItemChatListBinding

class ChatUserListAdapter(
    data: List<ChatUserInfo>,
    val headerClickCB: (adapter: ChatUserListAdapter, chatUserInfo: ChatUserInfo, position: Int) -> Unit,
    val contentClickCB: (adapter: ChatUserListAdapter, chatUserInfo: ChatUserInfo, position: Int) -> Unit,
    val deleteCB: (adapter: ChatUserListAdapter, chatUserInfo: ChatUserInfo, position: Int) -> Unit
) : BaseBindingAdapter<ChatUserInfo, ItemChatListBinding>(
    data,
    R.layout.item_chat_list,
    BR.chatUserInfo
) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The item and position are captured when the row binds, so a click reports the values
        // from that row's most recent bind.
        val item = data[position]
        // Listeners are attached on every bind, so a recycled row is wired to the item it now
        // shows.
        holder.itemView.findViewById<View>(R.id.cl_content).setStopFastClickListener {
            contentClickCB(this, item, position)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivHeader).setStopFastClickListener {
            headerClickCB(this, item, position)
        }

        holder.itemView.findViewById<View>(R.id.tv_delete).setStopFastClickListener {
            deleteCB(this, item, position)
        }
    }
}
