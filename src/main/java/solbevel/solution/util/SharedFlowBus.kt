package solbevel.solution.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Event bus on shared flows. A sticky key keeps its last value, so an observer that comes later
 * still receives it.
 */
object SharedFlowBus {
    private val stickyEvents = ConcurrentHashMap<String, MutableSharedFlow<Any?>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> withSticky(key: String): MutableSharedFlow<T> = stickyEvents.getOrPut(key) {
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    } as MutableSharedFlow<T>

    /** The key's values as LiveData, starting with the last one sent before observing. */
    fun <T> onSticky(key: String): LiveData<T> = withSticky<T>(key).asLiveData()
}
