package com.melsatix.common.utilities

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The check-in ("打卡"): one a day, and a prompt for it that the user can put off. */
object MarkUtil {
    private val sp get() = SpUtil.sp

    /** The earliest time, in epoch milliseconds, at which the check-in prompt shows again. */
    var nextShowDialogTime: Long
        get() = sp.getLong(SpUtil.userKey("mark_next_show_time"), 0L)
        set(value) = sp.edit().putLong(SpUtil.userKey("mark_next_show_time"), value).apply()

    val isShouldShowMarkDialog: Boolean get() = isCanMark() && System.currentTimeMillis() >= nextShowDialogTime

    /** False once the user has checked in today. */
    fun isCanMark(): Boolean = sp.getString(SpUtil.userKey("mark_success_day"), null) != today()

    fun setMarkSuccess() = sp.edit().putString(SpUtil.userKey("mark_success_day"), today()).apply()

    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
