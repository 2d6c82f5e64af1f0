package com.melsatix.common.ui.find.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.FindRepository
import com.melsatix.common.event.LiveDataBus
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.launch

/** Taking a task's red packet, in the user's city; every screen showing the task gets it as it now stands. */
class PackageViewModel(private val findRepository: FindRepository = InjectorFactory.provideFindRepository()) : BaseAndroidViewModel() {
    /** The candies just taken. */
    val gotMoney = MutableLiveData<Int>()
    /** The task as the server now has it. */
    val task = MutableLiveData<FindTaskListItem>()

    fun grab(id: String) {
        if (loading.value == true) return
        loading.value = true
        viewModelScope.launch {
            val res = catch { findRepository.taskGetRedEnvelopes(id, CommonInfo.city) }
            loading.value = false
            val money = res.data
            if (res.getSuccess() && money != null) gotMoney.value = money
            toast(res.msg)
            refresh(id)
        }
    }

    /** Loads task [id] again and hands it to the lists and chats that show it. */
    fun refresh(id: String) {
        viewModelScope.launch {
            val res = catch { findRepository.getTaskByID(id) }
            val item = res.data
            if (res.getSuccess() && item != null) {
                task.value = item
                LiveDataBus.with<FindTaskListItem>(EVENT_REFRESH).setValue(item)
            }
        }
    }

    companion object {
        const val EVENT_REFRESH = "event_find_package_refresh_list"
    }
}
