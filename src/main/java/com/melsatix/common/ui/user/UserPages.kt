/*
 * Holds helpers for viewing another user's profile and for the mine tab: a factory for
 * OtherUserInfoViewModel, three dialogs that explain why a profile can't be opened, two API calls,
 * and the balance-conversion card. Two of the dialogs have buttons that lead to the matching VIP
 * screens. The card's two buttons hand true for candies or false for cash to FgtMine.doTrans.
 */
package com.melsatix.common.ui.user

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.vip.DiamondVipActivity
import com.melsatix.common.ui.vip.NormalVipActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.moneyTrans
import com.melsatix.common.viewmodel.InjectorFactory
import com.melsatix.common.viewmodel.OtherUserInfoViewModel
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.colorAssets
import io.solbevel.compose.composeTheme.textStyle
import org.jetbrains.anko.startActivity

/**
 * Builds OtherUserInfoViewModel with no arguments, for callers that pass a factory to viewModels.
 */
fun otherUserInfoViewModelFactory() = viewModelFactory { initializer { OtherUserInfoViewModel() } }

/**
 * Only an acknowledge button, with no action attached.
 */
fun FragmentActivity.showSameGenderDialog() = PopUtil.createTextDialog(this, "知道了", "暂不支持查看对方主页").show()

fun FragmentActivity.showDiamondOnlyDialog() =
    PopUtil.createTextDialog(this, "开通钻石会员", "仅限钻石会员查看对方主页") { _, _ -> startActivity<DiamondVipActivity>() }.show()

/**
 * Passes the dialog's message on to NormalVipActivity.start as well.
 */
fun FragmentActivity.showCertifiedOnlyDialog() =
    PopUtil.createTextDialog(this, "成为认证会员", "仅限认证会员查看对方主页") { _, _ -> NormalVipActivity.start(this, "仅限认证会员查看对方主页") }.show()

/** The certification of the user's sex: rich man or goddess; status 2 when certified. */
suspend fun richOrLadyStatusRequest() = InjectorFactory.provideApi().let { if (CommonInfo.isMan) it.getRichStatus() else it.getLadyStatus() }

/** Moves the balance into candies ([is2Candy]) or out as cash. */
suspend fun transRequest(is2Candy: Boolean) = InjectorFactory.provideApi().transMoney(if (is2Candy) 1 else 2)

/** The choice between [money] yuan as [candy] candies (plus [extraCandy]) and [cash] yuan paid out. */
@Composable
fun transMoney2CandyContent(money: Double, cash: Double, fgt: FgtMine, candy: Double, extraCandy: Double) {
    Column(
        Modifier.padding(horizontal = 40.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(15.dp)).padding(20.dp),
        Arrangement.Top, Alignment.CenterHorizontally
    ) {
        Text("你有${money.moneyTrans()}元余额", style = MaterialTheme.textStyle.sp17.bold())
        Text("兑换为糖果多送${extraCandy.toInt()}个", Modifier.padding(top = 10.dp), style = MaterialTheme.textStyle.sp14)
        // The candy total adds the bonus, then truncates: candy 100.0 with extraCandy 10.5 reads
        // 兑换110糖果.
        TransButton("兑换${(candy + extraCandy).toInt()}糖果", Color.Black) { fgt.doTrans(true) }
        TransButton("提现${cash.moneyTrans()}元", Color(0xFF999999)) { fgt.doTrans(false) }
    }
}

/**
 * A full-width pill 44 dp tall with 22 dp corners, so its ends are half circles; the whole box is
 * the tap target.
 */
@Composable
private fun TransButton(text: String, bg: Color, click: () -> Unit) = Box(
    Modifier.padding(top = 15.dp).fillMaxWidth().height(44.dp).background(bg, RoundedCornerShape(22.dp)).clickable(onClick = click),
    Alignment.Center
) {
    Text(text, style = MaterialTheme.textStyle.sp15.copy(color = MaterialTheme.colorAssets.txtGold))
}
