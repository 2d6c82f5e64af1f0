package com.melsatix.common.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtatia.kongdui.R
import com.melsatix.common.bean.LoadData
import com.melsatix.common.bean.MeetVideoListItem

/** The meet page's short videos; an "upload yours" tile ([MeetVideoListItem.isUpload]) may lead the row. */
class MeetVideoAdapter(data: MutableList<MeetVideoListItem>) :
    BaseQuickAdapter<MeetVideoListItem, BaseViewHolder>(R.layout.item_meet_video, data), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.cdVg, R.id.fl_upload)
        loadMoreModule.loadMoreView = MeetYouLoadMoreView()
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    override fun getDefItemViewType(position: Int) = if (data[position].isUpload) 1 else 0

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == 1) R.layout.item_meet_upload_video else R.layout.item_meet_video)

    override fun convert(holder: BaseViewHolder, item: MeetVideoListItem) {
        if (item.isUpload) return
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        val holderRes = if (item.sex == 1) R.drawable.meet_man_header_noramal else R.drawable.meet_woman_header_normal
        Glide.with(cover).load(item.video).placeholder(holderRes).error(holderRes).into(cover)
        holder.setGone(R.id.iv_lock, item.lock != 1)
    }

    /** Drops the upload tile, once the user has a video. */
    fun removeUpItem() {
        val i = data.indexOfFirst { it.isUpload }
        if (i >= 0) removeAt(i)
    }

    /** A failed page marks the row failed; a later page is appended; a first page replaces the row, led by the upload tile unless [hasVideo]. */
    fun setLoadData(paged: LoadData<List<MeetVideoListItem>>, hasVideo: Boolean) {
        val list = paged.data.orEmpty()
        when {
            paged.loadState == 1 -> loadMoreModule.loadMoreFail()
            paged.loadMore -> {
                loadMoreModule.loadMoreComplete()
                if (list.isEmpty()) loadMoreModule.loadMoreEnd() else addData(list)
            }
            else -> setList(if (hasVideo) list else listOf(MeetVideoListItem(isUpload = true)) + list)
        }
    }
}
