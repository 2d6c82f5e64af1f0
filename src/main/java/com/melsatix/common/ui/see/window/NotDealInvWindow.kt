/*
 * Shows one step of a dialog chain that lists the user's unhandled one-to-one invitations in a
 * paged popup and lets them accept all loaded invitations at once. tryToShow observes
 * notDealOneInvList and starts the first fetch. A failed or empty first page hands control to
 * dealNextDialog; a successful one builds the dialog. Load-more pages flow through the same
 * LiveData into the shared adapter. Batch accept calls the accept endpoint item by item, then
 * saves and sends a tip chat message for each accepted invitation and dismisses the popup.
 */
package com.melsatix.common.ui.see.window

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.bean.LoadData
import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.NotDealOneInvItem
import com.melsatix.common.bean.NotDealOneInvItem.NotDealOneInvItemData
import com.melsatix.common.bean.SendSocketMessage
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.Chat
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import com.melsatix.common.ui.adapter.MeetYouLoadMoreView
import com.melsatix.common.ui.glide.GlideRoundTransform
import com.melsatix.common.ui.user.OneInvActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.RequestRandom
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import com.melsatix.common.viewmodel.OneInvViewModel
import com.ixtatia.kongdui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import solbevel.solution.dialog.chain.DialogInterceptorImpl

class NotDealInvWindow : DialogInterceptorImpl() {

    /**
     * Drives the visibility of the dialog's flLoading overlay; batchAcceptOneInv sets it true at
     * the start and false when the batch finishes.
     */
    val dialogLoading = MutableLiveData(false)

    val notDealOneInvList = MutableLiveData<LoadData<NotDealOneInvItem>>()
    /**
     * Next page to request; it advances only after a successful fetch, so a failed load-more asks
     * for the same page again. Example: the first load uses page 0 and stores 1, and the next
     * load-more requests page 1 and stores 2.
     */
    var noDealOneInvPage = 0
    /**
     * Collects every item whose accept call succeeded; the message loop in batchAcceptOneInv walks
     * this set, not the batch list.
     */
    val acceptOneInvSuccessSet = mutableSetOf<NotDealOneInvItemData>()

    override fun tryToShow() {
        val aty = aty()!!
        // The activity is the lifecycle owner, so LiveData only delivers results while it is
        // active and drops the observer when it is destroyed.
        notDealOneInvList.observe(aty, Observer {
            // loadState 1 marks a failed load
            if ((it.loadState == 1 && !it.loadMore) || (!it.loadMore && it.data?.list?.isEmpty() == true)) {
                dealNextDialog()
                return@Observer
            }

            if (!it.loadMore) {
                cancelAllLeftDialog()
                notDealOneInvDialog(aty, aty, it)
            } else {
                //上拉加载更多
                if (notDealOneInvDialog?.isShowing == true && it.loadMore) {
                    notDealOneInvAdapter.setLoadData(it)
                }
            }
        })
        getNotDealOneInvList()
    }

    private fun getNotDealOneInvList(loadMore: Boolean = false) {
        MeetYouApplication.appScope.launch {
            val tempPage = if (loadMore) noDealOneInvPage else 0
            val data = catch {
                InjectorFactory.provideSeeRepository().getNotDealInvitationOne(tempPage)
            }
            // LiveData.value must be set on the main thread, so both outcomes switch to Main
            // first.
            withContext(Dispatchers.Main) {
                if (data.getSuccess(true)) {
                    noDealOneInvPage = tempPage + 1
                    notDealOneInvList.value = LoadData(loadMore, data.data)
                } else {
                    notDealOneInvList.value =
                        LoadData(loadMore, null, 1)
                }
            }
        }
    }


    private var notDealOneInvDialog: Dialog? = null

    private val notDealOneInvAdapter: NotDealOneInvAdapter by lazy { NotDealOneInvAdapter() }

