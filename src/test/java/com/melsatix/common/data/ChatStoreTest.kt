/*
 * Exercises ChatRepository over a ChatDatabase and a Retrofit api with a local base URL that this
 * test never calls. The test checks that messages are kept per signed-in user's appKey and that a
 * repeated flag replaces a message. It also checks that the conversation LiveData taken at the
 * start follows nick, header, unread count and last content, and that clearing a peer empties both
 * the messages and the list.
 */
package com.melsatix.common.data

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.melsatix.common.bean.MsgType
import com.melsatix.common.data.db.Chat
import com.melsatix.common.data.db.ChatDatabase
import com.melsatix.common.data.db.User
import com.melsatix.common.data.net.IApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class ChatStoreTest {
    private val repo = ChatRepository(
        Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(IApi::class.java),
        ChatDatabase(ApplicationProvider.getApplicationContext(), null),
    )

    @After
    fun tearDown() {
        // userInfo is global, so it is cleared to keep this test's appKey out of others.
        CommonInfo.userInfo = null
    }

    @Test
    fun keepsAConversationPerUser() {
        CommonInfo.userInfo = User().apply { appKey = "me" }
        // Taken before any save, so the updates below must reach this LiveData rather than being
        // read once.
        val list = repo.getChatInfoList("me")
        repo.saveMessage(Chat("peer", MsgType.TEXT.value, "hi", "2024-01-01 10:00:00", "f1", true), "Peer", "h.png")
        repo.saveChat(Chat("peer", MsgType.SELF_TEXT.value, "hello", "2024-01-01 10:01:00", "f2"))
        // The same flag again replaces the message in place.
        repo.saveChat(Chat("peer", MsgType.SELF_TEXT.value, "hello!", "2024-01-01 10:01:00", "f2"))
        // Runs the main looper's queued work so that the list has taken in the saves before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("hi", "hello!"), repo.getChatListByKey("peer").map { it.data })
        val peer = list.value!!.single()
        assertEquals("Peer" to "h.png", peer.nick to peer.header)
        // The assertion expects only the incoming message to count as new, not the user's own
        // SELF_TEXT, so the count is 1.
        assertEquals(1, peer.newCount)
        assertEquals("hello!", peer.lastMessageContent)

        CommonInfo.userInfo = User().apply { appKey = "other" }
        // With another appKey signed in, the same peer key finds nothing, so lookups are scoped to
        // the current user.
        assertTrue(repo.getChatListByKey("peer").isEmpty())

        // The original user is restored before clearing, so the clear acts on that user's
        // messages.
        CommonInfo.userInfo = User().apply { appKey = "me" }
        repo.clearChatInfoByKey("peer")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(repo.getChatListByKey("peer").isEmpty() && list.value!!.isEmpty())
    }
}
