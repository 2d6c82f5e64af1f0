/*
 * Shows a pull-to-refresh, load-more list of find tasks from FindTaskViewModel and sends each
 * row's child clicks to a profile, red-package, comment or detail screen. subscribeUi connects the
 * observers: dataList fills the adapter, and the location result either reloads the list or marks
 * a location error. A new comment goes from FindTaskComment to tempComment, then
 * commentViewModel.comment, then commentSuccessTaskID. It is then added to the task at
 * needRefreshPos, and that task is posted on the EVENT_REFRESH bus so the sticky observer replaces
 * its row. The position and pending-item fields are written in click handlers and read by later
 * observers, so their values carry between steps.
 */
package com.melsatix.common.ui.find.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.event.LiveDataBus
import com.melsatix.common.ui.adapter.decoration.ColorItemDecoration
import com.melsatix.common.ui.adapter.scroll.initScrollRestore
import com.melsatix.common.ui.adapter.scroll.scrollLastDy
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.ui.base.BaseStatusFragment
import com.melsatix.common.ui.find.comment.FindTaskComment
import com.melsatix.common.ui.find.comment.TaskCommentViewModel
import com.melsatix.common.ui.find.task.FindTaskDetailActivity
import com.melsatix.common.ui.find.task.OpenPackageActivity
import com.melsatix.common.ui.find.task.PackageViewModel
import com.melsatix.common.ui.find.task.SendFindTaskActivity
import com.melsatix.common.ui.user.DynamicActivity
import com.melsatix.common.ui.user.OtherUserInfoActivity
import com.melsatix.common.utilities.LocationLiveData
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.RealAuthenticationTool
import com.melsatix.common.utilities.toJson
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.FragmentFindTaskBinding
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity

class FindTaskFragment : BaseStatusFragment<FragmentFindTaskBinding>() {
    private val logTag = FindTaskFragment::class.java.name
    /**
     * Both view models come from viewModels(), so they are scoped to this fragment and survive its
     * view being rebuilt.
     */
    private val findTaskViewModel by viewModels<FindTaskViewModel>()
    private val commentViewModel by viewModels<TaskCommentViewModel>()
    /**
     * One lazy instance opens the comment layer in the click handler and is observed in
     * subscribeUi, so submitted comments come back through that observer.
     */
    private val findTaskComment by lazy { FindTaskComment() }

    //刷新信息
    internal var needRefreshPos = 0
    /**
     * The review whose praise request is pending; the praise-success observer acts only when the
     * returned id equals this review's id.
     */
    internal var tempPraiseCommentItem: FindTaskListItem.Review? = null

    //发送中的评论
    private var tempComment: FindTaskListItem.Review? = null

    /**
     * Starts with an empty list. Load more calls getList(true), while the forced refresh in
     * onResume calls getList(false).
     */
    private val rvAdapter: FindTaskAdapter by lazy {
        FindTaskAdapter(ArrayList(), false, rvAdapterCallback()).apply {
            loadMoreModule.setOnLoadMoreListener {
                this@FindTaskFragment.findTaskViewModel.getList(true)
            }
            // Plain row clicks only record the position, so onResume can redraw that row after the
            // user comes back.
            setOnItemClickListener { adapter, view, position ->
                needRefreshPos = position
            }
            setOnItemChildClickListener { adapter, view, position ->
                needRefreshPos = position
                val item = (adapter as FindTaskAdapter).getItem(position)
                when {
                    view.id == R.id.iv_user_header -> {
                        if (item.uid == CommonInfo.userInfo?.userId) {
                            requireActivity().startActivity<DynamicActivity>()
                        } else {
                            OtherUserInfoActivity.start(
                                aty = requireActivity(),
                                uID = item.uid,
                                gender = item.sex,
                                atyTitle = item.userNick()
                            )
                        }

                    }
                    view.id == R.id.fl_package -> {
                        // Users with CommonInfo.isMan get a toast. Everyone else must pass
                        // RealAuthenticationTool.canSend before the package screen opens, and the
                        // item goes along as JSON with its isGetMoney flag.
                        if (CommonInfo.isMan) {
                            Toast.makeText(requireActivity(), "你不能领取红包任务噢，试试发个红包任务吧", Toast.LENGTH_SHORT).show()
                        } else {
                            if (RealAuthenticationTool.canSend(childFragmentManager)) {
                                OpenPackageActivity.open(
                                    requireActivity(),
                                    item.toJson(),
                                    item.isGetMoney
                                )
                            }
                        }
                    }
                    view.id == R.id.tv_comment -> {
                        findTaskComment.showCommentLayer(
                            requireActivity(),
                            item.id,
                            item.type
                        )
                    }
                    // cl_root is handled as a child view, and the whole item is passed to the
                    // detail screen as gson JSON.
                    view.id == R.id.cl_root -> {
                        FindTaskDetailActivity.detail(
                            requireActivity(),
                            MeetYouApplication.gson.toJson(item)
                        )
                    }
                }
            }
        }
    }

