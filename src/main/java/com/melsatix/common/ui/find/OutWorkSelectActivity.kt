/*
 * Shows a two-page city picker for a business trip: page 0 holds the app's in-country cities, led
 * by the located city when allowed, and page 1 holds the abroad cities from a string array. Each
 * page is a RecyclerView with its own CityAdapter, and one search box filters both pages at once.
 * A tap hands the city to saveTripCity as trip type 1. initData must build pages before the first
 * search, because search matches pages by index with adapters.
 */
package com.melsatix.common.ui.find

import android.graphics.Color
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityOutWorkerSelectBinding
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.utilities.show
import com.melsatix.common.viewmodel.OutWorkSelectViewModel

/**
 * The city of a business trip: in-country and abroad pages, with a search over both. "showLocation" puts the
 * current city first; "isRegister" makes it a registration step.
 */
class OutWorkSelectActivity : BaseBindingActivity<ActivityOutWorkerSelectBinding>() {
    private val outWorkSelectViewModel by viewModels<OutWorkSelectViewModel>()

    override val layoutId = R.layout.activity_out_worker_select

    private lateinit var pages: List<List<String>>
    /**
     * Index 0 is the in-country adapter and index 1 the abroad one, matching pages. The lambda
     * reads the intent only when a city is tapped, so creating the adapters at construction does
     * not touch the intent too early.
     */
    private val adapters = List(2) { CityAdapter({ saveTripCity(it, intent.getBooleanExtra("isRegister", false), "出差行程已发布", 1) }) }

    override fun initData() {
        binding.outWork = outWorkSelectViewModel
        // The located city is used only when showLocation is true (its default) and the city is
        // known; otherwise here is null.
        val here = CommonInfo.city.takeIf { intent.getBooleanExtra("showLocation", true) && it.isNotEmpty() }
        // The located city is removed from the country list and put in front so it appears once.
        // For example, with the located city B and the list [A, B, C], page 0 becomes [B, A, C].
        pages = listOf(listOfNotNull(here) + countryCities().minus(here.orEmpty()), resources.getStringArray(R.array.out_country_cities).toList())
        binding.vpPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = pages.size
            // Each page is a full-size RecyclerView built in code, and onBindViewHolder gives it
            // the adapter for its position.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = LinearLayoutManager(parent.context)
            }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as RecyclerView).adapter = adapters[position]
            }
        }
        binding.vpPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only the tab of the selected page is black, so the labels follow swipes as well
                // as taps.
                binding.tvInCountry.setTextColor(if (position == 0) Color.BLACK else Color.GRAY)
                binding.tvOutCountry.setTextColor(if (position == 1) Color.BLACK else Color.GRAY)
            }
        })
        binding.tvInCountry.setOnClickListener { binding.vpPager.currentItem = 0 }
        binding.tvOutCountry.setOnClickListener { binding.vpPager.currentItem = 1 }
        binding.ivBack.setOnClickListener { finish() }
        binding.ivClose.setOnClickListener { binding.etSearch.setText("") }
        // The search key is trimmed, and a null text becomes an empty key.
        binding.etSearch.doAfterTextChanged { search(it?.toString()?.trim().orEmpty()) }
        // An empty key is contained in every string, so this first call fills both pages with
        // their full lists and hides the clear button.
        search("")
    }

    private fun search(key: String) {
        binding.ivClose.show(key.isNotEmpty())
        // The match is a case-sensitive substring test, run over each page's full list, so
        // clearing the key restores everything.
        adapters.forEachIndexed { i, a -> a.setList(pages[i].filter { it.contains(key) }) }
    }
}
