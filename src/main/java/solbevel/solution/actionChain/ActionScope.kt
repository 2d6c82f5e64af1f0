package solbevel.solution.actionChain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex

private val lock = Any()

private var scope = newActionScope()

private fun newActionScope() = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/**
 * Scope shared by every action and actuator. After ActionActuator.cancelAll cancels it, the next
 * access starts a fresh one, so chains built later still run.
 */
internal val absActionScope: CoroutineScope
    get() = synchronized(lock) {
        scope.takeIf { it.isActive } ?: newActionScope().also { scope = it }
    }

/** Serialises every change to the chains' state. */
internal val absActionMutex = Mutex()
