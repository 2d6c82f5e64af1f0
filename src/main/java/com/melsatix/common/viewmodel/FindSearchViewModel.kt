/*
 * Lists the places of a city for one category, nearest first, a page at a time, and checks the
 * user in at one of them. load asks FindRepository.placeList with the user's coordinates from
 * CommonInfo and posts each page to places as a LoadData marked with whether it was a load-more. A
 * single loadJob keeps loads in order: a refresh cancels the running load, while a load-more is
 * dropped if one is already running. mark goes through the shared loading flag, shows the server's
 * message, and on success tells MarkUtil and posts the place to marked.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.FindSearch
import com.melsatix.common.bean.LoadData
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.FindRepository
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.MarkUtil
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** The places of a [city], nearest first, of one [category] (0 all); and checking in ("打卡") at one. */
class FindSearchViewModel(private val findRepository: FindRepository = InjectorFactory.provideFindRepository()) : BaseAndroidViewModel() {
    var city = ""
    var category = 0
    val places = MutableLiveData<LoadData<List<FindSearch>>>()
    /** The place just checked in at. */
    val marked = MutableLiveData<FindSearch>()
    private var page = 1
    private var loadJob: Job? = null

    fun load(loadMore: Boolean) {
        // A load-more during a running load is ignored. From page 2, two quick load-mores
        // therefore ask for page 3 only once; a refresh instead cancels the running load and
        // starts over.
        if (loadMore && loadJob?.isActive == true) return
        loadJob?.cancel()
        // page moves only once a request succeeds, so a failed load-more from page 2 leaves page
        // at 2 and the next try asks for page 3 again.
        val p = if (loadMore) page + 1 else 1
        loadJob = viewModelScope.launch {
            val res = catch { findRepository.placeList(city, CommonInfo.lat, CommonInfo.lng, category, null, p) }
            // A load cancelled by a later refresh after its request returned posts nothing and
            // leaves page unchanged.
            if (!isActive) return@launch
            if (res.getSuccess(true)) page = p
            places.value = if (res.getSuccess(true)) LoadData(loadMore, res.data.orEmpty()) else LoadData(loadMore, null, 1)
        }
    }

    /** Checks the user in at [place], from where the user is now. */
    fun mark(place: FindSearch) {
        // A second tap while a check-in is running is dropped.
        if (loading.value == true) return
        loading.value = true
        viewModelScope.launch {
            val res = catch {
                findRepository.mark(CommonInfo.lat, CommonInfo.lng, place.lat, place.lng, place.gdCode, place.type, place.name,
                    place.address, place.pName, place.cityName, place.adName)
            }
            // loading is cleared before the message is shown, whether the check-in worked or not.
            loading.value = false
            toast(res.msg)
            if (res.getSuccess()) {
                MarkUtil.setMarkSuccess()
                marked.value = place
            }
        }
    }
}
