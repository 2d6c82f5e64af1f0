/*
 * Shows a refreshable, paged list sorted either nearby (sort 1) or newest (sort 2), using three
 * view models: MeetListViewModel supplies the rows, SeeViewModel drives the chat flow and is the
 * loading view model handed to the base class, and InvitationViewModel handles joining an
 * invitation. lazyInit stores the sort before the first doRefresh, and subscribeUi wires event-bus
 * refresh triggers, a list observer that builds the adapter once, and a location observer. For
 * limited viewers (see isLimitedShow), rows are blurred and clicks or deep downward scrolls open
 * an upgrade dialog that is cached after first use. The nearby list asks for coarse location when
 * it becomes visible and refreshes once when the first non-blank location arrives.
 */
package com.melsatix.common.ui.see

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.melsatix.common.bean.RouteData
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.adapter.SeeAdapter
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.ui.base.BaseStatusFragment
import com.melsatix.common.ui.message.chat.ChatHelper
import com.melsatix.common.ui.user.OtherUserInfoActivity
import com.melsatix.common.ui.vip.DiamondVipActivity
import com.melsatix.common.utilities.LocationLiveData
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.RealAuthenticationTool
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.InvitationViewModel
import com.melsatix.common.viewmodel.MeetListViewModel
import com.melsatix.common.viewmodel.SeeViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.FragmentMeetListBinding
import org.jetbrains.anko.support.v4.startActivity

class MeetListFragment: BaseStatusFragment<FragmentMeetListBinding>() {
    private val meetListViewModel by viewModels<MeetListViewModel>()
    private val seeViewModel by viewModels<SeeViewModel>()
    private val invitationViewModel by viewModels<InvitationViewModel>()
    private val layoutId = R.layout.fragment_meet_list
    /**
     * Stays true until the first non-blank location triggers a nearby refresh; onVisible also
     * checks it, so location is no longer requested after that.
     */
    private var isFirstGetLocation = true
    /**
     * Set by onScrolled from the sign of dy and cleared whenever the upgrade dialog opens or a
     * nearby refresh event arrives, so the dialog needs a fresh downward scroll to reappear.
     */
    private var isSwipeDown = false
    /**
     * Created on the first call to showUpgradeDiamondVipDialog and shown again on later calls.
     */
    private var upgradeDiamondVipDialog : Dialog? = null

    companion object {
        /**
         * @param sort 1:附近 2:最新
         */
        @JvmStatic
        fun newInstance(sort:Int)=
            MeetListFragment().apply {
                // lazyInit reads this value back under the same key.
                arguments = Bundle().apply {
                    putInt("sort", sort)
                }
            }
    }

    /**
     * Returns true; the location request is made by this fragment through onVisible and
     * requestPermissionGo.
     */
    override fun needCustomDealLocation(): Boolean {
        return true
    }

    override fun getLayoutId() = layoutId

    override fun lazyInit() {
        super.lazyInit()
        // The sort must be set before doRefresh, because both the query and isLimitedShow depend
        // on it; with no arguments it falls back to 2, the newest list.
        meetListViewModel.currentSort = arguments?.getInt("sort") ?: 2
        binding.srlRefresh.setColorSchemeResources(R.color.colorAppText)
        meetListViewModel.doRefresh()
    }

    override fun onInit() : BaseLoadingViewModel {
        // The same value 6 is set again in the location observer just before its refresh.
        seeViewModel.uiState.value = 6
        return seeViewModel
    }