    //评论点赞点击
    private fun rvAdapterCallback(): (FindTaskListItem, FindTaskListItem.Review, Int) -> Unit =
        { _, review, _ ->
            tempPraiseCommentItem = review
            commentViewModel.commentPraise(requireActivity(), review.id)
        }


    /**
     * Companion fields are shared by every instance and outlive the fragment's view. This class
     * only reads and clears needRefreshList; the praise fields are written on praise success.
     */
    companion object {
        var needRefreshList = false

        //评论点赞
        val commentPraiseIDSet = mutableSetOf<String>()
        var commentPraiseNeedAddOneID = ""

        @JvmStatic
        fun newInstance() = FindTaskFragment()
    }

    override fun getLayoutId() = R.layout.fragment_find_task
    override fun onInit(): BaseLoadingViewModel = findTaskViewModel

    //错误页面点击事件自定义
    override fun onErrorPageClick() {
        super.onErrorPageClick()
        // An empty city means no location has been obtained, so the retry goes through the
        // permission and location request instead of a plain reload.
        if (findTaskViewModel.city.isEmpty()) {
            requestPermissionGo()
        } else findTaskViewModel.netLoad()
    }

    override fun onResume() {
        super.onResume()
        // The flag is used up once. The spinner is shown before getList(false) runs. Otherwise
        // only the row at needRefreshPos is redrawn, and getItemOrNull skips it if the list no
        // longer has that position.
        if (needRefreshList) {
            needRefreshList = false
            binding.srlRefresh.isRefreshing = true
            findTaskViewModel.getList(false)
        } else {
            if (rvAdapter.getItemOrNull(needRefreshPos) != null)
                rvAdapter.notifyItemChanged(needRefreshPos)
        }

    }

