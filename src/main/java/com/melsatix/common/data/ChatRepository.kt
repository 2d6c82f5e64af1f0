/*
 * Wraps the chat API calls and the local chat database for the logged-in user. Server calls pass
 * straight through to IApi and return its BaseResponse. Local reads and writes go to ChatDatabase,
 * and all of them except getChatInfoList pass the current user's appKey as owner. getChatInfoList
 * takes that key from its caller instead. One shared instance comes from getInstance.
 */
package com.melsatix.common.data

import androidx.lifecycle.LiveData
import com.melsatix.common.bean.ChatLabelItem
import com.melsatix.common.bean.OfflineMessage
import com.melsatix.common.bean.RecommendGirlWeiXinBean
import com.melsatix.common.data.db.Chat
import com.melsatix.common.data.db.ChatDatabase
import com.melsatix.common.data.db.ChatUserInfo
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.data.net.IApi

/** Chats: the server's offline messages and labels, and the local store of the logged-in user's chats. */
class ChatRepository(private val iApi: IApi, private val store: ChatDatabase? = null) {
    /**
     * Uses the injected store when one was given, otherwise ChatDatabase.instance, looked up again
     * on every access.
     */
    private val db get() = store ?: ChatDatabase.instance
    /**
     * Read on each call, so a login or logout takes effect without a new repository.
     */
    private val owner get() = CommonInfo.userInfo?.appKey.orEmpty()

    suspend fun offlineMessageChat(): BaseResponse<List<OfflineMessage>> = iApi.offlineMessageChat()

    suspend fun getOfflineMessage(appKey: String): BaseResponse<List<OfflineMessage>> = iApi.getOfflineMessage(appKey)

    suspend fun getCustomerOfflineMessage(): BaseResponse<List<OfflineMessage>> = iApi.getCustomerOfflineMessage()

    /** [appKeys] comma-separated. */
    suspend fun getUserLabelInfo(appKeys: String): BaseResponse<List<ChatLabelItem>> = iApi.getUserLabel(appKeys)

    suspend fun manGetRecommendGirlWx(): BaseResponse<List<RecommendGirlWeiXinBean>> = iApi.manGetRecommendGirlWx()

    fun getChatInfoList(myAppKey: String): LiveData<MutableList<ChatUserInfo>> = db.chatInfoList(myAppKey)

    fun updateChatList(list: List<ChatUserInfo>) = db.saveChatUsers(owner, list)

    fun updateUserInfo(chatUserInfo: ChatUserInfo) = db.saveChatUsers(owner, listOf(chatUserInfo))

    fun clearChatInfoByKey(appKey: String) = db.clear(owner, appKey)

    fun getChatListByKey(appKey: String): List<Chat> = db.chatList(owner, appKey)

    /**
     * Same store call as saveMessage, but with no nick or header and the last argument false where
     * saveMessage passes true.
     */
    fun saveChat(chat: Chat) = db.saveMessage(owner, chat, null, null, false)

    /**
     * One saveChat per item, in list order; an empty list stores nothing.
     */
    fun saveChatList(list: List<Chat>) = list.forEach { saveChat(it) }

    /** Stores [chat] with its peer's [nick] and [header]; a received one counts as unread. */
    fun saveMessage(chat: Chat, nick: String?, header: String?) = db.saveMessage(owner, chat, nick, header, true)

    /**
     * Identical to saveMessage, with image passed as the header.
     */
    fun saveMessageRegisterWX(chat: Chat, nick: String?, image: String?) = saveMessage(chat, nick, image)

    companion object {
        @Volatile private var instance: ChatRepository? = null

        // Double-checked locking: once set, the volatile read skips the lock. Later calls get the
        // first instance whatever IApi they pass, and it always uses the shared database.
        fun getInstance(iApi: IApi) = instance ?: synchronized(this) { instance ?: ChatRepository(iApi).also { instance = it } }
    }
}
