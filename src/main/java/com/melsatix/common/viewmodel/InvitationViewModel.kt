package com.melsatix.common.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.melsatix.common.data.FindRepository
import com.melsatix.common.event.BusLiveData
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.RealAuthenticationTool
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/**
 * Signing up for an invitation or a route: free when the server allows it, else paid with candies
 * or an order. A success is reported as the list position, or as the id when asked without one.
 */
class InvitationViewModel(private val findRepository: FindRepository = InjectorFactory.provideFindRepository()) : BaseAndroidViewModel() {

    private class Join(val isInv: Boolean, val id: String, val label: String, val position: Int)

    private var pending: Join? = null
    val enterSuccessPos: MutableLiveData<Int> = BusLiveData<Int>().fresh
    val enterSuccessId: MutableLiveData<String> = BusLiveData<String>().fresh
    /** Signing up must be paid for: the label of what is joined and the price in yuan. */
    val needPay: MutableLiveData<Pair<String, String>> = BusLiveData<Pair<String, String>>().fresh

    /**
     * Signs up for [group] (an invitation when [isInv], else a route). The label of what is joined comes
     * as whichever of [typeDesc], [typeName], [type] or [dynamicType] the caller names; [position] is the
     * list row to report back, or -1 (as with [from] set) to report the id.
     */
    fun catNumber(activity: FragmentActivity, isInv: Boolean, group: Any, typeDesc: String = "", typeName: String = "",
                  type: String = "", dynamicType: String = "", position: Int = -1, from: Int = 0) {
        if (!RealAuthenticationTool.canSend(activity.supportFragmentManager)) return
        val label = listOf(typeDesc, typeName, type, dynamicType).firstOrNull { it.isNotEmpty() } ?: "邀约"
        pending = Join(isInv, group.toString(), label, if (from != 0) -1 else position)
        sign(0)
    }

    /** Signs up again, spending candies. */
    fun useCandies() = sign(1)

    private fun sign(isUse: Int) {
        val j = pending ?: return
        viewModelScope.launch {
            loading.value = true
            val res = catch { if (j.isInv) findRepository.invitationSign(j.id, isUse) else findRepository.routeJoin(j.id, isUse) }
            loading.value = false
            val cost = res.data
            when {
                res.getSuccess() -> succeed(j).also { toast(res.msg) }
                cost != null && cost.money.isNotEmpty() -> needPay.value = j.label to cost.money
                else -> toast(res.msg)
            }
        }
    }

    private fun succeed(j: Join) {
        if (j.position >= 0) enterSuccessPos.value = j.position else enterSuccessId.value = j.id
    }

    fun wxPay() {
        val j = pending ?: return
        viewModelScope.launch { startWxPay(catch { if (j.isInv) findRepository.enterPayWx(j.id) else findRepository.routeJoinOrderWxPay(j.id) }) }
    }

    fun aliPay(activity: FragmentActivity) {
        val j = pending ?: return
        viewModelScope.launch {
            if (aliPaid(activity, catch { if (j.isInv) findRepository.enterPayAli(j.id) else findRepository.routeJoinOrderAliPay(j.id) })) succeed(j)
        }
    }

    companion object {
        /** Answers [vm]'s results on [activity]: offers candies or paying when signing up isn't free. */
        fun dealInv(activity: FragmentActivity, owner: LifecycleOwner, vm: InvitationViewModel) {
            vm.needPay.observe(owner) { (label, money) ->
                PopUtil.createControlDialog(activity, "报名${label}需要支付，可使用糖果或在线支付", cancelTxt = "在线支付", okTxt = "使用糖果",
                    cancelListener = {
                        PopUtil.showPayDialog(activity, money, afterCreate = { it.show() }) { if (it == 0) vm.wxPay() else vm.aliPay(activity) }
                    }, okListener = vm::useCandies).show()
            }
            EventBus.getInstance().withPay("wx_pay_result").observe(owner) { if (it) vm.pending?.let(vm::succeed) }
        }

        @JvmName("dealInvOn") fun FragmentActivity.dealInv(owner: LifecycleOwner, vm: InvitationViewModel) = dealInv(this, owner, vm)
    }
}

fun invitationViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = InvitationViewModel(InjectorFactory.provideFindRepository()) as T
}
