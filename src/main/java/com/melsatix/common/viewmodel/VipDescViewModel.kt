package com.melsatix.common.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.VipItem
import com.melsatix.common.data.net.IApi
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/** The diamond-VIP page's view model: the offers, the one chosen ([index]) and its payment. */
class VipDescViewModel(private val api: IApi = InjectorFactory.provideApi()) : BaseLoadingViewModel() {
    val vipItems = MutableLiveData<List<VipItem>>()
    var index = 0
    /** True once Alipay reports the order paid (WeChat's result comes on "wx_pay_result"). */
    val paySuccess = MutableLiveData<Boolean>()

    override fun netLoad() {
        viewModelScope.launch {
            val res = catch { api.getVipList() }
            val items = res.data
            if (res.getSuccess() && !items.isNullOrEmpty()) {
                uiState.value = 6
                vipItems.value = items
            } else {
                uiState.value = 3
            }
        }
    }

    fun wxPay() {
        viewModelScope.launch { startWxPay(catch { api.vipOrderWx(index) }) }
    }

    fun aliPay(activity: Activity) {
        viewModelScope.launch { paySuccess.value = aliPaid(activity, catch { api.vipOrderAli(index) }) }
    }
}
