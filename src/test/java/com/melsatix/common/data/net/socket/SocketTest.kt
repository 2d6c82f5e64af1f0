/*
 * Drives the OkhttpWebSocketClient singleton against a MockWebServer that upgrades to a WebSocket.
 * The server address comes from a system property and a global user supplies appkey and token. One
 * test checks the connect path and the JSON frame a sent message becomes. It also checks how
 * incoming success and message frames reach EventBus and ChatDatabase. The other test checks that
 * a close from the server leaves the client IDLE. Results arrive on OkHttp threads and the main
 * looper, so every wait goes through await.
 */
package com.melsatix.common.data.net.socket

import android.os.Looper
import com.google.gson.JsonParser
import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.SendSocketMessage
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.Chat
import com.melsatix.common.data.db.ChatDatabase
import com.melsatix.common.data.db.User
import com.melsatix.common.data.net.ServerAddress
import com.melsatix.common.event.EventBus
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SocketTest {
    private val server = MockWebServer()
    /**
     * A process-wide singleton, so tearDown logs it out to keep one test's connection out of the
     * next.
     */
    private val client = OkhttpWebSocketClient.getInstance()

    @After
    fun tearDown() {
        // Logged out while the server is still up, before shutdown.
        client.logout()
        server.shutdown()
        CommonInfo.userInfo = null
    }

    /**
     * Polls up to 500 times: it idles the main looper, checks, then sleeps 10 ms, so it gives up
     * after roughly five seconds of sleeps. It returns the first non-null result.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun sendsAMessageAndPostsAnIncomingOne() {
        val frames = LinkedBlockingQueue<String>()
        var peer: WebSocket? = null
        // The server side puts each text frame in frames and keeps its socket in peer, so the test
        // can send frames back.
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) { peer = webSocket }
            override fun onMessage(webSocket: WebSocket, text: String) { frames.add(text) }
            // Closes with the same code it received, which completes the closing handshake.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(code, null) }
        }))
        // Set before connect, since the client reads the server address from it.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        CommonInfo.userInfo = User().apply { appKey = "me"; token = "t1" }

        client.connect()
        await { client.state.takeIf { it == OkhttpWebSocketClient.SocketState.OPEN } }
        // The upgrade request carries the user's appKey and token as query parameters.
        assertEquals("/gl/v127/socket?appkey=me&token=t1", server.takeRequest().path)
        client.send(SendSocketMessage(2, null, "peer", "hello", true, MsgType.msgType2SocketType(MsgType.SELF_TEXT.value), "f1"))
        // Waits up to 5 seconds for the frame; a missing frame fails through the !!.
        val sent = JsonParser.parseString(frames.poll(5, TimeUnit.SECONDS)!!).asJsonObject
        // The frame carries the receiver in appkey, the text in extra, the socket type of
        // SELF_TEXT as "1" and the flag as uuid.
        assertEquals(listOf("peer", "hello", "1", "f1"), listOf("appkey", "extra", "msgType", "uuid").map { sent[it].asString })

        var chat: Chat? = null
        var success: String? = null
        // Both observers are registered before the server sends, and withCleanPre passes nothing
        // sent before observing.
        EventBus.getInstance().withCleanPre<Chat>("peer").observeForever { chat = it }
        EventBus.getInstance().withCleanPre<String>("msg_send_success").observeForever { success = it }
        // A success frame for flag f1 with num 9 is expected to reach msg_send_success as "f1:9".
        peer!!.send("""{"type":"success","flag":"f1","num":9}""")
        // msgType 2 in this frame is expected to become IMAGE, with data.msg as the chat's data.
        peer!!.send("""{"type":"message","from":"peer","fromData":{"appKey":"peer","nick":"P"},"msgType":2,
            "data":{"msg":"a.png"},"sendTime":"2024-01-01 10:00:00","flag":"f2","num":8}""")
        await { chat }
        assertEquals("f1:9", success)
        assertEquals(MsgType.IMAGE.value to "a.png", chat!!.msgType to chat!!.data)
        assertTrue(chat!!.isTo && chat!!.msgCount == 8)
        // The message is also stored under the signed-in user "me" and the sender's key.
        assertEquals("f2", ChatDatabase.instance.chatList("me", "peer").single().flag)
    }

    @Test
    fun aCloseFromTheServerIsAnsweredAndLeavesTheSocketIdle() {
        var peer: WebSocket? = null
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) { peer = webSocket }
        }))
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        CommonInfo.userInfo = User().apply { appKey = "me"; token = "t1" }

        client.connect()
        await { client.state.takeIf { it == OkhttpWebSocketClient.SocketState.OPEN } }
        // The server closes with code 4000; the client must answer and settle in IDLE, which await
        // checks.
        peer!!.close(4000, "elsewhere")
        await { client.state.takeIf { it == OkhttpWebSocketClient.SocketState.IDLE } }
    }
}
