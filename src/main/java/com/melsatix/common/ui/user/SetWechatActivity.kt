/*
 * Edits the user's WeChat id. The text field feeds the view model's wx and inputWxFlag, the save
 * item calls setWe, and the view model's success signal, like the back key, ends in done. done
 * does the extra registration steps only when the is_register_progress extra was set, then always
 * finishes.
 */
package com.melsatix.common.ui.user

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivitySetWechatBinding
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.SetWechatViewModel
import com.melsatix.common.viewmodel.SetWechatViewModelFactory
import org.jetbrains.anko.startActivity

/**
 * The user's WeChat id. With "is_register_progress" it is the last step of a woman's registration: saving
 * or going back ends the registration and opens the main screen.
 */
class SetWechatActivity : BaseBindingActivity<ActivitySetWechatBinding>() {
    private val setWechatViewModel: SetWechatViewModel by viewModels { SetWechatViewModelFactory() }

    override val layoutId = R.layout.activity_set_wechat

    override fun title() = "微信号"

    override fun initData() {
        binding.setWechat = setWechatViewModel
        setWechatViewModel.isRegister = intent.getBooleanExtra("is_register_progress", false)
        binding.tvLabel.text = "填写微信号，方便心仪的人联系你"
        // The listener is attached before the stored id is put into the field, so that prefill
        // also reaches wx and inputWxFlag. Swapping the two steps would leave them empty until the
        // user types.
        binding.etWechat.doAfterTextChanged {
            setWechatViewModel.wx.value = it?.toString()
            setWechatViewModel.inputWxFlag.value = !it.isNullOrEmpty()
        }
        binding.etWechat.setText(CommonInfo.userInfo?.weixin)
        setWechatViewModel.success.observe(this) { done() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, R.id.menu_save, 0, "保存").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.menu_save) return super.onOptionsItemSelected(item)
        setWechatViewModel.setWe()
        return true
    }

    /**
     * Back goes through done too, so leaving without saving still completes the registration.
     */
    override fun onBackPressedSupport() = done()

    private fun done() {
        if (setWechatViewModel.isRegister) {
            SupportUtil.mark(this, "reg_female_done")
            // Writes false for is_register_progress in the meet_you_sp preferences before opening
            // the main screen with main_type 1.
            getSharedPreferences("meet_you_sp", Context.MODE_PRIVATE).edit().putBoolean("is_register_progress", false).apply()
            startActivity<MainActivity>("main_type" to 1)
        }
        finish()
    }
}
