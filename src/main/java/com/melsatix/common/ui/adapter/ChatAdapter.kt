/*
 * Adapts a mutable list of Chat rows into a RecyclerView conversation, picking one holder class
 * per msgType and binding text, images, video, audio, red packets, gifts and contact cards. Each
 * insert decides whether a row shows a time header by comparing it with the last row that showed
 * one, tracked in lastShowTime. Red-packet rows fetch task details lazily through a repository,
 * cache them in redPacketDataMap, and record their positions in redPacketPosMap so changeTaskInfo
 * can refresh just that row. Several click handlers first call chattingViewModel.getUserId, then
 * open a fragment from MobUtil through the supplied FragmentManager or show a toast.
 */
package com.melsatix.common.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.bean.MsgType
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.Chat
import com.melsatix.common.event.LiveDataBus
import com.melsatix.common.router.MineRoute
import com.melsatix.common.router.Router
import com.melsatix.common.ui.find.task.RedPacketRepository
import com.melsatix.common.ui.glide.GlideRoundTransform
import com.melsatix.common.ui.message.chat.ChatActivity
import com.melsatix.common.ui.message.chat.ChatHelper
import com.melsatix.common.ui.message.gift.SendGift
import com.melsatix.common.utilities.MobUtil
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.gson
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.utilities.show
import com.melsatix.common.utilities.toJson
import com.melsatix.common.viewmodel.ChattingViewModel
import com.melsatix.common.viewmodel.WeiXinMyViewModel
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.ixtatia.kongdui.R
import java.util.Date
import kotlinx.coroutines.launch
import solbevel.solution.dsl.drawable.ShapeBuilder

/**
 * The adapter mutates the list it is given in place (add, addAll, set, removeAt), so the caller's
 * list and the displayed rows are the same object. userType 2 enables the avatar click, and 4
 * enables link parsing and the customer-service placeholder.
 */
