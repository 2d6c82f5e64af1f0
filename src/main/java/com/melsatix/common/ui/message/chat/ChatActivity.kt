/*
 * Drives a one-to-one chat screen that sends messages over a WebSocket and shows history plus
 * incoming messages in a RecyclerView. initData first works out the partner's uid, either from the
 * intent or by looking it up by app key. It then runs afterGetUID, which wires up view-model
 * LiveData, EventBus and LiveDataBus subscriptions, the input box and the action menu, and finally
 * asks for chat history. Every outgoing text, media, audio, red-packet or card message goes
 * through sendSocketMsg. That method checks the blacklist flag, sends a SendSocketMessage and then
 * saves the Chat locally and appends it to ChatAdapter. The adapter is created on the first
 * emission of chattingViewModel.chats, so anything that needs it does nothing until history has
 * loaded.
 */
package com.melsatix.common.ui.message.chat

import android.app.Dialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.bean.LoadData
import com.melsatix.common.bean.MessageData
import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.ReceiveSocketMessage
import com.melsatix.common.bean.SendSocketMessage
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.Chat
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import com.melsatix.common.event.EventBus
import com.melsatix.common.event.LiveDataBus
import com.melsatix.common.ui.adapter.ChatAdapter
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.find.task.PackageViewModel
import com.melsatix.common.ui.mediaPicker.MediaPickerItem
import com.melsatix.common.ui.mediaPicker.MediaPickerType
import com.melsatix.common.ui.mediaPicker.AtyMediaPicker
import com.melsatix.common.ui.message.gift.AnimationFromAssetsActivity
import com.melsatix.common.ui.message.gift.SendGift
import com.melsatix.common.ui.user.OtherUserInfoActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.RealAuthenticationTool
import com.melsatix.common.utilities.RequestRandom
import com.melsatix.common.utilities.StringUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.gson
import com.melsatix.common.utilities.getRecordAudioPermission
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.utilities.show
import com.melsatix.common.utilities.toJson
import com.melsatix.common.viewmodel.ChattingViewModel
import com.melsatix.common.viewmodel.ChattingViewModelFactory
import com.melsatix.common.viewmodel.WeiXinMyViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityChatBinding
import kotlinx.coroutines.launch
import solbevel.solution.util.LogCat
import kotlin.math.abs

class ChatActivity : BaseBindingActivity<ActivityChatBinding>() {

    /**
     * Stays null until the first chats emission, so the many `adapter?.` calls are silent no-ops
     * before history arrives.
     */
    var adapter: ChatAdapter? = null

    private var menu: Menu? = null
    /**
     * Assigned only in afterGetUID, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sp: SharedPreferences

    private val chatName: String by lazy { intent?.getStringExtra("chat_name") ?: "" }
    private val chatHeader: String by lazy { intent?.getStringExtra("chat_header") ?: "" }
    private val chatKey: String by lazy { intent?.getStringExtra("chat_key") ?: "" }
    private val chatUID: String by lazy { intent?.getStringExtra("uid") ?: "" }
    private val chatMessage: String by lazy { intent?.getStringExtra("chat_message") ?: "" }
    /**
     * Defaults to true when the extra is missing, and is passed unchanged into every
     * SendSocketMessage.
     */
    private val msgEditByUser: Boolean by lazy { intent?.getBooleanExtra("msgEditByUser", true) ?: true }
    private val chatMsgType: Int by lazy { intent?.getIntExtra("msg_type", MsgType.SELF_TEXT.value) ?: MsgType.SELF_TEXT.value }
    private val isService: Boolean by lazy { intent?.getBooleanExtra("is_service", false) ?: false }
    private val sendRedPacket: Boolean by lazy { intent?.getBooleanExtra("send_red_packet", false) ?: false }

