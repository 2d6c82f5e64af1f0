/*
 * Saves a name and an account for payouts. A guarded tap on submit checks both trimmed fields and
 * sends them through the wallet repository. It then toasts the outcome and closes only on success.
 */
package com.melsatix.common.ui.user.wallet

import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.melsatix.common.ui.base.BaseActivity
import com.melsatix.common.utilities.catch
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.InjectorFactory
import com.ixtatia.kongdui.R
import kotlinx.coroutines.launch

/** Binds the Alipay account that points are paid out to. */
class WalletBindCardActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_wallet_bind_card

    override fun activityTitle() = "完善收款信息"

    override fun init() {
        val name = findViewById<EditText>(R.id.etName)
        val account = findViewById<EditText>(R.id.etAccount)
        findViewById<android.view.View>(R.id.btnSubmit).setStopFastClickListener {
            val n = name.text.toString().trim()
            val a = account.text.toString().trim()
            // If either field is empty after trimming, a prompt is shown and nothing is sent.
            if (n.isEmpty() || a.isEmpty()) return@setStopFastClickListener toast("请填写姓名和账号")
            lifecycleScope.launch {
                val res = catch { InjectorFactory.provideWalletRepository().bindAccount(n, a) }
                // Success shows a fixed message and closes the page. Failure shows the server's
                // msg and leaves the page open for another try.
                toast(if (res.getSuccess()) "保存成功" else res.msg)
                if (res.getSuccess()) finish()
            }
        }
    }

    private fun toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
