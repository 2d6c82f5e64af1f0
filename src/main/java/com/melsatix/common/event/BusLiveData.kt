package com.melsatix.common.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * One keyed channel of [EventBus] or [LiveDataBus]. Observed directly it is sticky like any
 * LiveData; observers added through [fresh] only get the values set after they subscribed.
 */
open class BusLiveData<T> : MutableLiveData<T>() {
    private var version = 0
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    /** The same channel, without the value it already holds. */
    val fresh: FreshLiveData<T> by lazy { FreshLiveData(this) }

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> = wrappers.getOrPut(observer) {
        val start = version
        Observer { if (version > start) observer.onChanged(it) }
    }

    internal fun observeFresh(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, wrap(observer))

    internal fun observeForeverFresh(observer: Observer<in T>) = super.observeForever(wrap(observer))

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer
        super.removeObserver(wrapper)
        wrappers.entries.removeAll { it.value === observer }
    }
}

/** A view of [bus] whose observers skip the value the bus held when they subscribed. */
class FreshLiveData<T>(private val bus: BusLiveData<T>) : MutableLiveData<T>() {
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = bus.observeFresh(owner, observer)
    override fun observeForever(observer: Observer<in T>) = bus.observeForeverFresh(observer)
    override fun removeObserver(observer: Observer<in T>) = bus.removeObserver(observer)
    override fun removeObservers(owner: LifecycleOwner) = bus.removeObservers(owner)
    override fun hasObservers() = bus.hasObservers()
    override fun getValue(): T? = bus.value
    override fun setValue(value: T) = bus.setValue(value)
    override fun postValue(value: T) = bus.postValue(value)

    /** [sticky] observers also get the value the channel already holds. */
    fun observerSticky(owner: LifecycleOwner, sticky: Boolean, observer: Observer<in T>) =
        if (sticky) bus.observe(owner, observer) else observe(owner, observer)
}
