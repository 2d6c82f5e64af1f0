/*
 * Checks that messages from a new sender make one row in the chat list. He sends her two texts
 * over the app's socket and waits for the server to confirm the second. The app then switches to
 * her, and ChatUserListViewModel loads the rows, including his unread count and preview. His
 * labels arrive in a later pass, looked up by appKey.
 */
package com.melsatix.common.ui.message

import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.SendSocketMessage
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.message.MessageTestKit.register
import com.melsatix.common.ui.message.MessageTestKit.waitFor
import com.melsatix.common.viewmodel.ChatUserListViewModel
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatListTest {
    @Test
    fun messagesFromANewSenderMakeOneRowWithTheirUnreadCountAndHisLabel() = runBlocking {
        MessageTestKit.server()
        val her = register(2, "Yu")
        val him = register(1, "Bo")
        val socket = OkhttpWebSocketClient.getInstance()
        // register leaves the app signed in as the last user signed up, so this socket connects as
        // him.
        socket.connect()
        waitFor { socket.state == OkhttpWebSocketClient.SocketState.OPEN }
        listOf("m1", "m2").forEach { socket.send(SendSocketMessage(2, null, her.appKey!!, "hi $it", true, MsgType.TEXT.socketType, it)) }
        // The success event carries the message id before a colon, so a value starting with "m2:"
        // confirms the second text before the socket closes.
        waitFor { EventBus.getInstance().with<String>("msg_send_success").value?.startsWith("m2:") == true }
        socket.logout()

        // From here the list is read as her, the receiver of both texts.
        CommonInfo.userInfo = her
        val vm = ChatUserListViewModel(InjectorFactory.provideChatRepository(), InjectorFactory.provideUserRepository())
        // The observer keeps the LiveData active so its value updates while waitFor polls.
        vm.chatUsersList.observeForever {}
        vm.queryChatUserList()
        waitFor { vm.chatUsersList.value?.any { it.appKey == him.appKey } == true && vm.chatUserListRefreshing.value == false }
        val rows = vm.chatUsersList.value!!
        assertEquals("1", rows.first().appKey)
        // Both texts are unread, so his newCount is 2, and the later one, "hi m2", is his preview.
        assertEquals(listOf(2 to "hi m2"), rows.filter { it.appKey == him.appKey }.map { it.newCount to it.lastMessageContent })
        // The peers' labels (sex, VIP, face check …) are looked up by their appKeys.
        waitFor { vm.chatUsersList.value!!.first { it.appKey == him.appKey }.sex == 1 }
    }
}
