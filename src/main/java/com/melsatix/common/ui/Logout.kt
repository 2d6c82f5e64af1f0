package com.melsatix.common.ui

import com.melsatix.common.MeetYouApplication
import com.melsatix.common.data.CommonInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Forgets the logged-in account on this device: the stored user and the app's preferences. */
suspend fun logoutCoroutine() = withContext(Dispatchers.IO) {
    CommonInfo.userInfo = null
    MeetYouApplication.sp.edit().clear().commit()
}
