/*
 * Lists the red-packet tasks the user published, through FindTaskViewModel with paging and
 * pull-to-refresh. A tap on a row or on one of its child views opens the detail page with that
 * item as JSON. Tasks posted on PackageViewModel.EVENT_REFRESH replace their row, so a change made
 * on the detail or packet page shows here too.
 */
package com.melsatix.common.ui.find.task

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.event.LiveDataBus
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.find.fragment.FindTaskAdapter
import com.melsatix.common.ui.find.fragment.FindTaskViewModel
import com.melsatix.common.utilities.toJson
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityMyPackageTaskBinding

/** The red-packet tasks the user published, and how each stands; a tap opens the task. */
class MyPackageTaskActivity : BaseBindingActivity<ActivityMyPackageTaskBinding>() {
    override val layoutId = R.layout.activity_my_package_task
    override fun title() = "我的红包任务"

    private val vm by viewModels<FindTaskViewModel>()

    override fun initData() {
        // mine is set before netLoad, so it is already in place for the first request.
        vm.mine = true
        val srl = findViewById<SwipeRefreshLayout>(R.id.srlRefresh)
        // Comments are liked on the task's own page.
        val adapter = FindTaskAdapter(ArrayList(), true) { item, _, _ -> FindTaskDetailActivity.detail(this, item.toJson()) }
        adapter.loadMoreModule.setOnLoadMoreListener { vm.getList(true) }
        adapter.setOnItemChildClickListener { _, _, position -> FindTaskDetailActivity.detail(this, adapter.data[position].toJson()) }
        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.setEmptyView(R.layout.empty_view)
        srl.setOnRefreshListener { vm.getList(false) }
        vm.dataList.observe(this) {
            srl.isRefreshing = false
            // The whole result goes to setLoadData, which decides whether to replace the list or
            // append to it.
            adapter.setLoadData(it)
        }
        LiveDataBus.with<FindTaskListItem>(PackageViewModel.EVENT_REFRESH).observe(this) { adapter.changeItem("MyPackageTask", it) }
        vm.netLoad()
    }
}
