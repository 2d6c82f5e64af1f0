/*
 * Sells the certified membership: loads the price into waitMessage with netLoad and a horizontal
 * row of users into users with getUsers. The pay button opens a payment dialog that starts either
 * wxPay or aliPay. Success arrives either on aliPaySuccess or as the "wx_pay_result" event, which
 * is forwarded into aliPaySuccess. A true value records the membership, opens MainActivity with
 * main_type 0 and closes this screen.
 */
package com.melsatix.common.ui.other

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityVerifyV2Binding
import com.melsatix.common.bean.BrowserWoman
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.utilities.GlideLoad
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.WaitVerifyViewModel
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * The certified-membership wall a man meets when the main screen asks for it after his registration
 * ("register_finish"): verified women he could meet, the price and the payment. A payment opens the main screen.
 */
class WaitVerifyActivity : BaseBindingActivity<ActivityVerifyV2Binding>() {
    private val waitVerifyViewModel by viewModels<WaitVerifyViewModel>()

    override val layoutId = R.layout.activity_verify_v2

    override fun title() = "认证会员"

    /**
     * With register_finish true there is no back arrow; when the extra is missing it defaults to
     * false and back shows.
     */
    override fun showBack() = !intent.getBooleanExtra("register_finish", false)

    override fun initData() {
        SupportUtil.mark(this, "reg_male_wait")
        val users = object : BaseQuickAdapter<BrowserWoman, BaseViewHolder>(R.layout.item_face_auth_menu) {
            override fun convert(holder: BaseViewHolder, item: BrowserWoman) {
                GlideLoad.loadImgCircular(item.image, holder.getView<ImageView>(R.id.iv))
                holder.setText(R.id.tv_title, item.nick)
            }
        }
        findViewById<RecyclerView>(R.id.rvUsers).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = users
        }
        waitVerifyViewModel.users.observe(this) { users.setList(it) }
        // Each new waitMessage redraws the price, e.g. money 98 shows "￥98".
        waitVerifyViewModel.waitMessage.observe(this) { findViewById<TextView>(R.id.tvPrice).text = "￥${it.money.money}" }
        waitVerifyViewModel.netLoad()
        // getUsers suspends, so it runs in lifecycleScope; netLoad is called directly.
        lifecycleScope.launch { waitVerifyViewModel.getUsers() }

        findViewById<TextView>(R.id.tvPay).setStopFastClickListener {
            // Until the price has loaded, a tap only calls netLoad again and opens no dialog, so a
            // later tap can pay.
            val price = waitVerifyViewModel.waitMessage.value?.money?.money ?: return@setStopFastClickListener waitVerifyViewModel.netLoad()
            SupportUtil.mark(this, "reg_male_06")
            PopUtil.showPayDialog(this, price, afterCreate = { it.show() }) {
                // 0 starts wxPay; any other choice starts aliPay.
                if (it == 0) waitVerifyViewModel.wxPay() else waitVerifyViewModel.aliPay(this)
            }
        }
        // The event's value is posted into aliPaySuccess, so both payment paths end in the one
        // observer below; postValue accepts it from any thread.
        EventBus.getInstance().withPay("wx_pay_result").observe(this) { waitVerifyViewModel.aliPaySuccess.postValue(it) }
        waitVerifyViewModel.aliPaySuccess.observe(this) {
            // A false value is ignored and the screen stays for another try.
            if (it) {
                CommonInfo.setOpenNormalVipSuccess(true)
                startActivity<MainActivity>("main_type" to 0)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the withPay("wx_pay_result") observation made in initData.
        EventBus.getInstance().clearKey("wx_pay_result", this)
    }
}
