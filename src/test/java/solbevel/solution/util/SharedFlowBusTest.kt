/*
 * Checks that a sticky SharedFlowBus channel gives a new observer only the latest value sent
 * before it observed (3, not 1), then later values. Idling the main looper runs the deliveries.
 */
package solbevel.solution.util

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedFlowBusTest {
    @Test
    fun stickyValueSentBeforeObservingIsDeliveredThenLaterOnes() {
        SharedFlowBus.withSticky<Int>("tab").tryEmit(1)
        SharedFlowBus.withSticky<Int>("tab").tryEmit(3)
        val got = mutableListOf<Int>()
        SharedFlowBus.onSticky<Int>("tab").observeForever { got += it }
        shadowOf(Looper.getMainLooper()).idle()
        SharedFlowBus.withSticky<Int>("tab").tryEmit(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(3, 2), got)
    }
}
