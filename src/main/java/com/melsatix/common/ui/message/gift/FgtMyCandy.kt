/*
 * A Compose fragment for candies and points. The screen state lives in mutableStateOf fields that
 * Body reads, so setting them from the loaders recomposes the UI. Each network call runs in
 * lifecycleScope and is wrapped by catch, and a failure shows the response message as a toast.
 * WeChat pay results from EventBus are written into the same LiveData that Alipay uses, so one
 * observer handles both. A successful payment or points change reloads the user info, and with it
 * the candy balance.
 */
package com.melsatix.common.ui.message.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.melsatix.common.bean.CandyChargeItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.ui.user.wallet.WalletViewModel
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import com.ixtatia.kongdui.R
import io.solbevel.compose.composeTheme.AppTheme
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.textStyle
import kotlinx.coroutines.launch

/**
 * My candies: the balance and the packages to buy; for women, who earn points from gifts, the points
 * and what they can become (candies, or cash paid to the bound account).
 */
class FgtMyCandy : BaseFragment() {
    /** A use of points: [type] 1 into [candy] candies, 3 cashed out to the bound account. */
    data class IntegralBean(val id: String = "", val type: Int = 0, val title: String = "", val integral: Int = 0, val candy: Int = 0)

    /** The points page: [integral] the balance, [account] the bound payout account (blank when none), [list] the uses of points. */
    data class IntegralInfo(val integral: Int = 0, val account: String? = null, val list: List<IntegralBean> = emptyList())

