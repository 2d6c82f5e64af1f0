package com.melsatix.common.ui.message

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.children
import com.google.gson.Gson
import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.ReceiveSocketMessage
import com.melsatix.common.bean.SendSocketMessage
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import com.melsatix.common.ui.message.MessageTestKit.register
import com.melsatix.common.ui.message.MessageTestKit.waitFor
import com.melsatix.common.ui.message.chat.ChatActivity
import com.melsatix.common.ui.message.chat.ChatHelper
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> v.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    @Test
    fun aTextGoesToThePeerAndHerReplyShowsInTheChat() {
        val server = MessageTestKit.server()
        val (her, him) = runBlocking { register(2, "Mei") to register(1, "Lei") }
        val got = CopyOnWriteArrayList<ReceiveSocketMessage>()
        val gson = Gson()
        val peer = OkHttpClient().newWebSocket(Request.Builder().url("${server.url}gl/v127/socket?appkey=${her.appKey}&token=${her.token}").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) { got += gson.fromJson(text, ReceiveSocketMessage::class.java) }
            })
        val socket = OkhttpWebSocketClient.getInstance()
        socket.connect()
        waitFor { socket.state == OkhttpWebSocketClient.SocketState.OPEN }

        // As a profile opens it.
        val profile = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChatHelper.chat(profile, her.nick, her.image, her.appKey, her.userId)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        chat.binding.etSend.setText("你好")
        chat.binding.etSend.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor { got.any { it.type == "message" } }
        assertEquals(listOf(him.appKey to "你好"), got.filter { it.type == "message" }.map { it.from to it.data.msg })

        peer.send(gson.toJson(SendSocketMessage(2, null, him.appKey!!, "在的", true, MsgType.TEXT.socketType, "f1")))
        waitFor { "在的" in texts(chat.binding.rvChatList) }
        assertEquals(listOf("你好", "在的"), texts(chat.binding.rvChatList).filter { it == "你好" || it == "在的" })
        peer.close(1000, null)
        socket.logout()
    }
}
