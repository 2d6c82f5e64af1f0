/*
 * Shows the home meet screen: three list tabs, a horizontal video strip and a queue of popup
 * windows shown once after user info loads. Tab clicks write an index into an activity-scoped view
 * model, and an observer switches the visible child list and remembers the index across state
 * saves. The video strip is driven by a list view model whose first result builds the adapter and
 * whose later results are handed to that adapter. A shared album-has-video flag decides whether an
 * upload placeholder item sits at the top of the strip. Video clicks branch on sex, lock state,
 * unlock history and diamond membership.
 */
package com.melsatix.common.ui.see

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.bean.MeetVideoListItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.adapter.MeetVideoAdapter
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.ui.base.BaseXmlBindingFragment
import com.melsatix.common.ui.see.window.BecomeLadyWindow
import com.melsatix.common.ui.see.window.MarkWindow
import com.melsatix.common.ui.see.window.NotDealInvWindow
import com.melsatix.common.ui.see.window.NotReplayWindow
import com.melsatix.common.ui.see.window.RouteWindow
import com.melsatix.common.ui.see.window.UserUploadHeadWindow
import com.melsatix.common.ui.see.window.WantTravelWindow
import com.melsatix.common.ui.user.OtherUserInfoActivity
import com.melsatix.common.ui.view.viewer.MediaViewer
import com.melsatix.common.ui.view.viewer.ViewerItem
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.UploadPhotoAndVideo
import com.melsatix.common.utilities.VideoPlayUtil
import com.melsatix.common.utilities.catch
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.InjectorFactory
import com.melsatix.common.viewmodel.MeetViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.FragmentMeetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import solbevel.solution.dialog.chain.DialogChain

/**
 * Fragment hosting the tabs, video strip and popup chain, created through newInstance.
 */
