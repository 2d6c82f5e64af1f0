package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsatix.common.bean.WaitMessage
import com.melsatix.common.ui.base.BaseLoadingViewModel

/** The verification/VIP page: its prices and whether the payment went through. */
class WaitVerifyViewModel : BaseLoadingViewModel() {
    val paySuccess = MutableLiveData(false)
    val waitMessage = MutableLiveData<WaitMessage>()
}
