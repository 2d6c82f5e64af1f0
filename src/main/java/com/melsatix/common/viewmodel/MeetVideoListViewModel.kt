/*
 * Loads the meet page's short videos a page at a time from getMeetVideoList. isLoading is true
 * while a request runs. page moves only on success, and each result goes to dataList as a LoadData
 * marked with whether it was a load-more.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.LoadData
import com.melsatix.common.bean.MeetVideoListItem
import com.melsatix.common.data.net.IApi
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/** The short videos on the meet page, a page at a time. */
class MeetVideoListViewModel(private val api: IApi) : BaseAndroidViewModel() {
    private var page = 1
    val dataList = MutableLiveData<LoadData<List<MeetVideoListItem>>>()
    val isLoading = MutableLiveData(false)

    fun netLoad() = getListData(false)

    fun getListData(loadMore: Boolean) {
        // From page 3, a load-more asks for page 4 and a refresh for page 1; page keeps 3 until
        // the request succeeds.
        val tempPage = if (loadMore) page + 1 else 1
        viewModelScope.launch {
            isLoading.value = true
            val res = catch { api.getMeetVideoList(tempPage) }
            isLoading.value = false
            if (res.getSuccess(true)) {
                page = tempPage
                dataList.value = LoadData(loadMore, res.data.orEmpty().toMutableList())
            } else {
                // A failure posts no list, so the page keeps what it shows.
                dataList.value = LoadData(loadMore, null, 1)
            }
        }
    }
}
