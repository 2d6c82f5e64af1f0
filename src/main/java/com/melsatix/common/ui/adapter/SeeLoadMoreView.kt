/*
 * Supplies the footer shown by SeeAdapter's load-more module. One layout inflated by getRootView
 * holds the loading, complete, end and fail views, and each getter returns one of them by id so
 * the module can switch between load states. The loading view's text and spinner are tinted with
 * colorAppText each time it is requested.
 */
package com.melsatix.common.ui.adapter

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtatia.kongdui.R

class SeeLoadMoreView : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View = parent.getItemView(R.layout.layout_see_load_more_view)

    override fun getLoadingView(holder: BaseViewHolder): View {
        val view = holder.getView<View>(R.id.load_more_loading_view)
        // These ids come from the library's own R, so the loading view must contain the library's
        // loading_text and loading_progress views, and the progress view must be a ProgressBar.
        view.findViewById<TextView>(com.chad.library.R.id.loading_text).setTextColor(view.context.resources.getColor(R.color.colorAppText))
        view.findViewById<View>(com.chad.library.R.id.loading_progress).apply {
            (this as ProgressBar).indeterminateTintList = ColorStateList.valueOf(view.context.resources.getColor(R.color.colorAppText))
        }
        return view
    }

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)
}
