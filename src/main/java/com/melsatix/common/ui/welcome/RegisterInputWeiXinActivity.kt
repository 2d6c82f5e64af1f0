/*
 * Screen in the registration flow where the user enters a WeChat ID and submits it through
 * SetWechatViewModel. The text field drives inputWxFlag, and the send button validates locally
 * before storing wx and calling setWe. The success LiveData then picks the next screen from the
 * shared RegisterViewModel. initData sets isRegister, so while it stays set, both back paths open
 * MainActivity with main_type 1.
 */
package com.melsatix.common.ui.welcome

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.RegisterViewModel
import com.melsatix.common.viewmodel.SetWechatViewModel
import com.melsatix.common.viewmodel.SetWechatViewModelFactory
import com.melsatix.common.viewmodel.ShareModeProvider
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityRegisterInputWxBinding
import org.jetbrains.anko.startActivity

class RegisterInputWeiXinActivity : BaseBindingActivity<ActivityRegisterInputWxBinding>() {

    private val setWechatViewModel: SetWechatViewModel by viewModels { SetWechatViewModelFactory() }

    /**
     * Shared RegisterViewModel from ShareModeProvider, so isSelectTravel and
     * finishAllRegisterActivity are the same instances the other registration screens use.
     */
    private var registerViewModel =
        ViewModelProvider(ShareModeProvider.getInstance()).get(RegisterViewModel::class.java)

    override val layoutId: Int = R.layout.activity_register_input_wx

    /**
     * While isRegister is set, opens MainActivity with main_type 1 and finishes; the base back
     * handling runs afterwards in either case.
     */
    override fun onBackPressedSupport() {
        if (setWechatViewModel.isRegister) {
            startActivity<MainActivity>("main_type" to 1)
            finish()
        }
        super.onBackPressedSupport()
    }

    /**
     * Unlike the hardware back path, the base handler runs here only when isRegister is false.
     */
    override fun onBackClick() {
        if (setWechatViewModel.isRegister) {
            startActivity<MainActivity>("main_type" to 1)
            finish()
        } else {
            super.onBackClick()
        }
    }

    override fun initData() {
        binding.vm = setWechatViewModel
        setWechatViewModel.isRegister = true
        // Keeps inputWxFlag true exactly when the field holds at least one character; typing "a"
        // sets it true, and deleting it sets it false.
        binding.inputWx.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setWechatViewModel.inputWxFlag.value = s != null && s.toString().isNotEmpty()
            }
        })
        // Runs when setWe reports success. The travel branch records an event and opens
        // RecentlyPlanActivity; the other opens MainActivity and sets finishAllRegisterActivity so
        // the other registration screens can close. Both branches clear is_register_progress and
        // finish this screen.
        setWechatViewModel.success.observe(this, Observer {
            if (registerViewModel.isSelectTravel.value == true) {
                SupportUtil.mark(this@RegisterInputWeiXinActivity, "reg_female_18")
                // commit writes synchronously, while the other branch's apply writes in the
                // background.
                getSharedPreferences("meet_you_sp", Context.MODE_PRIVATE).edit()
                    .putBoolean("is_register_progress", false).commit()
                startActivity<RecentlyPlanActivity>()
            } else {
                startActivity<MainActivity>("main_type" to 1)
                getSharedPreferences("meet_you_sp", Context.MODE_PRIVATE).edit()
                    .putBoolean("is_register_progress", false).apply()
                registerViewModel.finishAllRegisterActivity.value = true
            }
            finish()
        })

        // Empty input and IDs rejected by isRightWx stop with a toast; only a passing value is
        // stored in wx and sent.
        binding.sendBtn.setOnClickListener {
            val wx = binding.inputWx.text.toString()
            if (wx.isEmpty()) {
                val toast = Toast.makeText(this, "微信号为空", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            if (!SupportUtil.isRightWx(wx)) {
                val toast = Toast.makeText(this, "${wx}无效，请输入有效微信号", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            setWechatViewModel.wx.value = wx
            setWechatViewModel.setWe()
        }
    }

    override fun title(): String {
        return "你的微信号"
    }


}
