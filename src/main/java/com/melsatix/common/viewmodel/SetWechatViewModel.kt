package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Entering a WeChat id: inputWxFlag is true once something has been typed. */
class SetWechatViewModel : ViewModel() {
    val inputWxFlag = MutableLiveData(false)
}
