/*
 * Starts payments through the WeChat and Alipay SDKs and returns a Boolean for each. wxPay copies
 * the server-supplied fields into a PayReq and returns false if WeChat is not installed or sending
 * throws. aliPay waits for payV2's result, records the outcome under one of two CommonInfo keys
 * and then clears both keys.
 */
package com.melsatix.common.utilities

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.bean.AliPayResult
import com.melsatix.common.bean.WxPayParam
import com.melsatix.common.data.CommonInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PayUtils {
    //#region mark：微信支付
    fun wxPay(wxPayParam: WxPayParam):Boolean {
        val api = WXAPIFactory.createWXAPI(MeetYouApplication.instance, null)
        SupportUtil.isSeeYou()
        api.registerApp("YOUR_WX_APP_ID")
        if (!api.isWXAppInstalled){
            GlobalScope.launch(Dispatchers.Main) {
            }
            return false
        }else{
            try {
                val req = PayReq()
                req.appId = wxPayParam.appId
                req.partnerId = wxPayParam.partnerId
                req.prepayId = wxPayParam.prepayId
                req.packageValue = wxPayParam.packageValue
                req.nonceStr = wxPayParam.nonceStr
                req.timeStamp = wxPayParam.timestamp
                req.sign = wxPayParam.sign
                val ret = api.sendReq(req)
                // True means the request was handed to WeChat, not that the payment went through.
                return ret
            }catch (e:Exception){
                e.printStackTrace()
                return false
            }
        }
    }

    fun aliPay(activity: Activity, data:String): Boolean {
        val alipay = PayTask(activity)
        // payV2 returns only once the payment result is available, so this call blocks the calling
        // thread.
        val ret = alipay.payV2(data, true)
        val result = AliPayResult(ret)
        val paySuccess = result.paySuccess()
        SupportUtil.mark(activity, if (paySuccess) CommonInfo.currentMarkSuccessKey else CommonInfo.currentMarkFailKey)
        // Both keys are cleared after use, so every payment must set them again before calling
        // aliPay.
        CommonInfo.currentMarkFailKey = ""
        CommonInfo.currentMarkSuccessKey = ""
        return paySuccess
    }
}