class MeetFragment : BaseXmlBindingFragment<FragmentMeetBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = MeetFragment()
    }

    /**
     * Index of the visible tab (0 to 2); used as the initially shown child and kept in the saved
     * state bundle.
     */
    private var lastIndex = 0
    override val layoutId: Int = R.layout.fragment_meet
    /**
     * Scoped to the host activity, so other fragments of the same activity see the same tabIndex.
     */
    private val meetViewModel by activityViewModels<MeetViewModel> { InjectorFactory.provideMeetViewModelFactory() }
    private val meetVideoListViewModel by lazy { InjectorFactory.provideMeetVideoListViewModel() }
    private val mainViewModel by lazy { InjectorFactory.provideMainViewModel() }
    fun onInit(): BaseLoadingViewModel = meetViewModel
    /**
     * Observers for the video strip are registered before subscribeList, whose last step calls
     * netLoad, so the first list result arrives after its observer exists.
     */
    override fun lazyInit() {
        super.lazyInit()
        binding.meetViewModel = meetViewModel
        binding.clTab.setOnClickListener {

        }
        binding.ivMatch.setStopFastClickListener {
            // Passes the current city from CommonInfo to the match settings screen.
            requireActivity().startActivity<MatchSettingActivity>("city" to CommonInfo.city)
        }
        subscribeVideoList()
        subscribeList()

        dealWindowsAfterRender()
    }

    /**
     * Builds a popup chain attached to the activity, fills it after fetching fresh user info, then
     * runs it.
     */
    private fun dealWindowsAfterRender() {
        val chain = DialogChain.create().attach(requireActivity())
        lifecycleScope.launch {
            val response = catch { InjectorFactory.provideApi().getUserInfo() }
            // If the response carries no data, no interceptor is added and the chain below still
            // builds and runs.
            response.data?.let { user ->
                CommonInfo.updateUserInfo(user)
                CommonInfo.userInfo = user
                // A missing youth_type key reads as 0, so the youth dialog is queued unless the
                // stored value is exactly 2.
                val youthType = MeetYouApplication.sp.getInt("youth_type", 0)
                if (youthType != 2) {
                    chain.addInterceptor(YouthDialog(youthType))
                }
                // Each of these checks whether it is due and passes on otherwise; the first one shown
                // drops the rest.
                chain.addInterceptor(UserUploadHeadWindow(user))
                    .addInterceptor(BecomeLadyWindow(user))
                    .addInterceptor(NotDealInvWindow())
                    .addInterceptor(NotReplayWindow())
                    .addInterceptor(WantTravelWindow())
                    .addInterceptor(RouteWindow(user))
                    .addInterceptor(MarkWindow())
            }
            // Building and processing the chain happens on the main thread, after the fetch and
            // any interceptor setup.
            withContext(Dispatchers.Main) {
                chain.build().process()
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the tab index only when there is a saved bundle; otherwise it stays 0.
            lastIndex = savedInstanceState.getInt("lastIndex", 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("lastIndex", lastIndex)
    }

    /**
     * Wires the three tab labels, loads the three child lists and starts the first video list
     * load.
     */
    private fun subscribeList() {
        binding.run {
            tvHot.setOnClickListener {
                SupportUtil.mark(requireContext(), "home_active")
                // Each tab click records a usage mark and sets the shared index: hot is 0, near is
                // 1, new is 2.
                meetViewModel.tabIndex.value = 0
            }
            tvNear.setOnClickListener {
                SupportUtil.mark(requireContext(), "home_near")
                meetViewModel.tabIndex.value = 1
            }
            tvNew.setOnClickListener {
                SupportUtil.mark(requireContext(), "home_new")
                meetViewModel.tabIndex.value = 2
            }

            // Tab index 0 shows the list created with 2, index 1 the list created with 1, and
            // index 2 the list created with 3.
            val fgt0 = MeetListFragment.newInstance(2)
            val fgt1 = MeetListFragment.newInstance(1)
            val fgt2 = MeetListFragment.newInstance(3)

            loadMultipleRootFragment(
                R.id.fgt_container_meet,
                lastIndex,
                fgt0,
                fgt1,
                fgt2
            )

            meetViewModel.tabIndex.observe(viewLifecycleOwner) {
                // The index selects from the three children by position, so tabIndex must stay in
                // 0..2.
                showHideFragment(arrayOf(fgt0, fgt1, fgt2)[it])
                lastIndex = it
            }
        }
        meetVideoListViewModel.netLoad()
    }

    /**
     * Adds or removes the upload placeholder according to CommonInfo.isAlbumHasVideo; does nothing
     * while the strip has no adapter, since the dataList observer adds the placeholder when it
     * first creates one.
     */
    private fun refreshVideoListByHasVideo() {

        binding.rvVideo.let { rv ->
            val adapter = rv.adapter as MeetVideoAdapter?
            Log.e("hasVideo", CommonInfo.isAlbumHasVideo.toString())
            if (CommonInfo.isAlbumHasVideo) {
                adapter?.let { videoAdapter ->
                    videoAdapter.removeUpItem()
                    // Both removal calls run, then the whole list is redrawn, so no placeholder
                    // remains when the album has a video.
                    videoAdapter.data?.removeAll { it.isUpload }
                    videoAdapter.notifyDataSetChanged()
                }
            } else {
                // Inserts the placeholder at position 0 only if none exists, so repeated refreshes
                // never add a second one.
                if (adapter?.data?.find { it.isUpload } == null) {
                    adapter?.addData(
                        0,
                        MeetVideoListItem(isUpload = true)
                    ) // 添加上传占位item
                }
                // Scrolls back to the start so the placeholder is visible, but only if the adapter
                // holds at least one item.
                if ((adapter?.itemCount ?: 0) != 0)
                    rv.scrollToPosition(0)
            }
        }
    }

    /**
     * Unlocks an album by the item's uid; on success the callback runs first and the item id is
     * then recorded as unlocked, while on failure the server message is shown as a toast.
     */
    fun unlockVideo(item: MeetVideoListItem, success: ((MeetVideoListItem) -> Unit)) {
        lifecycleScope.launch {
            val response = catch { InjectorFactory.provideApi().unlockAlbum(item.uid) }
            if (response.getSuccess()) {
                success(item)
                VideoPlayUtil.addUnlock(item.id)
            } else {
                Toast.makeText(requireActivity(), response.msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun subscribeVideoList() {
        // Only a true value reloads the video list; false is ignored.
        EventBus.instance.with<Boolean>("event_meet_fragment_refresh_list").observe(viewLifecycleOwner, {
            if (it) meetVideoListViewModel.netLoad()
        })
        EventBus.instance.with<Boolean>("album_update").observe(viewLifecycleOwner, {
            // Any album update refetches user info, which reaches the userInfo observer below and
            // so refreshes the placeholder.
            mainViewModel.getInfo()
        })
        UploadPhotoAndVideo.instance.observe(viewLifecycleOwner) {
            Log.e("video", it.url)
            // Refreshes with the current flag; this path does not change isAlbumHasVideo itself.
            refreshVideoListByHasVideo()
        }
        mainViewModel.userInfo.observe(viewLifecycleOwner) {
            // The album field equal to 1 means the album has a video; any other value sets the
            // flag to false and brings the placeholder back.
            CommonInfo.isAlbumHasVideo = it.album == 1
            refreshVideoListByHasVideo()
        }

        meetVideoListViewModel.dataList.observe(viewLifecycleOwner) { paged ->
            var origin = paged.data as MutableList<MeetVideoListItem>? ?: return@observe
            binding.rvVideo.adapter?.let { adapter ->
                (adapter as MeetVideoAdapter).setLoadData(
                    paged,
                    CommonInfo.isAlbumHasVideo
                )
            } ?: let {
                // 没有上传视频，就得把上传地方给他填了
                if (!CommonInfo.isAlbumHasVideo && origin.find { it.isUpload } == null) {
                    // When the adapter is first created, the placeholder goes at index 0 of the
                    // incoming list before the adapter wraps it.
                    origin.apply { add(0, MeetVideoListItem(isUpload = true)) }
                }

                MeetVideoAdapter(origin).also {
                    binding.rvVideo.adapter = it
                    // Uses the loading layout as the empty view while the list has no items.
                    it.setEmptyView(R.layout.loading_dialog)
                    it.setOnItemChildClickListener { _, v, pos ->
                        when (v.id) {
                            R.id.cdVg -> {
                                // pos indexes the adapter's own data, which may include the upload
                                // placeholder at index 0.
                                val item = it.data[pos]
                                // 是正常的item才往下走
                                if (item.sex == 2 && item.lock == 1 && !VideoPlayUtil.unlockYet(
                                        item.id
                                    )
                                ) {
                                    // A locked video from a female user not yet unlocked gets a
                                    // two-button dialog: OK opens her profile, and the cancel
                                    // button, labelled as the unlock action, unlocks and then
                                    // plays the video in the media viewer.
                                    PopUtil.createControlDialog(
                                        requireActivity(),
                                        "她的视频需要解锁",
                                        okListener = {
                                            OtherUserInfoActivity.start(requireActivity(), item.uid)
                                        },
                                        cancelListener = {
                                            unlockVideo(item) {
                                                // The viewer item id comes from parsing item.id as a
                                                // Long, with 0 when it is not numeric.
                                                MediaViewer.with(requireContext()).setDataList(
                                                    mutableListOf(ViewerItem(item.id.toLongOrNull() ?: 0L, 2, item.video))
                                                ).setCurrent(0).setCanPlay(true).show()
                                            }
                                        },
                                        cancelTxt = "立即解锁",
                                        okTxt = "查看主页"
                                    ).show()
                                } else {
                                    // A woman whose album has no video is asked to upload one
                                    // before watching.
                                    if (CommonInfo.isWoman && !CommonInfo.isAlbumHasVideo) {
                                        PopUtil.createTextDialog(
                                            requireActivity(),
                                            btnContent = "确定",
                                            clickListener = { _, dialog ->
                                                UploadPhotoAndVideo.instance.toUploadVideo(requireActivity())
                                                dialog.dismiss()
                                            },
                                            content = "请先上传视频"
                                        ).show()
                                    } else {
                                        // 男未开通钻石会员
                                        if (CommonInfo.isMan && !CommonInfo.isDiamondVip()) {
                                            // A man without diamond membership can play only
                                            // videos already unlocked; otherwise he is shown the
                                            // diamond upsell dialog.
                                            if (VideoPlayUtil.unlockYet(item.id)) {
                                                VideoPlayUtil.playThisOneAfterUnlock(
                                                    requireContext(),
                                                    item.video
                                                )
                                            } else {
                                                SupportUtil.createDialogWithDiamondIcon(
                                                    requireActivity(),
                                                    "无限制看视频",
                                                    "免费查看所有用户上传的视频"
                                                ).show()
                                            }

                                        } else {
                                            // 视频加载完毕再点击
                                            if (meetVideoListViewModel.isLoading.value != true) {
                                                SupportUtil.mark(requireContext(), "view_video")
                                                // Clicks are ignored while the list is loading. The
                                                // detail screen receives the full adapter list and
                                                // position, plus a flag that is true for a woman
                                                // with a video or for any diamond member.
                                                MeetVideoDetailActivity.start(
                                                    requireActivity(),
                                                    (CommonInfo.isWoman && CommonInfo.isAlbumHasVideo) || CommonInfo.isDiamondVip(),
                                                    it.data,
                                                    pos
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            R.id.fl_upload -> {
                                SupportUtil.mark(requireContext(), "upload_video")
                                // Tapping the placeholder records a mark and starts the upload
                                // flow, subject to storage permission.
                                requestPermissionGo("我们需要存储权限，以便你上传视频")
                            }
                        }
                    }
                    // Loading more calls getListData(true), and its pages come back through the
                    // dataList observer into setLoadData.
                    it.loadMoreModule.setOnLoadMoreListener { meetVideoListViewModel.getListData(true) }

                }
            }
        }

        meetVideoListViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.pbVideo.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Goes straight to the video upload when read-storage permission is already granted; otherwise
     * shows the given explanation first and requests permission only when the user confirms.
     */
    private fun requestPermissionGo(tips: String) {
        // 先判断有没有权限
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            UploadPhotoAndVideo.instance.toUploadVideo(requireActivity())
        } else {
            PopUtil.createNormalDialog(
                requireContext(),
                content = tips,
                okListener = {
                    requestReadPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            ).apply {
                setOnDismissListener {

                }
            }.show()
        }
    }


    /**
     * Registered during fragment construction as a property initializer, which the Activity Result
     * API requires before the fragment is started; a grant continues to upload and a denial shows
     * a toast pointing to system settings.
     */
    private val requestReadPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                UploadPhotoAndVideo.instance.toUploadVideo(requireActivity())
            } else {
                Toast.makeText(
                    requireActivity(),
                    "存储权限授权失败,上传失败,请到系统设置页面,手动开启",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
}
