/*
 * Drives a screen for composing and publishing a task: four text fields push their parsed values
 * into CreateFindTaskViewModel, and the people count times the per-person amount is shown as a
 * running total. Intent extras can prefill the name, type and amount, and a non-blank target user
 * id switches the layout to a one-to-one mode fixed at one person. On send, the view model reports
 * either success, which finishes the activity with RESULT_OK, or a shortfall, which opens the
 * candy top-up screen. A payment result arriving on the event bus is relayed through
 * WalletViewModel and re-clicks send to retry.
 */
package com.melsatix.common.ui.find.task

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.melsatix.common.AtyContainer
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.find.fragment.FindTaskFragment
import com.melsatix.common.ui.message.gift.FgtMyCandy
import com.melsatix.common.ui.user.wallet.WalletViewModel
import com.melsatix.common.ui.view.ScrollTextView
import com.melsatix.common.utilities.moneyTrans
import com.melsatix.common.utilities.setStopFastClickListener
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityCreateFindTaskBinding
import solbevel.solution.dsl.drawable.ShapeBuilder

/**
 * 发布各种任务
 */
class CreateFindTaskActivity : BaseBindingActivity<ActivityCreateFindTaskBinding>() {
    override val layoutId = R.layout.activity_create_find_task
    override fun title(): String = "自定义任务"

    /**
     * Each extra is read only on first access and falls back to 0, 0.0 or an empty string when
     * absent.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }
    private val content by lazy { intent.getStringExtra("content") ?: "" }
    private val money by lazy { intent.getDoubleExtra("money", 0.0) }
    private val toNick by lazy { intent.getStringExtra("toNick") ?: "" }
    private val toUID by lazy { intent.getStringExtra("toUID") ?: "" }
    private val toAppKey by lazy { intent.getStringExtra("toAppKey") ?: "" }

    private val walletVM: WalletViewModel by viewModels()
    /**
     * The factory passes the target nick, uid and app key, so the lazy extras are read when the
     * view model is first created, at binding.vm in initData.
     */
    private val vm: CreateFindTaskViewModel by viewModels {
        CreateFindTaskViewModelFactory(toNick, toUID, toAppKey)
    }

    override fun initData() {
        binding.vm = vm
        val tvInvTips : ScrollTextView = binding.tvInvTips

        // The watchers are attached before any prefill below, so setText calls made later in this
        // method also flow through them into the view model.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                dealContent(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.etPeopleNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                dealPeople(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.etMoney.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                dealSingleMoney(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Both amount fields feed the same handler, so whichever was edited last sets singleMoney.
        binding.etMoneyOne.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                dealSingleMoney(s)

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.flType.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // The type picker opens only when no type came in the intent (type 0), so a preset
            // type stays fixed.
            if (type == 0) vm.showTypeSelect(it)
        }
        binding.tvSend.setStopFastClickListener {
            // Preset only when the type and the name still equal the values passed in the intent.
            vm.send(type == vm.type.value && content == vm.name)
        }

        vm.success.observe(this) {
            if (it) {
                FindTaskFragment.needRefreshList = true
                setResult(RESULT_OK)
                finish()
            }
        }
        vm.needPayMoney.observe(this) {
            if (it > 0) {
                Toast.makeText(this, "糖果不足，还需要${it.moneyTrans()}个糖果", Toast.LENGTH_SHORT)
                    .show()
                AtyContainer.start(this, FgtMyCandy())
            }
        }
        // The payment result is forwarded into the wallet view model so that a single observer
        // handles it; onDestroy removes this subscription.
        EventBus.getInstance().withPay("wx_pay_result").observe(this) {
            walletVM.aliPaySuccess.postValue(it)
        }
        walletVM.aliPaySuccess.observe(this) {
            if (it) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show()
                // Re-clicking send retries publishing once payment succeeds.
                binding.tvSend.performClick()
            }
        }
        if (!content.isBlank()) {
            binding.etName.setText(content)
        }
        // Setting the people count first means the amount's watcher finds a count to multiply by
        // when it computes the total.
        if (money > 0) {
            binding.etPeopleNum.setText("1")
            binding.etMoney.setText(money.moneyTrans())
        }
        Log.e("任务", "t:${type}")
        vm.type.observe(this) {
            vm.typeImageRes.postValue(vm.getTypeImgRes(it))
        }

        //  @人  @的人
        if (!toUID.isBlank()) {
            binding.llJustShe.visibility = View.VISIBLE
            binding.llOne2OneMoney.visibility = View.VISIBLE
            binding.flEtOneBg.background = ShapeBuilder().apply {
                stroke("#FFDBDBDB", 1f)
                corner(4f)

            }.build()
            binding.tvOneDesBottom.visibility = View.VISIBLE
            binding.ivPeopleNum.visibility = View.GONE
            binding.tvPeopleNum.visibility = View.GONE
            binding.etPeopleNum.visibility = View.GONE
            binding.ivMoney.visibility = View.GONE
            binding.tvMoney.visibility = View.GONE
            binding.etMoney.visibility = View.GONE
            binding.tvMoneyPre.visibility = View.GONE
            binding.tvMoneyBig.visibility = View.GONE
            binding.tvTipsBottom.visibility = View.GONE

            vm.peopleNum = 1
            binding.etPeopleNum.setText("1")

            binding.tvSend.text = "发红包"
        }

        // Posted after the type observer is attached, so the image resource is derived from this
        // value too.
        vm.type.postValue(type)

        vm.addressCity.postValue(CommonInfo.city)
    }

    /**
     * An empty or non-numeric field fails parsing, shows a toast and leaves singleMoney unchanged,
     * while the total is still posted using money 0.0.
     */
    private fun dealSingleMoney(s: Editable) {

        var money = 0.0
        try {
            money = s.toString().toDouble()
            vm.singleMoney = money
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show()
        }
        // The total is people count times amount, for example "3" and "2.5" give 7.5 before
        // formatting; if the count does not parse, the total is left as it was.
        try {
            val p = binding.etPeopleNum.text.toString().toInt()
            vm.totalMoneyStr.postValue((p * money).moneyTrans())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Mirrors dealSingleMoney: a failed parse keeps p at 0 and leaves vm.peopleNum unchanged, so
     * the posted total becomes 0 when the amount field is valid.
     */
    private fun dealPeople(s: Editable) {
        var p = 0
        try {
            p = s.toString().toInt()
            vm.peopleNum = p
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(this, "请输入正确的人数", Toast.LENGTH_SHORT).show()
        }
        try {
            val m = binding.etMoney.text.toString().toDouble()
            vm.totalMoneyStr.postValue((p * m).moneyTrans())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The stored name is what the send click compares with the content extra to decide whether the
     * preset still holds.
     */
    private fun dealContent(s: Editable) {
        vm.name = s.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().clearKey("wx_pay_result", this)
    }
}
