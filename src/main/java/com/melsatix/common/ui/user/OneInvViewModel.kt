package com.melsatix.common.ui.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The one-to-one invitation list page: which of its two tabs (0 mine, 1 invitations) is shown. */
class OneInvViewModel : ViewModel() {
    val index = MutableLiveData(0)

    fun onChange(index: Int) {
        if (this.index.value != index) this.index.value = index
    }
}
