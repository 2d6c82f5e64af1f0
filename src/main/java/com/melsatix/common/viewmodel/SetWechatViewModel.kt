/*
 * Validates and saves the WeChat id typed into wx. setWe() checks the format, then sends the id.
 * On success it writes the id into the cached user, so readers of CommonInfo see it, and sets
 * success. On failure it shows the server's message. The factory builds the view model with the
 * repository from InjectorFactory.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.WeChatRepository
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/** Entering the user's WeChat id: inputWxFlag is true once something has been typed; success once it is saved. */
class SetWechatViewModel(private val weChatRepository: WeChatRepository) : BaseAndroidViewModel() {
    val inputWxFlag = MutableLiveData(false)
    val wx = MutableLiveData<String>()
    val success = MutableLiveData<Boolean>()

    /** Set while the id is asked for as a registration step. */
    var isRegister = false

    fun setWe() {
        // Surrounding whitespace is dropped before the check, so " abc " is checked and sent as
        // "abc".
        val id = wx.value?.trim().orEmpty()
        // Nothing is sent and loading is not touched when the format check fails.
        if (!SupportUtil.isRightWx(id)) {
            toast("请输入有效微信号")
            return
        }
        viewModelScope.launch {
            loading.value = true
            val res = catch { weChatRepository.updateUserWeiXin(id) }
            loading.value = false
            if (res.getSuccess()) {
                // The cached user is changed only when one exists. weixinStatus "1" is set locally
                // along with the id.
                CommonInfo.userInfo?.let { CommonInfo.updateUserInfo(it.apply { weixin = id; weixinStatus = "1" }) }
                success.value = true
            } else {
                toast(res.msg)
            }
        }
    }
}

class SetWechatViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SetWechatViewModel(InjectorFactory.provideWeChatRepository()) as T
}
