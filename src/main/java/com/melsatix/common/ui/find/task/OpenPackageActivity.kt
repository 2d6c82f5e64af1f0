/*
 * Shows a task's red packet, passed in as JSON, and whether the user can still take it. To do the
 * task, the user posts a comment of the task's type through the comment layer. When
 * commentSuccessTaskID reports this task, grab is called. grab's gotMoney result overwrites the
 * money line, and its refresh sends the task back through show. Unlike the detail page, nothing is
 * fetched when the page opens; the first refresh comes only after a grab.
 */
package com.melsatix.common.ui.find.task

import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.find.comment.FindTaskComment
import com.melsatix.common.ui.find.comment.TaskCommentViewModel
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.utilities.toPOJO
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityOpenPackageDetailBinding
import org.jetbrains.anko.startActivity

/** A task's red packet: the user does the task (a comment of the task's kind), then takes the packet. */
class OpenPackageActivity : BaseBindingActivity<ActivityOpenPackageDetailBinding>() {
    override val layoutId = R.layout.activity_open_package_detail
    override fun title() = "红包任务"

    private val commentVM by viewModels<TaskCommentViewModel>()
    private val packageVM by viewModels<PackageViewModel>()
    private val comment by lazy { FindTaskComment() }
    private lateinit var task: FindTaskListItem

    override fun initData() {
        task = intent.getStringExtra("json")!!.toPOJO()
        // The isGetMoney extra takes precedence over the JSON's own flag and falls back to it when
        // absent; later redraws use the flag the server sends back.
        show(task, intent.getBooleanExtra("isGetMoney", task.isGetMoney))
        binding.tvDoTask.setStopFastClickListener { comment.showCommentLayer(this, task.id, task.type) }
        comment.observe(this) {
            // Only a comment created within the last 500 ms is posted, so an older value handed to
            // this observer again is not sent twice.
            if (System.currentTimeMillis() - it.createTime < 500L) commentVM.comment(this, it.taskID, it.content, it.type, it.replayID)
        }
        // The task done, the packet is taken at once.
        commentVM.commentSuccessTaskID.observe(this) { if (it == task.id) packageVM.grab(task.id) }
        // This line survives the refresh that follows the grab, because show only fills the money
        // text while it is empty.
        packageVM.gotMoney.observe(this) { binding.tvMoney.text = "+${it}积分" }
        packageVM.task.observe(this) {
            task = it
            show(it, it.isGetMoney)
        }
    }

    private fun show(item: FindTaskListItem, got: Boolean) {
        val plh = CommonInfo.getHeaderPlaceholder(item.sex, true)
        Glide.with(this).load(CommonInfo.getOtherHeader(item.image, item.imageMask)).transform(CircleCrop())
            .placeholder(plh).error(plh).into(binding.ivUserHeader)
        binding.ivCandy.setImageResource(TaskTypes.icon(item.type))
        binding.tvTaskName.text = "${item.nick}的${TaskTypes.name(item.type)}"
        binding.tvTaskDes.text = item.content
        // The line is filled only when empty, so the "+N" written by gotMoney stays when the
        // refreshed task is drawn.
        if (binding.tvMoney.text.isNullOrEmpty()) binding.tvMoney.text = "${item.num}个红包共${item.money}糖果"
        // null means nothing stops the packet being taken. The first matching case wins, so a
        // packet that was taken and has also expired shows as taken.
        val status = when {
            got -> "你已领取该红包"
            item.isPackageMoneyOut -> "红包已被领完"
            item.isPackageOverTime -> "红包已过期"
            item.isBlocked || item.isReviewFailed || item.isInReview || item.isNotComplete -> "红包不可领取"
            else -> null
        }
        binding.tvStatus.text = status ?: "完成任务即可领取红包"
        binding.tvDoTask.text = "去完成任务"
        // The button shows only when status is null, that is, when no reason stops the packet
        // being taken.
        binding.tvDoTask.visibility = if (status == null) View.VISIBLE else View.GONE
    }

    companion object {
        fun open(aty: Activity, json: String, isGetMoney: Boolean) =
            aty.startActivity<OpenPackageActivity>("json" to json, "isGetMoney" to isGetMoney)
    }
}
