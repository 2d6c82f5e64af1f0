package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The one-to-one invitation: which of its two tabs (0 or 1) is shown. */
class OneInvViewModel : ViewModel() {
    val index = MutableLiveData(0)

    fun onChange(index: Int) {
        if (this.index.value != index) this.index.value = index
    }
}
