package solbevel.solution.cockroach

/** What the app does when Cockroach catches an exception. A throwing callback is ignored. */
abstract class ExceptionHandler {

    /** A thread died of throwable; for the main thread, safe mode starts right after. */
    protected abstract fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable)

    /** Safe mode caught throwable and the main loop goes on. */
    protected abstract fun onBandageExceptionHappened(throwable: Throwable)

    /** The main loop restarted after a crash; later exceptions on it are caught. */
    protected abstract fun onEnterSafeMode()

    /** The exception came from drawing a frame, so the screen may stay black. */
    protected open fun onMayBeBlackScreen(e: Throwable) {}

    internal fun uncaughtExceptionHappened(thread: Thread, throwable: Throwable) =
        quietly { onUncaughtExceptionHappened(thread, throwable) }

    internal fun bandageExceptionHappened(throwable: Throwable) = quietly { onBandageExceptionHappened(throwable) }

    internal fun enterSafeMode() = quietly { onEnterSafeMode() }

    internal fun mayBeBlackScreen(e: Throwable) = quietly { onMayBeBlackScreen(e) }

    private inline fun quietly(block: () -> Unit) {
        try {
            block()
        } catch (ignored: Throwable) {
        }
    }
}
