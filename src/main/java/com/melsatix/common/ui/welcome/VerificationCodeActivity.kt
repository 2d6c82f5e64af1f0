package com.melsatix.common.ui.welcome

import android.content.Context
import android.text.InputFilter
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityVerificationCodeBinding
import com.melsatix.common.bean.RegisterV2
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.user.FaceAuthActivity
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.RegisterViewModel
import com.melsatix.common.viewmodel.ShareModeProvider
import org.jetbrains.anko.startActivity

/**
 * The SMS code for the phone entered before: four digits register (or log in) at once. A known user with a
 * profile goes to the main screen, through the face re-check when the server asks for it; a new one goes on
 * with the registration steps.
 */
class VerificationCodeActivity : BaseBindingActivity<ActivityVerificationCodeBinding>() {
    private val registerViewModel = ViewModelProvider(ShareModeProvider.getInstance()).get(RegisterViewModel::class.java)

    override val layoutId = R.layout.activity_verification_code

    override fun title() = "输入验证码"

    private val finishObserver = Observer<Boolean> { if (it) finish() }

    override fun initData() {
        binding.registerViewModel = registerViewModel
        SupportUtil.mark(this, "reg_input_code")
        binding.tvPhone.text = "验证码已发送至 ${registerViewModel.userPhone.value.orEmpty()}"
        val cells = listOf(binding.tvCode1, binding.tvCode2, binding.tvCode3, binding.tvCode4)
        binding.etCode.filters = arrayOf(InputFilter.LengthFilter(cells.size))
        binding.etCode.doAfterTextChanged { s ->
            val code = s?.toString().orEmpty()
            cells.forEachIndexed { i, tv -> tv.text = code.getOrNull(i)?.toString().orEmpty() }
            registerViewModel.code.value = code
            registerViewModel.register()
        }
        registerViewModel.codeTimer.observe(this) {
            binding.tvSendAgain.isEnabled = it <= 0
            binding.tvSendAgain.text = if (it > 0) "${it}秒后重新获取" else "重新获取验证码"
        }
        binding.tvSendAgain.setOnClickListener { registerViewModel.sendCode(true) }
        // Only an answer to this screen's own request moves on.
        val before = registerViewModel.registerRes.value
        registerViewModel.registerRes.observe(this) { if (it !== before) next(it) }
        registerViewModel.finishAllRegisterActivity.observeForever(finishObserver)
    }

    private fun next(res: RegisterV2) {
        val user = res.user ?: return
        registerViewModel.register.value = 1
        registerViewModel.sex.value = user.sex
        registerViewModel.selectSex.value = user.sex
        registerViewModel.areSaveMessage.value = !user.nick.isNullOrEmpty()
        registerViewModel.areFaceAuth.value = user.isFace == 1
        val known = res.isNew == 0 && !user.nick.isNullOrEmpty()
        // Set while the registration steps run; their last screens clear it, as a login does.
        getSharedPreferences("meet_you_sp", Context.MODE_PRIVATE).edit().putBoolean("is_register_progress", !known).apply()
        if (known) {
            SupportUtil.mark(this, "login_done")
            if (res.needFaceCheck == 1) FaceAuthActivity.startFromLoginNeedFaceCheck(this) else startActivity<MainActivity>("main_type" to 2)
        } else {
            when (user.sex) {
                0 -> startActivity<SexSelectActivity>()
                1 -> startActivity<RegisterMessageActivity>()
                else -> SupportUtil.gotoNextWomanAct(registerViewModel, this)
            }
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        registerViewModel.finishAllRegisterActivity.removeObserver(finishObserver)
    }
}
