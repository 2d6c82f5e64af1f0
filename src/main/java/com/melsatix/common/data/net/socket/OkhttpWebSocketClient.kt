package com.melsatix.common.data.net.socket

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.ReceiveSocketMessage
import com.melsatix.common.bean.SendSocketMessage
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.Chat
import com.melsatix.common.data.db.ChatDatabase
import com.melsatix.common.data.net.ServerAddress
import com.melsatix.common.event.EventBus
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * The chat socket: a WebSocket to gl/v127/socket on the server of [ServerAddress], opened with the
 * user's appkey and token as query parameters. It sends [SendSocketMessage]s as JSON and turns the
 * [ReceiveSocketMessage] frames it gets into stored chats and bus events on the main thread.
 */
class OkhttpWebSocketClient private constructor() : ISocketClient {
    enum class SocketState { IDLE, CONNECTING, OPEN }

    @Volatile var state = SocketState.IDLE
        private set

    /** True from [connect] until [logout]: the app wants the connection. */
    @Volatile var isCreate = false
        private set

    private var socket: WebSocket? = null
    private val client by lazy { OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build() }
    private val gson = Gson()
    private val main = Handler(Looper.getMainLooper())

    @Synchronized
    override fun connect() {
        val user = CommonInfo.userInfo ?: return
        isCreate = true
        if (state != SocketState.IDLE) return
        state = SocketState.CONNECTING
        val url = (ServerAddress.baseUrl() + "gl/v127/socket").toHttpUrl().newBuilder()
            .addQueryParameter("appkey", user.appKey.orEmpty()).addQueryParameter("token", user.token.orEmpty()).build()
        socket = client.newWebSocket(Request.Builder().url(url).build(), Listener())
    }

    @Synchronized
    fun reConnect() {
        socket?.cancel()
        socket = null
        state = SocketState.IDLE
        connect()
    }

    @Synchronized
    override fun logout() {
        isCreate = false
        socket?.close(1000, null)
        socket = null
        state = SocketState.IDLE
    }

    /** Sends [message]; when it can't go out its flag is posted on "msg_send_error" and a connection is tried. */
    fun send(message: SendSocketMessage) {
        val sent = state == SocketState.OPEN && socket?.send(gson.toJson(message)) == true
        if (!sent) {
            post("msg_send_error", message.uuid)
            if (state == SocketState.IDLE) connect()
        }
    }

    private fun post(key: String, value: Any) = main.post { EventBus.getInstance().with<Any>(key).value = value }

    private fun receive(frame: ReceiveSocketMessage) {
        when (frame.type) {
            "message" -> {
                val key = if (frame.messageType == 4) "1" else frame.from
                val chat = Chat(key, MsgType.socketType2msgType(frame.msgType), frame.data.msg, frame.sendTime, frame.flag, true, frame.num)
                val from = frame.fromData
                ChatDatabase.instance.saveMessage(CommonInfo.userInfo?.appKey.orEmpty(), chat, from?.nick,
                    from?.let { CommonInfo.getOtherHeader(it.image, it.image_mask) }, true)
                post(key, chat)
            }
            "success" -> post("msg_send_success", "${frame.flag}:${frame.num}")
            "error" -> post("msg_send_error", frame.flag)
            "alert" -> post("msg_send_need_alert", frame)
            "close" -> post("msg_send_error_need_close_chat", frame)
            "service" -> post("customer_service_message", frame.data)
        }
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Under the lock: connect() may not have stored the socket yet.
            synchronized(this@OkhttpWebSocketClient) { if (webSocket === socket) state = SocketState.OPEN }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            runCatching { gson.fromJson(text, ReceiveSocketMessage::class.java) }.getOrNull()?.let(::receive)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = lost(webSocket, false)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = lost(webSocket, true)

        /** Back to idle; after a failure the connection is tried again in a while if still wanted. */
        private fun lost(webSocket: WebSocket, retry: Boolean) {
            synchronized(this@OkhttpWebSocketClient) {
                if (webSocket !== socket) return
                socket = null
                state = SocketState.IDLE
            }
            if (retry) main.postDelayed({ if (isCreate && state == SocketState.IDLE) connect() }, 5000)
        }
    }

    companion object {
        private val singleton by lazy { OkhttpWebSocketClient() }

        @JvmStatic
        fun getInstance() = singleton
    }
}
