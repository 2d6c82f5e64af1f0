/*
 * Lists the places of one city, filtered by a row of category tabs. vm holds the city and
 * category. The first load and each tab tap call vm.load(false) for a fresh list, and the
 * load-more footer calls vm.load(true) for the next page. Pages arrive through vm.places. Tapping
 * a place either returns it to the caller or, after a confirm dialog, calls vm.mark; vm.marked
 * then refreshes the check-in list and closes the page.
 */
package com.melsatix.common.ui.find

import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melsatix.common.bean.FindSearch
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.adapter.MeetYouLoadMoreView
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.find.fragment.FindFragment
import com.melsatix.common.ui.glide.GlideRoundTransform
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.viewmodel.FindSearchViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityFindSearchBinding

/**
 * The places of a city ("city"), by kind. With "type" 1 a tap picks the place for the caller (result 10:
 * name, code, lat, lng, address, cityName); otherwise a tap checks the user in there.
 */
class FindSearchActivity : BaseBindingActivity<ActivityFindSearchBinding>() {
    override val layoutId = R.layout.activity_find_search
    override fun title() = if (pick) "选择地点" else "打卡"

    private val vm by viewModels<FindSearchViewModel>()
    /**
     * Read lazily because the intent is only available once the activity is created; title() reads
     * it when the toolbar is set up in onCreate.
     */
    private val pick by lazy { intent.getIntExtra("type", 0) == 1 }

    /**
     * Pairs of category code and tab label; list order is display order, and the code is the value
     * vm.category takes.
     */
    private val tabs = listOf(0 to "全部", 5 to "吃饭", 2 to "泡吧", 3 to "逛景点", 1 to "拼房", 4 to "逛学校")
    private val tabAdapter = object : BaseQuickAdapter<Pair<Int, String>, BaseViewHolder>(R.layout.item_find_tab) {
        override fun convert(holder: BaseViewHolder, item: Pair<Int, String>) {
            holder.setText(android.R.id.text1, item.second)
            // The highlighted tab is the one whose code equals vm.category, so the whole row must
            // be redrawn when the category changes.
            holder.setTextColor(android.R.id.text1, Color.parseColor(if (item.first == vm.category) "#FF5A7E" else "#666666"))
        }
    }
    private val placeAdapter = object : BaseQuickAdapter<FindSearch, BaseViewHolder>(R.layout.item_find_search_list), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: FindSearch) {
            val plh = CommonInfo.getMarkTypeDefRes(item.type)
            Glide.with(holder.itemView).load(item.photo).transform(GlideRoundTransform(5)).placeholder(plh).error(plh)
                .into(holder.getView(R.id.iv_address))
            holder.setText(R.id.tv_des, item.name)
            holder.setText(R.id.tv_user_des, item.address)
            holder.setText(R.id.tv_time, item.km)
        }
    }

    override fun initData() {
        binding.findSearchViewModel = vm
        vm.city = intent.getStringExtra("city") ?: CommonInfo.city
        // An unknown categoryType falls back to 0, the first tab: 9 becomes 0, while 5 keeps the
        // second tab selected.
        vm.category = intent.getIntExtra("categoryType", 0).takeIf { c -> tabs.any { it.first == c } } ?: 0
        binding.rvTab.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTab.adapter = tabAdapter
        tabAdapter.setList(tabs)
        tabAdapter.setOnItemClickListener { _, _, position ->
            vm.category = tabs[position].first
            // Redraws every tab, so the old tab loses the highlight colour and the new one gets
            // it.
            tabAdapter.notifyDataSetChanged()
            vm.load(false)
        }
        placeAdapter.loadMoreModule.loadMoreView = MeetYouLoadMoreView()
        placeAdapter.loadMoreModule.setOnLoadMoreListener { vm.load(true) }
        placeAdapter.setOnItemClickListener { _, _, position -> onPlace(placeAdapter.data[position]) }
        binding.rvFindList.layoutManager = LinearLayoutManager(this)
        binding.rvFindList.adapter = placeAdapter
        placeAdapter.setEmptyView(R.layout.empty_view)
        // loadState 1 is checked first, so a failed first page also only calls loadMoreFail and
        // leaves the current list as it is.
        vm.places.observe(this) {
            when {
                it.loadState == 1 -> placeAdapter.loadMoreModule.loadMoreFail()
                !it.loadMore -> placeAdapter.setList(it.data)
                // A later page that is null or empty means there are no more places.
                it.data.isNullOrEmpty() -> placeAdapter.loadMoreModule.loadMoreEnd()
                else -> placeAdapter.addData(it.data).also { placeAdapter.loadMoreModule.loadMoreComplete() }
            }
        }
        vm.marked.observe(this) {
            // The check-in list (tab 2) loads again.
            EventBus.getInstance().with<Int>(FindFragment.EVENT_KEY_REFRESH_CHILD).value = 2
            finish()
        }
        vm.load(false)
    }

    private fun onPlace(place: FindSearch) {
        if (pick) {
            // Result code 10 carrying the place's fields, for the caller that started this page
            // with type 1.
            setResult(10, Intent().putExtra("name", place.name).putExtra("code", place.gdCode).putExtra("lat", place.lat)
                .putExtra("lng", place.lng).putExtra("address", place.address).putExtra("cityName", place.cityName))
            finish()
        } else {
            // Only after the user confirms does vm.mark send the check-in; the vm.marked observer
            // above then fires.
            PopUtil.createNormalDialog(this, "在「${place.name}」打卡？") { vm.mark(place) }.show()
        }
    }
}
