/*
 * Fetches pages of tasks, either all tasks or with mine the user's own, and posts each page to
 * dataList as LoadData while tracking the page number. The busy flag drops any call made while a
 * request is in flight. While isFinish() is false, failures only set uiState. After that, a
 * failure posts a failed LoadData and a toast. netLoad reloads the first page.
 */
package com.melsatix.common.ui.find.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.bean.LoadData
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.FindRepository
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.launch

/** The red-packet task feed, newest first, a page at a time; with [mine] the user's own tasks. */
class FindTaskViewModel(
    private val findRepository: FindRepository = InjectorFactory.provideFindRepository(),
    var mine: Boolean = false,
) : BaseLoadingViewModel() {
    /** The user's city, which claiming a red packet needs; empty until located. */
    val city: String get() = CommonInfo.city
    val isLocationError = MutableLiveData(false)
    val dataList = MutableLiveData<LoadData<List<FindTaskListItem>>>()
    private var page = 1
    private var busy = false

    override fun netLoad() = getList(false)

    fun getList(loadMore: Boolean) {
        // A call made during a request is dropped, not queued, so a load-more asked for during a
        // refresh is lost.
        if (busy) return
        busy = true
        if (!isFinish()) uiState.value = 1
        // page advances only on success, so a failed load-more asks for the same page again. For
        // example, if page is 2 and loading page 3 fails, the next load-more asks for 3 again.
        val p = if (loadMore) page + 1 else 1
        viewModelScope.launch {
            val res = catch { if (mine) findRepository.getMyTaskList(p) else findRepository.getTaskList(p) }
            // busy is cleared before any state is posted, so an observer may start the next load
            // right away.
            busy = false
            if (res.getSuccess(true)) {
                page = p
                uiState.value = 6
                dataList.value = LoadData(loadMore, res.data.orEmpty())
            } else if (!isFinish()) {
                uiState.value = 2
            } else {
                dataList.value = LoadData(loadMore, null, 1)
                toast(res.msg)
            }
        }
    }
}
