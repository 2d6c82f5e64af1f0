package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData

/** The app-wide count of unread notifications, bound by the home and message screens. */
object NewNotificationLiveData : MutableLiveData<Int>(0)
