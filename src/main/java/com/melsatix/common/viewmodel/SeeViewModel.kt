package com.melsatix.common.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.SeeNumber
import com.melsatix.common.data.net.IApi
import com.melsatix.common.event.BusLiveData
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.ui.message.chat.ChatHelper
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/**
 * Greeting a user from a list: the server says whether the user may start the chat, or what it costs
 * (candies or an order). dealChat answers both on the screen.
 */
class SeeViewModel(private val api: IApi = InjectorFactory.provideApi()) : BaseLoadingViewModel() {

    data class Target(val uid: String, val appKey: String, val nick: String, val header: String)

    private var target: Target? = null
    /** The greeting must be paid for first. */
    val seeNumber: MutableLiveData<SeeNumber> = BusLiveData<SeeNumber>().fresh
    /** The chat with this user may open. */
    val seeResult: MutableLiveData<Target> = BusLiveData<Target>().fresh

    /** The lists using this view model load their content themselves. */
    override fun netLoad() {
        uiState.value = 6
    }

    fun getChatNumber(uid: String, appKey: String, nick: String, header: String) {
        target = Target(uid, appKey, nick, header)
        ask(0)
    }

    /** Greets the same user again, spending candies. */
    fun useCandies() = ask(1)

    private fun ask(isUse: Int) {
        val t = target ?: return
        viewModelScope.launch {
            loading.value = true
            val res = catch { api.chatNumber(t.uid, isUse) }
            loading.value = false
            val cost = res.data
            when {
                res.getSuccess() -> seeResult.value = t
                cost != null -> seeNumber.value = cost
                else -> toast(res.msg)
            }
        }
    }

    fun wxPay() {
        val t = target ?: return
        viewModelScope.launch { startWxPay(catch { api.chatOrderWx(t.uid) }) }
    }

    fun aliPay(activity: FragmentActivity) {
        val t = target ?: return
        viewModelScope.launch { if (aliPaid(activity, catch { api.chatOrderAli(t.uid) })) seeResult.value = t }
    }

    companion object {
        /** Answers [vm]'s results on [activity]: pays for a greeting when asked, then opens the chat. */
        fun dealChat(activity: FragmentActivity, owner: LifecycleOwner, vm: SeeViewModel) {
            vm.seeNumber.observe(owner) { cost ->
                SupportUtil.dealSeeMoney(activity, cost, "", vm::useCandies, { vm.ask(0) }) {
                    if (it == 0) vm.wxPay() else vm.aliPay(activity)
                }
            }
            vm.seeResult.observe(owner) { ChatHelper.chat(activity, it.nick, it.header, it.appKey, it.uid, "") }
            EventBus.getInstance().withPay("wx_pay_result").observe(owner) { if (it) vm.ask(0) }
        }

        @JvmName("dealChatOn") fun FragmentActivity.dealChat(owner: LifecycleOwner, vm: SeeViewModel) = dealChat(this, owner, vm)
    }
}

fun seeViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SeeViewModel(InjectorFactory.provideApi()) as T
}
