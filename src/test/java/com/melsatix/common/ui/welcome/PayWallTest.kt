/*
 * Two paths into certified-membership payment, checked against the stub server's order records.
 * From the mine tab, paying by Alipay leaves one unpaid normal_vip order and unlocks nothing. From
 * the wall that MainActivity opens when started with main_type 1, the order is marked paid on the
 * server and the pay result is posted on the EventBus. That must lead to a new MainActivity that
 * stays open once its user shows as a member.
 */
package com.melsatix.common.ui.welcome

import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.ixtatia.kongdui.R
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.other.WaitVerifyActivity
import com.melsatix.common.ui.vip.NormalVipActivity
import com.melsatix.common.ui.welcome.WelcomeKit.server
import com.melsatix.common.ui.welcome.WelcomeKit.start
import com.melsatix.common.ui.welcome.WelcomeKit.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayWallTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = WelcomeKit.reset()

    @After
    fun tearDown() = WelcomeKit.done()

    /** The certified-membership page, opened from the mine tab, stays unpaid. */
    @Test
    fun theMembershipPageFromTheMineTabStaysUnpaid() {
        val me = WelcomeKit.login(1)
        val main = start(MainActivity::class.java)
        WelcomeKit.tap(main.findViewById(R.id.tvTab3))
        compose.onNodeWithText("认证会员").performScrollTo().performClick()
        val vip = WelcomeKit.follow(main, NormalVipActivity::class.java)
        // The pay tap waits until the page is bound and its price label is filled.
        waitFor { vip.isBind() && vip.binding.tvNowPrice.text == "68.00" }
        WelcomeKit.payByAlipay(vip.binding.tvPay)
        val account = server.backend.byKey(me.appKey)!!
        // Counts only this account's unpaid normal_vip orders, so a duplicate order from the tap
        // would make it 2.
        assertEquals(1, server.backend.orders.values.count { it.owner == account.id && it.what == "normal_vip" && !it.paid })
        assertEquals(false, vip.waitVerifyViewModel.paySuccess.value)
        // The page, the server user and the cached CommonInfo must all still show no membership.
        assertFalse(vip.isFinishing || account.user.normalVipActive || CommonInfo.isNormalVip())
    }

    /** A new man who pays on the membership wall opens the main screen and stays there. */
    @Test
    fun aManWhoPaidOnTheWallStaysOnTheMainScreen() {
        WelcomeKit.login(1)
        // With main_type 1, MainActivity must start WaitVerifyActivity, which follow asserts.
        val main = start(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("main_type", 1))
        val wall = WelcomeKit.follow(main, WaitVerifyActivity::class.java)
        waitFor { wall.findViewById<TextView>(R.id.tvPrice).text.isNotEmpty() }
        WelcomeKit.payByAlipay(wall.findViewById(R.id.tvPay))
        // The newest normal_vip order in the backend's iteration order is the one marked paid.
        server.markPaid(server.backend.orders.values.last { it.what == "normal_vip" }.id)
        // After the server order is paid, true is posted on "wx_pay_result", and the wall must
        // answer by starting MainActivity.
        EventBus.getInstance().sendMessage("wx_pay_result", true)
        val paid = WelcomeKit.follow(wall, MainActivity::class.java)
        // Waits for the new main screen's view model to load the member user, then checks that the
        // screen did not close itself.
        waitFor { paid.mainViewModel.userInfo.value?.normalVipActive == true }
        assertFalse(paid.isFinishing)
    }
}
