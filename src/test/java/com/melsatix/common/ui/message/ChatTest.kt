/*
 * Drives ChatActivity from his side while a second OkHttp socket acts as her client. Before each
 * test both are signed up on the shared stub server, leaving the app signed in as him. Her socket
 * records every frame it receives in got, and the app's singleton socket is opened. Each test
 * opens the chat through ChatHelper.chat, types or taps, then checks what her socket received or
 * what rows appear. After each test both sockets are closed.
 */
package com.melsatix.common.ui.message

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.gson.Gson
import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.ReceiveSocketMessage
import com.melsatix.common.bean.SendSocketMessage
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.User
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import com.melsatix.common.ui.message.MessageTestKit.register
import com.melsatix.common.ui.message.MessageTestKit.tap
import com.melsatix.common.ui.message.MessageTestKit.texts
import com.melsatix.common.ui.message.MessageTestKit.waitFor
import com.melsatix.common.ui.message.chat.ChatActivity
import com.melsatix.common.ui.message.chat.ChatHelper
import com.melsatix.common.ui.mediaPicker.MediaPickerItem
import com.melsatix.common.ui.mediaPicker.MediaPickerType
import com.melsatix.common.ui.mediaPicker.AtyMediaPicker
import com.melsatix.common.ui.user.UserArea
import com.melsatix.common.ui.vip.DiamondVipActivity
import com.melsatix.common.ui.vip.NormalVipActivity
import com.ixtatia.kongdui.R
import com.melsatix.common.AtyContainer
import com.melsatix.common.viewmodel.InjectorFactory
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val gson = Gson()
    private val socket = OkhttpWebSocketClient.getInstance()
    private lateinit var her: User
    private lateinit var him: User
    /** What her socket received. */
    private val got = CopyOnWriteArrayList<ReceiveSocketMessage>()
    private lateinit var peer: WebSocket

    /**
     * Each read calls MessageTestKit.server(), which runs Utils.init on the Robolectric
     * application before handing back the shared StubServer.
     */
    private val server get() = MessageTestKit.server()

    @Before
    fun signUpAndConnect() {
        // Read only for that side effect, so Utils is ready before register runs.
        server
        runBlocking { her = register(2, "Mei"); him = register(1, "Lei") }
        // Her socket signs in with appkey and token as query parameters.
        peer = connect(her.appKey, her.token, got)
        socket.connect()
        waitFor { socket.state == OkhttpWebSocketClient.SocketState.OPEN }
    }

    /** A socket of another client, signed in with [key] and [token], whose frames go to [into]. */
    private fun connect(key: String?, token: String?, into: MutableList<ReceiveSocketMessage>) =
        OkHttpClient().newWebSocket(Request.Builder().url("${server.url}gl/v127/socket?appkey=$key&token=$token").build(), object : WebSocketListener() {
            // OkHttp delivers frames on its own thread while the test reads on the main thread,
            // which is why got and desk are CopyOnWriteArrayLists.
            override fun onMessage(webSocket: WebSocket, text: String) { into += gson.fromJson(text, ReceiveSocketMessage::class.java) }
        })

    @After
    fun close() {
        // 1000 is the WebSocket code for a normal close.
        peer.close(1000, null)
        socket.logout()
    }

    /** Opens the chat with her as her profile does, or with [appKey]. */
    private fun open(appKey: String? = her.appKey): ChatActivity {
        // A bare Activity serves as the launcher, so the Intent that ChatHelper.chat starts is
        // recorded and can be read back with nextStartedActivity.
        val profile = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Her userId is passed only when the chat is with her; for any other appKey, such as "1",
        // it is null.
        ChatHelper.chat(profile, her.nick, her.image, appKey, her.userId.takeIf { appKey == her.appKey })
        return Robolectric.buildActivity(ChatActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
            .also { chat -> waitFor { chat.adapter != null } }  // the history has loaded
    }

    private fun ChatActivity.send(text: String) {
        binding.etSend.setText(text)
        // Setting the text and firing IME_ACTION_SEND goes through the same path as the keyboard's
        // send key.
        binding.etSend.onEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    @Test
    fun aTextGoesToThePeerAndHerReplyShowsInTheChat() {
        val chat = open()
        chat.send("你好")
        waitFor { got.any { it.type == "message" } }
        // Only frames of type "message" are counted, since her socket may also get other kinds;
        // the one she gets comes from his appKey.
        assertEquals(listOf(him.appKey to "你好"), got.filter { it.type == "message" }.map { it.from to it.data.msg })

        peer.send(gson.toJson(SendSocketMessage(2, null, him.appKey!!, "在的", true, MsgType.TEXT.socketType, "f1")))
        waitFor { "在的" in texts(chat.binding.rvChatList) }
        // Filtering keeps the list order, so his text must come before her reply.
        assertEquals(listOf("你好", "在的"), texts(chat.binding.rvChatList).filter { it == "你好" || it == "在的" })
    }

    @Test
    fun aPhoneNumberIsStoppedMaskAndWeChatCardWaitForVipAndABlacklistedPeerGetsNothing() {
        val chat = open()
        chat.send("加我 13812345678")
        // The phone number is not sent; a privacy warning row appears in the chat instead.
        waitFor { "为保护隐私，请勿在聊天中发送联系方式" in texts(chat.binding.rvChatList) }

        chat.binding.tvOpenMask.performClick()
        waitFor { shadowOf(chat).peekNextStartedActivity() != null }
        assertEquals("再聊10轮即可查看对方照片", ShadowToast.getTextOfLatestToast())
        assertEquals(NormalVipActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)

        // Without VIP the WeChat card offers the upgrade instead.
        tap(chat.binding.llMenuActionWeixin)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPopSubmit).performClick()
        assertEquals(DiamondVipActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)

        shadowOf(chat).clickMenuItem(R.id.menu_black_list)
        waitFor { ShadowToast.getTextOfLatestToast() == "已加入黑名单" }
        chat.send("还在吗")
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("你已将对方拉黑，移除黑名单后才可发送消息。"))
        // waitFor cannot wait for something to stay absent, so this pause gives any stray frame
        // time to arrive before checking that none did.
        Thread.sleep(300)
        assertEquals(emptyList<ReceiveSocketMessage>(), got.filter { it.type == "message" })
        // The typed text stays in the list, marked as not sent.
        waitFor { "还在吗" in texts(chat.binding.rvChatList) }
    }

    @Test
    fun aGiftIsPaidWithCandiesAndThenReachesThePeer() {
        val chat = open()
        tap(chat.binding.ivActionGift)
        fun gifts() = chat.supportFragmentManager.findFragmentByTag("send_gift")?.view?.findViewById<RecyclerView>(R.id.rvGift)
        waitFor { (gifts()?.childCount ?: 0) > 0 }
        gifts()!!.getChildAt(0).performClick()
        // With no candies, tapping the first gift shows a toast and starts AtyContainer, which
        // CandyTest notes hosts the candy page.
        waitFor { ShadowToast.getTextOfLatestToast() == "糖果不足，请先充值" }
        assertEquals(AtyContainer::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)

        // Marking a paid order for package "1" gives him candies, so the same tap now goes
        // through.
        runBlocking { assertTrue(server.markPaid(InjectorFactory.provideWalletRepository().candyOrderWx("1").data!!.prepayId)) }
        gifts()!!.getChildAt(0).performClick()
        waitFor { got.any { it.type == "message" } }
        assertEquals(MsgType.GIFT.socketType, got.single { it.type == "message" }.msgType)
        assertEquals("50", CommonInfo.userInfo!!.candy)
    }

    @Test
    fun theSecretaryChatGoesToCustomerServiceAndItsReplyShows() {
        val desk = CopyOnWriteArrayList<ReceiveSocketMessage>()
        val service = server.backend.service
        val ws = connect(service.key, service.user.token, desk)
        // Opening appKey "1" passes no userId; his text reaches the service account's socket, and
        // its reply comes back to him.
        val chat = open("1")
        chat.send("怎么充值")
        waitFor { desk.any { it.type == "message" } }
        assertEquals(him.appKey to "怎么充值", desk.single { it.type == "message" }.let { it.from to it.data.msg })

        ws.send(gson.toJson(SendSocketMessage(2, null, him.appKey!!, "您好", true, MsgType.TEXT.socketType, "s1")))
        waitFor { "您好" in texts(chat.binding.rvChatList) }
        ws.close(1000, null)
    }

    @Test
    fun aPickedPhotoIsUploadedAndGoesToThePeerAsAnImage() {
        val chat = open()
        tap(chat.binding.llMenuActionAlbum)
        // The picker is only created and not set up, so the test fills checkedList itself and
        // calls doPickSuccess as a finished pick would.
        val picker = Robolectric.buildActivity(AtyMediaPicker::class.java, shadowOf(chat).nextStartedActivity).get()
        picker.checkedList += MediaPickerItem(MediaPickerType.IMAGE, UserArea.png().path)
        picker.doPickSuccess()
        waitFor { got.any { it.type == "message" } }
        val image = got.single { it.type == "message" }
        assertEquals(MsgType.IMAGE.socketType, image.msgType)
        // The image is sent as a link to the stub server's files path, so it was uploaded before
        // the message went out.
        assertTrue(image.data.msg, image.data.msg.startsWith(server.url + "files/"))
    }

    @Test
    fun everyKindOfIncomingMessageShowsInTheChat() {
        val chat = open()
        val file = "${server.url}files/none.png"
        listOf(MsgType.IMAGE to file, MsgType.AUDIO to """{"url":"$file","duration":3}""", MsgType.VIDEO to file,
            MsgType.GIFT to """{"id":"1","name":"玫瑰","svgName":"rose"}""", MsgType.RED to """{"packetID":"999"}""", MsgType.WEIXIN_CARD to "wx****88")
            .forEachIndexed { i, (kind, data) -> peer.send(gson.toJson(SendSocketMessage(2, null, him.appKey!!, data, true, kind.socketType, "k$i"))) }
        // Six rows means each kind made exactly one row, with no history before them.
        waitFor { chat.adapter!!.itemCount == 6 }
        val rv = chat.binding.rvChatList
        val seen = (0 until 6).flatMap {
            // Scrolling only asks for a layout; measuring and laying out again at the current size
            // binds the rows near that position, so texts can read them.
            rv.scrollToPosition(it)
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rv.height, View.MeasureSpec.EXACTLY))
            rv.layout(rv.left, rv.top, rv.right, rv.bottom)
            texts(rv)
        }
        // The audio row shows its duration, 3, as "3s", and the gift row shows its name; the image
        // and video rows add no text.
        assertTrue(seen.toString(), seen.containsAll(listOf("3s", "玫瑰", "请稍后", "wx****88")))
    }
}
