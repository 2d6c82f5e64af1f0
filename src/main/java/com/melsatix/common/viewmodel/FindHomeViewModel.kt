package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The find tab: the banner that shows a woman her red-packet points. */
class FindHomeViewModel : ViewModel() {
    val showCandyUi = MutableLiveData(false)
    val showCandyUiStrOne = MutableLiveData("")
    val showCandyUiStrTwo = MutableLiveData("")
}

class FindHomeViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FindHomeViewModel() as T
}
