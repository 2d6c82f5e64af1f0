/*
 * Binds each red-packet task row: the avatar, the name, a type and amount line, the content, a
 * packet label and colour, and up to three comments with like buttons. Paging goes through
 * LoadMoreModule via setLoadData, and changeItem swaps one task in place by id. Like state is read
 * from FindTaskFragment's shared commentPraiseIDSet and commentPraiseNeedAddOneID. setLoadData
 * clears the add-one id whenever a first page arrives. Taps on the avatar, the packet, the comment
 * button and the row root reach the adapter's child click listener.
 */
package com.melsatix.common.ui.find.fragment

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.bean.LoadData
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.adapter.MeetYouLoadMoreView
import com.melsatix.common.ui.find.task.TaskTypes
import com.melsatix.common.utilities.getNick
import com.ixtatia.kongdui.R

/**
 * Red-packet tasks with their latest comments. [isMine] lists the user's own tasks, whose packet shows
 * how it stands; others' packets show whether the user may still take them. A tap on a comment's like
 * calls [onPraise] with the task, the comment and the row.
 */
class FindTaskAdapter(
    data: ArrayList<FindTaskListItem>,
    private val isMine: Boolean,
    private val onPraise: (FindTaskListItem, FindTaskListItem.Review, Int) -> Unit,
) : BaseQuickAdapter<FindTaskListItem, BaseViewHolder>(R.layout.item_find_task, data), LoadMoreModule {
    init {
        loadMoreModule.loadMoreView = MeetYouLoadMoreView()
        // With this off, load-more does not fire when the first page does not fill the list.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // These views report taps through the child click listener, not the item click listener.
        addChildClickViewIds(R.id.iv_user_header, R.id.fl_package, R.id.tv_comment, R.id.cl_root)
    }

    override fun convert(holder: BaseViewHolder, item: FindTaskListItem) {
        val plh = CommonInfo.getHeaderPlaceholder(item.sex, true)
        Glide.with(holder.itemView).load(CommonInfo.getOtherHeader(item.image, item.imageMask))
            .transform(CircleCrop()).placeholder(plh).error(plh).into(holder.getView(R.id.iv_user_header))
        holder.setText(R.id.tv_user_name, item.userNick().getNick(8))
        holder.setText(R.id.tv_time, item.createTime)
        holder.getView<TextView>(R.id.tv_task_type).apply {
            // For example, with num 5 and money 10, the line reads the type name, then
            // "5个红包共10糖果".
            text = "${TaskTypes.name(item.type)} · ${item.num}个红包共${item.money}糖果"
            setCompoundDrawablesWithIntrinsicBounds(TaskTypes.icon(item.type), 0, 0, 0)
        }
        holder.setText(R.id.tv_content, item.content)
        // Any one of these flags gives the packet the off colour. isInReview is not among them, so
        // a task under review keeps the on colour while showing its review label.
        val closed = item.isGetMoney || item.isPackageMoneyOut || item.isPackageOverTime || item.isBlocked ||
            item.isReviewFailed || item.isNotComplete
        holder.setText(R.id.tv_package, packageText(item))
        holder.getView<android.view.View>(R.id.fl_package)
            .setBackgroundColor(ContextCompat.getColor(holder.itemView.context, if (closed) R.color.find_package_off else R.color.find_package_on))
        bindReviews(holder, item)
    }

    /**
     * The first matching case wins, so the order sets priority: a task that is both unpublished
     * and expired shows the unpublished label. Own tasks never show the claimed label, and they
     * fall through to ongoing when nothing else applies.
     */
    private fun packageText(item: FindTaskListItem) = when {
        item.isNotComplete -> "未发布"
        item.isBlocked || item.isReviewFailed -> "内容不合规"
        item.isInReview -> "审核中"
        !isMine && item.isGetMoney -> "已领取"
        item.isPackageMoneyOut -> "已领完"
        item.isPackageOverTime -> "已过期"
        isMine -> "进行中"
        else -> "领红包"
    }

    private fun bindReviews(holder: BaseViewHolder, item: FindTaskListItem) {
        val box = holder.getView<LinearLayout>(R.id.ll_review)
        // Rows are recycled, so the old comment views must be cleared, or comments from earlier
        // tasks would pile up.
        box.removeAllViews()
        // At most three comments show, and a null review list shows none.
        item.review.orEmpty().take(3).forEach { review ->
            val row = LinearLayout(box.context).apply { gravity = Gravity.CENTER_VERTICAL }
            row.addView(TextView(box.context).apply {
                text = "${review.nick.getNick(6)}：${TaskTypes.commentText(review.type, review.content)}"
                setTextColor(Color.parseColor("#666666"))
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            // A comment counts as liked when its id is in the fragment's shared set, and then its
            // button ignores taps.
            val praised = review.id in FindTaskFragment.commentPraiseIDSet
            // The comment just liked gets one added until the next first page resets the id. For
            // example, a server count of 4 shows as 5.
            val count = review.praise + if (review.id == FindTaskFragment.commentPraiseNeedAddOneID) 1 else 0
            row.addView(TextView(box.context).apply {
                text = "${if (praised) "已赞" else "赞"} $count"
                setTextColor(Color.parseColor(if (praised) "#FF5A7E" else "#999999"))
                setPadding(16, 8, 0, 8)
                // The position is read at tap time and the header count is subtracted, so onPraise
                // receives an index into data even if rows moved.
                setOnClickListener { if (!praised) onPraise(item, review, holder.bindingAdapterPosition - headerLayoutCount) }
            })
            box.addView(row)
        }
    }

    /** A failed page keeps the list; a first page replaces it, a next one appends and an empty one ends paging. */
    fun setLoadData(loadData: LoadData<List<FindTaskListItem>>) {
        when {
            loadData.loadState == 1 -> loadMoreModule.loadMoreFail()
            !loadData.loadMore -> {
                // The counts are the server's again.
                FindTaskFragment.commentPraiseNeedAddOneID = ""
                setList(loadData.data)
            }
            loadData.data.isNullOrEmpty() -> loadMoreModule.loadMoreEnd()
            else -> {
                addData(loadData.data)
                loadMoreModule.loadMoreComplete()
            }
        }
    }

    /** Puts [item] in place of the shown task with its id. */
    fun changeItem(tag: String, item: FindTaskListItem) {
        val index = data.indexOfFirst { it.id == item.id }
        Log.d(tag, "changeItem ${item.id} at $index")
        // An id not in the list changes nothing.
        if (index < 0) return
        data[index] = item
        // The header offset turns the data index into the adapter position that notifyItemChanged
        // expects.
        notifyItemChanged(index + headerLayoutCount)
    }
}
