/*
 * A bottom sheet of gifts. The grid is loaded from the wallet repository. Tapping a gift charges
 * it through sendGift. On success it builds a SELF_GIFT chat message, sends it over the web
 * socket, saves it locally, and posts it on LiveDataBus for the open chat. It then plays the gift
 * with AnimationFromAssetsActivity and reports to the callback. Every input (appKey, nick, uid,
 * closeAfterSend) is read from the arguments bundle.
 */
package com.melsatix.common.ui.message.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melsatix.common.AtyContainer
import com.melsatix.common.bean.GiftItem
import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.SendSocketMessage
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.Chat
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import com.melsatix.common.event.LiveDataBus
import com.melsatix.common.utilities.RequestRandom
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.catch
import com.melsatix.common.utilities.toJson
import com.melsatix.common.viewmodel.InjectorFactory
import com.ixtatia.kongdui.R
import kotlinx.coroutines.launch

/**
 * The gift sheet of a chat: a gift is paid with candies, then goes to [appKey] as a chat message,
 * shows in the open chat and plays over the screen.
 */
class SendGift : BottomSheetDialogFragment() {
    /** A gift message's content. */
    data class SendGiftBean(val id: String = "", val name: String = "", val svgName: String = "")

    /**
     * Read on each access. appKey "1" is swapped for CommonInfo.serKey, so it is used everywhere
     * below.
     */
    private val appKey get() = requireArguments().getString("appKey").orEmpty().let { if (it == "1") CommonInfo.serKey else it }
    /**
     * Set only by showPairCallGiftLayer. Otherwise a send reports to a no-op.
     */
    private var callback: (Boolean) -> Unit = {}

    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, "send_gift")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_send_gift, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sheets opened by showPairCallGiftLayer carry no nick, so their title ends with an empty
        // name.
        view.findViewById<TextView>(R.id.tvTitle).text = "送礼物给${requireArguments().getString("nick").orEmpty()}"
        // The balance comes from the cached user info when the sheet opens.
        view.findViewById<TextView>(R.id.tvCandy).text = "糖果余额：${CommonInfo.userInfo?.leftCandy() ?: "0"}"
        val adapter = object : BaseQuickAdapter<GiftItem, BaseViewHolder>(R.layout.item_gift) {
            override fun convert(holder: BaseViewHolder, item: GiftItem) {
                // Loads the same asset PNG that AnimationFromAssetsActivity plays.
                holder.getView<ImageView>(R.id.iv_gift).load("file:///android_asset/gift/${item.svgName}.png")
                holder.setText(R.id.tv_name, item.name).setText(R.id.tv_price, "${item.price}糖果")
            }
        }
        adapter.setOnItemClickListener { _, _, position -> send(adapter.getItem(position)) }
        // Four gifts per row.
        view.findViewById<RecyclerView>(R.id.rvGift).apply { layoutManager = GridLayoutManager(context, 4); this.adapter = adapter }
        lifecycleScope.launch {
            val res = catch { InjectorFactory.provideWalletRepository().giftList() }
            // On failure the grid stays empty and the message is shown.
            if (res.getSuccess()) adapter.setList(res.data) else toast(res.msg)
        }
    }

    private fun send(gift: GiftItem) {
        // The activity is taken before the suspend call so the candy page can still be opened
        // after it.
        val activity = requireActivity()
        lifecycleScope.launch {
            // newInstance puts no uid in the bundle, so that path sends a null uid.
            val res = catch { InjectorFactory.provideWalletRepository().sendGift(requireArguments().getString("uid"), appKey, gift.id) }
            if (!res.getSuccess()) {
                toast(res.msg)
                // Not enough candies: the candy page.
                if ((res.data as? Number)?.toInt() == 1) AtyContainer.start(activity, FgtMyCandy())
                // Any failure reports false and stops before a message is built.
                return@launch callback(false)
            }
            (res.data as? Number)?.let { CommonInfo.userInfo?.candy = it.toInt().toString() }
            val chat = Chat(appKey, MsgType.SELF_GIFT.value, SendGiftBean(gift.id, gift.name, gift.svgName).toJson(),
                TimeUtil.currentString(), RequestRandom.generatorSocketFlag())
            // Socket type 4 is used for the service key and 2 for anyone else. The flag is taken
            // from the chat so the socket message and the saved record share it.
            OkhttpWebSocketClient.getInstance().send(SendSocketMessage(if (appKey == CommonInfo.serKey) 4 else 2, null, appKey, chat.data, true,
                MsgType.msgType2SocketType(chat.msgType), chat.flag))
            // The record is saved before it is posted, so an open chat gets a stored message.
            InjectorFactory.provideChatRepository().saveChat(chat)
            LiveDataBus.with<Chat>("event_chat_insert_msg_2_adapter").setValue(chat)
            AnimationFromAssetsActivity.start(gift.svgName)
            callback(true)
            // A missing argument counts as true, so sheets from newInstance close after one send.
            if (requireArguments().getBoolean("closeAfterSend", true)) dismissAllowingStateLoss()
        }
    }

    private fun toast(msg: String) {
        if (msg.isNotEmpty()) Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun newInstance(appKey: String, nick: String) = SendGift().apply { arguments = bundleOf("appKey" to appKey, "nick" to nick) }

        /** The sheet for the user [uid] ([appKey]); [closeAfterSend] false keeps it open for more; [callback] hears each send. */
        fun showPairCallGiftLayer(activity: FragmentActivity, uid: Int, appKey: String, closeAfterSend: Boolean, callback: (Boolean) -> Unit) =
            SendGift().apply {
                // uid is stored as a string because send reads it with getString.
                arguments = bundleOf("appKey" to appKey, "uid" to uid.toString(), "closeAfterSend" to closeAfterSend)
                this.callback = callback
            }.show(activity)
    }
}
