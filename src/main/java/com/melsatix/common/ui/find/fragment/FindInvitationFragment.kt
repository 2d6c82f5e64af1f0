/*
 * Shows a refreshable, pageable list of invitations for find type "4" and lets the user view a
 * poster, start a chat or join an entry. Every reload goes through findTypeViewModel.netLoad, and
 * each result comes back through its dataList LiveData into the adapter. Loads start at setup, on
 * pull-to-refresh, on a refresh event, after a location fix and on the error page. Join requests
 * go to invitationViewModel, which posts back the adapter position it joined; that position then
 * opens a chat with a prefilled message. Location access goes through requestPermissionGo and a
 * permission launcher, and ends in LocationLiveData.reqLocation.
 */
package com.melsatix.common.ui.find.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.ui.base.BaseStatusFragment
import com.melsatix.common.ui.find.TogetherStrollActivity
import com.melsatix.common.ui.message.chat.ChatHelper
import com.melsatix.common.ui.user.OtherUserInfoActivity
import com.melsatix.common.utilities.LocationLiveData
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.RealAuthenticationTool
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.viewmodel.FindTypeViewModel
import com.melsatix.common.viewmodel.InvitationViewModel
import com.melsatix.common.viewmodel.InvitationViewModel.Companion.dealInv
import com.melsatix.common.viewmodel.SeeViewModel
import com.melsatix.common.viewmodel.SeeViewModel.Companion.dealChat
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.FragmentFindInvitationBinding
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.toast

class FindInvitationFragment : BaseStatusFragment<FragmentFindInvitationBinding>() {

    private val findTypeViewModel by viewModels<FindTypeViewModel> {
        findTypeViewModelFactory()
    }

    private val seeViewModel by viewModels<SeeViewModel> {
        seeViewModelFactory()
    }

    private val invitationViewModel by viewModels<InvitationViewModel> {
        invitationViewModelFactory()
    }

    /**
     * Sets the list type on the shared view model before handing it to the base class as the
     * loading view model, so every later netLoad uses type "4".
     */
    override fun onInit(): BaseLoadingViewModel {
        findTypeViewModel.type = "4"
        return findTypeViewModel
    }

    private val rvAdapter by lazy {
        FindInvitationAdapter()
    }

    override fun getLayoutId() = R.layout.fragment_find_invitation

    override fun needCustomDealLocation(): Boolean {
        return true
    }

    /**
     * An empty city means no location is known yet, so this asks for location instead of
     * reloading. A successful fix then reloads through the reqLocationSuccess observer set up in
     * subscribeUi.
     */
    override fun onErrorPageClick() {
        super.onErrorPageClick()
        if(findTypeViewModel.city.isEmpty()){
            requestPermissionGo()
        }else{
            findTypeViewModel.netLoad()
        }
    }

