package solbevel.solution.util

import android.util.Log

/** Debug logging under one tag. */
object LogCat {
    private const val TAG = "LogCat"

    @JvmStatic
    @JvmOverloads
    fun d(msg: String, tag: String = TAG) {
        Log.d(tag, msg)
    }
}