    /**
     * Flow: gate check, then sequential accept calls, then one chat tip per accepted item, then
     * the toast and dismissal on Main.
     */
    private fun batchAcceptOneInv(aty: FragmentActivity, data: List<NotDealOneInvItemData>) {
        dialogLoading.postValue(true)
        MeetYouApplication.appScope.launch(Dispatchers.IO) {
            // If the user may not accept invitations, the VIP dialog is shown and nothing is
            // accepted.
            val enableInv = OneInvViewModel.canUserOneInv()
            if (!enableInv) {
                withContext(Dispatchers.Main) {
                    SupportUtil.mark(aty,"accept_invitation")
                    OneInvViewModel.showDiamondVipDialog(aty)
                }
                return@launch
            }
            SupportUtil.mark(aty,"accept_invitation")
            // Counts only this batch's successes and decides whether the success toast appears.
            var acceptedCount = 0
            data.forEach {
                val res = catch {
                    InjectorFactory.provideSeeRepository().setInvitationOneStatus(it.id, 1)
                }
                if (res.getSuccess()) {
                    acceptOneInvSuccessSet.add(it)
                    acceptedCount++
                }
                // The accept requests run one at a time with a short pause between them.
                delay(80L)
            }
            acceptOneInvSuccessSet.forEach {
                //发消息和保存接收了邀约，成功加入针对
                val appkey = it.appkey
                // The same flag is stored with the local chat record and sent in the socket
                // message, which ties the two together.
                val chat = Chat(
                    receiveAppKey = appkey,
                    msgType = MsgType.TIP.value,
                    data = CommonInfo.userInfo?.nick.orEmpty() + "接受了" + it.nick.orEmpty() + "的邀约",
                    time = TimeUtil.currentString(),
                    flag = RequestRandom.generatorSocketFlag(),
                )
                InjectorFactory.provideChatRepository()
                    .saveMessage(
                        chat,
                        it.nick,
                        CommonInfo.getOtherHeader(it.image, it.image_mask)
                    )
                val send = SendSocketMessage(
                    2, null, appkey, chat.data, false,
                    MsgType.msgType2SocketType(chat.msgType), chat.flag
                )
                OkhttpWebSocketClient.getInstance().send(send)
                delay(50L)
            }


            withContext(Dispatchers.Main) {
                dialogLoading.postValue(false)
                if (acceptedCount > 0) {
                    Toast.makeText(MeetYouApplication.instance,"批量接受邀约成功", Toast.LENGTH_SHORT).show()
                }
                notDealOneInvDialog?.dismiss()

            }

        }

    }

    /**
     * Each first-page result builds a new Dialog, but all of them share the single lazy adapter,
     * so its list and load-more state carry over.
     */
    private fun notDealOneInvDialog(
        aty: FragmentActivity,
        owner: LifecycleOwner,
        loadData: LoadData<NotDealOneInvItem>
    ) {
        val dialog = PopUtil.createDialog(
            aty,
            R.layout.dialog_multi_deal_one_inv,
            closeId = R.id.ivPopClose,
            cancelable = false
        )
        notDealOneInvDialog = dialog
        // The count comes from the server's total, not the loaded list. Example: a total of 12
        // with 10 rows loaded still shows 12.
        dialog.findViewById<TextView>(R.id.tv_title).text =
            "你有${loadData.data?.count ?: 0}个新的邀约待处理"

        dialog.findViewById<TextView>(R.id.tv_accept_all).setOnClickListener {
            notDealOneInvDialog?.dismiss()
            if (notDealOneInvAdapter.data.isNotEmpty()) {
                // Passes only the rows loaded so far; invitations on pages that were never
                // scrolled to are not accepted.
                batchAcceptOneInv(aty, notDealOneInvAdapter.data)
            }
        }

        dialog.findViewById<TextView>(R.id.tv_view_detail).setOnClickListener {
            notDealOneInvDialog?.dismiss()
            aty.startActivity<OneInvActivity>()
        }

        val flLoading = dialog.findViewById<View>(R.id.flLoading)
        dialogLoading.observe(owner, Observer {
            flLoading.visibility = if (it) View.VISIBLE else View.GONE
        })

        val rv = dialog.findViewById<RecyclerView>(R.id.rv)
        // A zero change duration stops row changes from playing the crossfade animation.
        rv.itemAnimator?.changeDuration = 0
        notDealOneInvAdapter.setEmptyView(R.layout.empty_view)
        notDealOneInvAdapter.loadMoreModule.let {
            it.checkDisableLoadMoreIfNotFullPage()
            // Each load-more fetch comes back through the observer in tryToShow and reaches
            // setLoadData with loadMore set to true.
            it.setOnLoadMoreListener {
                getNotDealOneInvList(true)
            }
        }
        rv.adapter = notDealOneInvAdapter
        // Fills the list before show so the popup opens with the first page already drawn.
        notDealOneInvAdapter.setLoadData(loadData)

        notDealOneInvDialog?.show()
    }