    override val layoutId: Int = R.layout.activity_chat

    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this@ChatActivity) }
    internal val chattingViewModel by viewModels<ChattingViewModel> { ChattingViewModelFactory() }
    private val weChatVM by viewModels<WeiXinMyViewModel>(factoryProducer = ChatActivityWeChatFactoryProvider)

    @JvmField
    var appKey: String = "";

    /**
     * afterGetUID runs exactly once on the direct path; on the lookup path it runs once for each
     * non-null chatLabelItem emission.
     */
    override fun initData() {
        appKey = chatKey
        chattingViewModel.appKeyStr = appKey
        chattingViewModel.pbDlgShow.observe(this) {
            if (it) pbDlg.show()
            else pbDlg.dismiss()
        }
        chattingViewModel.chatLabelItem.observe(this) { it ->
            it?.apply {
                chattingViewModel.uid = this.UID
                afterGetUID()
            }
        }
        // The uid has to be fetched by app key only for a non-service chat that arrived without a
        // "uid" extra.
        if (chatUID.isBlank() && !isService) {
            chattingViewModel.getUserInfoByAppKey(appKey)
        } else {
            chattingViewModel.uid = chatUID
            afterGetUID()
        }
        // The WeChat card action is hidden whenever SupportUtil.isOppoChannel() is true.
        binding.llMenuActionWeixin.visibility = if (SupportUtil.isOppoChannel()) View.GONE else View.VISIBLE
    }

    /**
     * Sets up everything that depends on a known uid, ending with queryChatHistory, whose result
     * feeds the chats observer that creates the adapter.
     */
    private fun afterGetUID() {
        chattingViewModel.chatImage = chatHeader

        sp = getSharedPreferences("meet_you_sp", 0)
        binding.chattingViewModel = chattingViewModel
        binding.commInfo = CommonInfo
        binding.vip = CommonInfo.isVipInTime()
        // The blacklist is a string set of app keys in SharedPreferences, and a missing set counts
        // as not blacklisted.
        chattingViewModel.isBlack = sp.getStringSet("black_list", null)?.contains(appKey) ?: false
        setBlackTitle()
        if (isService) {
            chattingViewModel.type = 4
        } else {
            // A blank app key shows a notice dialog, and dismissing it closes the activity.
            if (appKey.isBlank()) {
                PopUtil.createTextDialog(
                    this,
                    "好的",
                    "该用户已注销或被封禁，建议删除与其聊天记录",
                    onDismissListener = DialogInterface.OnDismissListener { finish() }
                ) { _, _ -> }.show()
            }
            // Restores the saved count for this app key, or 10 when none is stored; the chatCount
            // observer below writes each later value back under the same key.
            chattingViewModel.chatCount.value = sp.getInt(appKey, 10)
        }
        // VIP users have the count overwritten with 0 through postValue, so this value arrives
        // after the one restored from preferences.
        if (CommonInfo.isVipInTime()) chattingViewModel.chatCount.postValue(0)

        chattingViewModel.showVipPop.observe(this) {
            if (it == true) {
                // Men go straight to the VIP pay page; everyone else first sees a diamond dialog
                // whose confirm action opens the same page.
                if (CommonInfo.isMan) {
                    SupportUtil.showNormalVipPayPage(this,
                        chattingViewModel.vipPopMsg ?: "",
                        dealEnter = true
                    )
                } else {
                    SupportUtil.createDialogWithDiamondIcon(
                        this,
                        "任意揭面",
                        "随时揭开任意用户面具，无需互聊十句"
                    ) {
                        SupportUtil.showNormalVipPayPage(this,
                            chattingViewModel.vipPopMsg ?: "",
                            dealEnter = true
                        )
                    }
                        .show()
                }
            }
        }

        // These locals are shared by the touch listener and make tvOpenMask draggable while still
        // telling drags apart from taps.
        var isClick = false
        var startClick = 0L
        val slop = ViewConfiguration.get(this).scaledTouchSlop
        var preX = 0F
        var preY = 0F
        // Returning isClick as true consumes the event. A drag, or an ACTION_UP more than 200 ms
        // after ACTION_DOWN, therefore stops the view's own click handling, and the click listener
        // below fires only for short taps.
        binding.tvOpenMask.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    isClick = false
                    startClick = System.currentTimeMillis()
                    preX = event.x
                    preY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    if (!isClick) {
                        val time = System.currentTimeMillis() - startClick
                        isClick = time > 200
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Movement only counts as a drag once it passes the system touch slop, so
                    // small finger jitter still counts as a tap.
                    if (abs(event.x - preX) > slop || abs(event.y - preY) > slop) {
                        // Centers the view on the finger. For example, v.x=100, event.x=30 and
                        // width=40 give x=110.
                        val x = (v.x + event.x) - (v.width / 2)
                        val y = (v.y + event.y) - (v.height / 2)
                        val width = binding.tvDes.width - v.width
                        // The new x is applied only if it lies in 0..(tvDes.width - v.width), so
                        // the view never leaves the tvDes span horizontally.
                        if (x.toInt() in 0..width) binding.tvOpenMask.x = x
                        // The vertical limits run from 1.5 view-heights above tvDes up to 1.5
                        // view-heights above llBottom's top minus its height. A y outside them
                        // leaves y unchanged, while x may still move.
                        val minHeight = binding.tvDes.y - v.height * 1.5f
                        val maxHeight =
                            (binding.llBottom.y - binding.llBottom.height) - v.height * 1.5f
                        if (y in minHeight..maxHeight) binding.tvOpenMask.y = y
                        isClick = true
                    }
                }
            }
            isClick
        }

        binding.tvOpenMask.setOnClickListener {
            chattingViewModel.run {
                // If no mask value is loaded yet, the first tap requests one. Later taps flip
                // isOpenMask and switch the adapter between openMaskValue and chatImage.
                if (openMaskValue.value.isNullOrEmpty()) openMask(appKey)
                else {
                    isOpenMask.value = !isOpenMask.value!!
                    adapter?.openMask(if (isOpenMask.value!!) openMaskValue.value!! else chatImage)
                }
            }
        }

        chattingViewModel.chatCount.observe(this,
            Observer<Int> { value -> sp.edit().putInt(appKey, value).apply() })

        chattingViewModel.dealBlack.observe(this, Observer<Boolean> { isBlack ->
            // 拷贝一份，直接修改 getStringSet 返回的集合不会被保存
            val list = HashSet(sp.getStringSet("black_list", HashSet())!!)
            // Called before the set is changed, so the menu title relies on
            // chattingViewModel.isBlack and not on the stored set.
            setBlackTitle()
            if (isBlack) {
                list.add(appKey)
            } else {
                list.remove(appKey)
            }
            sp.edit().putStringSet("black_list", list).apply()
        })
        chattingViewModel.openMaskValue.observe(this) { adapter?.openMask(it) }

        // Other components can scroll this list by posting an adapter position on this bus key.
        LiveDataBus.with<Int>("ChatRvScrollPos").observe(this) {
            binding.rvChatList.scrollToPosition(it)
        }

        /**
         * 接收消息体，适配
         */
        EventBus.getInstance().withCleanPre<Chat>(appKey)
            .observe(this, Observer<Chat> { chat ->
                chattingViewModel.updateChatNum(chat.msgCount)
                adapter?.apply {
                    // Gift messages carry a JSON SendGiftBean in chat.data, and its svgName is
                    // played as a full-screen animation before the message is appended.
                    if (chat.msgType == MsgType.GIFT.value) {
                        val sendGiftBean = gson.fromJson(chat.data, SendGift.SendGiftBean::class.java)
                        AnimationFromAssetsActivity.start(sendGiftBean.svgName)
                    }
                    insertMessageAtLast(chat)
                    binding.rvChatList.scrollToPosition(itemCount - 1)
                }
            })

        EventBus.getInstance()
            .withCleanPre<MessageData>("customer_service_message")
            .observe(this, Observer<MessageData> { msg ->
                if (msg.status != null && msg.status == -1) {
                    LogCat.d("客服不在线的错误内容:${msg.msg}")
                } else if (msg.status == 1) {
                    val chatLiveData = EventBus.getInstance().withCleanPre<Chat>(appKey)
                    chatLiveData.observe(this@ChatActivity, object : Observer<Chat> {
                        override fun onChanged(chat: Chat) {
                            chattingViewModel.updateChatNum(chat.msgCount)
                            chatLiveData.removeObserver(this)
                        }
                    })
                }
            })
        /**
         *  接受发送消息的错误，如果是 敏感词汇的提示内容则需要展示特殊的
         */
        EventBus.getInstance()
            .withCleanPre<ReceiveSocketMessage>("msg_send_need_alert")
            .observe(this) { s: ReceiveSocketMessage ->
                val chat =
                    Chat(
                        appKey,
                        MsgType.ILLEGAL_TIP.value,
                        s.data.msg,
                        s.sendTime,
                        s.flag,
                        true
                    )
                chattingViewModel.saveMessage(chat)
                adapter?.insertMessageAtLast(chat)
            }

        EventBus.getInstance()
            .withCleanPre<String>("msg_send_error")
            .observe(this) { s: String ->
                adapter?.markMessageErrorByFlag(s)
                Log.e("消息发送失败", s)
            }

        EventBus.getInstance()
            .withCleanPre<ReceiveSocketMessage>("msg_send_error_need_close_chat")
            .observe(this) { s: ReceiveSocketMessage ->
                Log.e("消息发送失败-需要关闭", s.toJson())
                // The closing dialog appears only when the server text contains one of these three
                // keywords, and any other error on this key is only logged.
                if (s.data.msg.contains("注销") || s.data.msg.contains("封禁") || s.data.msg.contains("聊天")) {
                    PopUtil.createTextDialog(
                        this,
                        "好的", s.data.msg,
                        onDismissListener = DialogInterface.OnDismissListener { finish() }
                    ) { _, _ -> }.show()
                }
            }

        EventBus.getInstance()
            .withCleanPre<String>("msg_send_success")
            .observe(this, Observer<String?> { s: String? ->
                val split = s!!.split(":")
                chattingViewModel.updateChatNum(split[1].toInt())
            })

        binding.rvChatList.layoutManager = layoutManager
        chattingViewModel.chats.observe(
            this,
            Observer { (_, data) ->
                if (adapter == null) {
                    binding.rvChatList.adapter = ChatAdapter(
                        data as MutableList<Chat>,
                        chattingViewModel,
                        weChatVM,
                        CommonInfo.userInfo?.notEmptyIcon ?: "",
                        chatHeader.also {
                            // The header URL is also stored as chatImage, which the mask toggle
                            // uses as the unmasked image.
                            chattingViewModel.chatImage = it
                        },
                        chattingViewModel.chatName,
                        chattingViewModel.type,
                        supportFragmentManager
                    ).also {
                        adapter = it
                        binding.rvChatList.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                    }
                } else adapter!!.apply {
                    insertMessageAtLast(data as List<Chat>)
                    binding.rvChatList.scrollToPosition(itemCount - 1)
                }
                binding.pbLoading.visibility = View.GONE
            })

        LiveDataBus.with<Chat>("event_chat_insert_msg_2_adapter")
            .observe(this, Observer<Chat> {
                // Messages on this bus are shared by every chat, so only those for this app key
                // are appended.
                if (it.appKey == appKey) {
                    adapter?.insertMessageAtLast(it)
                }
            })

        LiveDataBus.with<Chat>("event_chat_red_need_refresh").observe(this, Observer<Chat> {
            LogCat.d("EVENT_CHAT_RED_GET_BY_OTHER " + it.toJson())
            // A red-packet refresh applies when the message belongs to this partner or to the
            // current user's own app key.
            if (it.appKey == appKey || it.appKey == CommonInfo.userInfo?.appKey) {
                gson.fromJson(it.data, ChatAdapter.RedBean::class.java).apply {
                    adapter?.changeRedChat(this)
                }
            }
        })

        this.dealMenu()

        binding.etSend.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // An empty box returns false, leaving the action to the system.
                if (binding.etSend.text.isNullOrEmpty()) return false
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    adapter?.apply {
                        // The check runs only when the adapter exists, and the send action is
                        // consumed with true even if sending is refused.
                        if (RealAuthenticationTool.canSend(supportFragmentManager)) {
                            val chat = Chat(
                                if (appKey == "1") CommonInfo.serKey else appKey,
                                MsgType.SELF_TEXT.value,
                                binding.etSend.text.toString(),
                                TimeUtil.currentString(),
                                RequestRandom.generatorSocketFlag()
                            )
                            sendSocketMsg(chat)
                            binding.etSend.setText("")
                            binding.rvChatList.scrollToPosition(itemCount - 1)
                        }
                    }
                    return true
                }
                return false
            }
        })

        // History is queried last, after every observer is attached, so its result reaches the
        // chats observer that creates the adapter.
        chattingViewModel.queryChatHistory(appKey)

        dealDelay()
    }

    /**
     * When the "send_red_packet" extra is set, the red-packet action is clicked for the user 500
     * ms after setup, which gives the views time to settle.
     */
    private fun dealDelay() {
        binding.rvChatList.postDelayed({
            if (sendRedPacket) binding.llMenuActionRed.performClick()
        }, 500)
    }

    /**
     * Registers each action's handlers and then hides actions by role. Service chats lose audio,
     * gift and red packet, and women also lose red packet.
     */
    private fun dealMenu() {
        this.dealImageAndVideo()
        this.dealAudio()
        this.dealGift()
        this.dealRed()
        if (isService) {
            binding.ivActionAudio.show(false)
            binding.ivActionGift.show(false)
            binding.llMenuActionRed.show(false)
        }
        if (CommonInfo.isWoman) binding.llMenuActionRed.show(false)

        binding.ivActionMenu.setStopFastClickListener {
            toggleAction()
        }

        binding.ivActionAudio.setStopFastClickListener {
            if (RealAuthenticationTool.canSend(supportFragmentManager))
                getRecordAudioPermission(this@ChatActivity, {
                    // Each tap switches between the record button and the text box, so exactly one
                    // of the two is visible.
                    val showAudio = binding.btnAudio.visibility != View.VISIBLE
                    binding.btnAudio.show(showAudio)
                    binding.etSend.show(!showAudio)
                })
        }

        // When the list's bottom edge moves up, it smooth-scrolls to the last item after that
        // layout pass so the newest message stays in view.
        binding.rvChatList.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (bottom < oldBottom) {
                binding.rvChatList.post {
                    adapter?.apply {
                        if (itemCount > 0) {
                            binding.rvChatList.smoothScrollToPosition(itemCount - 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * 切换菜单
     */
    internal fun toggleAction() {
        // The soft keyboard is hidden before the menu toggles, and the icon rotates 45 degrees
        // while the menu is open.
        KeyboardUtils.hideSoftInput(binding.ivActionMenu)
        if (binding.llMenu.visibility == View.VISIBLE) binding.llMenu.show(false)
        else binding.llMenu.show(true)

        binding.ivActionMenu.rotation = if (binding.llMenu.visibility == View.VISIBLE) 45f else 0f
    }

    private fun dealImageAndVideo() {
        // Upload results come back through these LiveData, so a picked file is only sent after the
        // view model emits the uploaded Chat.
        chattingViewModel.imageFileChat.observe(this) { this.sendSocketMsg(it) }
        chattingViewModel.videoFileChat.observe(this) { this.sendSocketMsg(it) }
        binding.llMenuActionCamera.setStopFastClickListener {
            if (RealAuthenticationTool.canSend(supportFragmentManager))
                AtyMediaPicker.pickImageAndVideoByCamera(
                    this@ChatActivity,
                    "图片或视频",
                    1,
                    600
                ) { list: List<MediaPickerItem> ->
                    dealImageAndVideoAfterGetMediaItemList(list)
                }
        }

        binding.llMenuActionAlbum.setStopFastClickListener {
            if (RealAuthenticationTool.canSend(supportFragmentManager))
                AtyMediaPicker.pickImageAndVideo(
                    this@ChatActivity,
                    "图片或视频",
                    1,
                    600
                ) { list: List<MediaPickerItem> ->
                    dealImageAndVideoAfterGetMediaItemList(list)
                }
        }

        binding.llMenuActionWeixin.setStopFastClickListener {
            if (RealAuthenticationTool.canSend(supportFragmentManager))
                weChatVM.sendWeChatNum(this@ChatActivity, "1", ChatActivityWxCardCallback(this@ChatActivity))
        }
    }

    /**
     * Only the first picked item is used. The view model uploads a copy of the chat, and the
     * result is sent by the observers registered in dealImageAndVideo.
     */
    internal fun dealImageAndVideoAfterGetMediaItemList(list: List<MediaPickerItem>) {
        if (list.isEmpty()) return
        // Nothing is sent before history has loaded and created the adapter.
        if (adapter == null) return
        val first = list.first()
        val isVideo = first.type == MediaPickerType.VIDEO
        val file = first.realFilePath
        val msgType = if (isVideo) MsgType.SELF_VIDEO else MsgType.SELF_IMAGE

        val chat = Chat(
            if (appKey == "1") CommonInfo.serKey else appKey,
            msgType.value,
            file,
            TimeUtil.currentString(),
            RequestRandom.generatorSocketFlag()
        )

        if (isVideo) {
            chattingViewModel.uploadVideo(chat.copy())
        } else {
            chattingViewModel.uploadPicture(chat.copy())
        }
    }

    /**
     * 红包的相关内容
     */

    private fun dealRed() {
        // A published red packet is appended to the list and the action menu is toggled again.
        LiveDataBus.with<Chat>("event_chat_publish_red_success")
            .observe(this@ChatActivity, Observer<Chat> {
                LogCat.d("发送红包-" + it.data)
                adapter?.insertMessageAtLast(it)
                toggleAction()
            })

        // Task updates from PackageViewModel are passed to the adapter so any matching task
        // message can refresh.
        LiveDataBus.with<FindTaskListItem>(PackageViewModel.EVENT_REFRESH)
            .observe(this@ChatActivity, Observer<FindTaskListItem> {
                adapter?.changeTaskInfo(it)
            })

        binding.llMenuActionRed.setStopFastClickListener {
            if (RealAuthenticationTool.canSend(supportFragmentManager))
                ChatHelper.sendOne2OneRedPacket(
                    it.context, chattingViewModel.chatName, chattingViewModel.uid, appKey
                )
        }
    }

    private fun dealAudio() {
        chattingViewModel.audioFileChat.observe(this) { this.sendSocketMsg(it) }
        // Each finished recording becomes a SELF_AUDIO chat holding the local path; uploadAudio
        // takes it with its duration, and the result returns through audioFileChat.
        binding.btnAudio.setOnFinishedRecordListener { path, recordTime ->
            val toKey = if (appKey == "1") CommonInfo.serKey else appKey
            val msgType = MsgType.SELF_AUDIO.value
            val genSendTime = TimeUtil.currentString()
            val genAudioFlag = RequestRandom.generatorSocketFlag()
            val chat = Chat(toKey, msgType, path, genSendTime, genAudioFlag)
            chattingViewModel.uploadAudio(chat, recordTime)
        }
    }

    private fun dealGift() {
        binding.ivActionGift.setStopFastClickListener {
            val activity = this@ChatActivity
            // The permission check runs in lifecycleScope, so it is cancelled if the activity's
            // lifecycle ends first.
            lifecycleScope.launch {
                if (RealAuthenticationTool.canSend(supportFragmentManager)) {
                    SendGift.newInstance(appKey, chattingViewModel.chatName)
                        .show(activity)
                }
            }
        }
    }

    /**
     * 黑名单控制逻辑---start
     */
    private fun setBlackTitle() {
        // Before onCreateOptionsMenu runs there is no menu, so this does nothing.
        if (menu != null) {
            menu?.findItem(R.id.menu_black_list)?.setTitle(if (chattingViewModel.isBlack) R.string.remove_black_list else R.string.add_black_list)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        // Only chats with type 2 inflate the chat menu, so other types have no blacklist, profile
        // or report items.
        if (chattingViewModel.type == 2) {
            this.menuInflater.inflate(R.menu.chat, menu)
            setBlackTitle()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.menu_black_list -> {
                chattingViewModel.blackDeal(appKey)
                true
            }
            item.itemId == R.id.menu_cat_user_info -> {
                OtherUserInfoActivity.start(
                    this@ChatActivity,
                    userAppKey = appKey,
                    atyTitle = chattingViewModel.chatName,
                    isFromChat = true
                )
                true
            }
            item.itemId == R.id.menu_report -> {
                chattingViewModel.startReport(this@ChatActivity, appKey)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    /**
     * 黑名单控制逻辑---end
     */

    private fun onRecycleViewLayout() {
        // The listener removes itself first, so each registration makes only one pass.
        binding.rvChatList.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        val computeVerticalScrollRange = binding.rvChatList.computeVerticalScrollRange()
        val computeVerticalScrollExtent = binding.rvChatList.computeVerticalScrollExtent()
        val scrollable = computeVerticalScrollRange > computeVerticalScrollExtent
        val lm = binding.rvChatList.layoutManager as LinearLayoutManager
        // If content overflows the viewport, the list switches to stacking from the end and this
        // pass stops there. Only in the other branch is the intent's "chat_message" sent with its
        // "msg_type".
        if (scrollable && !lm.stackFromEnd) {
            lm.stackFromEnd = true
        } else {
            if (!scrollable && lm.stackFromEnd) {
                lm.stackFromEnd = false
            }
            if (chatMessage.isNotEmpty() && adapter != null) {
                val chat = Chat(
                    if (appKey == "1") CommonInfo.serKey else appKey,
                    chatMsgType,
                    chatMessage,
                    TimeUtil.currentString(),
                    RequestRandom.generatorSocketFlag()
                )
                this.sendSocketMsg(chat)
            }
        }
    }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onRecycleViewLayout() }

    /**
     * Drops this activity's subscriptions on the EventBus keys it clears.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().clearKey("chat_image_picker_check_send", this)
        EventBus.getInstance().clearKey(appKey, this)
        EventBus.getInstance().clearKey("msg_send_error", this)
        EventBus.getInstance().clearKey("msg_send_success", this)
        EventBus.getInstance().clearKey("customer_service_message", this)
    }

    private val pbDlg: Dialog by lazy {
        PopUtil.createLoadingDialog(this@ChatActivity, "发送中")
    }

    /**
     * Reading the title also copies the intent's chat name into the view model, where the adapter,
     * gift and red-packet paths read it.
     */
    override fun title(): String {
        val name = chatName
        chattingViewModel.chatName = name
        return name
    }

    data class ChatAudioBean(val url: String, val duration: Int)

    /**
     * When the partner is blacklisted, nothing goes over the socket. A non-cancelable dialog
     * offers to keep the block or lift it, and the chat is still shown but marked failed by its
     * flag. Otherwise the message is sent and then, if needSaveLocal, stored and appended.
     */
    private fun sendSocketMsg(chat: Chat, needSaveLocal: Boolean = true) {
        if (chattingViewModel.isBlack) {
            val pop = PopUtil.createNormalDialog(
                this,
                "你已将对方拉黑，移除黑名单后才可发送消息。",
                cancelable = false
            ) {}
            // The popup's two buttons are relabeled here. The submit button just closes it, and
            // the cancel button lifts the blacklist and then closes it.
            pop.findViewById<TextView>(R.id.btnPopSubmit)?.apply {
                text = "不发了"
                setStopFastClickListener { pop.dismiss() }
            }
            pop.findViewById<TextView>(R.id.btnCancel)?.apply {
                text = "移除黑名单"
                setStopFastClickListener {
                    chattingViewModel.blackDeal(appKey)
                    pop.dismiss()
                }
            }
            pop.setCancelable(false)
            pop.show()

            if (needSaveLocal) adapter?.insertMessageAtLast(chat)
            adapter?.markMessageErrorByFlag(chat.flag)

        } else {
            val currentChatType = chattingViewModel.type//会话类型，4 为客服
            val socketType = MsgType.msgType2SocketType(chat.msgType)//消息的类型，从枚举中取出来
            val userData = chat.data//消息的内容
            val toKey =
                if (appKey == "1") CommonInfo.serKey else appKey//接收消息的用户，用于区分发送给谁的消息
            val sm = SendSocketMessage(
                currentChatType,
                null,
                toKey,
                userData,
                msgEditByUser,
                socketType,
                chat.flag
            )
            // The local save happens after send() returns, so the message appears even before any
            // success or error event arrives.
            OkhttpWebSocketClient.getInstance().send(sm)

            if (needSaveLocal) localSaveSendMsg(chat)
        }
    }

    /**
     * Saving, appending and scrolling happen only after the adapter exists.
     */
    private fun localSaveSendMsg(chat: Chat) {
        adapter?.apply {
            chattingViewModel.saveMessage(chat)
            insertMessageAtLast(chat)
            layoutManager.scrollToPosition(itemCount - 1)
        }
    }

    /**
     * Sends to the appKey parameter, not the activity field, and turns wxNum into the message text
     * with StringUtil.encryptionWxStr. It does nothing before the adapter exists.
     */
    fun sendWXCard(wxNum: String, appKey: String) {
        adapter ?: return
        sendSocketMsg(
            Chat(
                appKey, MsgType.SELF_WEIXIN_CARD.value,
                StringUtil.encryptionWxStr(wxNum),
                TimeUtil.currentString(),
                RequestRandom.generatorSocketFlag()
            )
        )
    }
}
