package com.melsatix.common.utilities

/** This JSON text as a [T]. */
inline fun <reified T> String.gson(): T = gson.fromJson(this, T::class.java)