class ChatAdapter(
    private var data: MutableList<Chat>,
    internal val chattingViewModel: ChattingViewModel,
    internal val vxVM: WeiXinMyViewModel,
    private val selfImage: String,
    private var otherImage: String,
    private val nick: String,
    private val userType: Int = 2,
    internal val manager: androidx.fragment.app.FragmentManager
) :
    RecyclerView.Adapter<ChatAdapter.BaseChatHolder>() {

    /**
     * Time of the most recent row that was given a time header, not of the most recent row; null
     * or empty means no row has shown a header yet, so the next row will.
     */
    private var lastShowTime: String? = ""

    /**
     * Marks time headers for the initial list using the same rule as insertMessageAtLast. The
     * first row always gets a header, and a later row gets one only when it is at least 5 minutes
     * after the last header.
     */
    init {
        data.forEach {
            if (lastShowTime.isNullOrEmpty()) {
                it.showTime = true
                lastShowTime = it.time
            } else {
                // Example: rows at 10:00, 10:03 and 10:06 give headers on 10:00 and 10:06 only,
                // because 10:06 is compared with 10:00, not with 10:03. A null difference from
                // TimeUtil leaves the row without a header.
                val timeDiffMinutes = TimeUtil.timeDiffMinutes(lastShowTime!!, it.time)
                if (timeDiffMinutes != null && timeDiffMinutes >= 5L) {
                    it.showTime = true
                    lastShowTime = it.time
                }
            }
        }
    }

    /**
     * Swaps the other side's avatar URL and rebinds every row, because each incoming row and the
     * card rows read otherImage at bind time.
     */
    fun openMask(noMaskUrl: String) {
        otherImage = noMaskUrl
        notifyDataSetChanged()
    }

    /**
     * Posts data.lastIndex on the "ChatRvScrollPos" bus key rather than scrolling the RecyclerView
     * directly; on an empty list the posted value is -1.
     */
    fun scroll2Bottom() {
        LiveDataBus.with<Int>("ChatRvScrollPos").postValue(data.lastIndex)
    }


    /**
     * Appends one message, giving it a time header when it is the first header or at least 5
     * minutes after lastShowTime. The header flag must be set before notifyItemInserted so the
     * first bind already sees it.
     */
    fun insertMessageAtLast(chat: Chat) {
        if (lastShowTime.isNullOrEmpty()) {
            chat.showTime = true
            lastShowTime = chat.time
        } else {
            val timeDiffMinutes = TimeUtil.timeDiffMinutes(lastShowTime!!, chat.time)
            if (timeDiffMinutes != null && timeDiffMinutes >= 5L) {
                chat.showTime = true
                lastShowTime = chat.time
            }
        }
        data.add(chat)
        notifyItemInserted(data.lastIndex)

        scroll2Bottom()
    }

    /**
     * Batch version of the single insert: each chat is checked in order against the running
     * lastShowTime, so one list can produce several headers.
     */
    fun insertMessageAtLast(chats: List<Chat>) {

        // Size is captured before addAll so the inserted range starts at the old end; e.g. 8
        // existing rows plus 3 new ones notify positions 8 to 10.
        val size = data.size
        chats.forEach {
            if (lastShowTime.isNullOrEmpty()) {
                it.showTime = true
                lastShowTime = it.time
            } else {
                val timeDiffMinutes = TimeUtil.timeDiffMinutes(lastShowTime!!, it.time)
                if (timeDiffMinutes != null && timeDiffMinutes >= 5L) {
                    it.showTime = true
                    lastShowTime = it.time
                }
            }
        }
        data.addAll(chats)
        notifyItemRangeInserted(size, chats.size)

        scroll2Bottom()
    }

    /**
     * Replaces the row whose flag matches and refreshes it. The loop runs from the last index down
     * and keeps overwriting changePos, so with duplicate flags the lowest index wins; if there is
     * no match, nothing changes.
     */
    fun changeMessage(chat: Chat) {
        var changePos = -1
        (data.indices).reversed().forEach {
            if (chat.flag == data[it].flag) {
                changePos = it
            }
        }
        if (changePos > -1) {
            this.data[changePos] = chat
            notifyItemChanged(changePos)
        }
    }

    /**
     * Returns the first row with this flag, or null when none matches.
     */
    fun getMessageByFlag(flag: String): Chat? {
        return data.filter {
            it.flag == flag
        }.let {
            if (it.isEmpty())
                null
            else it[0]
        }
    }

    /**
     * Sets type to 2 on the matching row; the forward loop leaves changePos at the last match. The
     * row is redrawn even when its type was already 2.
     */
    fun markMessageErrorByFlag(flag: String) {
        var changePos = -1
        data.indices.forEach {
            if (data[it].flag == flag) {
                changePos = it
            }
        }
        if (changePos >= 0) {
            if (data[changePos].type != 2) {
                data[changePos].type = 2
            }
            notifyItemChanged(changePos)
        }
    }

    /**
     * Removes the last row whose flag matches and notifies that single removal. lastShowTime is
     * not recomputed, so later headers are still measured from the previous header time.
     */
    fun removeFailMessage(flag: String) {
        var changePos = -1
        data.indices.forEach {
            if (data[it].flag == flag) {
                changePos = it
            }
        }
        if (changePos >= 0) {
            data.removeAt(changePos)
            notifyItemRemoved(changePos)
        }
    }

    /**
     * Common base so onCreateViewHolder can return any of the holder types below.
     */
    open class BaseChatHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holder base for rows that carry a time header and an avatar; onBindViewHolder fills both for
     * every subclass before the type-specific binding.
     */
    open class BaseChatWithTimeAndHeaderHolder(itemView: View) : BaseChatHolder(itemView) {
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val ivHeader: ImageView = itemView.findViewById(R.id.ivIcon)
    }

    /**
     * Fallback holder that onCreateViewHolder uses for any msgType it does not list.
     */
    inner class IllegalTipTextHolder(itemView: View) : BaseChatHolder(itemView) {

        val tvTip: TextView = itemView.findViewById(R.id.tv_tip)
    }

    inner class TipTextHolder(itemView: View) : BaseChatHolder(itemView) {

        val tvTip: TextView = itemView.findViewById(R.id.tv_tip)
    }

    inner class OtherTextHolder(itemView: View) : BaseChatWithTimeAndHeaderHolder(itemView) {
        val tvText: TextView = itemView.findViewById(R.id.tvText)

    }

     /**
      * tvStatus exists in the layout but is always hidden at bind time.
      */
     inner class SelfTextHolder(itemView: View) : BaseChatWithTimeAndHeaderHolder(itemView) {
        val tvText: TextView = itemView.findViewById(R.id.tvText)
         val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
    }

     inner class SelfImageHolder(itemView: View) : BaseChatWithTimeAndHeaderHolder(itemView) {
        val ivPicture: ImageView = itemView.findViewById(R.id.ivPicture)
         val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
    }

     inner class OtherImageHolder(itemView: View) : BaseChatWithTimeAndHeaderHolder(itemView) {
        val ivPicture: ImageView = itemView.findViewById(R.id.ivPicture)
    }

     /**
      * Shared by the incoming and outgoing video layouts; fl is nullable, so the click is attached
      * only when that view exists in the inflated layout.
      */
     inner class VideoHolder(itemView: View) : BaseChatWithTimeAndHeaderHolder(itemView) {
        val fl: FrameLayout? = itemView.findViewById(R.id.fl)
        val iv: ImageView = itemView.findViewById(R.id.iv_pic)
    }

     /**
      * The rounded white background is built once when the holder is created, not on every bind,
      * and only if the layout has the fl view.
      */
     inner class AudioHolder(itemView: View) : BaseChatWithTimeAndHeaderHolder(itemView) {
        val flRoot: FrameLayout? = itemView.findViewById<FrameLayout>(R.id.fl)?.apply {
            background = ShapeBuilder().apply {
                solid("#FFFFFFFF")
                corner(25f)
            }.build()
        }
        val iv: ImageView = itemView.findViewById(R.id.iv)
        val tvDuration: TextView = itemView.findViewById(R.id.tv_duration)
    }

     /**
      * flCheck and tvCheck are nullable because not every red-packet layout contains the
      * confirmation strip; the binding code uses safe calls on them.
      */
     inner class RedHolder(itemView: View) : BaseChatWithTimeAndHeaderHolder(itemView) {
        val fl: FrameLayout? = itemView.findViewById(R.id.fl)
        val tvDes: TextView = itemView.findViewById(R.id.tv_des)
         val tvRedStatus: TextView = itemView.findViewById(R.id.tv_red_status)
         val flCheck: FrameLayout? = itemView.findViewById<FrameLayout>(R.id.fl_check)?.apply {
             background = ShapeBuilder().apply {
                 solid("#FFFFFFFF")
                 corner(26f)
             }.build()
         }
         val tvCheck: TextView? = itemView.findViewById(R.id.tv_check)
     }



     /**
      * Gift bubble frame with a thin gold stroke and 8f corners, applied once per holder; tvReplay
      * may be missing from the outgoing layout.
      */
     inner class GiftHolder(itemView: View) : BaseChatWithTimeAndHeaderHolder(itemView) {
        val fl: FrameLayout? = itemView.findViewById<FrameLayout>(R.id.fl)?.apply {
            background = ShapeBuilder().apply {
                stroke("#FFE3C07A", 1.5f)
                solid("#ffffffff")
                corner(8f)
            }.build()
        }
        val ivGift: ImageView = itemView.findViewById(R.id.iv_gift)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvReplay: TextView? = itemView.findViewById(R.id.tv_replay)
    }

    /**
     * Incoming contact card with a copy action and a report icon; its avatar is rebound in the
     * card branch as well as in the shared header step.
     */
    inner class OtherWXCardHolder(itemView: View) : BaseChatWithTimeAndHeaderHolder(itemView) {
        val wxNum: TextView = itemView.findViewById(R.id.txt_wxnum)
        val titleStr: TextView = itemView.findViewById(R.id.title_wxc)
        val copyWX: TextView = itemView.findViewById(R.id.copy_wx)
        val jubaoWX: ImageView = itemView.findViewById(R.id.jubao_wx)
    }

    inner class SelfWXCardHolder(itemView: View) : BaseChatWithTimeAndHeaderHolder(itemView) {
        val wxNum: TextView = itemView.findViewById(R.id.txt_wxnum)
    }

    /**
     * Card row without a time header or avatar, because it extends BaseChatHolder directly.
     */
    inner class SWRegisterPushWXCardHolder(itemView: View) : BaseChatHolder(itemView) {
        val wxNum: TextView = itemView.findViewById(R.id.txt_wxnum)
        val getWXView: TextView = itemView.findViewById(R.id.add_register_wx)
    }

    /**
     * Prompt row that suggests adding the other user; its text comes from the view model, not from
     * the Chat row.
     */
    inner class SeeWeiXinHolder(itemView: View) : BaseChatHolder(itemView) {
        val titleDes: TextView = itemView.findViewById(R.id.top_title)
        val wxStr: TextView = itemView.findViewById(R.id.wx_str)
        val sendWX: TextView = itemView.findViewById(R.id.send_weixin)
    }



    /**
     * Placeholder for the local user's avatar: sex 1 gets the male drawable, and any other value,
     * including a null userInfo, gets the female one. It is read once, when the adapter is
     * constructed.
     */
    private val selfNormalIcon    = when(CommonInfo.userInfo?.sex){
        1 -> R.drawable.header_normal_man
        else -> R.drawable.header_normal_woman

    }

    /**
     * Placeholder for the other side: customer-service icon when userType is 4, otherwise the
     * opposite of the local user's sex, so a local sex of 1 shows the female drawable.
     */
    private val chatNormalIcon   = when(userType){
        4 -> R.drawable.customer_server_icon
        else ->  if (CommonInfo.userInfo?.sex != 1) R.drawable.header_normal_man else R.drawable.header_normal_woman
    }

    /**
     * Maps each msgType value returned by getItemViewType to a layout and holder class. Incoming
     * and outgoing variants of video, audio, red packet and gift share one holder class and differ
     * only in layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseChatHolder {
        return when (viewType) {
            MsgType.TEXT.value -> {
                OtherTextHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chat_other_text,
                        parent,
                        false
                    )
                )
            }
             MsgType.SELF_TEXT.value -> {
                SelfTextHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chat_self_text,
                        parent,
                        false
                    )
                )
            }
            MsgType.IMAGE.value -> {
                OtherImageHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chat_other_image,
                        parent,
                        false
                    )
                )
            }
            MsgType.SELF_IMAGE.value -> {
                 SelfImageHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chat_self_image,
                        parent,
                        false
                    )
                )
            }
            MsgType.VIDEO.value -> {
                VideoHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chat_video,
                        parent,
                        false
                    )
                )
            }
            // The outgoing video reuses VideoHolder; left/right differences live entirely in the
            // layout.
            MsgType.SELF_VIDEO.value -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_chat_self_video,
                    parent,
                    false
                )
                VideoHolder(
                    inflate
                )
            }
            MsgType.AUDIO.value -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_chat_audio,
                    parent,
                    false
                )
                AudioHolder(inflate)
            }
            // Outgoing audio also uses AudioHolder; onBindViewHolder picks the right-facing
            // animation frame from isSelf.
            MsgType.SELF_AUDIO.value -> {
                AudioHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chat_audio_self,
                        parent,
                        false
                    )
                )
            }

            MsgType.RED.value -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_chat_red_packet,
                    parent,
                    false
                )
                RedHolder(
                    inflate
                )
            }
            MsgType.SELF_RED.value -> {
                RedHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chat_red_packet_self,
                        parent,
                        false
                    )
                )
            }
            MsgType.GIFT.value-> {
                GiftHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chat_gift,
                        parent,
                        false
                    )
                )
            }
            MsgType.SELF_GIFT.value-> {
                GiftHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chat_gift_self,
                        parent,
                        false
                    )
                )
            }
            MsgType.TIP.value-> {
                TipTextHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chat_tip,
                        parent,
                        false
                    )
                )
            }

            MsgType.WEIXIN_CARD.value->{
                OtherWXCardHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chat_my_wx_card_other,
                        parent,
                        false
                    )
                )
            }

            MsgType.SELF_WEIXIN_CARD.value->{
                SelfWXCardHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chat_my_wx_card,
                        parent,
                        false
                    )
                )
            }


            MsgType.WEIXIN_SEE_NOTICE.value->{
                SeeWeiXinHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_my_chat_weixin_tips,
                        parent,
                        false
                    )
                )
            }

            MsgType.WEIXIN_REGISTER_PUSH.value->{
                SWRegisterPushWXCardHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_my_register_push_wx_card,
                        parent,
                        false
                    )
                )
            }
            else-> {
                // Any unlisted msgType falls back to the illegal-tip row instead of throwing, so
                // unknown message types still render as plain text.
                IllegalTipTextHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chat_illegal_tip,
                        parent,
                        false
                    )
                )
            }

        }
    }

    /**
     * The raw msgType is the view type, which is why onCreateViewHolder switches on MsgType
     * values.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].msgType
    }

    override fun getItemCount(): Int {
        return data.size
    }



    /**
     * Binds in two passes: first the shared time header and avatar for holders with them, then the
     * type-specific content in the when block.
     */
    override fun onBindViewHolder(holder: BaseChatHolder, position: Int) {
        val chat = data[position]
        // Outgoing messages are identified only by msgType being above 1000; e.g. 1001 counts as
        // self and 1000 does not.
        val isSelf = chat.msgType > 1000
        if (holder is BaseChatWithTimeAndHeaderHolder) {
            val showTime = chat.showTime
            // Visibility is set in both directions because recycled holders may carry a visible
            // header from an earlier row.
            holder.tvTime.visibility = if (showTime) View.VISIBLE else View.GONE
            if (showTime) {
                holder.tvTime.text = TimeUtil.formatTimeToFormat(chat.time)
            }
            // head image load
            if (isSelf) {
                // Own avatar comes from selfImage with a circular crop; the default drawable is
                // used while loading and on failure.
                Glide.with(holder.itemView.context)
                    .load(selfImage)
                    .circleCrop()
                    .placeholder(selfNormalIcon)
                    .error(selfNormalIcon)
                    .into(holder.ivHeader)
            } else {
                // Reads otherImage at bind time so openMask takes effect after its full refresh.
                Glide.with(holder.itemView.context)
                    .load(this.otherImage)
                    .circleCrop()
                    .placeholder(chatNormalIcon)
                    .error(chatNormalIcon)
                    .into(holder.ivHeader)
                // Avatar click is wired only for userType 2 and only on incoming rows, and it does
                // nothing unless chattingViewModel.isDetail is true.
                if(userType==2) {
                    holder.ivHeader.setStopFastClickListener {
                       if(chattingViewModel.isDetail) {
                            chattingViewModel.getUserId(chattingViewModel.appKeyStr) {
                                it?.let {
                                    if (it.isNotEmpty()) {
                                        // If MobUtil.share returns a fragment, it is shown and the
                                        // callback returns. An empty id shows the error toast and
                                        // returns. A null fragment falls through to the toast
                                        // after this block.
                                        val mu = MobUtil.share(it, nick, otherImage)
                                        mu?.let {
                                            it.showFragment(manager)
                                            return@getUserId
                                        }
                                    } else {
                                        ToastUtils.showShort("请求错误，稍后再试!")
                                        return@getUserId
                                    }
                                    // Reached only when the id was non-empty but MobUtil.share
                                    // returned null.
                                    ToastUtils.showShort("请安装微信客户端!")

                                }
                            }
                        }
                    }
                }
            }

        }


        // Fills content per holder class; holders of one class serve both directions, so isSelf
        // chooses the variant where needed.
        when (holder) {
            is SelfTextHolder -> {
                holder.tvStatus.visibility = View.GONE
                holder.tvText.text = chat.data
            }
            is OtherTextHolder -> {

                // Markers are stripped first so that, when no link span is built below, the row
                // still shows readable text.
                holder.tvText.text = chat.data.replace("#link#", "")
                if(userType == 4){
                // Link parsing runs only for userType 4. For example, "a#link#b#link#c" splits
                // into three parts, and "b" becomes the span produced by linkSpan.
                if(chat.data.contains("#link#")) {
                   val list = chat.data.split("#link#")
                    val ssb = SpannableStringBuilder()
                    // Exactly three parts are required, so a text with two links (five parts)
                    // keeps the stripped plain text set above.
                    if (list.isNotEmpty() && list.size == 3) {
                        ssb.append(SpannableString(list[0]))
                        val link = SpannableString(list[1])
                        link.setSpan(linkSpan(link), 0, link.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        ssb.append(link)
                        ssb.append(SpannableString(list[2]))
                        // LinkMovementMethod is needed for clickable spans to receive taps; it is
                        // set only when a span was built.
                        holder.tvText.movementMethod = LinkMovementMethod.getInstance()
                        holder.tvText.text = ssb
                    }
                }
                }
            }
            is SelfImageHolder -> {
                holder.tvStatus.visibility = View.GONE
                Glide.with(holder.itemView.context)
                    .load(chat.data)
                    .placeholder(R.drawable.normal_empty)
                    .error(R.drawable.normal_empty)
                    .transform(GlideRoundTransform(10))
                    .into(holder.ivPicture)
                // The click listener is rebuilt on each bind so it captures the current chat and
                // position.
                holder.ivPicture.setStopFastClickListener (selfImageClickListener(chat, position))
            }
            is OtherImageHolder -> {
                Glide.with(holder.itemView.context)
                    .load(chat.data)
                    .placeholder(R.drawable.normal_empty)
                    .error(R.drawable.normal_empty)
                    .transform(GlideRoundTransform(10))
                    .into(holder.ivPicture)

                holder.ivPicture.setStopFastClickListener(otherImageClickListener(holder, chat, position))
            }
            is VideoHolder -> {
                Glide.with(holder.itemView.context)
                    .load(chat.data)
                    .placeholder(R.drawable.normal_empty)
                    .error(R.drawable.normal_empty)
                    .centerCrop()
                    .transform(GlideRoundTransform(10))
                    .into(holder.iv)
                holder.fl?.setStopFastClickListener(videoClickListener(chat, position, isSelf))
            }
            is AudioHolder -> {
                // chat.data is JSON for ChatActivity.ChatAudioBean; the duration is shown with an
                // "s" suffix, so 12 shows as "12s".
                val audioBean = chat.data.gson<ChatActivity.ChatAudioBean>()
                if (isSelf) {
                    // A fixed last frame of the left or right animation list is shown at rest,
                    // chosen by isSelf.
                    holder.iv.setBackgroundResource(R.drawable.audio_animation_list_right_3)
                } else {
                    holder.iv.setBackgroundResource(R.drawable.audio_animation_list_left_3)
                }
                holder.tvDuration.text = "${audioBean.duration}s"
                holder.flRoot?.setStopFastClickListener(audioClickListener(isSelf, holder.iv, holder, audioBean))

            }

            is RedHolder -> {

                // chat.data is a JSON RedBean. A packet not marked complete in the row is still
                // treated as complete if its ID is in ChatHelper.redCompleteSet.
                val redBean = chat.data.gson<RedBean>()
                var isCom = redBean.isComplete
                if (!isCom) {
                    // This lets a completion recorded elsewhere apply without rewriting the stored
                    // row.
                    isCom = ChatHelper.redCompleteSet.contains(redBean.packetID)
                }
                redBean.isComplete = isCom
                val packetID = redBean.packetID
                // Records the packet's current row so changeTaskInfo can refresh it later; a later
                // bind for the same ID overwrites the entry.
                redPacketPosMap[packetID] = position
                val taskInfo = redPacketDataMap[packetID]
                // Without cached details the row shows placeholder text and an empty-click
                // listener, then fetches. The callback caches the result and refreshes the
                // position captured at this bind.
                if (taskInfo == null) {
                    holder.tvDes.text = "请稍后"
                    holder.tvRedStatus.text = "请稍后"
                    holder.fl?.setStopFastClickListener (emptyRedClickListener)
                    // Once the result is cached, the rebind takes the else branch, so the fetch
                    // runs once per ID until the cache entry is removed by changeRedChat.
                    redPacketRepository.getInfo(packetID) {
                        redPacketDataMap[packetID] = it
                        notifyItemChanged(position)
                    }
                } else {
                    holder.tvDes.text = "${taskInfo.money} 任务红包"
                  // Status text is chosen by the first flag that matches, in this order: not
                  // complete, claimed by me (incoming only), money out, expired, blocked or failed
                  // review, in review, otherwise waiting.
                  val text=   if (taskInfo.isNotComplete) {
                        "未做任务"
                    } else if (!isSelf && taskInfo.isGetMoney) {
                        "我领取了该任务红包"
                  } else if (taskInfo.isPackageMoneyOut) {
                        "红包已被领取"
                    } else if (taskInfo.isPackageOverTime) {
                        "红包已过期"
                    } else if (taskInfo.isBlocked || taskInfo.isReviewFailed
                  ) {
                        "红包内容不合规"
                  } else if (taskInfo.isInReview) {
                        "审核中"
                    } else {
                        "红包待领取"
                    }

                    holder.tvRedStatus.text = text

                    // The dimmed package image is used whenever any final or not-done flag is set;
                    // isInReview alone keeps the normal image.
                    holder.fl?.setBackgroundResource(
                        if (
                            taskInfo.isGetMoney
                            || taskInfo.isPackageMoneyOut || taskInfo.isPackageOverTime
                            || taskInfo.isBlocked || taskInfo.isReviewFailed || taskInfo.isNotComplete
                        ) R.drawable.icon_find_task_package_yet else R.drawable.icon_find_task_package
                    )

                    // The listener receives the adapter, row, completion state and position so it
                    // can act on this row.
                    holder.fl?.setStopFastClickListener (
                        redClickListener(isSelf, taskInfo, redBean, this, chat,isCom,packetID,position)
                    )
                }
                if (taskInfo != null && isSelf) {
                    val lastTime = ChatHelper.getRedGetTime(packetID)
                    // The confirm strip shows only on outgoing packets whose recorded claim time
                    // is over 24 hours old (86,400,000 ms) and whose money is out and not yet
                    // confirmed. For example, a claim 25 hours ago qualifies and one 23 hours ago
                    // does not.
                    val isShow = lastTime > 0 && System.currentTimeMillis() - lastTime > 24 * 60 * 60 * 1000
                    holder.flCheck?.show(isShow && taskInfo.isPackageMoneyOut && !redBean.isConfirm)
                    holder.flCheck?.setStopFastClickListener(redCheckClickListener(taskInfo, redBean, chat, this, position))
                    // The text and listener are set even when the strip is hidden, so showing it
                    // needs only the visibility change.
                    holder.tvCheck?.text = "对方在${
                        TimeUtil.dateFormatTime(Date(lastTime))
                    }领取的任务红包是否已完成 >"
                } else {
                    holder.flCheck?.show(false)
                }

            }

            is GiftHolder->{
                // chat.data is JSON for SendGift.SendGiftBean; svgName names both the bundled
                // image and the route target.
                val giftBean = chat.data.gson<SendGift.SendGiftBean>()
                val svgName = giftBean.svgName
                val giftName = giftBean.name
                val ivGift = holder.ivGift
                // The image is loaded with Coil from the app's asset folder gift/<svgName>.png,
                // while the other rows use Glide.
                val url = "file:///android_asset/gift/${svgName}.png"
                ivGift.context.imageLoader.enqueue(ImageRequest.Builder(ivGift.context).data(url).target(ivGift).build())
                holder.tvName.text = giftName

                holder.fl?.setStopFastClickListener {
                    Router {
                        MineRoute.giftProduce(svgName)
                    }
                }


                // The reply view shows only on incoming gifts and only when CommonInfo.isWoman is
                // true.
                holder.tvReplay?.show(  !isSelf && CommonInfo.isWoman)
            }

            is TipTextHolder ->{
                holder.tvTip.text = chat.data
            }

        is IllegalTipTextHolder ->{
            holder.tvTip.text = chat.data
        }

            is OtherWXCardHolder->{
                holder.wxNum.text = chat.data
                // The pronoun in the title is chosen from CommonInfo.isMan, so a non-male local
                // user sees the male pronoun.
                holder.titleStr.text = "${ if(!CommonInfo.isMan) "他" else "她"}向你分享了微信名片"
                Glide.with(holder.itemView.context)
                    .load(otherImage)
                    .circleCrop()
                    .placeholder(chatNormalIcon)
                    .error(chatNormalIcon)
                    .into(holder.ivHeader)

                // Copy flow: fetch the user id, show a loading dialog, then ask
                // MobUtil.getWeiXinID. Its callback dismisses the dialog, puts the returned id on
                // the clipboard as a raw URI and toasts.
                holder.copyWX.setStopFastClickListener{ view ->
                    chattingViewModel.getUserId(chattingViewModel.appKeyStr) {
                        it?.let {
                            QMUITipDialog.Builder(view.context)
                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                                .setTipWord("获取中，请稍等…")
                                .create()
                                .apply {
                                    show()
                                    if (it.isNotEmpty()) {
                                        // If getWeiXinID returns a fragment, it is shown and the
                                        // dialog stays up until the id callback dismisses it. A
                                        // null result falls through to the toast-and-dismiss lines
                                        // below.
                                        val mu = MobUtil.getWeiXinID(it) { wxid ->
                                            dismiss()
                                            val myClipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                                            val myClip = ClipData.newRawUri("", Uri.parse(wxid))
                                            myClipboard?.setPrimaryClip(myClip)
                                            ToastUtils.showShort("复制成功")
                                        }
                                        mu?.let {
                                            it.showFragment(manager)
                                            return@getUserId
                                        }
                                    } else {
                                        ToastUtils.showShort("请求错误，请稍后再试")
                                        dismiss()
                                        return@getUserId
                                    }
                                    // Reached only when the id was non-empty but no fragment was
                                    // returned; the dialog is dismissed here.
                                    ToastUtils.showShort("请安装微信客户端")
                                    dismiss()

                                }
                        }
                    }
                }

                // Report confirmation dialog; reportUserInfo is called with chat.toId only when
                // the row has isTo set, otherwise confirming does nothing.
                holder.jubaoWX.setOnClickListener {
                    PopUtil.createConfirmStyleThreeDialog(it.context,"若对方微信异常或无法添加，\n可点此举报。","举报", okListener = { _, _ ->
                        if(chat.isTo) {
                            vxVM.reportUserInfo(chat.toId)
                        }
                    }).show()

                }
            }
            is SelfWXCardHolder->{
                // Outgoing card shows the number and reloads the local avatar in addition to the
                // shared header binding.
                holder.wxNum.text = chat.data
                Glide.with(holder.itemView.context)
                    .load(selfImage)
                    .circleCrop()
                    .placeholder(selfNormalIcon)
                    .error(selfNormalIcon)
                    .into(holder.ivHeader)


            }

            is SWRegisterPushWXCardHolder->{
                holder.wxNum.text = chat.data
                // Same id-then-fragment pattern as the avatar click, but it uses MobUtil.get and
                // has no loading dialog.
                holder.getWXView.setStopFastClickListener{
                    chattingViewModel.getUserId( chattingViewModel.appKeyStr) {
                        it?.let{
                            if(it.isNotEmpty()){
                                    val mu =   MobUtil.get(it)
                                    mu?.let {
                                        it.showFragment(manager)
                                        return@getUserId
                                    }
                            }else{
                                ToastUtils.showShort("请求错误，稍后再试!")
                                return@getUserId
                            }
                            ToastUtils.showShort("请安装微信客户端!")

                        }
                    }
                }
            }

            is SeeWeiXinHolder->{
                // The row text is read from chattingViewModel.otherUserWxStr on each bind, so it
                // reflects the view model at bind time.
                holder.wxStr.text = chattingViewModel.otherUserWxStr
                holder.titleDes.text =  "想快速联系${if(CommonInfo.isWoman) "他" else "她"}？不妨试试添加${if(CommonInfo.isWoman) "他" else "她"}的微信吧！"
                holder.sendWX.setStopFastClickListener{ view ->
                    chattingViewModel.getUserId( chattingViewModel.appKeyStr) {
                        it?.let {
                            QMUITipDialog.Builder(view.context)
                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                                .setTipWord("获取中，请稍等...")
                                .create()
                                .apply {
                                    show()
                                    if (it.isNotEmpty()) {
                                        // Same copy flow as the incoming card: a fragment result
                                        // returns early, and the id callback dismisses the dialog
                                        // and copies.
                                        val mu = MobUtil.getWeiXinID(it){wxId->
                                            dismiss()
                                            val myClipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                                            val myClip = ClipData.newRawUri("", Uri.parse(wxId))
                                            myClipboard?.setPrimaryClip(myClip)
                                            ToastUtils.showShort("复制成功")

                                        }
                                        mu?.let {
                                            it.showFragment(manager)
                                            return@getUserId
                                        }
                                    } else {
                                        ToastUtils.showShort("请求错误，稍后再试!")
                                        dismiss()
                                        return@getUserId
                                    }
                                    // Here the dialog is dismissed before the toast, while the
                                    // card branch toasts first; the visible outcome is the same.
                                    dismiss()
                                    ToastUtils.showShort("请安装微信客户端！")

                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * The repository is created on first use, which happens only when a red-packet row binds
     * without cached details.
     */
    private val redPacketRepository by lazy { RedPacketRepository() }

    /**
     * Task details keyed by packet ID; a missing entry makes the next bind fetch again.
     */
    private val redPacketDataMap = mutableMapOf<String,FindTaskListItem>()

    /**
     * Last bound adapter position per packet ID, filled during binding.
     */
    private val redPacketPosMap = mutableMapOf<String,Int>()

    /**
     * Stores new task details and refreshes the packet's row if it has been bound; an unbound ID
     * just fills the cache for its first bind.
     */
    fun changeTaskInfo(taskInfo: FindTaskListItem) {
        val id = taskInfo.id

        redPacketDataMap[id] = taskInfo
        val position = redPacketPosMap[id]
        position?.let {
            notifyItemChanged(it)
        }

    }


    /**
     * Returns the newest row, or null for an empty conversation.
     */
    fun getLastData() = data.lastOrNull()


    /**
     * JSON shape of a red-packet row's data; the defaults let partial JSON deserialize.
     */
    data class RedBean(val packetID: String  = "",
                       var isComplete:Boolean = false,
                       var isConfirm:Boolean = false
    )
     /**
      * Updates every red-packet row whose stored packet ID matches. It drops the cached task
      * details so the row refetches, and replaces the row through changeMessage by flag.
      */
     fun changeRedChat(redBean: RedBean) {
        val filter = data.filter {
            it.msgType == MsgType.SELF_RED.value || it.msgType == MsgType.RED.value
        }
        filter.forEach {
            val rowRedBean = it.data.gson<RedBean>()
            if (rowRedBean.packetID == redBean.packetID) {
                // Removing the cache entry makes the rebind triggered by changeMessage show the
                // placeholder and call the repository again.
                redPacketDataMap.remove(redBean.packetID)
                 // The row is copied with the new JSON rather than edited, and changeMessage finds
                 // its slot by the unchanged flag.
                 val changedChat = it.copy(data = redBean.toJson())
                changeMessage(changedChat)
                // Saving runs in the application-wide coroutine scope, so it is not tied to this
                // adapter's lifetime; the list update above happens first.
                MeetYouApplication.appScope.launch {
                    changeRedChatSave(changedChat)
                }
            }
        }
    }
}
