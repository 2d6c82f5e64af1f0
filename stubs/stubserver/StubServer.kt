/*
 * Stand-in for the app's backend, which can't be had: one local server for the HTTP API under gl/v127/
 * (IApi), the uploaded files and the chat socket (gl/v127/socket), with its state in memory (Backend).
 * OkHttp's MockWebServer does the HTTP and WebSocket work. It checks every request's signature as
 * SignHttpInterceptor makes it and answers a bad or missing one with the token-lost code.
 */
package stubserver

import com.google.gson.Gson
import com.melsatix.common.data.net.ResponseCode
import com.melsatix.common.data.net.ServerAddress
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

class StubServer private constructor(val backend: Backend) {
    private val server = MockWebServer().also {
        it.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
    }
    private val gson = Gson()

    /** The base URL the app's [ServerAddress] setting takes, ending in "/". */
    val url: String get() = HttpUrl.Builder().scheme("http").host(InetAddress.getLoopbackAddress().hostAddress).port(server.port).build().toString()

    /** The code last sent to [phone] (there are no text messages here). */
    fun codeFor(phone: String) = backend.codeFor(phone)

    /** Pays an order: only a test's own call does this. */
    fun markPaid(orderId: String) = backend.markPaid(orderId)

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) Unit  // MockWebServer keeps every request otherwise
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.encodedPath.removePrefix("/")
        if (path.startsWith("files/")) return file(path)
        if (path == "gl/v127/socket") return socket(url)
        val name = path.removePrefix("gl/v127/")
        val handler = backend.routes[name]?.takeIf { path.startsWith("gl/v127/") } ?: return MockResponse().setResponseCode(404)

        val params = HashMap<String, String>()
        url.queryParameterNames.forEach { params[it] = url.queryParameter(it).orEmpty() }
        val fields = sortedMapOf<String, String>()
        var upload: Upload? = null
        val type = request.getHeader("Content-Type")?.toMediaTypeOrNull()
        when {
            type?.subtype == "x-www-form-urlencoded" -> request.body.readUtf8().split('&').filter { it.isNotEmpty() }.forEach {
                val kv = it.split('=', limit = 2)
                fields[decode(kv[0])] = decode(kv.getOrElse(1) { "" })
            }
            type?.type == "multipart" -> MultipartReader(request.body, type.parameter("boundary").orEmpty()).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"].orEmpty()
                    val bytes = part.body.readByteArray()
                    if (disposition.contains("filename=\"")) upload = Upload(disposition.substringAfter("filename=\"").substringBefore('"'), bytes)
                    else if (disposition.contains("name=\"")) fields[disposition.split("name=\"")[1].replace("\"", "")] = String(bytes)
                }
            }
        }
        params.putAll(fields)

        return synchronized(backend.lock) {
            backend.base = request.getHeader("Host")?.let { "http://$it/" } ?: url.resolve("/").toString()
            val me = backend.byKey(request.getHeader("appkey"))?.takeIf { signed(request, fields, it.key, it.user.appSercet.orEmpty()) }
            val answer: Any = if (me == null && name !in backend.public) Reply(ResponseCode.TOKEN_LOST, "登录已失效，请重新登录", null)
            else {
                me?.lastSeen = System.currentTimeMillis()
                handler(Req(params, me, request.getHeader("version").orEmpty(), request.getHeader("appID").orEmpty(), upload))
            }
            MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(if (answer is Bare) answer.value else answer))
        }
    }

    /** Whether [request] carries the appsign that SignHttpInterceptor makes with this key and secret. */
    private fun signed(request: RecordedRequest, fields: Map<String, String>, key: String, secret: String): Boolean {
        val rancode = request.getHeader("rancode").orEmpty()
        val sign = when {
            request.method != "POST" -> ""
            fields.isEmpty() -> md5("&$rancode")
            else -> md5(fields.entries.joinToString("") { "${it.key}=${it.value}&" } + rancode)
        }
        return request.getHeader("appsign") == md5("$key&$sign&$secret")
    }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun file(path: String): MockResponse {
        val f = synchronized(backend.lock) { backend.uploads[path] } ?: return MockResponse().setResponseCode(404)
        val ext = f.name.substringAfterLast('.', "").lowercase()
        val type = mapOf("jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif", "webp" to "image/webp",
            "mp4" to "video/mp4", "mp3" to "audio/mpeg", "aac" to "audio/aac", "amr" to "audio/amr")[ext] ?: "application/octet-stream"
        return MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(f.bytes))
    }

    /** The chat socket of the user whose appkey and token the URL names. */
    private fun socket(url: HttpUrl): MockResponse {
        val a = synchronized(backend.lock) {
            backend.byKey(url.queryParameter("appkey"))?.takeIf { it.user.token == url.queryParameter("token") }
        } ?: return MockResponse().setResponseCode(401)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = backend.connected(a, webSocket)
            override fun onMessage(webSocket: WebSocket, text: String) = backend.frame(a, webSocket, text)
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
                backend.disconnected(a, webSocket)
            }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = backend.disconnected(a, webSocket)
        })
    }

    companion object {
        /**
         * Starts a server on [port] (0: a free one) of this machine's loopback address and points the
         * app's [ServerAddress] setting at it.
         */
        fun start(port: Int = 0, latestVersion: String = "1.0.5", log: (String) -> Unit = {}): StubServer =
            StubServer(Backend(latestVersion, log)).also {
                it.server.start(InetAddress.getLoopbackAddress(), port)
                System.setProperty(ServerAddress.PROPERTY, it.url)
            }

        private var shared: StubServer? = null

        /** One server for this class loader's tests (and the app they run), started on first use; the app's setting is pointed at it again on each call. */
        @Synchronized
        fun shared(): StubServer = (shared ?: start().also { shared = it }).also { System.setProperty(ServerAddress.PROPERTY, it.url) }
    }
}

/**
 * Runs the server on its own for trying the app by hand: args [port] [latest app version], or the
 * properties kongdui.port and kongdui.latest (exec:java's exec.args would reach the build's own exec step too).
 */
fun main(args: Array<String>) {
    val port = args.getOrNull(0) ?: System.getProperty("kongdui.port") ?: "0"
    val latest = args.getOrNull(1) ?: System.getProperty("kongdui.latest") ?: "1.0.5"
    val server = StubServer.start(port.toInt(), latest) { println("[stub server] $it") }
    println("[stub server] listening on ${server.url} (run the app with -D${ServerAddress.PROPERTY}=${server.url})")
    println("[stub server] customer service: appkey ${server.backend.service.key}, token ${server.backend.service.user.token}")
    Thread.currentThread().join()
}
