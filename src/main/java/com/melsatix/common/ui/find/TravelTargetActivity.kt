/*
 * Shows a destination grid switched by a horizontal tab row: the first tab, HOT, shows the
 * server's popular cities, and each other tab shows one province's cities. A non-blank search key
 * in the view model shows a separate list matching over popular and country cities. The popular
 * list arrives in a coroutine, and until it does the grid is empty. A pick goes to saveTripCity as
 * trip type 2, with a message chosen by the setWantTravelCity extra.
 */
package com.melsatix.common.ui.find

import android.content.Context
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityTravelTargetBinding
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.utilities.show
import com.melsatix.common.viewmodel.InjectorFactory
import com.melsatix.common.viewmodel.TravelTargetViewModel
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * Where the user wants to travel: popular destinations (the server's) and the provinces' cities, or a search
 * over them. The pick becomes the user's trip; "isRegister" makes it a registration step.
 */
class TravelTargetActivity : BaseBindingActivity<ActivityTravelTargetBinding>() {
    private val travelTargetViewModel by viewModels<TravelTargetViewModel>()

    override val layoutId = R.layout.activity_travel_target

    /**
     * The province list is loaded when first read, which happens as the tab row is built.
     */
    private val provinces by lazy { InjectorFactory.provideCommonRepository().loadCountryList() }
    /**
     * Stays empty until the coroutine below finishes, so tapping HOT earlier shows an empty grid.
     */
    private var hot = listOf<String>()

    override fun initData() {
        binding.travelTarget = travelTargetViewModel
        val done = if (intent.getBooleanExtra("setWantTravelCity", false)) "已设置想去的城市" else "旅行行程已发布"
        val onPick = { city: String -> saveTripCity(city, intent.getBooleanExtra("isRegister", false), done, 2) }
        val pick = CityAdapter(onPick)
        val found = CityAdapter(onPick)
        binding.rvDestination.layoutManager = GridLayoutManager(this, 3)
        binding.rvDestination.adapter = pick
        binding.rvTab.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Tab names come from the same provinces list, so first finds a match for every tab other
        // than HOT.
        binding.rvTab.adapter = CityAdapter({ tab -> pick.setList(if (tab == HOT) hot else provinces.first { it.name == tab }.item.map { it.name }) }, R.layout.item_find_tab)
            .apply { setList(listOf(HOT) + provinces.map { it.name }) }
        binding.rvSearch.layoutManager = LinearLayoutManager(this)
        binding.rvSearch.adapter = found
        binding.ivBack.setOnClickListener { finish() }
        binding.ivClose.setOnClickListener { travelTargetViewModel.searchKey.value = "" }
        // A blank or null key hides the search list and empties it.
        travelTargetViewModel.searchKey.observe(this) { key ->
            val searching = !key.isNullOrBlank()
            binding.rvSearch.show(searching)
            // The key is non-null here because searching excluded null. distinct removes a popular
            // city that also appears in a province.
            found.setList(if (searching) (hot + countryCities()).distinct().filter { it.contains(key!!.trim()) } else emptyList())
        }
        lifecycleScope.launch {
            // A thrown failure leaves hot empty instead of ending the coroutine.
            hot = runCatching { InjectorFactory.provideFindRepository().travelAddress() }.getOrDefault(emptyList()).map { it.name }
            // When no popular cities came back, the grid shows every country city instead.
            pick.setList(hot.ifEmpty { countryCities() })
        }
    }

    companion object {
        private const val HOT = "热门"

        /** Sets the city the user wants to travel to (from the profile). */
        fun startForSetWantTravelCity(ctx: Context) = ctx.startActivity<TravelTargetActivity>("setWantTravelCity" to true)
    }
}
