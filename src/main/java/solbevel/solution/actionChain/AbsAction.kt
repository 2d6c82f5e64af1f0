/*
 * Base chain node: start() runs handle() in a coroutine, on the main dispatcher when
 * handleInUiThread is true, and then calls doNext(). Field writes and doNext share one mutex, so
 * they run one at a time. doNext passes control to the next node only after setIsSyncAction(true).
 * With no next node, it runs the stored callback instead.
 */
package solbevel.solution.actionChain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock

import solbevel.solution.util.LogCat

abstract class AbsAction : Action {

    /**
     * 为 true 时 doNext 会立刻启动下一个节点
     */
    private var doNextImmediately: Boolean = false

    private var nextHandle: Action? = null

    private var callIfNextIsNull: () -> Unit = {}

    /**
     * The block runs later in a launched coroutine, so callers return before the field changes.
     */
    private fun makeSureThreadSafe(block: () -> Unit) {
        absActionScope.launch {
            absActionMutex.withLock {
                block()
            }
        }
    }

    override fun setCallIfNextIsNull(call: () -> Unit) {
        makeSureThreadSafe {
            callIfNextIsNull = call
        }
    }

    override fun setNext(action: Action?): Action {
        makeSureThreadSafe {
            nextHandle = action
        }
        return this
    }

    override suspend fun doNext() {
        absActionMutex.withLock {
            if (doNextImmediately) {
                // start() returns the node itself, so null here means there is no next node.
                if (nextHandle?.start() == null) {
                    callIfNextIsNull.invoke()
                }
            }
        }
    }

    override fun start(): Action {
        absActionScope.launch {
            LogCat.d("${this@AbsAction.javaClass.simpleName} start handle")
            if (handleInUiThread) {
                withContext(Dispatchers.Main) {
                    handle()
                }
            } else {
                handle()
            }
            doNext()
        }
        return this
    }

    protected fun setIsSyncAction(isSync: Boolean = false): Action {
        makeSureThreadSafe {
            doNextImmediately = isSync
        }
        return this
    }
}
