/*
 * Checks the message tab of MainActivity end to end for him. She sends him a photo invitation and
 * then a text from her own socket. His tab shows her row with the text and unread count 1, and
 * tapping it opens ChatActivity by her appKey. The contacts page lists her, and the notifications
 * page shows her invitation and hides the count.
 */
package com.melsatix.common.ui.message

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.SendSocketMessage
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.message.MessageTestKit.register
import com.melsatix.common.ui.message.MessageTestKit.tap
import com.melsatix.common.ui.message.MessageTestKit.texts
import com.melsatix.common.ui.message.MessageTestKit.waitFor
import com.melsatix.common.ui.message.chat.ChatActivity
import com.melsatix.common.ui.message.contact.ContactActivity
import com.ixtatia.kongdui.R
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageTabTest {
    @Test
    fun anIncomingMessageMakesARowThatOpensTheChatAndTheNotificationsPageShowsHerInvitation() {
        val server = MessageTestKit.server()
        val him = runBlocking { register(1, "Hao") }
        // At this point the app is signed in as her, the last user signed up, so the invitation
        // goes from her to him.
        val her = runBlocking { register(2, "Xue").also { assertTrue(InjectorFactory.provideFindRepository().sendNoticeInvit(false, him.userId).getSuccess()) } }
        // Switched back before MainActivity starts, so the main screen and its socket belong to
        // him.
        CommonInfo.userInfo = him
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val socket = OkhttpWebSocketClient.getInstance()
        // MainActivity opens the socket by itself; the test only waits for it to be OPEN.
        waitFor { socket.state == OkhttpWebSocketClient.SocketState.OPEN }
        val peer = OkHttpClient().newWebSocket(Request.Builder().url("${server.url}gl/v127/socket?appkey=${her.appKey}&token=${her.token}").build(), object : WebSocketListener() {})
        peer.send(Gson().toJson(SendSocketMessage(2, null, him.appKey!!, "晚上好", true, MsgType.TEXT.socketType, "f2")))

        main.findViewById<View>(R.id.tvTab2).performClick()
        // Only a list that is shown counts, and the row is picked by its content text, since the
        // row may appear before the message does.
        fun row() = main.findViewById<RecyclerView?>(R.id.rvChatUser)?.takeIf { it.isShown }?.children?.firstOrNull { it.findViewById<TextView>(R.id.tvContent).text == "晚上好" }
        waitFor { row() != null }
        assertEquals(listOf("Xue", "1"), listOf(R.id.tvName, R.id.tvCount).map { row()!!.findViewById<TextView>(it).text.toString() })
        tap(row()!!.findViewById<View>(R.id.cl_content))
        val open = shadowOf(main).nextStartedActivity
        // The chat is opened with her appKey as chat_key only; her userId is not part of the
        // Intent.
        assertEquals(ChatActivity::class.java.name to her.appKey, open.component!!.className to open.getStringExtra("chat_key"))
        // Opened from the list without her id: it is looked up by her appKey, and her message shows.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, open).setup().get()
        waitFor { "晚上好" in texts(chat.binding.rvChatList) }
        // Whom he has chatted with are his contacts.
        main.findViewById<View>(R.id.ivContact).performClick()
        val contacts = Robolectric.buildActivity(ContactActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { "Xue" in texts(contacts.findViewById(R.id.rvContact)) }

        // The count of unseen notifications shows on the page title; opening the page lists them and clears it.
        val count = main.findViewById<TextView>(R.id.tvNoticeCount)
        // The single invitation is the one unseen notification.
        assertEquals("1", count.text.toString())
        main.findViewById<View>(R.id.tvNoticePage).performClick()
        waitFor { main.findViewById<RecyclerView?>(R.id.rvNotification)?.takeIf { it.isShown }?.children?.any { it.findViewById<TextView?>(R.id.tvMsg)?.text == "Xue想看你的照片" } == true }
        // Once the page lists the invitation, the count view is hidden rather than showing zero.
        assertEquals(View.GONE, count.visibility)
        peer.close(1000, null)
        socket.logout()
    }
}
