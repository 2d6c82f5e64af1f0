/*
 * Marks the step with SupportUtil, and then each button sends its choice to the RegisterViewModel.
 * Navigation waits for the sex LiveData rather than the tap. Value 1 opens RegisterMessageActivity
 * and value 2 goes through SupportUtil.gotoNextWomanAct; only these two values finish the screen,
 * and any other value leaves it open.
 */
package com.melsatix.common.ui.welcome

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivitySexSelectBinding
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.RegisterViewModel
import com.melsatix.common.viewmodel.ShareModeProvider
import org.jetbrains.anko.startActivity

/** A new user's sex, asked once after the code; men go on to the profile, women to their own steps. */
class SexSelectActivity : BaseBindingActivity<ActivitySexSelectBinding>() {
    /**
     * Taken from ShareModeProvider's store rather than this activity's, so the state written here
     * does not end with this screen.
     */
    private val registerViewModel = ViewModelProvider(ShareModeProvider.getInstance()).get(RegisterViewModel::class.java)

    override val layoutId = R.layout.activity_sex_select

    override fun title() = "选择性别"

    override fun showBack() = false

    override fun initData() {
        SupportUtil.mark(this, "reg_sex")
        findViewById<View>(R.id.tvMan).setStopFastClickListener { choose(1) }
        findViewById<View>(R.id.tvWoman).setStopFastClickListener { choose(2) }
        // sex changes only once the server has taken it.
        registerViewModel.sex.observe(this) {
            when (it) {
                1 -> startActivity<RegisterMessageActivity>()
                2 -> SupportUtil.gotoNextWomanAct(registerViewModel, this)
                else -> return@observe
            }
            finish()
        }
    }

    private fun choose(sex: Int) {
        // selectSex records the pick immediately, while the move to the next screen waits for sex
        // to change.
        registerViewModel.selectSex.value = sex
        registerViewModel.onSexChange(sex)
    }
}
