/*
 * Loads the paged list of See entries from SeeRepository and publishes each outcome through
 * dataList as a LoadData wrapper. doRefresh restarts from page 1, while getListData with loadMore
 * true asks for the page after the stored one. page only advances after a successful response, so
 * a failed request leaves the next attempt on the same page.
 */
package com.melsatix.common.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.LoadData
import com.melsatix.common.bean.See
import com.melsatix.common.data.SeeRepository
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

class MeetListViewModel(private val seeRepository: SeeRepository) : BaseAndroidViewModel() {
    constructor() : this(InjectorFactory.provideSeeRepository())

    private var page = 1
    var currentSort = 2
    private val idsSet = mutableSetOf<String>()
    var dataList: MutableLiveData<LoadData<MutableList<See>>>

    init {
        dataList = MutableLiveData()
    }

    fun doRefresh() {
        getListData(false)
    }

    fun getListData(loadMore: Boolean = true) {
        if (!loadMore) {
            idsSet.clear()
        }
        // On refresh this is always 1; loading more after page 3 was stored requests page 4.
        val tempPage = if (loadMore) page + 1 else 1
        viewModelScope.launch {
            val seeRes = catch { seeRepository.getSeeList(tempPage) }
            if (seeRes.getSuccess(true)) {
                page = tempPage
                // entries with the same nick are shown only once
                dataList.value = LoadData(loadMore, seeRes.data?.distinctBy { it.nick }?.toMutableList()
                        ?: mutableListOf())
            } else {
                dataList.value = LoadData(loadMore, null, 1)
            }
            Log.e("meetList", currentSort.toString())
        }
    }
}
