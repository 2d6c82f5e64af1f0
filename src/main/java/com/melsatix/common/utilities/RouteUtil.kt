package com.melsatix.common.utilities

import com.melsatix.common.data.CommonInfo

object RouteUtil {
    /** Trips and business trips are published by a logged-in user only. */
    fun isCanSendRoute(): Boolean = CommonInfo.userInfo?.userId != null
}
