/*
 * Drives two flows: revealing another user's WeChat ID and sending the current user's own WeChat
 * card. It combines repository calls with a chain of popup dialogs. Each network method sets
 * uiState to 8, launches a coroutine in viewModelScope, wraps the repository call in `catch`, and
 * sets uiState back to 9 when done; the response picks the next dialog or screen. Dialog buttons
 * call back into this class, so flows chain: seeWeChatNum can lead to showPayDialog, then
 * consumeCandyDialog, then getWxNumByPay. VIP status and profile checks read CommonInfo, while the
 * viewed user ID is carried in targetUserId.
 */
package com.melsatix.common.viewmodel

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.viewModelScope

import com.melsatix.common.AtyContainer
import com.melsatix.common.bean.SeeWxStatusBean
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.WeChatRepository
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.ui.message.gift.FgtMyCandy
import com.melsatix.common.ui.user.UserEditActivity
import com.melsatix.common.ui.vip.DiamondVipActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.`catch`
import com.ixtatia.kongdui.R

import kotlinx.coroutines.launch

import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.startActivity

import solbevel.solution.fragmentation_kt.SupportHelper

/**
 * Takes all its data from WeChatRepository; targetUserId is the only state kept across calls, set
 * by seeWeChatNum and cleared to empty when the copy dialog's button is pressed.
 */
class WeiXinMyViewModel(private val repository: WeChatRepository) : BaseLoadingViewModel() {

    /**
     * 存储查看的目标用户ID，供 getWxNumByPay 使用
     */
    private var targetUserId = ""

    /**
     * 解锁并查看对方联系方式
     */
    fun getWxNumByNew(ctx: Context, userId: String) {
        // uiState returns to 9 on every path through the coroutine, either at the end or just
        // before the early return in the else branch.
        uiState.value = 8
        viewModelScope.launch {
            // The unlock request comes first; on success the ID is fetched through seeWeChatNum,
            // which starts its own request and its own 8-then-9 uiState cycle.
            val response: BaseResponse<SeeWxStatusBean> = `catch` { repository.unlockWeiXinNum(userId) }
            if (response.getSuccess()) {
                seeWeChatNum(ctx, userId)
            } else {
                // With errCode 3 the outcome depends on data: status 1 opens FgtMyCandy; otherwise
                // a msg containing the fixed text below still fetches the number, and any other
                // msg is shown as a toast.
                when (response.errCode) {
                    3 -> {
                        if (response.data?.status == 1) {
                            AtyContainer.start(ctx, FgtMyCandy())
                        } else {
                            if (response.msg.contains("\u5df2\u7ecf\u89e3\u9501")) {
                                seeWeChatNum(ctx, userId)
                            } else {
                                toast(response.msg)
                            }
                        }
                    }
                    else -> {
                        toast(response.msg)
                        uiState.value = 9
                        return@launch
                    }
                }
            }
            uiState.value = 9
        }
    }

    /**
     * 查看用户微信号码
     */
    fun seeWeChatNum(ctx: Context, userId: String?, isSee: Boolean = true) {
        // The ID is stored first so that a later getWxNumByPay, reached through the dialogs below,
        // targets the same user; a null ID is stored and sent as an empty string.
        targetUserId = userId ?: ""
        uiState.value = 8
        viewModelScope.launch {
            val response =
                `catch` { repository.getWxByOtherUser(userId = userId ?: "") }

            // On success data is the ID string itself, and a null or blank value gets a toast
            // instead of the copy dialog; on failure data holds a code: "1" asks for the viewer's
            // own WeChat ID, "2" and "3" both open the upgrade-or-candy choice, "4" goes straight
            // to the candy confirmation, anything else toasts msg.
            if (response.getSuccess()) {
                val wxStr = response.data ?: ""
                when {
                    wxStr.isNotBlank() -> {
                        showCopyWxSuccessDialog(ctx, wxStr)
                    }
                    else -> toast("\u5fae\u4fe1\u83b7\u53d6\u5931\u8d25")
                }
            } else {
                // 按接口返回的结果码选择后续弹窗
                when (response.data) {
                    "1" -> {
                        inputWxDialog(ctx)
                    }
                    "2" -> {
                        showPayDialog(ctx)
                    }
                    "3" -> {
                        showPayDialog(ctx)
                    }
                    "4" -> {
                        consumeCandyDialog(ctx)
                    }
                    else -> {
                        toast(response.msg)
                    }

                }
            }
            uiState.value = 9
        }
    }

