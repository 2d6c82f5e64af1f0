package com.melsatix.common.ui.adapter

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.MsgType
import com.melsatix.common.data.db.Chat
import com.melsatix.common.ui.message.chat.ChatActivity
import com.melsatix.common.ui.message.chat.ChatHelper
import com.melsatix.common.utilities.catch
import com.melsatix.common.utilities.gson
import com.melsatix.common.viewmodel.ChattingViewModel
import com.melsatix.common.viewmodel.InjectorFactory
import com.melsatix.common.viewmodel.WeiXinMyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The click handlers of ChatAdapter's rows.

internal fun selfImageClickListener(chat: Chat, position: Int): (View) -> Unit = ChatAdapterSelfImageViewerClick(chat, position)

internal fun otherImageClickListener(holder: ChatAdapter.BaseChatHolder, chat: Chat, position: Int): (View) -> Unit =
    ChatAdapterOtherImageViewerClick(holder, chat, position)

internal fun videoClickListener(chat: Chat, position: Int, isSelf: Boolean): (View) -> Unit = ChatAdapterVideoViewerClick(chat, position, isSelf)

internal fun audioClickListener(isSelf: Boolean, iv: ImageView, holder: ChatAdapter.BaseChatHolder, audioBean: ChatActivity.ChatAudioBean): (View) -> Unit =
    ChatAdapterAudioClick(isSelf, iv, holder, audioBean)

/** For a red-packet row whose task hasn't loaded yet. */
internal val emptyRedClickListener: (View) -> Unit = {}

/** The linked part of a customer-service message: opens the address it names. */
internal fun linkSpan(link: CharSequence) = object : ClickableSpan() {
    override fun onClick(widget: View) {
        runCatching { widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.toString().trim()))) }
    }
}

/** Stores a red-packet message whose state changed; the first change of the user's own packet is when it was taken. */
internal suspend fun changeRedChatSave(chat: Chat) = withContext(Dispatchers.IO) {
    InjectorFactory.provideChatRepository().saveChat(chat)
    if (chat.msgType == MsgType.SELF_RED.value) ChatHelper.markRedGot(gson.fromJson(chat.data, ChatAdapter.RedBean::class.java).packetID)
}

/** The peer's WeChat id is approved, so the avatar offers it. */
internal val ChattingViewModel.isDetail: Boolean get() = canAddWeiXinView

/** Reports that the WeChat id [uid] shared in a card doesn't work. */
internal fun WeiXinMyViewModel.reportUserInfo(uid: String) {
    viewModelScope.launch {
        val res = catch { InjectorFactory.provideUserRepository().report(uid, 6, "微信号异常或无法添加", null) }
        toast(if (res.getSuccess()) "举报成功" else res.msg)
    }
}
