package com.melsatix.common.viewmodel

import androidx.lifecycle.viewModelScope
import com.melsatix.common.data.net.IApi
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/** Keeps NewNotificationLiveData at the number of notifications the user hasn't seen. */
class NotificationViewModel(private val api: IApi) : BaseAndroidViewModel() {
    fun getNewNotification() {
        viewModelScope.launch {
            val res = catch { api.getNewNotification() }
            if (res.getSuccess()) NewNotificationLiveData.value = res.data ?: 0
        }
    }
}
