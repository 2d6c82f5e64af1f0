/*
 * Shows one red-packet task, passed in as JSON, and keeps both the task and its comments current
 * from the server. initData parses the task, sets up the list and the comment layer, and connects
 * both view models. A posted comment or a like calls reload, which fetches the first comment page
 * and the task again. The refreshed task comes back through packageVM.task and is redrawn by show.
 * Liked comment IDs live in FindTaskFragment.commentPraiseIDSet, which the feed shares, so a
 * comment liked on either screen shows as liked on both.
 */
package com.melsatix.common.ui.find.task

import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.find.comment.FindTaskComment
import com.melsatix.common.ui.find.comment.TaskCommentViewModel
import com.melsatix.common.ui.find.fragment.FindTaskFragment
import com.melsatix.common.utilities.RealAuthenticationTool
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.utilities.toJson
import com.melsatix.common.utilities.toPOJO
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityFindTaskDetailBinding
import org.jetbrains.anko.startActivity

/** A red-packet task with all its comments: comment, reply to a comment (tap it), like, and for women the packet. */
class FindTaskDetailActivity : BaseBindingActivity<ActivityFindTaskDetailBinding>() {
    override val layoutId = R.layout.activity_find_task_detail
    override fun title() = "任务详情"

    private val commentVM by viewModels<TaskCommentViewModel>()
    private val packageVM by viewModels<PackageViewModel>()
    private val comment by lazy { FindTaskComment() }
    private val adapter by lazy { TaskCommentAdapter() }
    private lateinit var task: FindTaskListItem

    override fun initData() {
        // detail always puts the "json" extra; if an intent lacks it, the !! throws before
        // anything is drawn.
        task = intent.getStringExtra("json")!!.toPOJO()
        // The header is drawn from the passed copy at once, so it is not empty while the first
        // refresh is still loading.
        show(task)
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        // true asks for the next page; the answer comes back through comments with loadMore set
        // and is appended.
        adapter.loadMoreModule.setOnLoadMoreListener { commentVM.getComments(task.id, true) }
        // A row tap opens the comment layer with that comment's id as the one answered, so what is
        // written becomes a reply to it.
        adapter.setOnItemClickListener { _, _, position -> comment.showCommentLayer(this, task.id, task.type, adapter.data[position].id) }
        adapter.setOnItemChildClickListener { _, _, position ->
            val review = adapter.data[position]
            // Comments already in the shared like set are skipped, so a second tap on the like
            // button sends nothing.
            if (review.id !in FindTaskFragment.commentPraiseIDSet) commentVM.commentPraise(this, review.id)
        }
        // false asks for the first page again, and the result replaces the whole list.
        binding.srl.setOnRefreshListener { commentVM.getComments(task.id, false) }
        binding.tvComment.text = "写评论"
        binding.tvComment.setStopFastClickListener { comment.showCommentLayer(this, task.id, task.type) }
        binding.flPackage.setStopFastClickListener {
            // Only women reach the packet page, and only when RealAuthenticationTool.canSend lets
            // them through.
            if (CommonInfo.isWoman && RealAuthenticationTool.canSend(supportFragmentManager))
                // The current isGetMoney flag is passed on, so the packet page can show the packet
                // as taken before it loads anything itself.
                OpenPackageActivity.open(this, task.toJson(), task.isGetMoney)
        }
        comment.observe(this) {
            // Only a comment created within the last 500 ms is posted, so an older value handed to
            // this observer again is not sent a second time.
            if (System.currentTimeMillis() - it.createTime < 500L) commentVM.comment(this, it.taskID, it.content, it.type, it.replayID)
        }
        commentVM.comments.observe(this) {
            // Every result ends the pull-to-refresh spinner, whether the load succeeded or failed.
            binding.srl.isRefreshing = false
            // The first matching case wins: a failed load (loadState 1) marks load-more failed, a
            // first page replaces the list, an empty later page ends paging, and any other page is
            // appended.
            when {
                it.loadState == 1 -> adapter.loadMoreModule.loadMoreFail()
                !it.loadMore -> adapter.setList(it.data)
                it.data.isNullOrEmpty() -> adapter.loadMoreModule.loadMoreEnd()
                else -> adapter.addData(it.data).also { adapter.loadMoreModule.loadMoreComplete() }
            }
        }
        // A new comment or like: the comments and the task (its latest comments in the feed) are loaded again.
        commentVM.commentSuccessTaskID.observe(this) { reload() }
        commentVM.commentPraiseSuccessID.observe(this) {
            // The id goes into the shared set before the reload, so the redrawn row already shows
            // as liked.
            FindTaskFragment.commentPraiseIDSet.add(it)
            reload()
        }
        packageVM.task.observe(this) {
            task = it
            show(it)
        }
        reload()
    }

    override fun onRestart() {
        super.onRestart()
        // When the user comes back from another screen, such as the packet page, only the task is
        // fetched again, to show its new state; the comments are not reloaded.
        packageVM.refresh(task.id)
    }

    private fun reload() {
        commentVM.getComments(task.id, false)
        packageVM.refresh(task.id)
    }

    private fun show(item: FindTaskListItem) {
        val plh = CommonInfo.getHeaderPlaceholder(item.sex, true)
        Glide.with(this).load(CommonInfo.getOtherHeader(item.image, item.imageMask)).transform(CircleCrop())
            .placeholder(plh).error(plh).into(binding.ivUserHeader)
        binding.tvUserName.text = item.nick
        binding.tvUserDes.text = item.createTime
        binding.ivTaskType.setImageResource(TaskTypes.icon(item.type))
        binding.tvTaskType.text = TaskTypes.name(item.type)
        binding.tvTaskName.text = item.content
        binding.tvTaskAddress.text = item.city
        binding.tvMoney.text = "${item.num}个红包共${item.money}糖果"
        // The notice shows only for blocked or failed-review tasks; a task still in review shows
        // that only in the status line.
        binding.tvTaskBlock.visibility = if (item.isBlocked || item.isReviewFailed) View.VISIBLE else View.GONE
        binding.tvTaskBlock.text = "该任务内容不合规"
        // The first matching case wins, so a task under review shows as in review even when the
        // packet was taken or has run out.
        binding.tvStatus.text = when {
            item.isInReview -> "审核中"
            item.isGetMoney -> "你已领取"
            item.isPackageMoneyOut -> "红包已领完"
            item.isPackageOverTime -> "红包已过期"
            else -> "红包待领取"
        }
    }

    companion object {
        fun detail(aty: Activity, json: String) = aty.startActivity<FindTaskDetailActivity>("json" to json)
    }
}
