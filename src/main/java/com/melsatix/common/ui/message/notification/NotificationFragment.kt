/*
 * Shows the user's notifications in a pull-to-refresh list backed by a view model it shares with
 * its activity. A pull asks getListData(false) for a fresh first page, and reaching the end asks
 * getListData(true) for the next one. Every answer comes back through dataList, and its loadMore
 * flag decides whether the page is appended or replaces the list. A null page marks a failed load.
 */
package com.melsatix.common.ui.message.notification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melsatix.common.bean.NotificationItem
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.viewmodel.NotificationViewModel
import com.melsatix.common.viewmodel.NotificationViewModelFactory
import com.ixtatia.kongdui.R

/** The user's notifications (visits, WeChat views, invitations, tasks …), newest first; opening them clears the count. */
class NotificationFragment : BaseFragment(R.layout.fragment_notification) {
    /**
     * activityViewModels hands this fragment the activity's instance, so every fragment of the
     * same activity sees the same dataList; the factory runs only when that instance is first
     * made.
     */
    private val vm by activityViewModels<NotificationViewModel> { NotificationViewModelFactory() }

    private class Adapter : BaseQuickAdapter<NotificationItem, BaseViewHolder>(R.layout.item_fragment_notification), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: NotificationItem) {
            holder.setImageResource(R.id.ivIcon, item.getIconSrc()).setText(R.id.tvMsg, item.msg).setText(R.id.tvTime, item.timeDiff)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = Adapter()
        adapter.setEmptyView(R.layout.status_empty)
        // true asks for the page after the ones shown, so its answer comes back with loadMore set
        // and is appended.
        adapter.loadMoreModule.setOnLoadMoreListener { vm.getListData(true) }
        view.findViewById<RecyclerView>(R.id.rvNotification).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.srlNotification)
        // false asks for the list from the start, so the answer replaces what is shown.
        refresh.setOnRefreshListener { vm.getListData(false) }
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is added again
        // when the view is recreated.
        vm.dataList.observe(viewLifecycleOwner) { page ->
            refresh.isRefreshing = false
            val list = page.data
            // null data fails only the load-more footer and keeps the rows shown; otherwise the
            // page is appended or replaces the list.
            when {
                list == null -> adapter.loadMoreModule.loadMoreFail()
                page.loadMore -> adapter.addData(list)
                else -> adapter.setList(list)
            }
            // An empty page ends paging, so no further load-more request is made; a page with rows
            // resets the footer so the next scroll to the end asks again.
            if (list != null) if (list.isEmpty()) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /** Loads when the page is shown: a page beside it in the pager stays started, not resumed. */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to the page loads it again.
        vm.netLoad()
    }

    companion object {
        @JvmStatic
        fun newInstance() = NotificationFragment()
    }
}
