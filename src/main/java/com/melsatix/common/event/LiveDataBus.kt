package com.melsatix.common.event

/**
 * Keyed channels whose observers get only the values sent after they subscribed, unless they
 * ask for the last one through [FreshLiveData.observerSticky].
 */
object LiveDataBus {
    private val channels = HashMap<String, BusLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): FreshLiveData<T> = synchronized(channels) {
        (channels.getOrPut(key) { BusLiveData<T>() } as BusLiveData<T>).fresh
    }

    fun destroy() = synchronized(channels) { channels.clear() }
}
