package com.melsatix.common.ui.find.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melsatix.common.bean.FindFilterItem
import com.melsatix.common.bean.LoadData
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.adapter.MeetYouLoadMoreView
import com.melsatix.common.ui.glide.GlideRoundTransform
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.getNick
import com.ixtatia.kongdui.R

/** A page of invitations or trips, with load-more paging; "打招呼" greets, the join button signs up. */
abstract class FindFilterAdapter(layout: Int, joinId: Int) : BaseQuickAdapter<FindFilterItem, BaseViewHolder>(layout), LoadMoreModule {
    init {
        loadMoreModule.loadMoreView = MeetYouLoadMoreView()
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        addChildClickViewIds(R.id.tv_see, joinId)
    }

    // The empty view is set once the adapter has a list to show it in (its layout manager may come later).
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setEmptyView(LayoutInflater.from(recyclerView.context).inflate(R.layout.find_empty_view, FrameLayout(recyclerView.context), false))
    }

    /** A failed page keeps the list; a first page replaces it, a next one appends and an empty one ends paging. */
    fun setLoadData(loadData: LoadData<List<FindFilterItem>>) {
        when {
            loadData.loadState == 1 -> loadMoreModule.loadMoreFail()
            !loadData.loadMore -> setList(loadData.data)
            loadData.data.isNullOrEmpty() -> loadMoreModule.loadMoreEnd()
            else -> {
                addData(loadData.data)
                loadMoreModule.loadMoreComplete()
            }
        }
    }

    /** The user joined the item at [position]. */
    fun setEnterInv(position: Int) {
        data.getOrNull(position)?.takeIf { it.type != 3 }?.let {
            it.sign = 1
            notifyItemChanged(position + headerLayoutCount)
        }
    }

    /** The greet button is for others' items; the join button shows whether the user may still join. */
    protected fun bindButtons(holder: BaseViewHolder, item: FindFilterItem, joinId: Int) {
        val own = item.user == CommonInfo.userInfo?.userId
        holder.setGone(R.id.tv_see, own)
        holder.getView<TextView>(joinId).apply {
            visibility = if (own) View.GONE else View.VISIBLE
            text = if (item.sign == 1) "已报名" else if (item.canJoin) "报名" else "已结束"
            isEnabled = item.sign == 0 && item.canJoin
            alpha = if (isEnabled) 1f else 0.5f
        }
    }
}

/** The invitations near the user: who, where, when and the budget. */
class FindInvitationAdapter : FindFilterAdapter(R.layout.item_find_invitation, R.id.tv_join) {
    override fun convert(holder: BaseViewHolder, item: FindFilterItem) {
        val plh = CommonInfo.getHeaderPlaceholder(item.sex, true)
        Glide.with(holder.itemView).load(CommonInfo.getOtherHeader(item.userImage, item.userImageMask))
            .transform(CircleCrop()).placeholder(plh).error(plh).into(holder.getView(R.id.iv_header))
        val place = CommonInfo.getMarkTypeDefRes(item.cType?.toIntOrNull() ?: 0)
        Glide.with(holder.itemView).load(item.iImage).transform(GlideRoundTransform(5)).placeholder(place).error(place)
            .into(holder.getView<ImageView>(R.id.iv_address))
        holder.setText(R.id.tv_user_name, item.nick.getNick(6))
        holder.setText(R.id.tv_user_des, listOf(item.age?.let { "${it}岁" }.orEmpty(), item.city).filter { it.isNotBlank() }.joinToString(" | "))
        holder.setText(R.id.tv_des, item.name)
        holder.setText(R.id.tv_time, item.time?.let { t ->
            val budget = item.money?.replace(".00", "")
            "${runCatching { TimeUtil.findFormat(t) }.getOrDefault(t)}  预算${if (budget.isNullOrEmpty() || budget == "0") "不限" else "${budget}元"}"
        }.orEmpty())
        bindButtons(holder, item, R.id.tv_join)
    }
}

/** Business trips and travels, two a row: where to and when. */
class FindTypeRouteAdapter : FindFilterAdapter(R.layout.item_find_route, R.id.iv_join) {
    override fun convert(holder: BaseViewHolder, item: FindFilterItem) {
        val plh = CommonInfo.getHeaderPlaceholder(item.sex)
        Glide.with(holder.itemView).load(item.showPicWithoutVideo ?: CommonInfo.getOtherHeader(item.userImage, item.userImageMask))
            .transform(GlideRoundTransform(5)).placeholder(plh).error(plh).into(holder.getView(R.id.iv_header))
        holder.setText(R.id.tv_user_name, item.nick.getNick(6))
        holder.setText(R.id.tv_des, "${if (item.type == 1) "出差" else "旅行"}·${item.name}")
        holder.setText(R.id.tv_time, item.time?.take(10).orEmpty())
        bindButtons(holder, item, R.id.iv_join)
    }
}
