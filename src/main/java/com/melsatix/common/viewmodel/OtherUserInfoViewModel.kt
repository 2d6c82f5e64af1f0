package com.melsatix.common.viewmodel

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.bean.SeeNumber
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/** Another user's profile page; areSelf is true when it is the logged-in user's own. */
class OtherUserInfoViewModel : BaseLoadingViewModel() {
    var areSelf = false
    var uid = ""
    var userAppKey = ""
    var isBlack = false

    private val api get() = InjectorFactory.provideApi()

    val otherUserInfo = MutableLiveData<OtherUserInfo>()
    val maskImage = otherUserInfo.map { it.imageMask }
    /** Whether the header shows the photo instead of the mask. */
    val isOpen = MutableLiveData(false)
    val isSameGender = MutableLiveData<Boolean>()
    val blackDeal = MutableLiveData<Boolean>()
    val unlockAlbumSuccess = MutableLiveData<Boolean>()

    /** The user may not be chatted with yet: [vipPopMsg] says why. */
    val showVipPop = MutableLiveData<Boolean>()
    var vipPopMsg = ""
    /** Chatting costs this; the page offers candies or an order. */
    val seeNumber = MutableLiveData<SeeNumber>()
    val paySeeResult = MutableLiveData<Boolean>()
    /** The chat may open, with [seeMessage] prefilled. */
    val seeResult = MutableLiveData<Boolean>()
    var seeMessage: String? = null
    var sendRedPacket = false
    val seeWechatHi = MutableLiveData<String>()

    val needUnlockWechat = MutableLiveData<Boolean>()
    val unlockWechatSuccess = MutableLiveData<Boolean>()
    /** Seeing the WeChat id costs this. */
    val wxNumber = MutableLiveData<SeeNumber>()

    override fun netLoad() {
        uiState.value = 1
        viewModelScope.launch {
            val res = catch { InjectorFactory.provideFindRepository().getUserInfo(uid.ifBlank { null }, userAppKey.ifBlank { null }, CommonInfo.lat, CommonInfo.lng) }
            val info = res.data
            if (!res.getSuccess() || info == null) {
                toast(res.msg)
                uiState.value = 3
                return@launch
            }
            uid = info.id
            userAppKey = info.appKey
            if (!areSelf && info.sex == CommonInfo.userInfo?.sex) {
                isSameGender.value = true
                return@launch
            }
            otherUserInfo.value = info
            uiState.value = 6
        }
    }

    /** Adds the user to the blacklist, or takes the user off it. */
    fun blackDeal() = request({ InjectorFactory.provideUserRepository().addBlack(uid, userAppKey) }) {
        isBlack = !isBlack
        blackDeal.value = isBlack
        toast(it.msg)
    }

    /** Opens the chat when it is free or paid for; else posts its price. */
    fun getChatNumber() = viewModelScope.launch {
        uiState.value = 8
        val res = catch { api.chatNumber(uid, 0) }
        uiState.value = 9
        val price = res.data
        when {
            res.getSuccess() -> seeResult.value = true
            price != null -> seeNumber.value = price
            else -> {
                vipPopMsg = res.msg
                showVipPop.value = true
            }
        }
    }

    /** Opens the chat, paying its price in candies when [useCandy] (an order paid for it counts as paid). */
    fun getChat(useCandy: Boolean) = request({ api.chatNumber(uid, if (useCandy) 1 else 0) }) { seeResult.value = true }

    fun wxPaySee() = viewModelScope.launch { startWxPay(catch { api.chatOrderWx(uid) }) }

    fun aliPaySee(activity: Activity) = viewModelScope.launch { paySeeResult.value = aliPaid(activity, catch { api.chatOrderAli(uid) }) }

    /** The WeChat id: copied when it may be seen, else the way to unlock it. */
    fun getWechat() = viewModelScope.launch {
        uiState.value = 8
        val res = catch { InjectorFactory.provideWeChatRepository().getWxByOtherUser(uid) }
        uiState.value = 9
        val wx = res.data.orEmpty()
        when {
            res.getSuccess() && wx.isNotBlank() -> {
                SupportUtil.copyTxt(getApplication(), wx)
            }
            wx == "4" -> needUnlockWechat.value = true
            wx == "3" -> otherUserInfo.value?.let {
                wxNumber.value = SeeNumber(it.unlockWechatMoney, it.unlockWechatAmount.toIntOrNull() ?: 0, CommonInfo.userInfo?.leftCandy()?.toIntOrNull() ?: 0)
            }
            else -> toast(res.msg)
        }
    }

    /** Unlocks the WeChat id with candies. */
    fun unlockWechat() = request({ InjectorFactory.provideWeChatRepository().unlockWeiXinNum(uid) }) {
        if (it.data?.status == 0) unlockWechatSuccess.value = true else toast(it.msg)
    }

    fun wxPayWx() = viewModelScope.launch { startWxPay(catch { api.weixinOrderWx(uid) }) }

    fun aliPayWx(activity: Activity) = viewModelScope.launch { if (aliPaid(activity, catch { api.weixinOrderAli(uid) })) getWechat() }

    /** Unlocks the album with candies. */
    fun unlockAlbum() = request({ api.unlockAlbum(uid) }) { unlockAlbumSuccess.value = true }

    /** Asks the user to share more photos. */
    fun toUpAlbum(view: View) = request({ InjectorFactory.provideFindRepository().sendNoticeInvit(false, uid) }) {
        toast(it.msg)
        netLoad()
    }

    /** Runs [call] with the loading view shown; a success goes to [done], a failure is told. */
    private fun <T> request(call: suspend () -> BaseResponse<T>, done: (BaseResponse<T>) -> Unit) = viewModelScope.launch {
        uiState.value = 8
        val res = catch { call() }
        uiState.value = 9
        if (res.getSuccess()) done(res) else toast(res.msg)
    }
}
