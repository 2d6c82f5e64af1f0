/*
 * Decides whether to show a batch-reply dialog listing users who greeted the current user, and
 * sends one text message to all of them. tryToShow registers an observer on noReplayUsers and then
 * requests page 0. Each fetch result arrives through that LiveData, where the observer either
 * hands off to the next dialog in the chain or builds the dialog and feeds the adapter. Paging
 * state lives in noReplayUserPage, and dialogLoading drives the spinner inside the dialog. The
 * observer has to be registered before the first fetch delivers its result.
 */
package com.melsatix.common.ui.see.window

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.bean.LoadData
import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.NotReplayItem
import com.melsatix.common.bean.SendSocketMessage
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.Chat
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import com.melsatix.common.ui.adapter.MeetYouLoadMoreView
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.RequestRandom
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import com.ixtatia.kongdui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.dip
import solbevel.solution.dialog.chain.DialogInterceptorImpl

class NotReplayWindow : DialogInterceptorImpl() {
    override fun tryToShow() {
        val aty = aty()!!
        dealObserver(aty)
        getNoReplayUser()
    }

    private var noReplayDialog: Dialog? = null
    /**
     * Next page to request, set to one past the last page that loaded successfully, so it stays
     * unchanged after a failure.
     */
    private var noReplayUserPage = 0
    /**
     * Carries each fetch result: loadMore tells whether it is the first page or an appended one,
     * and loadState 1 marks a failure.
     */
    val noReplayUsers = MutableLiveData<LoadData<NotReplayItem>>()
    private val dialogLoading = MutableLiveData(false)
    private val notReplayAdapter: NotReplayAdapter by lazy {
        NotReplayAdapter()
    }

    private fun dealObserver(aty: FragmentActivity) {
        noReplayUsers.observe(aty) {
            //男性用户 或 第一页获取失败直接切下一个弹窗
            if (CommonInfo.isMan || (!it.loadMore && it.loadState == 1)) {
                dealNextDialog()
                return@observe
            }
            //进这个条件说明 第一页数据小于最小显示条目
            if (!it.loadMore && (it.data?.list?.size ?: 0) < 6) {
                dealNextDialog()
                return@observe
            }
            // A first page with enough users cancels any remaining chained dialogs before this one
            // is built.
            if (!it.loadMore) {
                cancelAllLeftDialog()
                noReplayUsersDialog(aty, aty, it)
                return@observe
            }
            // Load-more results are dropped once the dialog is no longer showing.
            if (noReplayDialog?.isShowing == true && it.loadMore) {
                notReplayAdapter.setLoadData(it)
            }
        }
    }

    private fun getNoReplayUser(loadMore: Boolean = false) {
        MeetYouApplication.appScope.launch {
            dialogLoading.postValue(true)
            // A fresh load always restarts at page 0, while load more reuses the stored next page;
            // after page 0 succeeds, noReplayUserPage is 1 and the next scroll requests page 1.
            val tempPage = if (loadMore) {
                noReplayUserPage
            } else {
                0
            }
            val res = catch { InjectorFactory.provideSeeRepository().getNoReplyUsers(tempPage) }
            // The result is set on the main thread, while the loading flag uses postValue, which
            // works from any thread.
            withContext(Dispatchers.Main) {
                if (res.getSuccess(true)) {
                    noReplayUserPage = tempPage + 1
                    noReplayUsers.value = LoadData(loadMore, res.data)
                } else {
                    noReplayUsers.value = LoadData(loadMore, null, 1)
                }
            }
            dialogLoading.postValue(false)
        }
    }

    private fun replyAll(
        userList: List<NotReplayItem.NotReplayItemUser>, msg: String, msgEdit: Boolean
    ) {
        // Runs on IO and pauses 100 ms before each user; the message is stored in local chat
        // history before it is sent over the socket, and the Chat flag is reused as the socket
        // uuid so both refer to the same message.
        MeetYouApplication.appScope.launch(Dispatchers.IO) {
            dialogLoading.postValue(true)
            userList.forEach { user ->
                delay(100)
                val chatData = Chat(
                    user.appkey,
                    MsgType.SELF_TEXT.value,
                    msg,
                    TimeUtil.currentString(),
                    RequestRandom.generatorSocketFlag()
                )
                InjectorFactory.provideChatRepository().saveMessage(
                    chatData, user.nick, user.header
                )

                val socketMsg = SendSocketMessage(
                    messageType = 2,
                    appkey = user.appkey,
                    extra = chatData.data,
                    isSendExpressionNum = msgEdit,
                    msgType = MsgType.msgType2SocketType(chatData.msgType),
                    uuid = chatData.flag
                )
                OkhttpWebSocketClient.getInstance().send(socketMsg)
            }
            // After the loop, the spinner is cleared on the main thread, a toast is shown and the
            // dialog is closed.
            withContext(Dispatchers.Main) {
                dialogLoading.value = false
                Toast.makeText(MeetYouApplication.instance, "批量回复成功", Toast.LENGTH_SHORT).show()
                noReplayDialog?.dismiss()
            }
        }
    }

