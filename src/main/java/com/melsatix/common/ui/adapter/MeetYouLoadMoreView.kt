/*
 * Load-more footer for BaseQuickAdapter lists. The base class switches between four child views of
 * brvah_quick_view_load_more for the loading, complete, end and failed states; this class only
 * finds those views by id and tints the spinner.
 */
package com.melsatix.common.ui.adapter

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtatia.kongdui.R

/** The load-more row of the app's lists, its spinner in the app's colour. */
class MeetYouLoadMoreView : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View = parent.getItemView(R.layout.brvah_quick_view_load_more)

    /**
     * Whenever the base class asks for the loading view, its ProgressBar is tinted with
     * colorAppText, resolved through the view's context.
     */
    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView<View>(R.id.load_more_loading_view).apply {
        findViewById<ProgressBar>(R.id.loading_progress).indeterminateTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAppText))
    }

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)
}
