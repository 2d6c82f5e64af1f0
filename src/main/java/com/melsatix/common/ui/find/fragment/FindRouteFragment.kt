/*
 * Shows business-trip and travel route posts in a two-column grid, loaded through
 * FindTypeViewModel with pull-to-refresh and load-more. onInit sets the type filter before
 * subscribeUi starts the first netLoad, and every result list comes back through dataList into the
 * adapter. Tapping an item opens the poster's profile. The contact button goes through
 * SeeViewModel, and the join button goes through InvitationViewModel, whose enterSuccessPos marks
 * the row and opens a chat with a prepared greeting. A floating route button toggles two shortcuts
 * to the publishing screens, and the location permission is requested from the error page when no
 * city is known.
 */
package com.melsatix.common.ui.find.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melsatix.common.bean.FindFilterItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.ui.base.BaseStatusFragment
import com.melsatix.common.ui.find.OutWorkSelectActivity
import com.melsatix.common.ui.find.TravelTargetActivity
import com.melsatix.common.ui.message.chat.ChatHelper
import com.melsatix.common.ui.user.OtherUserInfoActivity
import com.melsatix.common.utilities.LocationLiveData
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.RealAuthenticationTool
import com.melsatix.common.utilities.RouteUtil
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.viewmodel.FindTypeViewModel
import com.melsatix.common.viewmodel.InvitationViewModel
import com.melsatix.common.viewmodel.SeeViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.FragmentFindRouteBinding
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity

