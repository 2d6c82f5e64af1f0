package com.melsatix.common.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.BrowserWoman
import com.melsatix.common.bean.WaitMessage
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.utilities.PayUtils
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The certified-membership (normal VIP) page: its price, its payment, and the verified women it shows. */
class WaitVerifyViewModel : BaseLoadingViewModel() {
    private val userRepository get() = InjectorFactory.provideUserRepository()

    /** True once this page's payment went through. */
    val paySuccess = MutableLiveData(false)

    /** A payment that went through, by Alipay here or by WeChat through the pay-result event. */
    val aliPaySuccess = MutableLiveData<Boolean>()
    val waitMessage = MutableLiveData<WaitMessage>()
    val users = MutableLiveData<List<BrowserWoman>>()

    override fun netLoad() {
        viewModelScope.launch {
            uiState.value = 1
            val res = catch { userRepository.normalVipInfo() }
            if (res.getSuccess()) {
                waitMessage.value = res.data!!
                uiState.value = 6
            } else {
                toast(res.msg)
                uiState.value = 2
            }
        }
    }

    suspend fun getUsers() {
        users.value = catch { InjectorFactory.provideRegisterRepository().registerUserList() }.data.orEmpty()
    }

    fun wxPay() {
        viewModelScope.launch {
            loading.value = true
            val order = catch { userRepository.normalVipOrderWx() }
            loading.value = false
            // The outcome comes back later as the "wx_pay_result" event.
            if (!order.getSuccess()) toast(order.msg) else if (!PayUtils.wxPay(order.data!!)) toast("请先安装微信")
        }
    }

    fun aliPay(activity: Activity) {
        viewModelScope.launch {
            loading.value = true
            val order = catch { userRepository.normalVipOrderAli() }
            if (!order.getSuccess()) {
                loading.value = false
                toast(order.msg)
                return@launch
            }
            CommonInfo.currentMarkSuccessKey = "normal_vip_pay_success"
            CommonInfo.currentMarkFailKey = "normal_vip_pay_fail"
            val paid = withContext(Dispatchers.IO) { PayUtils.aliPay(activity, order.data!!) }
            if (paid) {
                // The server has the membership now; the user as it answers carries it.
                catch { InjectorFactory.provideApi().getUserInfo() }.data?.let { CommonInfo.updateUserInfo(it) }
                paySuccess.value = true
                aliPaySuccess.value = true
            } else {
                toast("支付未完成")
            }
            loading.value = false
        }
    }
}
