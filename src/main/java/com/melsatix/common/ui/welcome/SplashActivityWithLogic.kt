/*
 * Shows the agreement text with two tappable titles that open pages through RegisterViewModel,
 * plus a tick box held as the selected state of ivAgreement. Enter is refused with a toast until
 * the box is ticked; after that, the view model records the agreement and enter() starts routing.
 * The route LiveData decides the next screen: ROUTE_MAIN opens MainActivity with main_type 0, any
 * other value opens RegisterActivity, and this screen finishes either way.
 */
package com.melsatix.common.ui.welcome

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivitySplashWithLogicBinding
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.viewmodel.RegisterViewModel
import com.melsatix.common.viewmodel.ShareModeProvider
import com.melsatix.common.viewmodel.SplashViewModel
import org.jetbrains.anko.startActivity

/**
 * The launcher (reached through the aliases `SplashActivityWithLogic` and `changeAfter`): the user
 * ticks the agreement and enters; a user who accepted it before goes on at once.
 */
class SplashActivityWithLogic : BaseBindingActivity<ActivitySplashWithLogicBinding>() {

    override val layoutId = R.layout.activity_splash_with_logic

    private val splashViewModel by viewModels<SplashViewModel>()

    override fun showBack() = false

    override fun initData() {
        binding.splashViewModel = splashViewModel
        val register = ViewModelProvider(ShareModeProvider.getInstance())[RegisterViewModel::class.java]
        val text = getString(R.string.splash_agreement)
        binding.tvAgreement.text = SpannableString(text).apply {
            link(text, "《服务协议》") { register.gotoUserAgreement(it) }
            link(text, "《隐私政策》") { register.gotoPrivacyPolicy(it) }
        }
        // Without LinkMovementMethod, the ClickableSpans would be drawn but would not receive
        // taps.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // The selected state is the only record of the tick, and the Enter handler reads it back.
        binding.ivAgreement.setOnClickListener { it.isSelected = !it.isSelected }
        binding.btnEnter.setOnClickListener {
            if (!binding.ivAgreement.isSelected) {
                Toast.makeText(this, R.string.splash_agree_first, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            splashViewModel.agree()
            splashViewModel.enter()
        }
        splashViewModel.route.observe(this) {
            when (it) {
                SplashViewModel.ROUTE_MAIN -> startActivity<MainActivity>("main_type" to 0)
                else -> startActivity<RegisterActivity>()
            }
            finish()
        }
        // A returning user skips the tick box: the button and agreement row are hidden, and
        // enter() runs without agree() being called again.
        if (splashViewModel.agreed()) {
            splashViewModel.isShowSolo.value = true
            binding.btnEnter.visibility = View.GONE
            binding.llAgreement.visibility = View.GONE
            splashViewModel.enter()
        }
    }

    private fun SpannableString.link(text: String, part: String, open: (View) -> Unit) {
        // part must occur in text, because indexOf returns -1 otherwise, which setSpan rejects.
        // Only the first occurrence is linked.
        val start = text.indexOf(part)
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = open(widget)
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