    private class NotDealOneInvAdapter :
        BaseQuickAdapter<NotDealOneInvItemData, BaseViewHolder>(R.layout.item_dialog_multi_deal_one_inv, ArrayList()),
        LoadMoreModule {
        /**
         * The empty view set in notDealOneInvDialog is only used because isUseEmpty is enabled.
         * Load-more fires automatically near the end of the list, but not when the first page does
         * not fill the screen.
         */
        init {
            isUseEmpty = true
            loadMoreModule.apply {
                loadMoreView = MeetYouLoadMoreView()
                isAutoLoadMore = true
                isEnableLoadMoreIfNotFullPage = false
            }
        }

        override fun convert(holder: BaseViewHolder, item: NotDealOneInvItemData) {
            // Type values 2, 3 and 5 have their own activity labels; any other value, including
            // unknown ones, gets the last label.
            holder.getView<TextView>(R.id.tv_des).text = "${item.nick}邀请您一起" + when (item.type) {
                2 -> "泡吧"
                3 -> "逛景点"
                5 -> "吃饭"
                else -> "逛学校"
            }
            holder.getView<TextView>(R.id.tv_location).text = item.address
            holder.getView<TextView>(R.id.tv_time).text = item.date

            holder.getView<TextView>(R.id.tv_money).let {
                // payType 2 and 3 have fixed labels; any other value shows a treat label whose
                // pronoun depends on sex, where 1 picks the first form.
                it.text = when (item.payType.toInt()) {
                    2 -> "AA"
                    3 -> "我请客"
                    else -> "${if (item.sex==1)"他" else "她"}请客"
                }
            }

            holder.getView<ImageView>(R.id.iv_header).let {
                // The same placeholder is used while the image loads and when loading fails.
                Glide.with(it)
                    .load(CommonInfo.getOtherHeader(item.image, item.image_mask))
                    .transform(GlideRoundTransform(5))
                    .placeholder(CommonInfo.getOtherHeaderPlaceholder())
                    .error(CommonInfo.getOtherHeaderPlaceholder())
                    .into(it)
            }
        }

        /**
         * A failure marks load-more as failed so it can be retried. A load-more result completes
         * the spinner, then either ends paging on an empty page or appends the rows. A first-page
         * result replaces the list and scrolls back to the top.
         */
        fun setLoadData(loadData: LoadData<NotDealOneInvItem>, goneLoadMore: Boolean = false) {
            val target: List<NotDealOneInvItemData> = loadData.data?.list ?: listOf()
            if (loadData.loadState == 1) {
                loadMoreModule.loadMoreFail()
            } else {
                if (loadData.loadMore) {
                    loadMoreModule.loadMoreComplete()
                    // A null list is not size 0, so a successful load-more with no data appends an
                    // empty list and paging does not end.
                    if (loadData.data?.list?.size == 0) {
                        loadMoreModule.loadMoreEnd(goneLoadMore)
                    } else {
                        addData(target)
                    }
                } else {
                    setList(target)
                    recyclerView.scrollToPosition(0)
                }
            }
        }
    }

}
