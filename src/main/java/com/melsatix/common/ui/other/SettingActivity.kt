/*
 * Settings screen whose rows open the new-message, blacklist and feedback activities. The logout
 * row first asks for confirmation in a dialog. Only the block given to that dialog performs the
 * logout, running logoutCoroutine and then CommonInfo.logOut inside lifecycleScope.
 */
package com.melsatix.common.ui.other

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivitySettingBinding
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.logoutCoroutine
import com.melsatix.common.utilities.PopUtil
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/** Settings: new-message notices, the blacklist, feedback, and logging out. */
class SettingActivity : BaseBindingActivity<ActivitySettingBinding>() {
    override val layoutId = R.layout.activity_setting

    override fun title() = "设置"

    override fun initData() {
        // Each row starts its activity with no extras, so the opened screen gets none.
        findViewById<View>(R.id.tvNewMessage).setOnClickListener { startActivity<NewMessageSetActivity>() }
        findViewById<View>(R.id.tvBlackList).setOnClickListener { startActivity<BlackListActivity>() }
        findViewById<View>(R.id.tvFeedback).setOnClickListener { startActivity<HelpAndFeedBackActivity>() }
        findViewById<View>(R.id.tvLogout).setOnClickListener {
            // Nothing happens until the dialog invokes this block; the block only launches the two
            // logout steps.
            PopUtil.createNormalDialog(this, "确定退出登录吗？") {
                // The account is forgotten before the main screen hears of it and restarts the app.
                lifecycleScope.launch {
                    logoutCoroutine()
                    CommonInfo.logOut()
                }
            }.show()
        }
    }
}