    /**
     * 付费查看目标用户微信
     */
    fun getWxNumByPay(ctx: Context) {
        // Pays for the user stored in targetUserId, so seeWeChatNum must have run first; without
        // that the request is sent with an empty ID.
        uiState.value = 8
        viewModelScope.launch {
            val response =
                `catch` { repository.wxPaid(userId = targetUserId) }
            if (response.getSuccess()) {
                // A null data falls back to SeeWxStatusBean(0, ""), whose blank wx leads to the
                // failure toast.
                val wxStatus = response.data ?: SeeWxStatusBean(0, "")
                when {
                    wxStatus.wx.isNotBlank() -> {
                        showCopyWxSuccessDialog(ctx, wxStatus.wx)

                    }
                    else -> toast("\u5fae\u4fe1\u83b7\u53d6\u5931\u8d25")
                }
            } else {
                // errCode 3 with data.status 1 opens FgtMyCandy; every other failure only shows
                // msg as a toast.
                when (response.errCode) {
                    3 -> {
                        if (response.data?.status == 1) {
                            AtyContainer.start(ctx, FgtMyCandy())
                        } else {
                            toast(response.msg)
                        }
                    }
                    else -> {
                        toast(response.msg)
                        uiState.value = 9
                        return@launch
                    }
                }
            }
            uiState.value = 9
        }
    }


    /**
     * 成功之后复制微信号
     */
    private fun showCopyWxSuccessDialog(ctx: Context, wxStr: String) {
        // The ID reaches the clipboard only when the dialog's button is pressed, and targetUserId
        // is cleared at the same moment, so the next getWxNumByPay needs a fresh seeWeChatNum.
        PopUtil.createWeChatCardDialog(ctx, "\u5df2\u590d\u5236\uff0c\u8bf7\u5230\u5fae\u4fe1\u4e2d\u7c98\u8d34", "\u597d\u7684") {
            targetUserId = ""
            SupportUtil.copyTxt(ctx, wxStr)
        }.show()
    }


    /**
     * 输入微信号码弹窗
     */
    private fun inputWxDialog(ctx: Context) {
        // Validation state lives in the locals errTxt and canSave, which the text listener and the
        // submit button share through their closures.
        val dialog = PopUtil.createDialog(ctx, R.layout.pop_edit_wechat, closeId = R.id.ivPopClose)
        val tvError = dialog.findViewById<TextView>(R.id.tv_error)
        val et = dialog.findViewById<EditText>(R.id.et_wechat)
        val txt = dialog.findViewById<TextView>(R.id.btnPopSubmit)

        var errTxt = ""
        var canSave = false
        tvError.visibility = View.GONE

        // Runs after every edit: blank or rejected input shows the error view and clears canSave,
        // valid input hides it and sets canSave; on the valid path errTxt keeps its previous text,
        // but the view stays hidden.
        et.textChangedListener {
            afterTextChanged {
                val newText = et.text.toString()
                when {
                    newText.isBlank() -> {
                        errTxt = "\u5fae\u4fe1\u53f7\u4e3a\u7a7a\u4e0d\u53ef\u4fdd\u5b58"
                        tvError.visibility = View.VISIBLE
                        canSave = false
                    }
                    !SupportUtil.isRightWx(newText) -> {
                        errTxt = "\u5fae\u4fe1\u53f7\u4e0d\u6b63\u786e"
                        tvError.visibility = View.VISIBLE
                        canSave = false
                    }
                    else -> {
                        tvError.visibility = View.GONE
                        canSave = true
                    }
                }
                tvError.text = errTxt
            }
        }
        // The focus and soft keyboard request runs 200 ms later, after dialog.show() at the end of
        // this method has already run.
        et.postDelayed({
            with(et) {
                isFocusableInTouchMode = true
                requestFocus()
                SupportHelper.showSoftInput(et)
            }
        }, 200)
        // Submit validates again with toasts and also requires canSave, which becomes true only
        // after the listener has seen valid text; the dialog is dismissed only when the update is
        // actually sent.
        txt.setOnClickListener {
            val newText = et.text.toString()
            when {
                newText.isBlank() -> toast("\u5fae\u4fe1\u53f7\u4e3a\u7a7a\u4e0d\u53ef\u4fdd\u5b58")
                !SupportUtil.isRightWx(newText) -> toast("\u5fae\u4fe1\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e")

                else -> {
                    if (canSave) {
                        updateUserWX(newText)
                        dialog.dismiss()
                    }
                }
            }

        }

        dialog.show()
    }

    fun updateUserWX(wxNum: String?) {
        // A null wxNum is sent as an empty string; failures are shown as a toast, and success
        // gives no feedback here beyond uiState going back to 9.
        uiState.value = 8
        viewModelScope.launch {
            val response = `catch` { repository.updateUserWeiXin(wxNum = wxNum ?: "") }
            if (!response.getSuccess()) {
                toast(response.msg)
            }
            uiState.value = 9
        }
    }

