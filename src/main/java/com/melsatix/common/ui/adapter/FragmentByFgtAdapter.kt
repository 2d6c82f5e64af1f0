package com.melsatix.common.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a ViewPager2 inside [host]: the given fragments, in order. */
class FragmentByFgtAdapter(host: Fragment, private val fragments: List<Fragment>) : FragmentStateAdapter(host) {
    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