    override fun subscribeUi() {
        // Shown as soon as a limited list is opened, before any data arrives.
        if (isLimitedShow()) {
            showUpgradeDiamondVipDialog()
        }
        dealSee()
        dealInv()
        // Refreshes only when the posted value is true.
        EventBus.getInstance().with<Boolean>("event_open_mask_auto_option_changed").observe(viewLifecycleOwner) {
            if (it) {
                meetListViewModel.doRefresh()
            }
        }
        // Any posted value, true or false, shows the spinner and refreshes.
        EventBus.getInstance().with<Boolean>("match_setting_change").observe(viewLifecycleOwner) {
            binding.srlRefresh.isRefreshing = true
            meetListViewModel.doRefresh()
        }
        EventBus.getInstance().with<Boolean>("refresh_nearby_meet").observe(viewLifecycleOwner) {
            if (it) {
                // Resets isSwipeDown so a scroll that was in progress does not open the upgrade
                // dialog after this refresh.
                isSwipeDown = false
                binding.srlRefresh.isRefreshing = true
                meetListViewModel.doRefresh()
            }
        }
        binding.srlRefresh.setOnRefreshListener {
            // Announces the pull-to-refresh on the event bus for other observers, then reloads
            // this list.
            EventBus.getInstance().with<Boolean>("event_meet_fragment_refresh_list").postValue(true)
            meetListViewModel.doRefresh()
        }
        // Every emission hides the progress bar and stops the spinner. The first one builds the
        // adapter from it.data and attaches all listeners; later ones pass the whole value to
        // setLoadData and recompute needBlur, since VIP status may have changed between loads.
        meetListViewModel.dataList.observe(viewLifecycleOwner) {
            binding.pbLoading.visibility = View.GONE
            binding.rvRecycle.apply {
                binding.srlRefresh.isRefreshing = false
                if (adapter != null) {
                    (adapter as SeeAdapter).needBlur = isLimitedShow()
                    (adapter as SeeAdapter).setLoadData(it)
                } else {
                    SeeAdapter(it.data).let { adapter ->
                        adapter.needBlur = isLimitedShow()
                        this.adapter = adapter
                        // A row click opens the upgrade dialog for limited viewers, otherwise the
                        // user's profile with that row's id and sex.
                        adapter.setOnItemClickListener { _, _, position ->
                            if (isLimitedShow()) {
                                showUpgradeDiamondVipDialog()
                            } else {
                                OtherUserInfoActivity.start(
                                        requireActivity(),
                                        adapter.data[position].id,
                                        gender = adapter.data[position].sex
                                )
                            }
                        }
                        adapter.setEmptyView(R.layout.empty_data_with_btn)
                        adapter.emptyLayout?.run {
                            // The empty view's button opens match settings with the current
                            // CommonInfo.city passed under "city".
                            findViewById<View>(R.id.btnChangeMatch)?.setStopFastClickListener {
                                startActivity<MatchSettingActivity>("city" to CommonInfo.city)
                            }
                        }
                        adapter.setOnItemChildClickListener { _, view, i ->
                            if (isLimitedShow()) {
                                showUpgradeDiamondVipDialog()
                            } else {
                                when (view.id) {
                                    // Rows that can be joined go through the invitation path; all
                                    // others go through the chat path.
                                    R.id.tv_do -> {
                                        val bean = adapter.getItem(i)
                                        if (bean.canJoin) {
                                            SupportUtil.mark(requireContext(), "home_apply")
                                            // routeData is a JSON string parsed on each click.
                                            // Only sign 0 continues, and the row index is passed
                                            // as position so enterSuccessPos can later point back
                                            // to this row.
                                            val routeData = Gson().fromJson(bean.routeData, RouteData::class.java)
                                            if (routeData.sign == 0) {
                                                invitationViewModel.catNumber(
                                                    requireActivity(),
                                                    bean.isInv,
                                                    routeData.group,
                                                    typeDesc = bean.typeDesc, position = i
                                                )
                                            }
                                        } else {
                                            // The chat number is requested only when canSend
                                            // returns true; "home_chat" is marked just before.
                                            if (RealAuthenticationTool.canSend(childFragmentManager)) {
                                                SupportUtil.mark(requireContext(), "home_chat")
                                                seeViewModel.getChatNumber(
                                                    bean.id,
                                                    bean.appKey,
                                                    bean.nick,
                                                    bean.showUrl
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The next page comes back through the same dataList observer, which then
                        // takes the setLoadData branch.
                        adapter.loadMoreModule.setOnLoadMoreListener {
                            meetListViewModel.getListData(true)
                        }
                        // The scroll listener is added here, so it is attached once for each
                        // adapter that is created.
                        dealNeedDiamondVip()
                    }
                }
            }
        }
        LocationLiveData.observe(viewLifecycleOwner) {
            // Example: on the nearby list, the first non-blank location sets the flag false and
            // refreshes; later location updates and the newest list are ignored.
            if (it.isNotBlank() && isFirstGetLocation && meetListViewModel.currentSort == 1) {
                seeViewModel.uiState.value = 6
                isFirstGetLocation = false
                meetListViewModel.doRefresh()
            }
        }
    }

    private fun dealSee() {
        SeeViewModel.dealChat(requireActivity(), viewLifecycleOwner, seeViewModel)
    }

    private fun dealInv() {
        InvitationViewModel.dealInv(requireActivity(), viewLifecycleOwner, invitationViewModel)
        invitationViewModel.run {
            // Emits the index of a row after a successful join. The row is marked through
            // setEnterInv, and unless routeData.type is 3 a chat opens with a preset message:
            // dataType 1 gives a business-trip message, 2 a travel message, and any other value a
            // message built by TimeUtil.enterInvMessage.
            enterSuccessPos.observe(viewLifecycleOwner) {
                val adapter = binding.rvRecycle.adapter
                if (adapter != null) {
                    (adapter as SeeAdapter).setEnterInv(it)
                    val seeBean = adapter.data[it]
                    val routeData = Gson().fromJson(seeBean.routeData, RouteData::class.java)
                    if (routeData.type != 3) {
                        ChatHelper.chat(requireContext(), seeBean.nick, seeBean.showUrl, seeBean.appKey, seeBean.id,
                            when(routeData.dataType) {
                                1 -> {
                                    "我近期也要去${routeData.msg}出差，可否与你同行？"
                                }
                                2 -> {
                                    "我近期也想去${routeData.msg}旅行，有机会可以一起哦！"
                                }
                                else -> {
                                    TimeUtil.enterInvMessage(routeData.time, routeData.type, routeData.budget, routeData.msg)
                                }
                            }, preSet = false)
                    }
                }
            }
        }
    }

    /**
     * Example: a man without diamond VIP on sort 1 gets true; the same user on sort 2 gets false,
     * as does any woman or diamond VIP.
     */
    private fun isLimitedShow() = CommonInfo.isMan && meetListViewModel.currentSort != 2 && !CommonInfo.isDiamondVip()
    override fun onVisible() {
        super.onVisible()
        // Runs only on the nearby list before the first location; it requests again when the
        // stored location is blank or the last request did not report success.
        if (isFirstGetLocation && meetListViewModel.currentSort == 1) {
            if (LocationLiveData.value.isNullOrBlank() || LocationLiveData.reqLocationSuccess.value != true)
                requestPermissionGo()
        }
    }

    private fun requestPermissionGo() {
        // Without the permission, an explanation dialog is shown whose confirm button launches the
        // system request; with it, location is requested directly.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            val dialog = PopUtil.createNormalDialog(requireContext(), "我们需要使用定位权限以便查看附近的用户！") {
                requestLocationPermission.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
            dialog.setOnDismissListener { }
            dialog.show()
        } else {
            LocationLiveData.reqLocation()
        }
    }

    /**
     * Registered as a property initializer, so registration happens during fragment construction,
     * as the Activity Result API requires. A grant starts the location request; a denial only
     * shows a toast.
     */
    private val requestLocationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            LocationLiveData.reqLocation()
        } else {
            val toast = Toast.makeText(requireContext(),
                "定位权限授权失败,上传失败,请到系统设置页面,手动开启",Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    private fun dealNeedDiamondVip() {
        binding.rvRecycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (isLimitedShow()) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // Fires on every scroll-state change. Example: after a downward scroll
                        // where the last visible position is 12, the dialog opens; if the last
                        // scroll was upward or stayed at 10 or below, nothing happens.
                        if (layoutManager.findLastVisibleItemPosition() > 10 && isSwipeDown) {
                            showUpgradeDiamondVipDialog()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isSwipeDown = dy > 0
            }
        })
    }

    private fun showUpgradeDiamondVipDialog() {
        // Cleared first so that a scroll-state change right after the dialog opens cannot open it
        // again.
        isSwipeDown = false
        // show() returns Unit when a cached dialog exists, so the elvis branch runs only when none
        // exists yet; it then builds a dialog titled for the current sort, keeps it open on
        // clicks, caches it and shows it.
        upgradeDiamondVipDialog?.show() ?: PopUtil.createControlDialog(requireContext(), "${if (meetListViewModel.currentSort == 1) "附近" else "最新"}列表仅限钻石会员查看噢", autoDismissByClick = false, okTxt = "立即升级",
                okListener = {
                    startActivity<DiamondVipActivity>()
                }
            ).apply { upgradeDiamondVipDialog = this }?.show()
    }
}