    override fun subscribeUi() {
        EventBus.getInstance()
            .with<Int>(FindFragment.EVENT_KEY_REFRESH_CHILD).observe(viewLifecycleOwner, Observer {
                // Only the value 0 starts a reload; null and any other value are ignored.
                if (it != null && it == 0) {
                    binding.srlRefresh.isRefreshing = true
                    findTaskViewModel.netLoad()
                }
            })

        commentViewModel.commentPraiseSuccessID.observe(viewLifecycleOwner, Observer {
            // A success for any other review id is ignored. On a match, the id is stored and added
            // to the set, all rows are redrawn, and the scroll restore runs; any exception from it
            // is printed and does not stop the observer.
            if (it == tempPraiseCommentItem?.id) {
                commentPraiseNeedAddOneID = it
                commentPraiseIDSet.add(it)
                rvAdapter.notifyDataSetChanged()
                try {
                    binding.rv.scrollLastDy(logTag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // Receives updated task items, including the one posted after a comment succeeds below,
        // and changeItem replaces the matching row.
        LiveDataBus.with<FindTaskListItem>(PackageViewModel.EVENT_REFRESH)
            .observerSticky(viewLifecycleOwner, true, Observer {
                Log.e("taskItem", "taskList 刷新")
                rvAdapter.changeItem(logTag, it)
            })


        binding.srlRefresh.apply {
            this.setColorSchemeColors(
                resources.getColor(
                    R.color.colorPrimary
                )
            )
            setOnRefreshListener {
                this@FindTaskFragment.findTaskViewModel.netLoad()
            }
        }
        binding.rv.apply {
            adapter = rvAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                ColorItemDecoration(
                    context.dip(4),
                    resources.getColor(R.color.cf5f5f5)
                )
            )
            // Zero durations make the frequent notifyItemChanged and notifyDataSetChanged calls
            // redraw rows without animation.
            itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
            }
        }.also { rv ->
            rv.initScrollRestore(logTag)
        }
        rvAdapter.setEmptyView(R.layout.empty_view)

        // Any emission, even after a failed or empty load, stops the refresh spinner before the
        // data reaches the adapter.
        findTaskViewModel.dataList.observe(viewLifecycleOwner) {
            binding.srlRefresh.isRefreshing = false
            rvAdapter.setLoadData(it)
        }
        binding.ivSendTask.apply {
            // Visibility must be set before syncWord, which copies the button's current visibility
            // to the view right after it in the parent.
            visibility = if (CommonInfo.isMan) View.VISIBLE else View.GONE
            syncWord()
            setOnClickListener {
                requireActivity().startActivity<SendFindTaskActivity>()
            }
        }
        //评论添加
        findTaskComment.observe(viewLifecycleOwner, Observer {
            Log.e("评论内容", it.taskID + "--" + it.type + "--" + it.content)
            // Only comments created less than 500 ms ago are sent, so a value delivered again
            // later is not posted twice. For example, createTime 1000 and now 1300 gives 300 and
            // it is sent; now 1600 gives 600 and it is dropped.
            if (System.currentTimeMillis() - it.createTime < 500L) {
                // Builds a local copy of the comment from the current user's info, with sex
                // defaulting to 1 and text fields to empty strings; its id is filled in only after
                // the server succeeds.
                tempComment = FindTaskListItem.Review(
                    sex = CommonInfo.userInfo?.sex ?: 1,
                    content = it.content,
                    image = CommonInfo.userInfo?.image ?: "",
                    imageMask = CommonInfo.userInfo?.imageMask ?: "",
                    nick = CommonInfo.userInfo?.nick ?: "",
                    tid = it.taskID,
                    type = it.type
                )
                commentViewModel.comment(
                    requireActivity(),
                    it.taskID,
                    it.content,
                    it.type,
                    it.replayID
                )
            }
        })
        commentViewModel.commentSuccessTaskID.observe(viewLifecycleOwner, Observer {
            // The success is matched by task id to the pending comment. The new id comes from
            // commentViewModel.newCommentID, the comment is inserted into the task at
            // needRefreshPos, and posting that task lets the EVENT_REFRESH observer redraw its
            // row.
            if (it == tempComment?.tid) {
                tempComment?.id = commentViewModel.newCommentID
                val item = rvAdapter.getItemOrNull(needRefreshPos)
                if (item != null && tempComment != null) {
                    commentViewModel.insertNewComment2TaskItem(item, tempComment!!)
                    LiveDataBus.with<FindTaskListItem>(PackageViewModel.EVENT_REFRESH)
                        .postValue(item)
                }
            }
        })


        LocationLiveData.reqLocationSuccess.observe(viewLifecycleOwner) {
            // Success clears the location error and loads the list. Failure sets the error flag
            // and redraws all rows so they can reflect it.
            if (it) {
                findTaskViewModel.isLocationError.postValue(false)
                findTaskViewModel.netLoad()
            } else {
                findTaskViewModel.isLocationError.postValue(true)
                rvAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the fragment starts, which
     * registerForActivityResult requires. A grant goes on to the same location request used when
     * permission is already held.
     */
    private val requestLocationPermission: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            LocationLiveData.reqLocation()
        } else {
            Toast.makeText(requireContext(), "定位权限授权失败,上传失败,请到系统设置页面,手动开启", Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun requestPermissionGo() {
        // When coarse location is already granted, location is requested at once. Otherwise a
        // dialog is shown first, and only its OK button launches the system permission request.
        if (ActivityCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationLiveData.reqLocation()
        } else {
            PopUtil.createNormalDialog(
                requireContext(),
                "我们需要使用定位权限以便查看附近的用户！",
                okListener = {
                    requestLocationPermission.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                }
            ).apply {
                setOnDismissListener {
                }
            }.show()
        }
    }
}

/**
 * A publish button of the find lists is a picture with its word beside it, the view its layout declares right after it:
 * the word shows and hides with the button.
 */
internal fun View.syncWord() {
    (parent as ViewGroup).run { getChildAt(indexOfChild(this@syncWord) + 1) }.visibility = visibility
}