class FindRouteFragment : BaseStatusFragment<FragmentFindRouteBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): FindRouteFragment {
            return FindRouteFragment()
        }
    }

    private val findTypeViewModel: FindTypeViewModel by viewModels()
    private val invitationViewModel: InvitationViewModel by viewModels()
    private val seeViewModel: SeeViewModel by viewModels()

    /**
     * Built on first access, which happens when subscribeUi assigns it to the list; the listeners
     * below are attached once, at that point.
     */
    private val rvAdapter by lazy {
        FindTypeRouteAdapter().apply {
            // Reaching the end asks the view model for more rows; they arrive through the same
            // dataList observer that a refresh uses.
            loadMoreModule.setOnLoadMoreListener {
                findTypeViewModel.getListData(true, false)
            }
            setOnItemClickListener { adapter, _, position ->
                val data = (adapter as FindTypeRouteAdapter).getItem(position)
                OtherUserInfoActivity.start(requireActivity(), data.user, gender = data.sex)
            }
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tv_see) {//查看联系方式
                    // Goes on only when RealAuthenticationTool.canSend returns true; the chat
                    // number result is handled by the observer that dealSee installs, and a null
                    // image mask is sent as an empty string.
                    if (RealAuthenticationTool.canSend(
                            childFragmentManager
                        )
                    ) {
                        val query = (adapter.data[position]) as FindFilterItem

                        seeViewModel.getChatNumber(
                            query.user,
                            query.appKey,
                            query.nick,
                            query.userImageMask ?: ""
                        )
                    }
                } else if (view.id == R.id.iv_join) {
                    val query = adapter.data[position] as FindFilterItem
                    // The logged-in user cannot join their own post; the dialog names the post
                    // kind, e.g. type 2 gives "不能报名自己发布的旅行", and any type other than 1 or 2 falls
                    // back to "邀约".
                    if (CommonInfo.userInfo?.userId == query.user) {//不能邀约自己
                        var type = "邀约"
                        when (query.type) {
                            1 -> type = "出差"
                            2 -> type = "旅行"
                        }
                        PopUtil.createTextDialog(
                            requireActivity(), "确定", "不能报名自己发布的$type"
                        ).show()
                        return@setOnItemChildClickListener
                    }
                    // Sign-up is sent only for posts that are not type 3, not yet signed (sign ==
                    // 0) and marked canJoin; type 4 sets the boolean argument, and the row
                    // position is passed so enterSuccessPos can report which row succeeded.
                    if (query.type != 3 && query.sign == 0 && query.canJoin) {
                        var type = "邀约"
                        when (query.type) {
                            1 -> type = "出差"
                            2 -> type = "旅行"
                        }
                        invitationViewModel.catNumber(
                            requireActivity(),
                            query.type == 4,
                            query.group,
                            type = type,
                            position = position
                        )
                    }
                }
            }
        }
    }

    override fun onInit(): BaseLoadingViewModel {
        // The filter must be set before subscribeUi calls netLoad, because every later load uses
        // this value.
        findTypeViewModel.type = "1,2"
        return findTypeViewModel
    }

    override fun onErrorPageClick() {
        super.onErrorPageClick()
        // An empty city means no location is known yet, so location is requested first; a
        // successful fix triggers netLoad through the reqLocationSuccess observer.
        if (findTypeViewModel.city.isEmpty()) {
            requestPermissionGo()
        } else {
            findTypeViewModel.netLoad()
        }
    }

    private fun dealSee() {
        SeeViewModel.dealChat(requireActivity(), viewLifecycleOwner, seeViewModel)
    }

    private fun dealInvitation() {
        InvitationViewModel.dealInv(requireActivity(), viewLifecycleOwner, invitationViewModel)
        //得到结果该刷新报名了
        invitationViewModel.enterSuccessPos.observe(viewLifecycleOwner) {
            // enterSuccessPos carries the adapter position that was passed to catNumber, so the
            // same row is marked as joined.
            rvAdapter.setEnterInv(it)
            val item = rvAdapter.data[it]
            // Type 3 posts and posters without an appKey get no follow-up chat.
            if (item.type != 3) {
                if (item.appKey.isNotEmpty()) {
                    // Prefers the masked image and falls back to userImage, or to an empty string
                    // when both are missing.
                    val image =
                        if (item.userImageMask.isNullOrEmpty()) item.userImage ?: "" else item.userImageMask
                    ChatHelper.chat(
                        requireContext(),
                        item.nick,
                        image,
                        item.appKey,
                        item.user,
                        when (item.type) {
                            1 -> {
                                "我近期也要去${item.name}出差，可否与你同行？"
                            }
                            2 -> {
                                "我近期也想去${item.name}旅行，有机会可以一起哦！"
                            }
                            else -> {
                                //其他类型自行拼接
                                TimeUtil.enterInvMessage(item.time!!, (item.cType?.toIntOrNull() ?: 0), item.money!!, item.name)
                            }
                        },
                        false
                    )
                }
            }
        }
    }

    override fun subscribeUi() {
        // Reacts only when the broadcast value is 3: it shows the spinner and reloads; other
        // values are left to other listeners.
        EventBus.getInstance().with<Int>(FindFragment.EVENT_KEY_REFRESH_CHILD).observe(viewLifecycleOwner) {
            if (it == 3) {
                binding.srlRefresh.isRefreshing = true
                findTypeViewModel.netLoad()
            }
        }
        //处理发送消息
        dealSee()
        //处理二次报名
        dealInvitation()
        with(binding) {
            srlRefresh.setColorSchemeColors(srlRefresh.resources.getColor(R.color.colorPrimary))
            srlRefresh.setOnRefreshListener {
                findTypeViewModel.netLoad()
            }
            with(rv) {
                adapter = rvAdapter
                val glm = GridLayoutManager(requireActivity(), 2)
                // A loading row at position 6 returns 2 and fills the row, while every post card
                // takes one of the two columns.
                glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // the load-more row takes the full width
                        return if (rvAdapter.getItemViewType(position) == BaseQuickAdapter.LOAD_MORE_VIEW) 2 else 1
                    }
                }
                layoutManager = glm
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        requireActivity().apply {
                            val dividerSize = dip(5)
                            val margin = dip(15)
                            val bomMargin = dip(20)
                            // Even positions form the left column and odd positions the right, so
                            // each column gives up half of margin toward the middle. At density 2,
                            // margin is 30px and each side gets 15px, for a 30px gap. A detached
                            // view gives -1, which matches neither branch and keeps zero offsets.
                            val index = parent.getChildAdapterPosition(view) % 2
                            when (index) {
                                0 -> {
                                    outRect.top = margin
                                    outRect.left = 0
                                    outRect.right = margin / 2
                                }
                                1 -> {
                                    outRect.top = margin
                                    outRect.left = margin / 2
                                    outRect.right = 0
                                }
                            }
                        }

                    }
                })
                // Turns off add, remove and change animations, so rows updated by setEnterInv or
                // new pages are redrawn without animation.
                itemAnimator?.apply {
                    addDuration = 0
                    removeDuration = 0
                    changeDuration = 0
                }
            }
        }
        findTypeViewModel.dataList.observe(viewLifecycleOwner) {
            // Clears the spinner on every delivery, whether it came from a refresh, a load-more or
            // an event-driven reload.
            binding.srlRefresh.isRefreshing = false
            rvAdapter.setLoadData(it)
        }
        //处理旧路线操作按钮
        hideOrShowRouteIcon()
        // Location results requested from the error page or the permission callback lead to a
        // reload here, once a fix succeeds.
        LocationLiveData.reqLocationSuccess.observe(viewLifecycleOwner) {
            if (it) {
                findTypeViewModel.netLoad()
            }
        }
        findTypeViewModel.netLoad()
    }

    override fun needCustomDealLocation(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs the check again on every resume, so returning from a publishing screen refreshes
        // the route button's visibility and handlers.
        hideOrShowRouteIcon()
    }

    /**
     * 控制旧路线菜单是否显示和处理隐藏控制逻辑
     */
    private fun hideOrShowRouteIcon() {
        binding.apply {
            if (RouteUtil.isCanSendRoute()) {
                ivRoute.visibility = View.VISIBLE
            } else ivRoute.visibility = View.GONE
            ivRoute.syncWord()

            // Handlers are reassigned on every call and replace the earlier ones. Both shortcuts
            // toggle together, driven by ivTravel's current visibility.
            ivRoute.setOnClickListener {
                if (ivTravel.visibility == View.VISIBLE) {
                    ivTravel.visibility = View.GONE
                    ivWork.visibility = View.GONE
                } else {
                    ivTravel.visibility = View.VISIBLE
                    ivWork.visibility = View.VISIBLE
                }
                ivTravel.syncWord()
                ivWork.syncWord()
            }
            ivTravel.setOnClickListener {  //行程
                if (RealAuthenticationTool.canSend(
                        childFragmentManager
                    )
                ) {
                    requireActivity().startActivity<TravelTargetActivity>()
                    // Clicking the route button from code collapses the two shortcuts after the
                    // screen has been launched.
                    ivRoute.performClick()
                }
            }
            ivWork.setOnClickListener {  //出差
                if (RealAuthenticationTool.canSend(
                        childFragmentManager
                    )
                ) {
                    // The business-trip screen opens with showLocation set to false.
                    requireActivity().startActivity<OutWorkSelectActivity>("showLocation" to false)
                    ivRoute.performClick()
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts, as
     * the Activity Result API requires. A grant starts a location request, and a denial only shows
     * a toast.
     */
    private val requestLocationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                LocationLiveData.reqLocation()
            } else {
                Toast.makeText(
                    requireContext(),
                    "定位权限授权失败,上传失败,请到系统设置页面,手动开启", Toast.LENGTH_SHORT
                ).show()

            }
        }

    private fun requestPermissionGo() {
        // When coarse location is already granted, the location request starts at once. Otherwise
        // a dialog explains the need first, and its confirm action launches the system permission
        // prompt.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationLiveData.reqLocation()
        } else {
            PopUtil.createNormalDialog(
                requireContext(),
                "我们需要使用定位权限以便查看附近的用户！"
            ) {
                requestLocationPermission.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }.apply {
                setOnDismissListener { }
            }.show()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_find_route
    }
}
