/*
 * Runs the app's sign-up, profile, chat-socket and paid-invitation flows end to end against
 * StubServer, through the repositories and Api that InjectorFactory provides. register makes the
 * sign-up calls in their required order (code, register with the code the server issued, sex,
 * profile) and returns the user it left in CommonInfo.userInfo. Tests reassign that field to act
 * as another user. waitFor pumps the main looper, where socket events and EventBus values arrive,
 * while a plain OkHttp WebSocket lets a test receive and send frames as a second user.
 */
package stubserver

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.ReceiveSocketMessage
import com.melsatix.common.bean.SendSocketMessage
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.Chat
import com.melsatix.common.data.db.User
import com.melsatix.common.data.net.ResponseCode
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import com.melsatix.common.event.EventBus
import com.melsatix.common.viewmodel.InjectorFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StubServerTest {
    private lateinit var server: StubServer
    private val api get() = InjectorFactory.provideApi()
    private val gson = Gson()

    /** Utilities set up on the main thread (the app's start doesn't yet), the app's setting pointed at the stub server. */
    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Each test registers its own phone numbers, so its accounts don't clash with another
        // test's.
        server = StubServer.shared()
    }

    private suspend fun register(phone: String, sex: Int, nick: String): User {
        val repo = InjectorFactory.provideRegisterRepository()
        assertTrue(repo.sendCode(phone).getSuccess())
        // codeFor reads the code the server issued for this phone; the !! fails the test if none
        // was issued.
        assertTrue(repo.register(phone, server.codeFor(phone)!!).getSuccess())
        assertTrue(repo.setSex(sex).getSuccess())
        assertTrue(repo.saveRegisterInfo(nick, "170", "1995-03-01", "2", null, null, null).getSuccess())
        // The sign-up calls leave the new user in CommonInfo.userInfo, and later API calls sign
        // with it.
        return CommonInfo.userInfo!!
    }

    /** Runs the main looper until [done] holds (the socket posts its events there). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            // Fails the test after five seconds instead of spinning forever.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun registrationCreatesTheUserTheProfileCallReturnsAndABadSignatureIsTokenLost() = runBlocking {
        val repo = InjectorFactory.provideRegisterRepository()
        repo.sendCode("13900000001")
        // A code other than the one sent is refused.
        assertFalse(repo.register("13900000001", "0000").getSuccess())

        val user = register("13900000002", 2, "Lan")
        val profile = api.getUserInfo().data!!
        assertEquals(user.appKey, profile.appKey)
        assertEquals("Lan", profile.nick)
        assertEquals(2, profile.sex)
        assertEquals("1995-03-01", profile.birthday)

        // The token-lost answer reaches the app's account-error path, which answers the caller 22.
        CommonInfo.userInfo = User().apply { appKey = user.appKey; appSercet = "not-the-secret" }
        assertEquals(ResponseCode.DEAL_BY_INTERCEPTOR, api.getUserInfo().errCode)
        // CommonInfo is global, so the real user is put back.
        CommonInfo.userInfo = user
    }

    @Test
    fun aMessageWaitsOfflineThenReachesTheConnectedReceiverAndAReplyEndsARound() = runBlocking {
        val him = register("13900000003", 1, "Bo")
        val her = register("13900000004", 2, "Yu")
        val client = OkhttpWebSocketClient.getInstance()
        client.connect()
        // connect returns before the socket opens.
        waitFor { client.state == OkhttpWebSocketClient.SocketState.OPEN }
        val text = MsgType.msgType2SocketType(MsgType.SELF_TEXT.value)

        // her account is current, and him has no socket yet, so the server has to keep the
        // message; f1 is the client's id for this send.
        client.send(SendSocketMessage(2, null, him.appKey!!, "hello", true, text, "f1"))
        // The send-success event carries that id once the server has accepted the message.
        waitFor { EventBus.getInstance().with<String>("msg_send_success").value == "f1:10" }
        CommonInfo.userInfo = him
        assertEquals(listOf("hello"), InjectorFactory.provideChatRepository().getOfflineMessage(her.appKey!!).data!!.map { it.data })
        // A second fetch is empty, so fetching the offline messages removes them.
        assertTrue(InjectorFactory.provideChatRepository().getOfflineMessage(her.appKey!!).data!!.isEmpty())

        val frames = LinkedBlockingQueue<String>()
        val opened = LinkedBlockingQueue<Boolean>()
        // him connects directly with his own appKey and token, so the test reads the frames the
        // server pushes to him.
        val socket = OkHttpClient().newWebSocket(Request.Builder().url("${server.url}gl/v127/socket?appkey=${him.appKey}&token=${him.token}").build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) { opened.add(true) }
                override fun onMessage(webSocket: WebSocket, text: String) { frames.add(text) }
            })
        // He must be online before the next send, so that message is pushed to him rather than
        // stored.
        assertTrue(opened.poll(5, TimeUnit.SECONDS)!!)
        CommonInfo.userInfo = her
        client.send(SendSocketMessage(2, null, him.appKey!!, "again", true, text, "f2"))
        // poll yields null after five seconds, which makes frame null and fails the next line.
        val frame = gson.fromJson(frames.poll(5, TimeUnit.SECONDS), ReceiveSocketMessage::class.java)
        assertEquals("message" to "again", frame.type to frame.data.msg)
        assertEquals(her.appKey, frame.from)

        // him replies to her over his raw socket.
        socket.send(gson.toJson(SendSocketMessage(2, null, her.appKey!!, "hi", true, text, "f3")))
        // The app client publishes an incoming chat on EventBus under the partner's appKey.
        waitFor { EventBus.getInstance().with<Chat>(him.appKey!!).value?.data == "hi" }
        assertEquals(9, EventBus.getInstance().with<Chat>(him.appKey!!).value!!.msgCount)
        socket.close(1000, null)
        client.logout()
    }

    @Test
    fun anUnpaidOrderStaysUnpaidUntilPaid() = runBlocking {
        register("13900000005", 1, "Kai")
        val find = InjectorFactory.provideFindRepository()
        assertEquals(ResponseCode.SUCCESS_EMPTY, find.publishInvitation(5, 1, "Cafe", "gd-1", "Road 1", "1", 0, 30.0, 120.0, "Hangzhou", null).errCode)

        val order = find.publishWxPay(5, "1", "Cafe", "gd-1", "Road 1", "1", 0, 30.0, 120.0).data!!
        // While the order is unpaid, the profile carries no invitation.
        assertNull(api.getUserInfo().data!!.invita)
        // Orders are keyed by prepayId, and getValue throws if the order was never recorded.
        assertFalse(server.backend.orders.getValue(order.prepayId).paid)

        assertTrue(server.markPaid(order.prepayId))
        // Once the order is paid, the profile's invita JSON carries the published invitation's
        // name.
        assertEquals("Cafe", api.getUserInfo().data!!.invita!!.get("name").asString)
    }
}