    /**
     * 消耗糖果  再次查看别人微信弹窗
     */
    internal fun consumeCandyDialog(ctx: Context) {

        // Diamond VIPs get a longer title than other users; the button text and the action are the
        // same for both.
        val title = if (CommonInfo.isDiamondVip()) {
            "\u4eca\u65e5\u514d\u8d39\u67e5\u770b\u6b21\u6570\u5df2\u7528\u5b8c\n\u672c\u6b21\u67e5\u770b\u5c06\u4f1a\u6d88\u801730\u7cd6\u679c"
        } else {
            "\u672c\u6b21\u67e5\u770b\u5c06\u4f1a\u6d88\u801730\u7cd6\u679c"
        }

        // Only the submit button is acted on, and it runs getWxNumByPay, so targetUserId must
        // already hold the viewed user.
        PopUtil.createNormalStyleTwoDialog(ctx, title, "30\u7cd6\u679c/\u6b21", "", showCancel = false) { v, _ ->
            if (v == R.id.btnPopSubmit) {
                getWxNumByPay(ctx)
            }
        }.show()
    }

    /**
     * 开通VIP 弹窗
     */
    private fun showPayDialog(ctx: Context) {
        // Submit opens DiamondVipActivity; the second button leads on to consumeCandyDialog rather
        // than only closing.
        PopUtil.createNormalStyleTwoDialog(ctx, "\u5347\u7ea7\u94bb\u77f3\u4f1a\u5458\u53ef\u514d\u8d39\u67e5\u770b\u5fae\u4fe1\n\u6216\u4f7f\u752830\u7cd6\u679c\u67e5\u770b", "\u5347\u7ea7\u94bb\u77f3\u4f1a\u5458", "30\u7cd6\u679c/\u6b21") { v, _ ->
            when (v) {
                R.id.btnPopSubmit -> {
                    ctx.startActivity<DiamondVipActivity>()
                }
                R.id.btnCancel -> {
                    consumeCandyDialog(ctx)
                }
            }
        }.show()
    }

    /**
     * 是否显示微信错误 弹窗
     */
    internal fun wxErrorDialog(ctx: Context, wxStatus: Int) {
        // Status 2 picks one title and button text and makes the button open UserEditActivity; any
        // other status gets the second texts and a button with no action of its own; sendWeChatNum
        // passes only 0 or 2.
        val h2 = if (wxStatus == 2) {
            "\u4f60\u6682\u65e0\u6709\u6548\u7684\u5fae\u4fe1\u53f7\uff0c\u65e0\u6cd5\u53d1\u9001"
        } else {
            "\u5fae\u4fe1\u53f7\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u901a\u8fc7\u540e\u518d\u53d1\u9001"
        }
        val meButton = if (wxStatus == 2) {
            "\u524d\u5f80\u4fee\u6539"
        } else {
            "\u597d\u7684"
        }

        PopUtil.createWeChatCardDialog(ctx, h2, meButton) {
            if (wxStatus == 2) {
                ctx.startActivity<UserEditActivity>()
            }
        }.show()
    }

