package com.melsatix.common.ui.message

import com.melsatix.common.bean.MsgType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {
    @Test
    fun messageTypesMapBothWays() {
        // What the user sends goes out as its kind and comes back to the peer as the received twin.
        val sent = MsgType.entries.filter { it.value > 1000 }
        assertEquals(7, sent.size)
        sent.forEach { assertEquals(MsgType.valueOf(it.name.removePrefix("SELF_")).value, MsgType.socketType2msgType(MsgType.msgType2SocketType(it.value))) }
        assertEquals(MsgType.GIFT.value, MsgType.socketType2msgType(5))
        // Kinds the app doesn't know show as text either way.
        assertEquals(MsgType.TEXT.socketType, MsgType.msgType2SocketType(4711))
        assertEquals(MsgType.TEXT.value, MsgType.socketType2msgType(99))
    }
}
