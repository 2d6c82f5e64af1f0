package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The destination search: the search box writes searchKey both ways. */
class TravelTargetViewModel : ViewModel() {
    val searchKey = MutableLiveData<String>()
}
