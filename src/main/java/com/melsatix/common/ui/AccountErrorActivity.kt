package com.melsatix.common.ui

import android.content.Intent
import androidx.activity.addCallback
import com.blankj.utilcode.util.Utils
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityAccountErrorBinding
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.utilities.relaunchApp

/**
 * The account can no longer be used here (signed in elsewhere, closed or banned): tells why, then
 * logs out and starts the app again, whichever way the user leaves.
 */
class AccountErrorActivity : BaseBindingActivity<ActivityAccountErrorBinding>() {
    override val layoutId = R.layout.activity_account_error

    override fun showBack() = false

    override fun initData() {
        binding.root.findViewById<android.widget.TextView>(R.id.tvAccountErrorMsg).text =
            intent.getStringExtra("msg").orEmpty().ifBlank { "登录已失效，请重新登录" }
        binding.root.findViewById<android.view.View>(R.id.btnAccountErrorOk).setOnClickListener { leave() }
        onBackPressedDispatcher.addCallback(this) { leave() }
    }

    private fun leave() {
        CommonInfo.loadOut()
        relaunchApp(this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        showing = false
    }

    companion object {
        @Volatile
        private var showing = false

        /** Opens the screen from any thread; while it is open, further calls do nothing. */
        @JvmStatic
        fun show(msg: String) {
            if (showing) return
            showing = true
            val app = Utils.getApp()
            app.startActivity(Intent(app, AccountErrorActivity::class.java).putExtra("msg", msg)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }
}