    /**
     * 核查发送微信资格，然后发送微信名片
     */
    fun sendWeChatNum(
        ctx: Context,
        type: String,
        callBack: ((Boolean, wx: String) -> Unit)? = null
    ) {
        // Users who are neither diamond nor normal VIP go to the upgrade dialog before the profile
        // is checked at all.
        if (!CommonInfo.isDiamondVip() && !CommonInfo.isNormalVip()) {
            showSendWXPayDialog(ctx, callBack)
            return
        }

        // Only a non-blank weixin with weixinStatus "1" can send; every other profile state falls
        // through to wxErrorDialog below.
        if (!CommonInfo.userInfo?.weixin.isNullOrBlank() && CommonInfo.userInfo?.weixinStatus == "1") {
            if (!CommonInfo.isDiamondVip()) {
                if (CommonInfo.isNormalVip()) {
                    // A normal, non-diamond VIP whose first-send flag is unset sees
                    // showRZVipFirst; the flag is saved right away, before the user answers, and
                    // confirming calls sendWeChatNum again with the same type and callBack.
                    if (!CommonInfo.realUserVipFirstSendWX) {
                        //info with realuser vip first send weixin
                        showRZVipFirst(ctx, type, callBack)
                        CommonInfo.saveRealUserVipFirstSendWX()
                        return
                    }
                }

            }
            uiState.value = 8
            viewModelScope.launch {
                val response: BaseResponse<SeeWxStatusBean> =
                    `catch` { repository.sendWeiXinCard(type) }
                // callBack is invoked only here, with true and the returned wx; a blank wx gives a
                // toast and no callback.
                if (response.getSuccess()) {
                    val wxStatus = response.data ?: SeeWxStatusBean(0, "")
                    when {
                        wxStatus.wx.isNotBlank() -> {
                            callBack?.invoke(true, wxStatus.wx)
                        }
                        else -> toast("\u5fae\u4fe1\u53d1\u9001\u5931\u8d25")
                    }
                } else {
                    // On failure data.status picks the next step: 1 the upgrade dialog, 2 the
                    // invalid-ID dialog, 3 the candy confirmation, 4 FgtMyCandy; a null data or
                    // any other status toasts msg.
                    when (response.data?.status) {
                        1 -> {
                            showSendWXPayDialog(ctx, callBack)
                        }
                        2 -> {
                            wxErrorDialog(ctx, 2)
                        }
                        3 -> {
                            consumeCandySendWXDialog(ctx, callBack)
                        }
                        4 -> {
                            AtyContainer.start(ctx, FgtMyCandy())
                        }
                        else -> toast(response.msg)
                    }
                }
                uiState.value = 9
            }
            return
        }

        // 已设置微信但未通过审核时提示审核中，否则提示无有效微信
        if (!CommonInfo.userInfo?.weixin.isNullOrBlank() && CommonInfo.userInfo?.weixinStatus != "2") {
            // Reached with a non-blank weixin whose status is neither "1" nor "2", for example
            // weixin "abc" with status "0".
            wxErrorDialog(ctx, 0)
            return
        }
        // A blank or null weixin, or status "2", gets wxErrorDialog(2), whose button opens
        // UserEditActivity.
        wxErrorDialog(ctx, 2)
    }

    /**
     * 首次认证VIP 提示详情
     */
    private fun showRZVipFirst(
        ctx: Context,
        type: String,
        callBack: ((Boolean, wx: String) -> Unit)? = null
    ) {
        PopUtil.createNormalStyleTwoDialog(
            ctx,
            "\u8ba4\u8bc1\u4f1a\u5458\u83b7\u5f973\u6b21\u53d1\u9001\u5fae\u4fe1\u540d\u7247\u673a\u4f1a\u662f\u5426\u53d1\u9001",
            "\u53d1\u9001",
            "\u53d6\u6d88"
        ) { v, _ ->
            if (v == R.id.btnPopSubmit) {
                // Re-enters sendWeChatNum, so every check runs again; for a normal VIP the
                // first-send flag was already saved before this dialog appeared.
                sendWeChatNum(ctx, type, callBack)
            }
        }.show()
    }

    /**
     * 是否消耗糖果 给对方发送微信
     */
    internal fun consumeCandySendWXDialog(
        ctx: Context,
        callBack: ((Boolean, wx: String) -> Unit)? = null
    ) {
        PopUtil.createNormalStyleTwoDialog(
            ctx,
            "\u4eca\u65e5\u53d1\u9001\u5fae\u4fe1\u540d\u7247\u6b21\u6570\u5df2\u8fbe\u4e0a\u9650\n\n\u9700\u6d88\u801710\u7cd6\u679c\u53d1\u9001",
            "10\u7cd6\u679c/\u6b21",
            "",
            showCancel = false
        ) { v, _ ->
            if (v == R.id.btnPopSubmit) {
                // Retries through sendWeChatNum with type "2" whatever type the first call used,
                // so all eligibility checks run again before the request.
                sendWeChatNum(ctx, "2", callBack)
            }
        }.show()
    }

    /**
     * 去升级详情
     */
    internal fun showSendWXPayDialog(ctx: Context, callBack: ((Boolean, wx: String) -> Unit)? = null) {
        PopUtil.createNormalStyleTwoDialog(
            ctx,
            "\u5347\u7ea7\u94bb\u77f3\u4f1a\u5458\u53ef\u4f7f\u7528\u8be5\u529f\u80fd\n\u8bf7\u524d\u5f80\u5347\u7ea7",
            "\u7acb\u5373\u5347\u7ea7",
            "",
            showCancel = false
        ) { v, _ ->
            if (v == R.id.btnPopSubmit) {
                // Submit opens DiamondVipActivity; this dialog never invokes callBack.
                ctx.startActivity<DiamondVipActivity>()
            }
        }.show()
    }

    /**
     * Nothing is loaded automatically; every request here starts from an explicit call to one of
     * the methods above.
     */
    override fun netLoad() {}

}
