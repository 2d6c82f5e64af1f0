package com.melsatix.common.utilities

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import com.melsatix.common.data.CommonInfo

object SpUtil {
    /** The app's preferences file, the same one as MeetYouApplication.sp. */
    val sp: SharedPreferences by lazy { Utils.getApp().run { getSharedPreferences(packageName, Context.MODE_PRIVATE) } }

    /** Whether the stored user is a man. */
    fun getIsMan(): Boolean = CommonInfo.isMan

    /** [name] for the logged-in user, so that each account keeps its own value. */
    internal fun userKey(name: String) = name + "_" + CommonInfo.userInfo?.appKey
}
