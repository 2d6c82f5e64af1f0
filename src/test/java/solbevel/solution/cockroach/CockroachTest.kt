/*
 * Checks that after Cockroach.install a looper keeps running when its messages throw. A
 * HandlerThread gets two throwing tasks and then a latch countdown, and the handler records which
 * callback each exception reached. The default uncaught-exception handler and Robolectric's looper
 * flag are process-wide, so @After puts both back for later tests.
 */
package solbevel.solution.cockroach

import android.os.Handler
import android.os.HandlerThread
import androidx.test.core.app.ApplicationProvider
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPausedLooper

// A plain application: the app's own installs the guard first, and a second install is ignored.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class CockroachTest {
    /**
     * Captured when the test instance is built, which is before install replaces it.
     */
    private val before = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restore() {
        Thread.setDefaultUncaughtExceptionHandler(before)
        ShadowPausedLooper.setIgnoreUncaughtExceptions(false)
    }

    @Test
    fun loopKeepsRunningAfterItsMessagesThrow() {
        // Robolectric would otherwise mark a looper dead after its first uncaught exception.
        ShadowPausedLooper.setIgnoreUncaughtExceptions(true)
        // Synchronized because the callbacks add to it from the HandlerThread while the test
        // thread reads it.
        val seen = Collections.synchronizedList(mutableListOf<String>())
        Cockroach.install(ApplicationProvider.getApplicationContext(), object : ExceptionHandler() {
            override fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable) {
                seen += "uncaught ${throwable.message}"
            }

            override fun onBandageExceptionHappened(throwable: Throwable) {
                seen += "bandage ${throwable.message}"
            }

            override fun onEnterSafeMode() {
                seen += "safe mode"
            }
        })
        val thread = HandlerThread("guarded").apply { start() }
        val handler = Handler(thread.looper)
        val done = CountDownLatch(1)
        handler.post { throw IllegalStateException("first") }
        handler.post { throw IllegalStateException("second") }
        handler.post { done.countDown() }
        // The latch counts down only if the looper survives both throws; otherwise await times out
        // and returns false.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // The first throw is reported as uncaught and switches to safe mode, and the second then
        // goes to the bandage callback.
        assertEquals(listOf("uncaught first", "safe mode", "bandage second"), seen)
        thread.quitSafely()
    }
}
