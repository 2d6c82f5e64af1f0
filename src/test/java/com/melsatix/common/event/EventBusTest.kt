/*
 * Checks two buses' rules. EventBus.with hands a new observer the last value, while withCleanPre
 * passes only values sent after it is observed, and both reach one channel per key.
 * LiveDataBus.with gives a new observer nothing sent before it.
 */
package com.melsatix.common.event

import android.os.Looper
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventBusTest {
    private val bus = EventBus.getInstance()

    @Test
    fun valueReachesObserverOnceAndCleanPreDropsTheStaleOne() {
        // The bus is a singleton, so keys left by other tests are cleared first.
        bus.clearAll()
        val sticky = mutableListOf<String>()
        val fresh = mutableListOf<String>()
        bus.sendMessage("k", "stale")
        // Observed after "stale" was sent, yet it still receives it.
        bus.with<String>("k").observeForever { sticky += it }
        val freshObserver = Observer<String> { fresh += it }
        bus.withCleanPre<String>("k").observeForever(freshObserver)
        bus.sendMessage("k", "new")
        assertEquals(listOf("stale", "new"), sticky)
        assertEquals(listOf("new"), fresh)
        // removal through the plain channel finds the observer added through withCleanPre
        bus.withOrNull("k")!!.removeObserver(freshObserver)
        bus.sendMessage("k", "later")
        assertEquals(listOf("new"), fresh)
    }

    @Test
    fun liveDataBusIsFreshUnlessAskedSticky() {
        LiveDataBus.destroy()
        // postValue is queued on the main looper; idling it sets the value before the observer
        // arrives.
        LiveDataBus.with<Int>("pos").postValue(3)
        shadowOf(Looper.getMainLooper()).idle()
        val got = mutableListOf<Int>()
        LiveDataBus.with<Int>("pos").observeForever { got += it }
        // Empty: the value set before observing is not delivered.
        assertEquals(emptyList<Int>(), got)
    }
}
