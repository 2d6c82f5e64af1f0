/*
 * Queues actions and runs them one at a time. process() sorts the queue by descending priority,
 * removes the first action and starts it. It registers process() as that action's no-next
 * callback, so the queue continues. All list changes run under the same coroutine mutex that
 * AbsAction uses.
 */
package solbevel.solution.actionChain

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

open class ActionActuator {

    private val actions: MutableList<Action> by lazy { mutableListOf<Action>() }


    fun addAction(action: Action) {
        makeSureThreadSafe {
            // Duplicates are ignored, so one action instance is queued at most once.
            if (!actions.contains(action)) {
                actions.add(action)
            }
        }
    }

    fun removeAction(action: Action) {
        makeSureThreadSafe {
            if (actions.contains(action)) {
                actions.remove(action)
            }

        }
    }

    fun process() {
        makeSureThreadSafe {
            if (actions.size>1) {
                actions.sortByDescending { it.priority }
            }

            actions.removeFirstOrNull()?.let {
                it.setCallIfNextIsNull { process() }
                it.start()
            }
        }
    }

    fun cancelAll() {
        makeSureThreadSafe {
            actions.forEach { it.setNext(null) }
            actions.clear()
        }
        absActionScope.cancel()
    }

    private fun makeSureThreadSafe(block: () -> Unit) {
        absActionScope.launch {
            absActionMutex.withLock {
                block()
            }
        }
    }

}
