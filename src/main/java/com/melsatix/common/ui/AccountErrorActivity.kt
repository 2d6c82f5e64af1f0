package com.melsatix.common.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import com.ixtatia.kongdui.R
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.base.BaseActivity
import com.melsatix.common.utilities.relaunchApp

/**
 * The account can no longer be used here (signed in elsewhere, closed or banned): tells why, then
 * logs out and starts the app again, whichever way the user leaves.
 */
class AccountErrorActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_account_error

    override fun activityTitle(): String? = null

    override fun getShowBack() = false

    override fun init() {
        showMsg()
        findViewById<View>(R.id.btnAccountErrorOk).setOnClickListener { leave() }
        onBackPressedDispatcher.addCallback(this) { leave() }
    }

    private fun leave() {
        CommonInfo.logOut()
        relaunchApp(this)
        finish()
    }

    /** Another failed request while the screen is on top (singleTop) only updates the text. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showMsg()
    }

    private fun showMsg() {
        findViewById<TextView>(R.id.tvAccountErrorMsg).text =
            intent.getStringExtra("msg").orEmpty().ifBlank { "登录已失效，请重新登录" }
    }

    companion object {
        /** Opens the screen from any thread. */
        @JvmStatic
        fun show(msg: String) {
            val app = MeetYouApplication.instance
            app.startActivity(Intent(app, AccountErrorActivity::class.java).putExtra("msg", msg)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }
}
