/*
 * Handles the phone-number step of registration using the shared RegisterViewModel from
 * ShareModeProvider. When the next button is clicked, the view model sends a code for the entered
 * number. A successful code result opens VerificationCodeActivity and starts the view model's
 * timer. The screen closes itself when finishAllRegisterActivity becomes true or register becomes
 * 1. Both of those observers are registered forever and removed in onDestroy.
 */
package com.melsatix.common.ui.welcome

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melsatix.common.data.net.ResponseCode
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.other.HelpAndFeedBackActivity
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.RegisterViewModel
import com.melsatix.common.viewmodel.ShareModeProvider
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityRegisterBinding
import org.jetbrains.anko.startActivity

class RegisterActivity : BaseBindingActivity<ActivityRegisterBinding>() {

    override val layoutId = R.layout.activity_register

    private val registerViewModel =
        ViewModelProvider(ShareModeProvider.getInstance()).get(
            RegisterViewModel::class.java
        )

    override fun title() = "手机号码"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SupportUtil.mark(this, "reg_input_phone")
        // The uuid extra is stored on the shared view model and is overwritten each time this
        // activity is created; it is null if the intent has no such extra.
        registerViewModel.uuid = intent.getStringExtra("uuid")
    }

    //帮助
    override fun onCreateOptionsMenu(menu: Menu):Boolean {
        menuInflater.inflate(R.menu.help,menu)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem):Boolean {
        when(item.itemId) {
            R.id.menu_help -> {
                startActivity<HelpAndFeedBackActivity>("help" to true,"name" to "帮助")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showBack() = false

    private val finishActivity = { value: Boolean ->
        if (value) {
            finish()
        }
    }
    /**
     * Only a register value of 1 closes the screen; other values leave it open.
     */
    private val finishWhenRegistered = { value: Int ->
        when(value) {
            1 -> finish()
        }
    }
    // Same instances for observeForever and removeObserver
    private val finishObserver = Observer<Boolean> { finishActivity(it) }
    private val registeredObserver = Observer<Int> { finishWhenRegistered(it) }
    override fun onDestroy() {
        super.onDestroy()
        registerViewModel.finishAllRegisterActivity.removeObserver(finishObserver)
        registerViewModel.register.removeObserver(registeredObserver)
    }
    override fun initData() {
        // This is set before the binding receives the view model, so the layout reads the
        // phone-page state from the start.
        registerViewModel.showPhonePage.value = true
        binding.registerViewModel = registerViewModel
        // This observer is lifecycle-bound, so results only arrive while the activity is active. A
        // toast with the message is shown for both success and failure, and only success moves on.
        registerViewModel.codeResult.observe(this, Observer {
            if(it != null) {
                val toast = Toast.makeText(this, it.msg, Toast.LENGTH_SHORT)
                toast.show()
                if(it.errCode == ResponseCode.SUCCESS) {
                    //注册验证码
                    startActivity<VerificationCodeActivity>()
                    registerViewModel.startTimer()
                }
            }
        })
        registerViewModel.finishAllRegisterActivity.observeForever(finishObserver)
        // Kept forever, like finishObserver, so this step closes once registration reports 1 even
        // while it is in the background.
        registerViewModel.register.observeForever(registeredObserver)

        binding.ivNext.setOnClickListener { value ->
            registerViewModel.sendCodes(value)
        }
        binding.etPhoneNumber.apply {
            //关键代码：焦点会跟着 requestFocus() 函数移动
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }
}
