/*
 * Holds the task form fields bound from the screen. send checks them in order, then checks the
 * candy balance, then posts the task. On success it takes the total off the local balance, and for
 * a chat partner it sends a red-packet message over the websocket, saves it and broadcasts it.
 * loading blocks a second send while one is running. needPayMoney reports a shortfall instead of
 * sending anything.
 */
package com.melsatix.common.ui.find.task

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.SendSocketMessage
import com.melsatix.common.data.ChatRepository
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.FindRepository
import com.melsatix.common.data.db.Chat
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import com.melsatix.common.event.LiveDataBus
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.RequestRandom
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.catch
import com.melsatix.common.utilities.moneyTrans
import com.melsatix.common.utilities.toJson
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Publishing a red-packet task, paid in candies: [peopleNum] packets of [singleMoney] each. With [toUID]
 * it is a one-to-one task for that user, whose chat then gets the red packet.
 */
class CreateFindTaskViewModel(
    val toNick: String,
    val toUID: String,
    val toAppKey: String,
    private val findRepository: FindRepository = InjectorFactory.provideFindRepository(),
    private val chatRepository: ChatRepository = InjectorFactory.provideChatRepository(),
) : BaseAndroidViewModel() {
    /**
     * The type is 1-based, matching TaskTypes.names by position plus one.
     */
    val type = MutableLiveData<Int>()
    val typeImageRes = MutableLiveData<Int>()
    var name = ""
    var peopleNum = 0
    var singleMoney = 0.0
    val totalMoneyStr = MutableLiveData("0")
    val addressCity = MutableLiveData<String>()
    val success = MutableLiveData<Boolean>()
    /** The candies the user still lacks. */
    val needPayMoney = MutableLiveData<Double>()

    fun getTypeImgRes(type: Int) = TaskTypes.icon(type)

    /**
     * The bottom sheet reports a 0-based index, hence the +1.
     */
    fun showTypeSelect(view: View) =
        PopUtil.createBottomSheetDialog(view.context, TaskTypes.names, { type.value = it + 1 }, true).show()

    /** Publishes the task; [isPreset] when its text is a ready-made one left as it was. */
    fun send(isPreset: Boolean) {
        val t = type.value ?: 0
        // For example, 3 people at 2.5 candies each gives a total of 7.5.
        val total = peopleNum * singleMoney
        when {
            // The checks run in order and only the first failure is toasted. toast returns Unit,
            // so return toast(...) both shows the message and leaves send.
            t !in 1..TaskTypes.names.size -> return toast("请选择任务类型")
            !isPreset && name.isBlank() -> return toast("请输入任务内容")
            peopleNum < 1 -> return toast("请输入正确的人数")
            singleMoney < 1 -> return toast("每个红包至少1个糖果")
        }
        // A missing user or an unparseable balance counts as 0. For example, a total of 7.5
        // against a balance of 5 gives a shortfall of 2.5, and no request is sent.
        val lack = total - (CommonInfo.userInfo?.leftCandy()?.toDoubleOrNull() ?: 0.0)
        if (lack > 0) {
            needPayMoney.value = lack
            return
        }
        // This is checked after validation, so form errors and shortfalls are still reported
        // during a send.
        if (loading.value == true) return
        loading.value = true
        viewModelScope.launch {
            val res = catch {
                // A blank toUID is sent as null, which makes the task a general one rather than a
                // one-to-one task.
                findRepository.sendFindTask(t, name.trim(), peopleNum.toString(), total.moneyTrans(), addressCity.value,
                    toUID.ifBlank { null }, 1)
            }
            loading.value = false
            // The server's message is shown whether the request succeeded or failed.
            toast(res.msg)
            val id = res.data
            if (!res.getSuccess() || id == null) return@launch
            // The local balance is reduced by the same total that was checked above, so a second
            // task is checked against the new amount.
            CommonInfo.userInfo?.let { it.candy = ((it.leftCandy().toDoubleOrNull() ?: 0.0) - total).moneyTrans() }
            // The chat red packet depends only on toAppKey, not on toUID.
            if (toAppKey.isNotBlank()) sendRedPacket(id)
            success.value = true
        }
    }

    /** Sends red packet [packetID] into the chat with [toAppKey] and shows it there. */
    private suspend fun sendRedPacket(packetID: String) {
        // The same random flag goes into the socket message and the saved chat record.
        val chat = Chat(toAppKey, MsgType.SELF_RED.value, mapOf("packetID" to packetID).toJson(), TimeUtil.currentString(),
            RequestRandom.generatorSocketFlag())
        OkhttpWebSocketClient.getInstance().send(SendSocketMessage(2, null, toAppKey, chat.data, true, MsgType.SELF_RED.socketType, chat.flag))
        // The chat is saved on the IO dispatcher, and the broadcast below waits for the save.
        withContext(Dispatchers.IO) { chatRepository.saveChat(chat) }
        LiveDataBus.with<Chat>("event_chat_publish_red_success").setValue(chat)
    }
}

/**
 * Builds CreateFindTaskViewModel from the three chat-partner values, and the repositories take
 * their defaults.
 */
class CreateFindTaskViewModelFactory(private val toNick: String, private val toUID: String, private val toAppKey: String) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CreateFindTaskViewModel(toNick, toUID, toAppKey) as T
}
