// Stand-in for MMKV (com.tencent.mmkv), whose served library needs its native code, which a JVM can't load:
// the same key-value calls, kept in the app's SharedPreferences file "mmkv.default".
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {
    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun encode(key: String, value: Boolean): Boolean {
        prefs.edit().putBoolean(key, value).apply()
        return true
    }

    companion object {
        private var app: Context? = null

        @JvmStatic
        fun initialize(context: Context) {
            app = context.applicationContext
        }

        @JvmStatic
        fun defaultMMKV(): MMKV {
            val context = app ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            return MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
        }
    }
}
