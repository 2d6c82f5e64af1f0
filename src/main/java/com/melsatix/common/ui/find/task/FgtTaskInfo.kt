package com.melsatix.common.ui.find.task

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.melsatix.common.AtyContainer
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.SendSocketMessage
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.Chat
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import com.melsatix.common.event.LiveDataBus
import com.melsatix.common.ui.adapter.ChatAdapter
import com.melsatix.common.ui.find.comment.FindTaskComment
import com.melsatix.common.utilities.RequestRandom
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.utilities.toJson
import com.melsatix.common.viewmodel.ChattingViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityOpenPackageDetailBinding
import solbevel.solution.base.BaseSupportFragment

/** A one-to-one red packet's task as a page of its own: who set it, what to do, what it pays and how it stands. */
abstract class FgtTaskInfo(protected var task: FindTaskListItem) : BaseSupportFragment() {
    protected lateinit var binding: ActivityOpenPackageDetailBinding
    protected val packageVM by viewModels<PackageViewModel>()

    init {
        // Built from what the chat hands over, which the system can't build again, so a rotation keeps this instance.
        @Suppress("DEPRECATION")
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityOpenPackageDetailBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        (binding.commonToolbar as Toolbar).apply {
            title = "红包任务"
            setNavigationIcon(R.drawable.btn_toolbar_back)
            setNavigationOnClickListener { requireActivity().finish() }
        }
        // The back button here is a bare picture (the packet page's is the theme's arrow): its word, the view the
        // layout declares right after the toolbar, shows on this page only.
        (binding.root as ViewGroup).run { getChildAt(indexOfChild(binding.commonToolbar) + 1).visibility = View.VISIBLE }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        packageVM.task.observe(viewLifecycleOwner) {
            task = it
            render()
        }
        render()
        packageVM.refresh(task.id)
    }

    protected open fun render() {
        val plh = CommonInfo.getHeaderPlaceholder(task.sex, true)
        Glide.with(this).load(CommonInfo.getOtherHeader(task.image, task.imageMask)).transform(CircleCrop())
            .placeholder(plh).error(plh).into(binding.ivUserHeader)
        binding.ivCandy.setImageResource(TaskTypes.icon(task.type))
        binding.tvTaskName.text = "${task.nick}的${TaskTypes.name(task.type)}"
        binding.tvTaskDes.text = task.content
        binding.tvMoney.text = "${task.money}糖果"
    }

    /** Tells the chat with [appKey] that packet [packet] changed, so its row is drawn and stored anew. */
    protected fun changeRed(appKey: String, packet: ChatAdapter.RedBean) {
        LiveDataBus.with<Chat>("event_chat_red_need_refresh")
            .setValue(Chat(appKey, MsgType.SELF_RED.value, packet.toJson(), TimeUtil.currentString(), RequestRandom.generatorSocketFlag()))
    }
}

/**
 * The one a one-to-one red packet is for: does the task by sending what it asks for into the chat with
 * [appKey] (through [chattingViewModel], which uploads photos and recordings), then takes the packet.
 * [callback] hears when the task is done.
 */
class FgtOne2OneTaskInfo(
    task: FindTaskListItem,
    private val appKey: String,
    private var isComplete: Boolean,
    private val chattingViewModel: ChattingViewModel,
    private val callback: (Boolean) -> Unit,
) : FgtTaskInfo(task) {
    private val comment = FindTaskComment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        comment.observe(viewLifecycleOwner) { if (System.currentTimeMillis() - it.createTime < 500L) send(it) }
        packageVM.gotMoney.observe(viewLifecycleOwner) { binding.tvMoney.text = "+${it}积分" }
        binding.tvDoTask.setStopFastClickListener {
            if (isComplete) packageVM.grab(task.id) else comment.showCommentLayer(requireActivity(), task.id, task.type)
        }
    }

    override fun render() {
        super.render()
        val status = when {
            task.isGetMoney -> "你已领取该红包"
            task.isPackageOverTime -> "红包已过期"
            task.isBlocked || task.isReviewFailed || task.isInReview -> "红包不可领取"
            isComplete -> "任务已完成，可以领取红包了"
            else -> "把任务要的内容发给对方即可完成任务"
        }
        binding.tvStatus.text = status
        binding.tvDoTask.text = if (isComplete) "领取红包" else "去完成任务"
        binding.tvDoTask.visibility = if (task.isGetMoney || task.isPackageOverTime || task.isBlocked || task.isReviewFailed ||
            task.isInReview) View.GONE else View.VISIBLE
    }

    /** Sends the task's content into the chat: a text at once, a photo or recording once uploaded. */
    private fun send(done: FindTaskComment.Comment) {
        val flag = RequestRandom.generatorSocketFlag()
        val time = TimeUtil.currentString()
        when (done.type) {
            2 -> chattingViewModel.uploadPicture(Chat(appKey, MsgType.SELF_IMAGE.value, done.content, time, flag))
            3 -> chattingViewModel.uploadAudio(Chat(appKey, MsgType.SELF_AUDIO.value, done.content, time, flag), seconds(done.content))
            else -> {
                val chat = Chat(appKey, MsgType.SELF_TEXT.value, done.content, time, flag)
                OkhttpWebSocketClient.getInstance().send(SendSocketMessage(2, null, appKey, chat.data, true, MsgType.SELF_TEXT.socketType, flag))
                chattingViewModel.saveMessage(chat)
                LiveDataBus.with<Chat>("event_chat_publish_red_success").setValue(chat)
            }
        }
        isComplete = true
        changeRed(appKey, ChatAdapter.RedBean(task.id, isComplete = true))
        callback(true)
        Toast.makeText(requireContext(), "任务已完成，快去领取红包吧", Toast.LENGTH_SHORT).show()
        render()
    }

    private fun seconds(path: String) = runCatching {
        MediaMetadataRetriever().run {
            try {
                setDataSource(path)
                (extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong() / 1000).toInt()
            } finally {
                release()
            }
        }
    }.getOrDefault(1)

    companion object {
        fun startFromAty(ctx: Context, task: FindTaskListItem, appKey: String, isComplete: Boolean, chattingViewModel: ChattingViewModel,
                         callback: (Boolean) -> Unit) =
            AtyContainer.start(ctx, FgtOne2OneTaskInfo(task, appKey, isComplete, chattingViewModel, callback))
    }
}

/** The one who sent a one-to-one red packet: once it was taken, confirms the task was done. */
class FgtConfirmTaskComplete(task: FindTaskListItem, private val packet: ChatAdapter.RedBean) : FgtTaskInfo(task) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvDoTask.setStopFastClickListener {
            packet.isConfirm = true
            changeRed(CommonInfo.userInfo?.appKey.orEmpty(), packet)
            Toast.makeText(requireContext(), "已确认任务完成", Toast.LENGTH_SHORT).show()
            requireActivity().finish()
        }
    }

    override fun render() {
        super.render()
        val taken = task.isPackageMoneyOut
        binding.tvStatus.text = when {
            packet.isConfirm -> "你已确认对方完成了任务"
            taken -> "对方已领取红包，是否已完成任务？"
            else -> "对方还未领取红包"
        }
        binding.tvDoTask.text = "已完成"
        binding.tvDoTask.visibility = if (taken && !packet.isConfirm) View.VISIBLE else View.GONE
    }

    companion object {
        fun startFromAty(ctx: Context, task: FindTaskListItem, packet: ChatAdapter.RedBean) =
            AtyContainer.start(ctx, FgtConfirmTaskComplete(task, packet))
    }
}
