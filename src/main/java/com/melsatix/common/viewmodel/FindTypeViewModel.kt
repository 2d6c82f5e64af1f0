package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.FindFilterItem
import com.melsatix.common.bean.LoadData
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.FindRepository
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/** One list of the find tab, nearest first: [type] "1,2" trips, "3" check-ins, "4" invitations. */
class FindTypeViewModel(private val findRepository: FindRepository = InjectorFactory.provideFindRepository()) : BaseLoadingViewModel() {
    var type = ""
    /** The user's city; empty until located. */
    val city: String get() = CommonInfo.city
    val dataList = MutableLiveData<LoadData<List<FindFilterItem>>>()
    private var page = 1
    private var busy = false
    /** A first page was asked for while a page was loading: it loads once that one is in. */
    private var reload = false

    override fun netLoad() = getListData(false, !isFinish())

    /** Loads the first page again, or with [loadMore] the next one; [showState] lets the page show loading, error and location states. */
    fun getListData(loadMore: Boolean, showState: Boolean) {
        if (busy) {
            if (!loadMore) reload = true
            return
        }
        if (city.isEmpty() && !isFinish()) {
            uiState.value = 7
            return
        }
        busy = true
        if (showState) uiState.value = 1
        val p = if (loadMore) page + 1 else 1
        viewModelScope.launch {
            val res = catch { findRepository.findFilter(CommonInfo.lat, CommonInfo.lng, type, p) }
            busy = false
            if (res.getSuccess(true)) {
                page = p
                uiState.value = 6
                dataList.value = LoadData(loadMore, res.data?.list.orEmpty())
            } else if (!isFinish()) {
                uiState.value = 2
            } else {
                dataList.value = LoadData(loadMore, null, 1)
                toast(res.msg)
            }
            if (reload) {
                reload = false
                getListData(false, false)
            }
        }
    }
}
