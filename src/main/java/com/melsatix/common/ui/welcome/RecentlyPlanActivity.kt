/*
 * Shows the registration step where the user picks a near-term plan (out work, travel, or none),
 * stores the choice in the shared RegisterViewModel and opens the next screen for that choice. The
 * view model comes from ShareModeProvider, so this step sees the same registration state as the
 * other registration screens. While the activity exists, it listens forever to
 * finishAllRegisterActivity, so any step that posts true closes it. The listener is removed again
 * in onDestroy.
 */
package com.melsatix.common.ui.welcome

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.find.OutWorkSelectActivity
import com.melsatix.common.ui.find.TravelTargetActivity
import com.melsatix.common.ui.see.window.WantTravelWindow
import com.melsatix.common.ui.user.SetWechatActivity
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.RegisterViewModel
import com.melsatix.common.viewmodel.ShareModeProvider
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityRecentlyPlanBinding
import org.jetbrains.anko.startActivity

class RecentlyPlanActivity:BaseBindingActivity<ActivityRecentlyPlanBinding>() {

    override val layoutId = R.layout.activity_recently_plan

    /**
     * The view model is taken from ShareModeProvider's store rather than this activity's own, so
     * values such as sex and planSelect are shared with the other registration screens that do the
     * same.
     */
    private val registerViewModel =
        ViewModelProvider(
            ShareModeProvider.getInstance()
        ).get(
            RegisterViewModel::class.java
        )

    override fun title() = ""
    /**
     * 修改toolbar返回按钮的icon
     */
    override fun setToolBar() {
        super.setToolBar()
        toolbar.setNavigationIcon(R.drawable.btn_toolbar_back)
    }
    /**
     * Only true closes the screen; false is ignored.
     */
    private val finishActivity = { value: Boolean ->
        if (value) {
            finish()
        }
    }
    // Same instance for observeForever and removeObserver
    private val finishObserver = Observer<Boolean> { finishActivity(it) }
    override fun onDestroy() {
        super.onDestroy()
        // An observeForever observer is not tied to the lifecycle, so without this removal the
        // LiveData would keep referencing the destroyed activity and call finish on it.
        registerViewModel.finishAllRegisterActivity.removeObserver(finishObserver)
    }
    override fun initData() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.registerViewModel = registerViewModel
        SupportUtil.mark(this, "reg_plan")
        // Unlike a lifecycle observer, this one still receives values while the activity is
        // stopped in the background, so a later step can close it.
        registerViewModel.finishAllRegisterActivity.observeForever(finishObserver)

        binding.tvOutWorkPlan.setOnClickListener {
            WantTravelWindow.recentlyPlanSet = true
            // planSelect records the choice as 1 for out work and 2 for travel.
            registerViewModel.planSelect.value = 1
            // This branch does not call finish, so this screen stays on the back stack behind
            // OutWorkSelectActivity.
            startActivity<OutWorkSelectActivity>("showLocation" to false,"isRegister" to true)
            // commit writes the flag synchronously before the click handler returns.
            getSharedPreferences("meet_you_sp",MODE_PRIVATE).edit().putBoolean("is_register_progress",false).commit()
            SupportUtil.mark(this, "reg_female_19")
        }
        binding.tvTravelPlan.setOnClickListener {
            WantTravelWindow.recentlyPlanSet = true
            registerViewModel.planSelect.value = 2
            startActivity<TravelTargetActivity>("isRegister" to true)
            getSharedPreferences("meet_you_sp",MODE_PRIVATE).edit().putBoolean("is_register_progress",false).commit()
            SupportUtil.mark(this, "reg_female_20")
            finish()
        }
        binding.tvNoPlan.setOnClickListener {
            SupportUtil.mark(this, "reg_female_21")
            // The null case counts as "not 2", so it goes to MainActivity. Example: sex 2 with the
            // WeChat feature shown opens SetWechatActivity; sex 1 or hidden WeChat finishes
            // registration.
            if (SupportUtil.hideWechatFunc() || registerViewModel.sex.value != 2) {
                startActivity<MainActivity>("main_type" to 1)
                getSharedPreferences("meet_you_sp",MODE_PRIVATE).edit().putBoolean("is_register_progress",false).commit()
                // Posting true closes every registration activity observing this LiveData,
                // including this one.
                registerViewModel.finishAllRegisterActivity.setValue(true)
                finish()
            }else {
                startActivity<SetWechatActivity>("is_register_progress" to true)
                finish()
            }

        }
    }
}
