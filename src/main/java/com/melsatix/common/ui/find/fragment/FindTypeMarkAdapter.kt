/*
 * Binds each FindFilterItem into an item_find_mark row with a round avatar, a shortened nick, an
 * age and city line, a rounded image, a name, an end time and a tv_see button. The host drives
 * paging through setLoadData, which turns one LoadData result into a load-more failure, an
 * appended page, an end of list, or a full replacement of the list. Taps on tv_see go to the
 * host's child click listener, because init registers that view id. setEnterInv sets one item's
 * sign field and redraws only that row.
 */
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
import com.melsatix.common.utilities.getNick
import com.ixtatia.kongdui.R

class FindTypeMarkAdapter :
    BaseQuickAdapter<FindFilterItem, BaseViewHolder>(R.layout.item_find_mark), LoadMoreModule {
    init {
        isUseEmpty = true
        loadMoreModule.loadMoreView = MeetYouLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        // With this false, load-more does not fire when the first page does not fill the screen.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        addChildClickViewIds(R.id.tv_see)
    }

    // The empty view is set once the adapter has a list to show it in (its layout manager may come later).
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setEmptyView(LayoutInflater.from(recyclerView.context).inflate(R.layout.find_empty_view, FrameLayout(recyclerView.context), false))
    }

    override fun convert(holder: BaseViewHolder, item: FindFilterItem) {
        // The same sex-based placeholder is shown while loading and when the avatar load fails.
        val plh = CommonInfo.getHeaderPlaceholder(item.sex, true)
        holder.getViewOrNull<ImageView>(R.id.iv_header)?.let {
            Glide.with(it).load(item.showPicWithoutVideo)
                .transform(CircleCrop())
                .placeholder(plh).error(plh).into(it)
        }

        holder.getViewOrNull<TextView>(R.id.tv_user_name)
            ?.apply { text = item.nick.getNick(4) }

        // Example: age "25" with city "X" gives "25岁 | X", and age "25" with a blank city gives
        // "25岁". Any other case shows the city text, which is empty when both values are blank.
        holder.getViewOrNull<TextView>(R.id.tv_user_des)?.let {
            var age = item.age ?: ""
            var address = item.city ?: ""
            val blankAge = age.isBlank()
            val blankAdd = address.isBlank()
            when {
                !blankAge && !blankAdd -> {
                    age = "${age}岁 | $address"
                    it.text = age
                }
                !blankAge -> {
                    age = "${age}岁"
                    it.text = age
                }
                else -> it.text = address
            }
        }

        val tvDes = holder.getView<TextView>(R.id.tv_des)
        val tvTime = holder.getView<TextView>(R.id.tv_time)

        // Visibility is set on every bind because rows are recycled.
        tvTime.visibility = View.VISIBLE

        // A missing or non-numeric cType falls back to 0, so "abc" gets the type-0 default image.
        val type = item.cType?.toIntOrNull() ?: 0
        val placeholder = CommonInfo.getMarkTypeDefRes(type)
        val iv = holder.getView<ImageView>(R.id.iv_address)
        Glide.with(iv)
            .load(item.iImage)
            .transform(GlideRoundTransform(5))
            .placeholder(placeholder)
            .error(placeholder).into(iv)

        tvDes.text = item.name
        tvTime.text = item.endTime
        holder.getViewOrNull<TextView>(R.id.tv_see)?.let {
            // The background and the visibility are both set on every bind, so a recycled row
            // never keeps the state of its last item.
            it.setBackgroundResource(R.drawable.dynamic_invitation_like)
            // The button is hidden only on the current user's own items. If userInfo is null, the
            // comparison is made against null.
            it.visibility = if (item.user == CommonInfo.userInfo?.userId){
                View.GONE
            }else{
                View.VISIBLE
            }
        }
    }

    fun setLoadData(
        loadData: LoadData<List<FindFilterItem>>,
        goneLoadMore: Boolean = false
    ) {
        // State 1 only marks the load as failed. The list is left as it was.
        if (loadData.loadState == 1) {
            loadMoreModule.loadMoreFail()
        } else {
            // On an appended page the load is first marked complete. An empty page then ends
            // paging, and with goneLoadMore true the footer is hidden. A null data field throws
            // here.
            if (loadData.loadMore) {
                loadMoreModule.loadMoreComplete()
                if (loadData.data!!.size == 0) {
                    loadMoreModule.loadMoreEnd(goneLoadMore)
                } else {
                    addData(loadData.data!!)
                }
            } else {
                // A non-paged result replaces the whole list and returns the scroll to the top.
                setList(loadData.data)
                recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * An out-of-range position is ignored, and items with type 3 are left unchanged. The notify
     * position adds headerLayoutCount because adapter positions count header rows and data indexes
     * do not.
     */
    fun setEnterInv(position: Int) {
        data.getOrNull(position)?.let {
            if (it.type != 3) {
                it.sign = 1
                notifyItemChanged(position + headerLayoutCount)
            }
        }
    }
}