    private fun noReplayUsersDialog(
        aty: FragmentActivity,
        owner: LifecycleOwner,
        loadData: LoadData<NotReplayItem>
    ) {
        noReplayDialog = PopUtil.createDialog(
            aty,
            R.layout.dialog_replay_hi,
            closeId = R.id.ivPopClose,
            ids = listOf(R.id.tv_replay),
            autoDismissByClick = false
        )
        // The count comes from the response's num rather than the list size, so it can exceed the
        // users shown; it is 0 when data is missing.
        noReplayDialog!!.findViewById<TextView>(R.id.tv_des).text =
            "有" + (loadData.data?.num ?: 0) + "个人给你打了招呼，试试一键回复他们"
        val editText = noReplayDialog!!.findViewById<EditText>(R.id.et_msg)
        // The text prefilled by the layout is captured so the click handler can tell whether the
        // user edited it.
        val defaultMsg = editText.text.toString()
        noReplayDialog!!.findViewById<TextView>(R.id.tv_replay).setOnClickListener {
            val list = notReplayAdapter.data
            val currentMsg = editText.text.toString()
            if (currentMsg.isBlank()) {
                Toast.makeText(aty, "请输入回复内容", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // True when the text differs from the prefilled text; it is passed to the socket
            // message as isSendExpressionNum.
            val msgEdit = (currentMsg != defaultMsg)
            if (list.isNotEmpty()) {
                // The button is disabled so repeated taps cannot start a second batch; only users
                // already loaded into the adapter get a reply.
                it.isEnabled = false
                replyAll(list, currentMsg, msgEdit)
            }

        }

        val loading = noReplayDialog!!.findViewById<View>(R.id.flLoading)
        dialogLoading.observe(owner) {
            loading.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        noReplayDialog!!.findViewById<RecyclerView>(R.id.rv).apply {
            // A zero change duration avoids the crossfade when items are rebound.
            itemAnimator?.changeDuration = 0
            // Spreads the leftover width as left padding: 1080 px wide at density 3 gives (1080 -
            // 150 - 585) / 4 = 86 px.
            val padding =
                (aty.resources.displayMetrics.widthPixels - aty.dip(50) - aty.dip(195)) / 4
            setPadding(padding, 0, 0, 0)
            notReplayAdapter.setEmptyView(R.layout.empty_view)
            notReplayAdapter.loadMoreModule.run {
                checkDisableLoadMoreIfNotFullPage()
                // Reaching the end requests the next page, whose result comes back through the
                // observer to setLoadData.
                setOnLoadMoreListener {
                    getNoReplayUser(true)
                }
            }
            adapter = notReplayAdapter
        }
        notReplayAdapter.setLoadData(loadData)
        noReplayDialog?.show()
    }

    private class NotReplayAdapter :
        BaseQuickAdapter<NotReplayItem.NotReplayItemUser, BaseViewHolder>(
            R.layout.item_not_replay,
            arrayListOf()
        ),
        LoadMoreModule {
        init {
            isUseEmpty = true
            loadMoreModule.run {
                loadMoreView = MeetYouLoadMoreView()
                isAutoLoadMore = true
                // Load more only triggers once the list fills the screen.
                isEnableLoadMoreIfNotFullPage = false
            }
        }

        @SuppressLint("CheckResult")
        override fun convert(holder: BaseViewHolder, item: NotReplayItem.NotReplayItemUser) {
            val ivHeader = holder.getView<ImageView>(R.id.iv_header)
            // The placeholder and error image is the man image unless the user's own sex is 1.
            val errorRes =
                if (CommonInfo.userInfo?.sex != 1) R.drawable.header_normal_man else R.drawable.header_normal_woman
            Glide.with(ivHeader).load(item.header).placeholder(errorRes).error(errorRes)
                .transform(CircleCrop())
                .into(ivHeader)
            holder.getView<TextView>(R.id.tv_nick).text = item.nick
        }

        fun setLoadData(loadData: LoadData<NotReplayItem>, goneLoadMore: Boolean = false) {
            // loadState 1 is a failed fetch: the footer switches to its failed state and the list
            // is left unchanged.
            if (loadData.loadState == 1) {
                loadMoreModule.loadMoreFail()
                return
            }
            if (loadData.loadMore) {
                loadMoreModule.loadMoreComplete()
                // An empty page ends paging; a null list is not size 0, so it falls to addData
                // with an empty list and paging stays open.
                if (loadData.data?.list?.size == 0) {
                    loadMoreModule.loadMoreEnd(goneLoadMore)
                } else {
                    addData(loadData.data?.list ?: emptyList())
                }
            } else {
                // A first page replaces the whole list and scrolls back to the top.
                setList(loadData.data?.list ?: emptyList())
                recyclerView.scrollToPosition(0)
            }
        }
    }
}
