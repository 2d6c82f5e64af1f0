/*
 * Shows a refreshable, paged list from FindTypeViewModel, fixed to type "3" in onInit, through
 * FindTypeMarkAdapter. netLoad runs on setup, on pull-to-refresh, on a refresh-child event with
 * value 2, and on an error-page tap once a city is known. Every dataList emission stops the
 * spinner and goes to setLoadData, and scrolling to the end asks for the next page. A row tap
 * opens the poster's profile. A tv_see tap that passes RealAuthenticationTool.canSend asks
 * SeeViewModel for a chat number, and the result is handled by SeeViewModel.dealChat. When no city
 * is known, the location permission is checked first and then a location fix is requested.
 */
package com.melsatix.common.ui.find.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.melsatix.common.bean.FindFilterItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.ui.base.BaseStatusFragment
import com.melsatix.common.ui.find.FindSearchActivity
import com.melsatix.common.ui.user.OtherUserInfoActivity
import com.melsatix.common.utilities.LocationLiveData
import com.melsatix.common.utilities.MarkUtil
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.RealAuthenticationTool
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.FindTypeViewModel
import com.melsatix.common.viewmodel.SeeViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.FragmentFindMarkBinding

import org.jetbrains.anko.startActivity

class FindTypeMarkFragment : BaseStatusFragment<FragmentFindMarkBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): FindTypeMarkFragment {
            return FindTypeMarkFragment()
        }
    }

    override fun onInit():BaseLoadingViewModel {
        // The type is set here, before subscribeUi calls netLoad, so every load uses type "3".
        findTypeViewModel.type = "3"
        return findTypeViewModel
    }
    private val findTypeViewModel by viewModels<FindTypeViewModel>{findTypeViewModelFactory()}

    private val seeViewModel by viewModels<SeeViewModel> { seeViewModelFactory() }

    /**
     * The adapter and its listeners are built once, on first use. The same adapter is reused if
     * the view is recreated.
     */
    private val rvAdapter by lazy {
        FindTypeMarkAdapter().apply {
            loadMoreModule.setOnLoadMoreListener { findTypeViewModel.getListData(true, false) }
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as FindFilterItem
                OtherUserInfoActivity.start(requireActivity(), item.user, gender = item.sex)
            }
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tv_see) {
                    // If canSend returns false, no request is made.
                    if (RealAuthenticationTool.canSend(childFragmentManager)) {
                        val item = adapter.data[position] as FindFilterItem
                        seeViewModel.getChatNumber(
                            item.user,
                            item.appKey,
                            item.nick,
                            item.userImageMask ?: ""
                        )
                    }
                }
            }
        }
    }

    override fun onErrorPageClick() {
        super.onErrorPageClick()
        // An empty city means no location is known yet, so the location flow runs instead of a
        // reload.
        if (findTypeViewModel.city.isEmpty()) {
            requestPermissionGo()
        } else
            findTypeViewModel.netLoad()
    }

    override fun subscribeUi() {
        // This is observed with the view's lifecycle. Only the value 2
        // triggers a refresh, and other values are ignored.
        EventBus.getInstance().with<Int>(FindFragment.EVENT_KEY_REFRESH_CHILD).observe(viewLifecycleOwner, Observer {
            if (null != it) {
                when (it) {
                    2 -> {
                        // The spinner is turned on by hand because this refresh does not come from
                        // a swipe. The dataList observer turns it off.
                        binding.srlRefresh.isRefreshing = true
                        findTypeViewModel.netLoad()
                    }
                }
            }
        })

        hideOrShowMarkIcon()
        dealSee()
        binding.srlRefresh.apply {
            setColorSchemeColors(resources.getColor(R.color.colorPrimary))
            setOnRefreshListener {
                findTypeViewModel.netLoad()
            }
        }

        binding.rv.apply {
            adapter = rvAdapter

            layoutManager = LinearLayoutManager(requireContext())
            // Zero durations make add, remove and change updates, such as setEnterInv redraws,
            // appear with no animation.
            itemAnimator?.apply {
                addDuration = 0L
                removeDuration = 0L
                changeDuration = 0L
            }
        }

        findTypeViewModel.dataList.observe(viewLifecycleOwner, Observer {
            // This runs on every emission, failures included, so the spinner never stays on after
            // a result.
            binding.srlRefresh.isRefreshing = false
            rvAdapter.setLoadData(it)
        })
        // The first load is started after the observer is attached, so its result reaches the
        // adapter.
        findTypeViewModel.netLoad()
    }

    override fun onResume() {
        super.onResume()
        // The mark icon's visibility and click listener are set again on each resume. Each call
        // replaces the earlier listener.
        hideOrShowMarkIcon()
    }
    //隐藏或者取消顶部打卡按钮
    private fun hideOrShowMarkIcon(){
        if(MarkUtil.isCanMark()){
            binding.ivMark.visibility=View.VISIBLE
        }else{
            binding.ivMark.visibility=View.GONE
        }
        binding.ivMark.syncWord()
        binding.ivMark.setOnClickListener {
            // With a blank city the tap starts the location flow and shows a toast instead of
            // opening the search. Otherwise it records the "tour_punch_in" mark and passes the
            // city to FindSearchActivity.
            if (CommonInfo.city.isBlank()) {
                requestPermissionGo()
                Toast.makeText(requireActivity(), "正在定位中，请稍后再试", Toast.LENGTH_SHORT).show()
            } else {
                SupportUtil.mark(requireContext(), "tour_punch_in")
                requireActivity().startActivity<FindSearchActivity>("city" to CommonInfo.city)
            }
        }
    }

    private fun dealSee() {
        SeeViewModel.dealChat(
            requireActivity(),
            viewLifecycleOwner,
            seeViewModel
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_find_mark
    override fun needCustomDealLocation(): Boolean = true
    private fun requestPermissionGo() {
        //系统定位权限申请
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )
            LocationLiveData.reqLocation()
        else {
            PopUtil.createNormalDialog(
                requireContext(),
                content = "我们需要使用定位权限以便查看附近的用户！",
                okListener = {
                    requestLocationPermission.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                }
            )
                .apply {
                    setOnDismissListener {
                    }
                }.show()
        }
    }

    /**
     * The launcher is registered as a field initializer, so registration happens when the fragment
     * is constructed, as the Activity Result API requires. If the permission is granted, a
     * location fix is requested. If it is denied, only a toast is shown.
     */
    private val requestLocationPermission =
        this.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it)
                LocationLiveData.reqLocation()
            else
                Toast.makeText(
                    requireContext(),
                    "定位权限授权失败,上传失败,请到系统设置页面,手动开启",
                    Toast.LENGTH_SHORT
                ).show()
        }
}
