package com.melsatix.common.event

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/** App-wide LiveData channels by key. */
class EventBus private constructor() {
    private val channels = HashMap<String, BusLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> channel(key: String) = synchronized(channels) {
        channels.getOrPut(key) { BusLiveData<T>() } as BusLiveData<T>
    }

    /** The channel; a new observer gets the last value too. */
    fun <T> with(key: String): MutableLiveData<T> = channel(key)

    /** The channel without its last value: observers get only what is sent after they subscribe. */
    fun <T> withCleanPre(key: String): MutableLiveData<T> = channel<T>(key).fresh

    /** Payment results: true when a payment succeeded. Only results sent after subscribing arrive. */
    fun withPay(key: String): MutableLiveData<Boolean> = withCleanPre(key)

    /**
     * The channel if anything used it since the last clear, without creating it. Its callers only
     * remove observers; typed on Nothing, it takes an observer of any type.
     */
    @Suppress("UNCHECKED_CAST")
    fun withOrNull(key: String): MutableLiveData<Nothing>? = synchronized(channels) { channels[key] as BusLiveData<Nothing>? }

    fun <T> sendMessage(key: String, value: T) {
        val live = channel<T>(key)
        if (Looper.myLooper() == Looper.getMainLooper()) live.setValue(value) else live.postValue(value)
    }

    /** Detaches [owner] from the channel and drops the channel, with its last value, once no one observes it. */
    fun clearKey(key: String, owner: LifecycleOwner) {
        synchronized(channels) {
            val live = channels[key] ?: return
            live.removeObservers(owner)
            if (!live.hasObservers()) channels.remove(key)
        }
    }

    fun clearAll() = synchronized(channels) { channels.clear() }

    companion object {
        @JvmField
        val instance = EventBus()

        fun getInstance() = instance
    }
}
