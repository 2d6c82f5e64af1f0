package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsatix.common.ui.base.BaseLoadingViewModel

/** The meet tab's view model. The tab's lists load in their own fragments. */
class MeetViewModel : BaseLoadingViewModel() {
    /** The list shown: 0 hot, 1 nearby, 2 new. */
    val tabIndex = MutableLiveData(0)

    /** The tab itself has nothing to fetch, so it shows its content at once. */
    override fun netLoad() {
        uiState.value = 6
    }
}
