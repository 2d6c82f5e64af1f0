/*
 * Builds the chat contact list for the signed-in user, starting from the repository's LiveData
 * list for that user's appKey. queryChatUserList edits that list's current value in place: it
 * keeps a single userType 1 row at the top, merges offline messages into rows by sender, saves the
 * list and then calls getUserLabel. getUserLabel, in its own coroutine, copies profile fields onto
 * matching rows and saves again. manGetRecommendGirlWx stores one unread register message per
 * returned record and can then re-run the list query.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.melsatix.common.bean.ChatLabelItem
import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.OfflineMessage
import com.melsatix.common.data.ChatRepository
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.UserRepository
import com.melsatix.common.data.db.Chat
import com.melsatix.common.data.db.ChatUserInfo
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.RequestRandom
import com.melsatix.common.utilities.StringUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.catch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatUserListViewModel(
    private val chatRepository: ChatRepository,
    private val userRepository: UserRepository
) : BaseAndroidViewModel() {

    /**
     * Stays 0 until a queryChatUserList run finishes merging, then set to 2.
     */
    var pageState = 0
    val chatUsersList: LiveData<MutableList<ChatUserInfo>>
    val chatUserListRefreshing = MutableLiveData<Boolean>()

    init {
        // The view model can only be created once CommonInfo.userInfo has an appKey; otherwise the
        // !! throws here.
        chatUsersList = chatRepository.getChatInfoList(CommonInfo.userInfo?.appKey!!)
    }

    //查询用户
    fun queryChatUserList() {
        viewModelScope.launch {
            chatUserListRefreshing.postValue(true)

            // When the LiveData already holds a list, the edits below change that same object;
            // before the first emission an empty list is used instead.
            val userList = chatUsersList.value ?: mutableListOf()

            // Every userType 1 row is removed, but only the first is put back at index 0, so
            // duplicates collapse into one row.
            val secretaries = userList.filter { it.userType == 1 }
            val secretary = secretaries.firstOrNull()
            if (secretaries.isNotEmpty()) {
                try {
                    userList.removeAll(secretaries)
                } catch (e: Exception) {

                }
            }
            if (secretary != null) {//有空陌小秘书需要修改appKey
                // The appKey is forced to "1" because type 4 offline messages are matched against
                // that key below.
                if (secretary.appKey != "1") {
                    secretary.appKey = "1"
                }
                userList.add(0, secretary)
            }
            // The list cannot be empty once a secretary was re-added, so a service bean is added
            // only when no userType 1 row existed.
            if (userList.isEmpty() || secretary == null) {//添加空陌小秘书
                userList.add(0, userRepository.addServiceBean())
            }

            val offlineRes = catch { chatRepository.offlineMessageChat() }
            // The list starts with every returned message; on success the matching ones are
            // appended a second time below.
            val offlineMessageList: MutableList<OfflineMessage> =
                offlineRes.data?.toMutableList() ?: mutableListOf()

            if (offlineRes.getSuccess(true)) {
                offlineMessageList.addAll(
                    offlineRes.data?.filter {
                        //  新来的消息
                        it.from == it.fromData?.appKey
                    }?.toMutableList() ?: mutableListOf()
                )
            }
            if (offlineMessageList.isNullOrEmpty()) {
                chatRepository.updateChatList(userList)
                pageState = 2
            } else {
                offlineMessageList.forEach { bean ->

                    // Entries appended for new senders are matched too, so a sender gets one row.
                    val findIndex = userList.indices.firstOrNull {
                        // Type 4 messages always go to the appKey "1" row, whoever sent them.
                        userList[it].appKey == bean.from || (userList[it].appKey == "1" && bean.type == 4)
                    } ?: -1

                    // The sender is renamed and its images cleared before the fields are copied
                    // into the row.
                    if (bean.type == 4) {
                        bean.fromData?.nick = "空陌小秘书"
                        bean.fromData?.image = null
                        bean.fromData?.image_mask = null
                    }

                    if (findIndex >= 0) {
                        //有时间差，则认为是新消息，避免重复
                        if (userList[findIndex].lastTime != bean.sendTime) {
                            // The lastTime check keeps a repeated message from being counted
                            // twice: the first copy with sendTime T adds num and sets lastTime to
                            // T, and the second copy then sees an equal time and is skipped.
                            userList[findIndex].newCount += bean.num
                            userList[findIndex].lastMsgType =
                                MsgType.socketType2msgType(bean.msgType)
                            userList[findIndex].lastTime = bean.sendTime
                            userList[findIndex].lastMessageContent = bean.data
                            //填充信息
                            userList[findIndex].nick = bean.fromData?.nick ?: ""
                            // Turns JSON-escaped slashes (backslash followed by slash) into plain
                            // slashes.
                            userList[findIndex].header = bean.fromData?.image?.replace("\\/", "/")
                            userList[findIndex].header_mask =
                                bean.fromData?.image_mask?.replace("\\/", "/")
                            userList[findIndex].chat2UserAppKey = CommonInfo.userInfo?.appKey ?: ""
                        }
                    } else {
                        // Once an unmatched sender has been appended here, its later messages
                        // update this new row.
                        userList.add(bean.toChatUserList())
                    }
                }

                userList.forEach {
                    it.dealSort()
                }
                chatRepository.updateChatList(userList)

                // Messages whose from differs from fromData.appKey were still merged above, and
                // their chat data is cleared by key only after the list has been saved.
                offlineMessageList.filter { it.from != it.fromData?.appKey }.toList().forEach {
                    //其他账号的消息通知，
                    chatRepository.clearChatInfoByKey(it.from)
                }
                pageState = 2
            }

            // Refreshing ends before the label request, which runs in its own coroutine.
            chatUserListRefreshing.postValue(false)

            // Gives comma-joined keys such as "a,b", or an empty string when there are no userType
            // 0 rows.
            val users =
                userList.filter { it.userType == 0 }.joinToString(",") { it.appKey }
            getUserLabel(users)
        }
    }

    fun getUserLabel(userList: String) {

        if (userList.isEmpty()) return

        viewModelScope.launch {
            val baseResponse = catch { chatRepository.getUserLabelInfo(userList) }
            // Re-reads the LiveData value at response time. Each label updates only the first row
            // with the same appKey, and labels without a matching row are ignored.
            val userInfoList = chatUsersList.value ?: mutableListOf()
            if (baseResponse.getSuccess()) {
                baseResponse.data?.let { data ->
                    data.forEach { bean: ChatLabelItem ->
                        userInfoList.firstOrNull {
                            it.appKey == bean.appKey
                        }?.apply {
                            nick = bean.nick
                            header = bean.image
                            header_mask = bean.image_mask
                            route = bean.route
                            sex = bean.sex
                            vip = bean.vip
                            vipLevel = bean.vipLevel
                            face = bean.isFace
                            chat2UserAppKey = CommonInfo.userInfo?.appKey ?: ""
                        }
                    }
                    // The list is saved only when the request succeeds and returns data.
                    chatRepository.updateChatList(userInfoList)
                }
            }
        }
    }

    fun removeNewNotice(chatUserInfo: ChatUserInfo) {
        // Writes the given row as passed, on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.updateUserInfo(chatUserInfo)
        }
    }


    fun removeChatUser(appKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.clearChatInfoByKey(appKey)
        }
    }


    fun manGetRecommendGirlWx(getChatListUser: Boolean = false) {
        // The remote call runs only when CommonInfo.getRecommendGirlWeixin() returns true outside
        // the Oppo channel; otherwise only the optional list query runs.
        if (CommonInfo.getRecommendGirlWeixin() && !SupportUtil.isOppoChannel()) {
            viewModelScope.launch {

                val httpWxRegister = catch { chatRepository.manGetRecommendGirlWx() }
                // On failure the flag is still saved, and the coroutine returns without
                // re-querying, even when getChatListUser is true.
                if (!httpWxRegister.getSuccess()) {
                    CommonInfo.saveRecommendGirlWeixin()
                    return@launch
                }

                // A null data list saves nothing. Each record becomes one Chat marked with a
                // single unread message.
                for (register in (httpWxRegister.data ?: listOf())) {
                    /*发送消息*/
                    val chat = Chat(
                        register.appKey,
                        MsgType.WEIXIN_REGISTER_PUSH.value,
                        StringUtil.encryptionWxStr(register.weixin),
                        TimeUtil.currentString(),
                        RequestRandom.generatorSocketFlag(),
                        true,
                        1
                    )
                    //1条未读
                    chat.msgCount = 1
                    //保存到数据库
                    InjectorFactory.provideChatRepository()
                        .saveMessageRegisterWX(chat, register.nick, register.image)
                }
                if (getChatListUser) {//需要重新查询
                    // Runs after all the saves above, so the new query reads the stored register
                    // messages.
                    queryChatUserList()
                }
                CommonInfo.saveRecommendGirlWeixin()
            }
        } else if (getChatListUser) {
            queryChatUserList()
        }

    }

}
