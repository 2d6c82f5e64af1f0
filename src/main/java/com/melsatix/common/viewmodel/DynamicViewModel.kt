/*
 * Loads a paged list of DynamicItem entries for a given id through UserRepository and publishes
 * each page via dataList, with a separate delete path. getData either restarts at page 0 or
 * requests page + 1. page advances only after a successful response, so a failed load-more asks
 * for the same page again. isLoading stops a new request from starting while one is in flight.
 * delDynamic publishes the removed position and id so the view can update its list.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.melsatix.common.bean.DynamicItem
import com.melsatix.common.bean.LoadData
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.UserRepository
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch
import solbevel.solution.util.LogCat
import java.util.concurrent.atomic.AtomicBoolean

class DynamicViewModel(private val userRepository: UserRepository) : BaseLoadingViewModel() {
    val dataList = MutableLiveData<LoadData<List<DynamicItem>>>()

    var areSelf = false
    var id = ""
    var page = 0
    val isLoading = AtomicBoolean(false)

    fun getData(loadMore: Boolean = false) {
        if (isLoading.get()) return
        viewModelScope.launch {
            isLoading.set(true)
            val p = if (!loadMore) 0 else page + 1
            val res = catch {
                userRepository.dynamicRes(
                    p,
                    CommonInfo.get()?.token ?: "",
                    id
                )
            }
            LogCat.d(Gson().toJson(res) + "传参数" + id + "  " + p, "动态返回值")
            if (!isFinish()) uiState.value = 6
            if (res.getSuccess(true)) {
                page = p
                // A null payload becomes an empty list, so observers get a non-null list on
                // success.
                val data = res.data ?: mutableListOf()
                dataList.value = LoadData(loadMore, data)
            } else {
                if (isFinish()) dataList.value = LoadData(loadMore, null, 1)
                toast(res.msg)
            }
            isLoading.set(false)
        }
    }

    override fun netLoad() {
        getData()
    }

    val del = MutableLiveData<Int>()
    val delID = MutableLiveData<String>()
    fun delDynamic(position: Int, id: String) {
        viewModelScope.launch {
            uiState.value = 8
            val res = catch { userRepository.delRes(id) }
            if (res.getSuccess()) {
                del.value = position
                delID.value = id
            } else
                toast(res.msg)
            uiState.value = 9
        }
    }


}
