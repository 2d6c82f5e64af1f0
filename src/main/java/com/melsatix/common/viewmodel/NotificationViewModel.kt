package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.LoadData
import com.melsatix.common.bean.NotificationItem
import com.melsatix.common.data.net.IApi
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/** Keeps NewNotificationLiveData at the number of notifications the user hasn't seen, and loads the notifications page. */
class NotificationViewModel(private val api: IApi) : BaseLoadingViewModel() {
    val dataList = MutableLiveData<LoadData<List<NotificationItem>>>()
    private var page = 1

    fun getNewNotification() {
        viewModelScope.launch {
            val res = catch { api.getNewNotification() }
            if (res.getSuccess()) NewNotificationLiveData.value = res.data ?: 0
        }
    }

    override fun netLoad() {
        if (!isFinish()) uiState.value = 1
        getListData(false)
    }

    /** Loads the first page, or with [loadMore] the next one; reading them marks them seen, so the count drops to 0. */
    fun getListData(loadMore: Boolean) {
        viewModelScope.launch {
            val next = if (loadMore) page + 1 else 1
            val res = catch { api.notificationList(next) }
            when {
                res.getSuccess(true) -> {
                    page = next
                    NewNotificationLiveData.value = 0
                    dataList.value = LoadData(loadMore, res.data.orEmpty())
                    if (!loadMore) uiState.value = if (res.data.isNullOrEmpty()) 4 else 6
                }
                loadMore -> dataList.value = LoadData(true, null, 1)
                else -> uiState.value = 2
            }
        }
    }
}
