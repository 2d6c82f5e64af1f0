package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsatix.common.ui.base.BaseAndroidViewModel

/** The launcher page: isShowSolo shows the splash picture alone, without the agreement row. */
class SplashViewModel : BaseAndroidViewModel() {
    val isShowSolo = MutableLiveData(false)
}