    /** True for the candy page, false for the points page. */
    val showCandy = mutableStateOf(true)
    var isLoadShowCandy = false
    /**
     * The candy packages filled by getChargeList.
     */
    val candyChargeList = mutableStateOf(listOf<CandyChargeItem>())
    /**
     * The ways to use points, filled by getIntegralList.
     */
    val integralUseList = mutableStateOf(listOf<IntegralBean>())
    /**
     * True when the points page reported a non-blank account.
     */
    val isBindAccountYet = mutableStateOf(false)
    /**
     * Starts from the cached user info, or "0" when there is none. refreshCandies updates it.
     */
    private val candies = mutableStateOf(CommonInfo.userInfo?.leftCandy() ?: "0")
    private val integral = mutableStateOf(0)
    /**
     * Filled by getIntegralList and shown in the cash-out confirm text.
     */
    private var account = ""
    private val walletVM by viewModels<WalletViewModel>()
    /**
     * The repository is fetched again on each access.
     */
    private val wallet get() = InjectorFactory.provideWalletRepository()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { AppTheme { CandyScaffold(this@FgtMyCandy)() } } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Routes the WeChat result into the Alipay LiveData so both payment ways end in the
        // observer below.
        EventBus.getInstance().withPay("wx_pay_result").observe(viewLifecycleOwner) { walletVM.aliPaySuccess.value = it }
        walletVM.aliPaySuccess.observe(viewLifecycleOwner) {
            // A toast is shown for either outcome, but only a successful payment reloads the
            // balance.
            toast(if (it) "支付成功" else "支付未完成")
            if (it) refreshCandies()
        }
        refreshCandies()
    }

    /** Women see the points page; everyone else buys candies. */
    fun getShowCandys() = !CommonInfo.isWoman

    fun getChargeList() {
        lifecycleScope.launch {
            val res = catch { wallet.candyList() }
            // On failure the previous list stays and the server message is shown.
            if (res.getSuccess()) candyChargeList.value = res.data.orEmpty() else toast(res.msg)
        }
    }

    fun getIntegralList() {
        lifecycleScope.launch {
            val res = catch { wallet.integralList() }
            val info = res.data
            // Failure or missing data leaves every points field as it was.
            if (!res.getSuccess() || info == null) return@launch toast(res.msg)
            integral.value = info.integral
            account = info.account.orEmpty()
            // A blank or null account counts as not bound.
            isBindAccountYet.value = account.isNotBlank()
            integralUseList.value = info.list
        }
    }

    /** Asks before cashing points out to the bound account. */
    fun showConfirmDlg(item: IntegralBean) {
        // Only the submit button starts the change. Any other button just closes the dialog.
        PopUtil.createNormalStyleTwoDialog(requireContext(), "确定将${item.integral}积分提现到$account？", "确定") { id, _ ->
            if (id == R.id.btnPopSubmit) doIntegralChange(item)
        }.show()
    }

    /**
     * The server message is shown in all cases. A success reloads both points and candies, since
     * one change can alter both.
     */
    fun doIntegralChange(item: IntegralBean) {
        lifecycleScope.launch {
            val res = catch { wallet.integralChange(item.id) }
            toast(res.msg)
            if (res.getSuccess()) {
                getIntegralList()
                refreshCandies()
            }
        }
    }

    /** The candy or points records, newest first. */
    fun showRecords() {
        lifecycleScope.launch {
            // Log type 1 is candies and 2 is points, chosen by the page being shown.
            val res = catch { wallet.candyLog(if (showCandy.value) 1 else 2) }
            if (!res.getSuccess(true)) return@launch toast(res.msg)
            // Positive amounts get a plus sign. For example, 50 shows as "+50", -20 as "-20" and 0
            // as "0".
            val rows = res.data.orEmpty().map { "${it.time}  ${it.desc}  ${if (it.num > 0) "+" else ""}${it.num}" }
            // An empty log shows one placeholder row. Rows have no click handler.
            AlertDialog.Builder(requireContext()).setTitle(if (showCandy.value) "糖果记录" else "兑换记录")
                .setItems(rows.ifEmpty { listOf("暂无记录") }.toTypedArray(), null).setPositiveButton("好的", null).show()
        }
    }

    private fun buy(item: CandyChargeItem) {
        // Way 0 pays with WeChat and any other way with Alipay. The result reaches the
        // aliPaySuccess observer.
        PopUtil.showPayDialog(requireContext(), item.price, afterCreate = { it.show() }) { way ->
            if (way == 0) walletVM.wxPay(item) else walletVM.aliPay(requireActivity(), item)
        }
    }

    private fun refreshCandies() {
        lifecycleScope.launch {
            val res = catch { InjectorFactory.provideApi().getUserInfo() }
            // The user info is stored and the balance updated only when the call succeeded and
            // returned data.
            res.data?.takeIf { res.getSuccess() }?.let {
                CommonInfo.updateUserInfo(it)
                candies.value = it.leftCandy()
            }
        }
    }

    private fun toast(msg: String) {
        // Empty messages are skipped.
        if (msg.isNotEmpty()) Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    @Composable
    fun Body() {
        // Modifier order matters here. The first padding acts as a 12 dp outer margin, then the
        // white rounded background, then 16 dp of inner padding.
        val card = Modifier.fillMaxWidth().padding(12.dp).background(Color.White, RoundedCornerShape(8.dp)).padding(16.dp)
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Column(card) {
                Text(if (showCandy.value) "糖果余额" else "积分余额", style = MaterialTheme.textStyle.sp14)
                // The candy balance is already a string. The points balance is an Int turned into
                // text.
                Text(if (showCandy.value) candies.value else integral.value.toString(), style = MaterialTheme.textStyle.sp18.bold())
            }
            // Candy rows open the pay dialog. Points rows get their click behaviour from
            // ItemClickModifier.
            if (showCandy.value) candyChargeList.value.forEach { item ->
                Row(card.clickable { buy(item) }, horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("${item.candy}糖果", style = MaterialTheme.textStyle.sp15)
                    Text("¥${item.price}", style = MaterialTheme.textStyle.sp15)
                }
            } else integralUseList.value.forEach { item ->
                Row(ItemClickModifier(item, this@FgtMyCandy)(card), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(item.title, style = MaterialTheme.textStyle.sp15)
                    Text("${item.integral}积分", style = MaterialTheme.textStyle.sp15)
                }
            }
        }
    }
}
