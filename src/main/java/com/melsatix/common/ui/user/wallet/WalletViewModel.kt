/*
 * Creates a candy order on the server for the chosen item and hands it to the matching payment SDK
 * through PayUtils. Both paths stop with the server's message when the order call fails or returns
 * no data.
 */
package com.melsatix.common.ui.user.wallet

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.CandyChargeItem
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.PayUtils
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Buys candies. An Alipay result arrives in [aliPaySuccess]; a WeChat Pay result comes through the bus
 * ("wx_pay_result"), which the pages forward into [aliPaySuccess] too.
 */
class WalletViewModel : BaseAndroidViewModel() {
    val aliPaySuccess = MutableLiveData<Boolean>()

    private val repository get() = InjectorFactory.provideWalletRepository()

    fun wxPay(item: CandyChargeItem) {
        viewModelScope.launch {
            val res = catch { repository.candyOrderWx(item.id) }
            val order = res.data
            if (!res.getSuccess() || order == null) return@launch toast(res.msg)
            // A false return from wxPay is taken to mean WeChat is missing; nothing is posted to
            // aliPaySuccess here.
            if (!PayUtils.wxPay(order)) toast("请先安装微信")
        }
    }

    fun aliPay(activity: Activity, item: CandyChargeItem) {
        viewModelScope.launch {
            val res = catch { repository.candyOrderAli(item.id) }
            val order = res.data
            if (!res.getSuccess() || order == null) return@launch toast(res.msg)
            // The Alipay call runs on the IO dispatcher, and the coroutine then resumes on the
            // main thread, where setting value is allowed.
            aliPaySuccess.value = withContext(Dispatchers.IO) { PayUtils.aliPay(activity, order) }
        }
    }
}
