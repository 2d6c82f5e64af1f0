/*
 * Lets the user set an age range and a height range on two range sliders, then saves them as
 * "min,max" strings from the menu's save item. The view model loads the current values into the
 * sliders and signals when a save succeeds. On success the screen posts a change event and closes.
 * Tapping the overlay views opens a membership dialog that can lead to DiamondVipActivity. The VIP
 * flag is set when the binding is ready and read again on every resume.
 */
package com.melsatix.common.ui.see

import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.ui.base.BaseStatusViewBindingActivity
import com.melsatix.common.ui.vip.DiamondVipActivity
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.MatchSettingViewModel
import com.melsatix.common.viewmodel.matchSettingViewModelFactory
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityMatchSettingBinding
import org.jetbrains.anko.internals.AnkoInternals

class MatchSettingActivity : BaseStatusViewBindingActivity<ActivityMatchSettingBinding>() {

    /**
     * Created lazily by its factory and also returned from onLoad, so the base class loads through
     * this same instance.
     */
    private val matchSettingViewModel: MatchSettingViewModel by viewModels { matchSettingViewModelFactory() }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            // Inflates only for a non-null menu; the return value is still whatever super gives.
            menuInflater.inflate(R.menu.match_set, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // Each slider is saved as "min,max", so an age range of 18 to 30 is sent as "18,30".
            // The isBind check keeps binding from being read before it exists.
            if (isBind()) {
                matchSettingViewModel.saveMatchSet(
                    "${binding.rsbAgeRange.minValue},${binding.rsbAgeRange.maxValue}",
                    "${binding.rsbHeightRange.minValue},${binding.rsbHeightRange.maxValue}"
                )
            }
        }
        // Every item, including save, still goes on to super.
        return super.onOptionsItemSelected(item)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_match_setting
    }

    override fun onBindAfter() {
        binding.matchViewModel = matchSettingViewModel
        binding.isVip = CommonInfo.isVipInTime()

        // Any emission broadcasts "match_setting_change" with true and then finishes, so listeners
        // are told before this screen goes away.
        matchSettingViewModel.saveSuccess.observe(this) {
            EventBus.getInstance().sendMessage("match_setting_change", true)
            finish()
        }
        changeScrollSlop()
        // Copies the loaded current values into both sliders whenever match emits.
        matchSettingViewModel.match.observe(this) {
            binding.rsbAgeRange.minValue = it.currentMin
            binding.rsbAgeRange.maxValue = it.currentMax
            binding.rsbHeightRange.maxValue = it.currentHeightMax
            binding.rsbHeightRange.minValue = it.currentHeightMin
        }
        binding.flCatch.setStopFastClickListener {
            // Unlike the height and weight overlays, this one logs no mark and passes null for
            // both keys.
            showDialog(null,null)
        }
        binding.vHeightCatch.setStopFastClickListener {
            SupportUtil.mark(this, "vip_height_popup")

            showDialog("vip_height_paid","vip_height_failed")
        }
        binding.vWeightCatch.setStopFastClickListener {
            SupportUtil.mark(this, "vip_bodytype_popup")
            showDialog("vip_bodytype_paid","vip_bodytype_failed")
        }
    }

    /**
     * The dialog's confirm action opens DiamondVipActivity with "successKey" and "failKey" extras,
     * either of which may be null.
     */
    private fun showDialog(successKey: String?,failKey:String?) {
        SupportUtil.createDialogWithDiamondIcon(
                this,
                "钻石会员专属配对",
                "无限制添加或删除足迹，自由定制推荐规则，只找最想找的人"
        ) {
            AnkoInternals.internalStartActivity(
                this@MatchSettingActivity,
                DiamondVipActivity::class.java,
                arrayOf(
                    "successKey" to successKey,
                    "failKey" to failKey
                )
            )

        }.show()
    }

    override fun onResume() {
        super.onResume()
        if (isBind()) {
            // Reads VIP state again so a purchase made in DiamondVipActivity shows once the user
            // returns here.
            binding.isVip = CommonInfo.isVipInTime()
        }
    }

    override fun onLoad(): BaseLoadingViewModel {
        // Logs "home_filter" each time the base class asks for the loading view model.
        SupportUtil.mark(this, "home_filter")
        return matchSettingViewModel
    }

    override fun activityTitle(): String = "配对设置"

    // Doubles the scroll view's touch slop so the range sliders get horizontal drags first
    private fun changeScrollSlop() {
        try {
            val field = binding.nsvScroll.javaClass.getDeclaredField("mTouchSlop")
            field.isAccessible = (true)
            val slop = field.get(binding.nsvScroll)
            // The value is read as an Int and doubled, so a slop of 8 becomes 16. Any failure,
            // such as a missing field or a failed cast, is caught and printed, and the default
            // slop stays.
            field.setInt(binding.nsvScroll, (slop as Int) * 2)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
