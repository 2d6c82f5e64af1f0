/*
 * Hosts the find screen, where four child fragments share one container and a custom tab switches
 * which one is shown. The selected index is kept across state restoration. Reselecting the current
 * tab broadcasts its index on an event bus key instead of switching. The my-package-task entry is
 * visible only while index 0 is selected. The observed user info decides the red-packet banner's
 * text, image and button colour.
 */
package com.melsatix.common.ui.find.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseStatusFragment
import com.melsatix.common.ui.base.BaseXmlBindingFragment
import com.melsatix.common.ui.find.task.MyPackageTaskActivity
import com.melsatix.common.ui.view.FindTab
import com.melsatix.common.viewmodel.FindHomeViewModel
import com.melsatix.common.viewmodel.FindHomeViewModelFactory
import com.melsatix.common.viewmodel.MainViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.FragmentFindBinding
import org.jetbrains.anko.support.v4.startActivity

class FindFragment : BaseXmlBindingFragment<FragmentFindBinding>() {

    companion object {
        /**
         * Event key whose Int payload is the index of the tab the user reselected.
         */
        const val EVENT_KEY_REFRESH_CHILD = "findfragment_event_key_refresh_child"

        @JvmStatic
        fun newInstance() = FindFragment()
    }

    /**
     * Index of the child fragment shown. It is written on each tab change, saved in
     * onSaveInstanceState and read back in onViewStateRestored, defaulting to 0.
     */
    private var lastIndex = 0

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (null != savedInstanceState) lastIndex = savedInstanceState.getInt("lastIndex", 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("lastIndex", lastIndex)
    }

    private val mainViewModel: MainViewModel by lazy(FindFragmentMainViewModelInit)
    private val findHomeVM: FindHomeViewModel by viewModels { FindHomeViewModelFactory() }

    override val layoutId = R.layout.fragment_find

    override fun lazyInit() {
        binding.findVM = findHomeVM

        binding.tvMyPackageTask.setOnClickListener {
            startActivity<MyPackageTaskActivity>()
        }

        // Array order must match the tab indices, since onChange and the initial load pick a
        // fragment by position, and index 0 is the task fragment.
        val fgts = arrayOf<BaseStatusFragment<*>>(
            FindTaskFragment.newInstance(),
            FindInvitationFragment.newInstance(),
            FindTypeMarkFragment.newInstance(),
            FindRouteFragment.newInstance()
        )

        // Adds all four children to one container and shows the one at lastIndex, so a restored
        // index of 2 reopens the type-mark fragment.
        loadMultipleRootFragment(
            R.id.fgt_container_find,
            lastIndex,
            *fgts
        )

        binding.tab.setOnSelectedChangeListener(object : FindTab.OnSelectedChangeListener {
            override fun onReSelected(index: Int) {
                EventBus.getInstance().with<Int>(EVENT_KEY_REFRESH_CHILD).postValue(index)
            }

            override fun onChange(index: Int) {
                showHideFragment(fgts[index])
                lastIndex = index

                showMyPackageTask(index == 0)
            }
        })

        // Selects the restored tab on the tab view after a 300 ms delay.
        binding.tab.postDelayed({
            binding.tab.setCurrent(lastIndex)
        }, 300)

        mainViewModel.userInfo.observe(viewLifecycleOwner) {
            // An integral of "0" gives the first text, the top red image and the first button
            // colour. Any other value, say "120", gives "当前拥有120积分", the second image and the
            // second colour.
            findHomeVM.showCandyUiStrOne.value =
                if (it.leftIntegral() == "0")
                    "领取红包可以提现"
                else
                    "当前拥有${it.leftIntegral()}积分"

            findHomeVM.showCandyUiStrTwo.value =
                if (it.leftIntegral() == "0") "去看看"
                else "去提现"

            binding.redBg.setImageResource(
                if (it.leftIntegral() == "0")
                    R.drawable.icon_find_red_top
                else
                    R.drawable.icon_find_red_two_bg
            )

            binding.redGo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (it.leftIntegral() == "0")
                        R.color.c_btn_one
                    else
                        R.color.c_btn_two
                )
            )

            findHomeVM.showCandyUi.value = CommonInfo.isWoman
        }

        mainViewModel.getInfo()
    }

    private fun showMyPackageTask(show: Boolean = true) {
        binding.tvMyPackageTask.visibility = if (show) View.VISIBLE else View.GONE
    }
}
