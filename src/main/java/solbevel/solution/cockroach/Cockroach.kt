package solbevel.solution.cockroach

import android.content.Context
import android.os.Looper

/**
 * Crash guard. An exception that would end a thread is reported to the handler instead of ending
 * the process; a looper thread, the main one above all, then loops again in safe mode, where each
 * later exception from a message is caught and reported while the loop goes on.
 */
object Cockroach {

    @Volatile
    private var handler: ExceptionHandler? = null

    @JvmStatic
    fun install(context: Context, exceptionHandler: ExceptionHandler) {
        if (handler != null) return
        handler = exceptionHandler
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            handler?.uncaughtExceptionHappened(thread, throwable)
            // Reported from inside a message (a coroutine's last resort): the loop still runs, so
            // returning lets it go on; a loop the exception ended is started again in safe mode.
            if (Looper.myLooper() != null && !inMessage()) {
                checkBlackScreen(throwable)
                safeMode()
            }
        }
    }

    /** Runs the current thread's loop for good, catching what its messages throw. */
    private fun safeMode() {
        handler?.enterSafeMode()
        while (true) {
            try {
                Looper.loop()
                return
            } catch (e: Throwable) {
                checkBlackScreen(e)
                handler?.bandageExceptionHappened(e)
            }
        }
    }

    private fun inMessage() =
        Thread.currentThread().stackTrace.any { it.className == "android.os.Handler" && it.methodName == "dispatchMessage" }

    private fun checkBlackScreen(e: Throwable) {
        if (e.stackTrace.any { it.className == "android.view.Choreographer" && it.methodName == "doFrame" }) {
            handler?.mayBeBlackScreen(e)
        }
    }
}
