package com.melsatix.common.viewmodel

import android.app.Activity
import com.melsatix.common.bean.WxPayParam
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.PayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Hands a WeChat order the server made to WeChat; the outcome comes later on the "wx_pay_result" event. */
internal fun BaseAndroidViewModel.startWxPay(res: BaseResponse<WxPayParam>) {
    val order = res.data
    when {
        !res.getSuccess() || order == null -> toast(res.msg)
        !PayUtils.wxPay(order) -> toast("请先安装微信")
    }
}

/** Pays an Alipay order the server made; true once Alipay reports it paid. */
internal suspend fun BaseAndroidViewModel.aliPaid(activity: Activity, res: BaseResponse<String>): Boolean {
    val order = res.data
    if (!res.getSuccess() || order == null) return false.also { toast(res.msg) }
    return withContext(Dispatchers.IO) { PayUtils.aliPay(activity, order) }.also { if (!it) toast("支付未完成") }
}
