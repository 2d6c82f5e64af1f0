/*
 * Load-more footer for BaseQuickAdapter lists that maps each load state to a view in the library's
 * standard layout. The loading spinner is tinted with colorPrimary, and the end view is hidden, so
 * nothing is shown once there is no more data.
 */
package com.melsatix.common.ui.adapter

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtatia.kongdui.R

/**
 * 加载更多布局
 */
class NoLoadEndLoadMoreView : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.brvah_quick_view_load_more)
    }

    /**
     * The tint is reapplied each time the library fetches the loading view.
     */
    override fun getLoadingView(holder: BaseViewHolder): View  =
         holder.getView<View>(R.id.load_more_loading_view).apply {

             findViewById<ProgressBar>(R.id.loading_progress).indeterminateTintList =
                 ColorStateList
                     .valueOf(context.resources.getColor(R.color.colorPrimary))
         }


    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        super.convert(holder, position, loadMoreStatus)
        // super.convert first sets each view's visibility for the status, and this then hides the
        // End view again.
        if (loadMoreStatus === LoadMoreStatus.End) {
            getLoadEndView(holder).visibility = View.GONE
        }
    }
}
