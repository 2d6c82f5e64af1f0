/*
 * Backs a chat screen: it loads a conversation's history from the local database merged with
 * server offline messages, uploads image, video and audio attachments before sending, and handles
 * reporting, blocking or unblocking, and revealing the peer's WeChat ID. Network calls are wrapped
 * in `catch`, whose result exposes success, data and msg (and errCode in openMask), and outcomes
 * are pushed to LiveData fields the screen observes. The peer's uid is cached: startReport,
 * blackDeal and openMask look it up through findRepository only while it is empty, and getUserId
 * refreshes it along with isGoddess and the WeChat fields. The type field chooses the history path
 * and gates updateChatNum, so it needs to be set before queryChatHistory runs.
 */
package com.melsatix.common.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.ChatLabelItem
import com.melsatix.common.bean.LoadData
import com.melsatix.common.data.ChatRepository
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.CommonRepository
import com.melsatix.common.data.FindRepository
import com.melsatix.common.data.UserRepository
import com.melsatix.common.data.db.Chat
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.ui.message.chat.ChatActivity
import com.melsatix.common.ui.other.ReportActivity
import com.melsatix.common.utilities.catch
import com.melsatix.common.utilities.StringUtil
import com.melsatix.common.utilities.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

class ChattingViewModel(
    private val chatRepository: ChatRepository,
    private val commonRepository: CommonRepository,
    private val findRepository: FindRepository,
    private val userRepository: UserRepository
) : BaseAndroidViewModel() {
    //是否能添加微信
    var canAddWeiXinView = false
    //是否被拉黑
    var isBlack = false
    //是否是女神
    var isGoddess = false
    //聊天内容
    val chats = MutableLiveData<LoadData<List<Chat>>>()
    //聊天轮数
    val chatCount = MutableLiveData<Int>()
    //打开蒙版，获取到的微信号，可能是空的
    val openMaskValue = MutableLiveData<String>()
    /**
     * Starts false and becomes true only when openMask has a value to show.
     */
    val isOpenMask = MutableLiveData(false)

    //用户ID
    var uid = ""
    //昵称
    var chatName = ""
    //头像
    var chatImage = ""
    var appKeyStr = ""
    //服务标签UI
    val chatLabelItem = MutableLiveData<ChatLabelItem>()

    /**
     * A value of 4 sends queryChatHistory to the customer-service history stored under key "1";
     * updateChatNum ignores every call unless the value is 2.
     */
    var type = 2

    /**
     * Receives the new isBlack after blackDeal accepts a response.
     */
    val dealBlack =MutableLiveData<Boolean>()

    /**
     * True while an upload runs; showProgressDlg and hideProgressDlg set and clear it.
     */
    val pbDlgShow = MutableLiveData<Boolean>(false)
    /**
     * 获取对方的聊天标签
     */
    fun getUserInfoByAppKey(appKey: String) {
        viewModelScope.launch {
            // A failed call leaves the label unchanged; on success only the first item is posted,
            // or null if the list is empty or missing.
            val response = catch { commonRepository.getUserInfoByAppKey(appKey) }
            if (response.success) {
                chatLabelItem.postValue(response.data?.firstOrNull())
            }
        }
    }

    /**
     * 查询客服聊天记录
     */
    private fun queryCustomerHistory() {
        viewModelScope.launch {
            val localChats = withContext(Dispatchers.IO) {
                chatRepository.getChatListByKey("1")
            }
            // Local records are emitted first with the flag false, so the screen has content
            // before the network call returns.
            chats.value = LoadData(false, data = localChats)
            // 获取客服离线消息
            val response = catch { chatRepository.getCustomerOfflineMessage() }
            if (response.success) {
                // checkNotNull throws if a successful response carries no data.
                checkNotNull(response.data).run {
                    if (size > 0) {
                        val customerOfflineMessageList =
                            map { offlineMessageItem -> offlineMessageItem.toChat("1") }.toMutableList()
                        //保存至数据库
                        chatRepository.saveChatList(customerOfflineMessageList)
                        // This second emission holds only the freshly fetched messages and sets
                        // the flag true, unlike the first one, which held the local records.
                        chats.value = LoadData(true, data = customerOfflineMessageList)
                    }
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * 查询聊天记录
     * 查询离线消息
     * 查询本地数据库的消息
     * @param appKey
     */
    fun queryChatHistory(appKey: String) {
        // The loading flag is cleared once the history query inside the coroutine completes.
        loading.postValue(true)
        if (type == 4) {
            queryCustomerHistory()
            return
        }
        viewModelScope.launch {
            //保存在本地的消息
            val localChats = withContext(Dispatchers.IO) {
                // Copied into a mutable list so that offline messages can be appended after the
                // stored ones.
                chatRepository.getChatListByKey(appKey).toMutableList()
            }
            val response = catch { chatRepository.getOfflineMessage(appKey) }
            // Offline messages become Chat records keyed by appKey, are saved, then appended after
            // the local ones; if the call fails or data is null, only local records are emitted.
            if (response.success) response.data?.map { offlineMessageItem ->
                offlineMessageItem.toChat(
                    appKey
                )
            }?.run {
                toMutableList().run {
                    chatRepository.saveChatList(this)
                    localChats.addAll(this)
                }
            }
            // Unlike the customer path, this path emits once, with the flag false.
            chats.value = LoadData(false, data = localChats)
            loading.postValue(false)
        }
    }

    /**
     * 保存消息
     */
    fun saveMessage(chat: Chat) {
        // Runs on the IO dispatcher and posts nothing back.
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.saveChat(chat)
        }
    }
    private suspend fun showProgressDlg(){
        withContext(Dispatchers.Main){
            pbDlgShow.postValue(true)
        }
    }
    private suspend fun hideProgressDlg(){
        withContext(Dispatchers.Main){
            pbDlgShow.postValue(false)
        }
    }
    //send img
    fun uploadPicture(chat:Chat){
        // The file path in chat.data is uploaded; on success it is replaced by the returned URL
        // and the same Chat is posted, while on failure chat.flag goes to the "msg_send_error" bus
        // channel. The dialog is hidden in both cases.
        viewModelScope.launch {
            showProgressDlg()
            val response = catch{commonRepository.uploadFile(chat.data)}
            if(response.success){
                chat.data = checkNotNull(response.data).url
                imageFileChat.value = chat
            }else{
                EventBus.getInstance().with<String>("msg_send_error").value = chat.flag
            }
            hideProgressDlg()
        }
    }
    val imageFileChat = MutableLiveData<Chat>()
    val videoFileChat = MutableLiveData<Chat>()
    val audioFileChat = MutableLiveData<Chat>()
    //send video
    fun uploadVideo(chat:Chat){
        // Same flow as uploadPicture, posting to videoFileChat.
        viewModelScope.launch {
            showProgressDlg()
            val response = catch{commonRepository.uploadFile(chat.data)}
            if(response.success){
                chat.data= checkNotNull(response.data).url
                videoFileChat.value = chat
            }else{
                EventBus.getInstance().with<String>("msg_send_error").value = chat.flag
            }
            hideProgressDlg()
        }
    }
    //send audio
    fun uploadAudio(chat:Chat,duration:Int){
        viewModelScope.launch {
            showProgressDlg()
            val response = catch{commonRepository.uploadFile(chat.data)}
            if(response.success){
                val url = checkNotNull(response.data).url
                // For audio, chat.data becomes the JSON of a ChatAudioBean built from the URL and
                // the given duration, for example the URL with 12.
                chat.data= ChatActivity.ChatAudioBean(url,duration).toJson()
                audioFileChat.value = chat
            }else{
                EventBus.getInstance().with<String>("msg_send_error").value = chat.flag
            }
            hideProgressDlg()
        }
    }

    /**
     * Keeps the msg of the latest openMask response.
     */
    var vipPopMsg: String? = ""

    /**
     * Raised by openMask when errCode is 3 and CommonInfo.canOpenMask rejects the appKey.
     */
    val showVipPop = MutableLiveData<Boolean>(false)
    /**
     * 举报
     */
    fun startReport(context: Context,appKey:String) {
        viewModelScope.launch {
            // A cached uid skips the lookup; the report screen gets the uid as the "uid" extra and
            // is started on the Main dispatcher.
            if (uid.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    context.startActivity<ReportActivity>("uid" to uid)
                }
                return@launch
            }
            val response = catch { findRepository.getUserInfoByUrl(appKey = appKey) }
            if (!response.success) {
                toast("举报失败")
                return@launch
            }
            checkNotNull(response.data).run {
                uid = this.id
            }
            withContext(Dispatchers.Main) { context.startActivity<ReportActivity>("uid" to uid) }
        }
    }
    /**
     * 拉黑\拉白
     */
    fun blackDeal(appKey: String){
        viewModelScope.launch {
            if(uid.isEmpty()) {
                val response = catch { findRepository.getUserInfoByUrl(appKey = appKey) }
                if (!response.success) {
                    toast("加入黑名单失败")
                    return@launch
                }
                checkNotNull(response.data).run {
                    uid = this.id
                }
            }
            val response = catch { userRepository.addBlack(uid, appKey) }
            // A failure whose message contains that text is still accepted. The same addBlack call
            // serves both directions: the local isBlack decides the flip, and chat records are
            // cleared only when switching to blocked. The msg is toasted either way.
            if(response.success||response.msg.contains("不在黑名单内")){
                if(!isBlack){
                    isBlack = true
                    //加入黑名单，清除聊天记录
                    chatRepository.clearChatInfoByKey(appKey)
                }else{
                    isBlack = false
                }
                dealBlack.value = isBlack
            }
            toast(msg = response.msg)
        }
    }
    fun updateChatNum(value:Int){
        if(type!=2) return
        // Posts only on change, so calls with 3 then 3 set the value once.
        if(chatCount.value==null||chatCount.value!=value){
            chatCount.value = value
        }
    }
    //获取微信
    fun openMask(appKey:String){
        viewModelScope.launch {
            // loading is cleared on both exits: after a failed uid lookup and right after openMask
            // responds.
            loading.value = true
            if(uid.isEmpty()){
                val response = catch { findRepository.getUserInfoByUrl(appKey = appKey) }
                if(!response.success){
                    toast(response.msg)
                    loading.value = false
                    return@launch
                }
                checkNotNull(response.data).run {
                    uid = this.id
                }
            }
            val response = catch { userRepository.openMask(uid) }
            loading.value = false
            vipPopMsg = response.msg
            // Success shows the value. errCode 3 with null data toasts, then raises the VIP pop-up
            // if canOpenMask is false; errCode 3 with data shows it if canOpenMask allows,
            // otherwise the pop-up. Any other result is only toasted.
            when {
                response.success -> {
                    openMaskValue.value = response.data
                    isOpenMask.value = true
                }
                response.errCode ==3 -> {
                    if(response.data ==null) {
                        toast(response.msg)
                        if (!CommonInfo.canOpenMask(appKey = appKey)) {
                            showVipPop.value = true
                        }
                    } else if (CommonInfo.canOpenMask(
                            appKey = appKey
                        )) {
                        openMaskValue.value = response.data
                        isOpenMask.value = true
                    } else {
                        showVipPop.value = true
                    }
                }
                else -> {
                    toast(response.msg)
                }
            }
        }
    }

    /**
     * 通过App Key获取对方的用户ID
     */
    fun getUserId(appKey: String,callBack: (String) -> Unit) {
        viewModelScope.launch {
            val response = catch { findRepository.getUserInfoByUrl(appKey = appKey) }
            // On failure or null data the fields keep their previous values, and the callback
            // still receives the current uid, which may be empty.
            if (response.success) response.data?.run {
                uid = id
                isGoddess = isLady
                //微信号
                otherUserWxStr = if(TextUtils.isEmpty(this.weixin)){
                    "添加微信通知"
                }else{
                    // A non-empty WeChat ID is passed through StringUtil.encryptionWxStr before
                    // being stored for display; an empty one falls back to the default prompt
                    // text.
                    StringUtil.encryptionWxStr(this.weixin)
                }
                //微信申请审核通过
                canAddWeiXinView  = !this.weixin.isNullOrEmpty()&& this.weixinStatus =="1"
            }
            withContext(Dispatchers.Main) {
                callBack(uid)
            }
        }
    }


    /**
     * Default prompt text until getUserId replaces it.
     */
    var otherUserWxStr ="添加微信通知"

}
