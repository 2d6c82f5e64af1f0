package com.melsatix.common.ui.message.chat

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.melsatix.common.ui.find.task.CreateFindTaskActivity
import org.jetbrains.anko.startActivity

/** Opening a chat, and what the chat keeps about one-to-one red packets. */
object ChatHelper {
    /** Red packets whose task the user has completed since the app started. */
    val redCompleteSet = mutableSetOf<String>()

    private val redSp get() = Utils.getApp().getSharedPreferences("red_packet_get_time", Context.MODE_PRIVATE)

    /**
     * Opens the chat with [appKey] ("1" is customer service). [msg], when not empty, is sent as soon as the
     * chat shows; [preSet] false when the app wrote it rather than the user. [sendRedPacket] opens the
     * red-packet sheet at once.
     */
    fun chat(
        ctx: Context, nick: String?, header: String?, appKey: String?, uid: String?, msg: String? = "",
        preSet: Boolean = true, sendRedPacket: Boolean = false
    ) = ctx.startActivity<ChatActivity>(
        "chat_name" to nick, "chat_header" to header, "chat_key" to appKey, "uid" to uid, "chat_message" to msg,
        "msgEditByUser" to preSet, "is_service" to (appKey == "1"), "send_red_packet" to sendRedPacket
    )

    /** Opens the page that publishes a red-packet task for this one user. */
    fun sendOne2OneRedPacket(ctx: Context, nick: String?, uid: String?, appKey: String?) =
        ctx.startActivity<CreateFindTaskActivity>("toNick" to nick, "toUID" to uid, "toAppKey" to appKey)

    /** When the user's own red packet [packetID] was taken (ms), 0 when not known. */
    fun getRedGetTime(packetID: String): Long = redSp.getLong(packetID, 0)

    /** Keeps the first time the user's red packet [packetID] was seen taken. */
    fun markRedGot(packetID: String) {
        if (packetID.isNotEmpty() && getRedGetTime(packetID) == 0L) redSp.edit().putLong(packetID, System.currentTimeMillis()).apply()
    }
}
