/*
 * Shows a pager of membership feature pages and runs the membership payment flow. The companion
 * `start` stores a page index in `showType` and then launches the screen, and `onBindAfter` opens
 * the pager on that page. The pay button needs the agreement box to be ticked and a loaded price,
 * then hands the chosen channel to `WaitVerifyViewModel`. A WeChat result arrives through an
 * `EventBus` key and is forwarded into `aliPaySuccess`. When that value is true, success is
 * recorded in `CommonInfo` and the screen closes, and `onDestroy` unregisters from the key.
 */
package com.melsatix.common.ui.vip

import android.content.Context
import android.widget.Toast
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.melsatix.common.AtyWeb
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.ui.base.BaseStatusViewBindingActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.WaitVerifyViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityNormalVipBinding
import org.jetbrains.anko.startActivity

class NormalVipActivity : BaseStatusViewBindingActivity<ActivityNormalVipBinding>() {

    internal val waitVerifyViewModel by viewModels<WaitVerifyViewModel>()

    override fun onBindAfter() {
        binding.waitVerifyViewModel = waitVerifyViewModel

        binding.ivClose.setStopFastClickListener {
            finish()
        }

        val adapter = NormalVipFunDesAdapter()
        // The indicator gets one dot per adapter item, which is five with the default data, so the
        // dots match the pages.
        binding.indicator.setCount(adapter.itemCount)
        binding.vp.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the highlighted dot in step with swipes as well as with the initial
                    // jump below.
                    binding.indicator.setCurrent(position)
                }
            })
            this.adapter = adapter
        }
        // Opens on the page chosen by `start` without a scroll animation; for example
        // `isFromOpenMask = true` gives page 2.
        binding.vp.setCurrentItem(showType, false)

        binding.selectP.setOnClickListener {
            // The flag starts as true, so the first tap unticks the agreement box.
            isXY = !isXY
            binding.selectP.setImageResource(if (isXY) R.drawable.check_select else R.drawable.check_normal)
        }

        binding.xyxy.setOnClickListener {
            AtyWeb.start(title = "会员协议", url = "http://app.example/Agreement/user.html")
        }

        binding.tvPay.setStopFastClickListener {
            // Further taps are ignored once the payment has already succeeded.
            if (waitVerifyViewModel.paySuccess.value == true) return@setStopFastClickListener
            if (!isXY) {
                Toast.makeText(this, "请先阅读并同意会员协议", Toast.LENGTH_SHORT).show()
                return@setStopFastClickListener
            }
            SupportUtil.mark(this, "reg_male_06")

            // Throws if `waitMessage` has not been loaded yet, so the pay button relies on the
            // loading state finishing first.
            val price = waitVerifyViewModel.waitMessage.value!!.money.money

            PopUtil.showPayDialog(this, price, afterCreate = {
                it.show()
            }, buyListener = {
                SupportUtil.mark(this, "reg_male_08")
                if (it == 0) {
                    //微信
                    SupportUtil.mark(this, "reg_male_08_wechat")
                    // The dialog passes 0 for WeChat; any other value goes to the Alipay branch.
                    waitVerifyViewModel.wxPay()
                } else {
                    //支付宝
                    SupportUtil.mark(this, "reg_male_08_alipay")
                    waitVerifyViewModel.aliPay(this)
                }
            })
        }
    }

    private var isXY = true

    override fun subscribeUI() {

        //微信支付结果同步到支付成功状态
        EventBus.getInstance().withPay("wx_pay_result").observe(this) {
            // Feeds the WeChat result into the same LiveData that the Alipay path uses, so one
            // observer handles both; `postValue` delivers it on the main thread.
            waitVerifyViewModel.aliPaySuccess.postValue(it)
        }

        waitVerifyViewModel.aliPaySuccess.observe(this) {
            if (it) {
                // Success is recorded in `CommonInfo` before the screen closes.
                CommonInfo.setOpenNormalVipSuccess(true)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this activity's subscription to the key so the bus does not keep calling a
        // destroyed screen.
        EventBus.getInstance().clearKey("wx_pay_result", this)
    }

    override fun onLoad(): BaseLoadingViewModel? {
        return waitVerifyViewModel
    }

    override fun activityTitle(): String? {
        return "认证会员"
    }

    override fun getBaseLayoutId(): Int {
        return R.layout.base_only_status
    }

    override fun getIncludeToolBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_normal_vip
    }

    override fun getShowBack(): Boolean {
        return false
    }

    override fun setToolBar() {
    }

    companion object {
        /**
         * This lives in the companion, so it is shared by all instances and keeps its last value
         * if the activity is launched without `start`.
         */
        private var showType = 0
        fun start(
            ctx: Context,
            msg: String,
            isFromMatch: Boolean = false,
            isFromJoinInv: Boolean = false,
            isFromRoute: Boolean = false,
            isFromOpenMask: Boolean = false,
            isFromSee: Boolean = false
        ) {
            // An existing member only sees `msg` in a dialog, and the screen is not launched.
            if (CommonInfo.isNormalVip()) {
                PopUtil.createTextDialog(ctx, "知道了", msg).show()
                return
            }
            // The first true flag in this order wins; for example `isFromMatch` and `isFromSee`
            // both true gives 0.
            showType = when {
                isFromSee -> 0
                isFromJoinInv -> 1
                isFromOpenMask -> 2
                isFromMatch -> 3
                isFromRoute -> 4
                else -> 0
            }
            ctx.startActivity<NormalVipActivity>()
        }
    }
}