    override fun subscribeUi() {
        // Observed with viewLifecycleOwner, so it ends with the view. Only the value 1
        // reloads, and it shows the spinner first.
        EventBus.instance.with<Int>(FindFragment.EVENT_KEY_REFRESH_CHILD).observe(viewLifecycleOwner) {
            if(it == 1){
                binding.srlRefresh.isRefreshing = true
                findTypeViewModel.netLoad()
            }
        }
        dealInvitation()
        dealSee()

        val srlRefresh = binding.srlRefresh

        srlRefresh.setColorSchemeColors(srlRefresh.resources.getColor(R.color.colorPrimary))
        srlRefresh.setOnRefreshListener {
            findTypeViewModel.netLoad()
        }

        val rv = binding.rv

        // The row position indexes the adapter's current data, so a click opens the profile for
        // that row's user and sex.
        rvAdapter.setOnItemClickListener { _, _, pos ->
            val item = rvAdapter.data[pos]
            OtherUserInfoActivity.start(requireActivity(), item.user,gender = item.sex)
        }
        rvAdapter.loadMoreModule.setOnLoadMoreListener {
            findTypeViewModel.getListData(true, false)
        }
        rvAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_see -> {
                    // Chat needs canSend to pass first; a null userImageMask is sent as an empty
                    // string.
                    if(RealAuthenticationTool.canSend(childFragmentManager)){
                        val item = rvAdapter.data[position]
                        seeViewModel.getChatNumber(item.user,item.appKey,item.nick,item.userImageMask ?: "")
                    }
                }
                R.id.tv_join -> {
                    val item = rvAdapter.data[position]
                    // The user cannot join their own post, so this shows a dialog and returns
                    // before any join call.
                    if (CommonInfo.userInfo?.userId == item.user) {
                        PopUtil.createTextDialog(
                            requireActivity(),
                            "确定",
                            "不能报名自己发布的${when(item.type){
                                1 -> "出差"
                                2 -> "旅行"
                                else -> "邀约"
                            }}"
                        ).show()
                        return@setOnItemChildClickListener
                    }
                    // Only unsigned, joinable entries whose type is not 3 are sent. For example,
                    // type 2 with sign 0 and canJoin true calls catNumber with the type-4 flag
                    // false and the type 2 label. The position is passed so that a success can be
                    // mapped back to this row through enterSuccessPos.
                    if (item.type != 3 && item.sign == 0 && item.canJoin) {
                        invitationViewModel.catNumber(requireActivity(),
                            item.type == 4,
                            item.group, typeName = when (item.type) {
                                1 -> "出差"
                                2 -> "旅行"
                                else -> "邀约"
                            }, position = position)
                    }
                }
            }
        }
        rv.adapter = rvAdapter
        rv.layoutManager = LinearLayoutManager(requireContext())
        (rv.itemAnimator)?.apply {
            addDuration = 0
            removeDuration = 0
            changeDuration = 0
        }
        // Each result stops the spinner, whether the load came from pull-to-refresh or from the
        // refresh event.
        findTypeViewModel.dataList.observe(viewLifecycleOwner) {
            binding.srlRefresh.isRefreshing = false
            rvAdapter.setLoadData(it)
        }

        binding.ivInvitation.setOnClickListener {
            if (RealAuthenticationTool.canSend(childFragmentManager)) {
                // A blank city starts location and tells the user to retry. Otherwise the city is
                // passed both as a single value and as a one-element array.
                if (CommonInfo.city.isBlank()) {
                    requestPermissionGo()
                    toast("正在定位中，请稍后再试")
                } else {
                    SupportUtil.mark(requireContext(), "tour_punch_in")
                    val citys = arrayOf(CommonInfo.city)
                    startActivity<TogetherStrollActivity>("city" to citys[0], "citys" to citys)
                }
            }
        }

        LocationLiveData.reqLocationSuccess.observe(viewLifecycleOwner){
            if(it){
                findTypeViewModel.netLoad()
            }
        }
        // The first load runs when the UI is subscribed.
        findTypeViewModel.netLoad()
    }

    override fun onResume() {
        super.onResume()
        // The button's visibility is checked on every resume, so a hasInvitation change made while
        // the fragment was paused shows up on return.
        binding.ivInvitation.visibility = if (CommonInfo.hasInvitation) View.GONE else View.VISIBLE
        binding.ivInvitation.syncWord()
    }

    private fun dealSee(){
        requireActivity().dealChat(viewLifecycleOwner, seeViewModel)
    }


    private fun dealInvitation() {
        requireActivity().dealInv(viewLifecycleOwner, invitationViewModel)
        // The posted value is an adapter position. The row is marked as entered first, then a chat
        // opens only for rows whose type is not 3 and whose appKey is not empty.
        invitationViewModel.enterSuccessPos.observe(viewLifecycleOwner) {
            rvAdapter.setEnterInv(it)
            val item = rvAdapter.data[it]
            if (item.type == 3) {
                return@observe
            }
            if (item.appKey.isNotEmpty()) {
                // The image prefers userImageMask, then userImage, then an empty string.
                val image =
                    if (item.userImageMask.isNullOrEmpty()) item.userImage ?: "" else item.userImageMask
                ChatHelper.chat(requireContext(),
                    item.nick,
                    image,
                    item.appKey,
                    item.user,
                    when (item.type) {
                        1 -> "我近期也要去${item.name}出差，可否与你同行？"
                        2 -> "我近期也想去${item.name}旅行，有机会可以一起哦！"
                        else -> TimeUtil.enterInvMessage(item.time!!,item.cType?.toIntOrNull() ?: 0,item.money!!,item.name)
                    },false)
            }
        }
    }

    /**
     * The launcher is registered as a property, which is early enough for the Activity Result API.
     * A grant requests a location fix; a refusal shows a toast.
     */
    private val requestLocationPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        if (it) {
            LocationLiveData.reqLocation()
        } else {
            Toast.makeText(
                requireContext(),
                "定位权限授权失败,上传失败,请到系统设置页面,手动开启",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Coarse location is enough here. If it is already granted, a fix is requested right away; if
     * not, a dialog explains the need, and confirming it launches the permission request.
     */
    private fun requestPermissionGo() {
        if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            LocationLiveData.reqLocation()
        } else {
            val dialog = PopUtil.createNormalDialog(
                requireContext(),
                "我们需要使用定位权限以便查看附近的用户！"
            ) {
                requestLocationPermission.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
            dialog.setOnDismissListener {
            }
            dialog.show()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            FindInvitationFragment()
    }
}
