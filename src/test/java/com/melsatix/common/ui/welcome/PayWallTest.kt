package com.melsatix.common.ui.welcome

import android.content.Intent
import android.widget.TextView
import com.ixtatia.kongdui.R
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.other.WaitVerifyActivity
import com.melsatix.common.ui.vip.NormalVipActivity
import com.melsatix.common.ui.welcome.WelcomeKit.server
import com.melsatix.common.ui.welcome.WelcomeKit.start
import com.melsatix.common.ui.welcome.WelcomeKit.tap
import com.melsatix.common.ui.welcome.WelcomeKit.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PayWallTest {
    @Before
    fun setUp() = WelcomeKit.reset()

    /** J5: the certified-membership page and the wall after registration both stay unpaid. */
    @Test
    fun thePayWallsStayUnpaid() {
        val me = WelcomeKit.login(1)
        val vip = start(NormalVipActivity::class.java)
        waitFor { vip.isBind() && vip.binding.tvNowPrice.text == "68.00" }
        WelcomeKit.payByAlipay(vip.binding.tvPay)
        val account = server.backend.byKey(me.appKey)!!
        assertEquals(1, server.backend.orders.values.count { it.owner == account.id && it.what == "normal_vip" })
        assertEquals(false, vip.waitVerifyViewModel.paySuccess.value)
        assertFalse(vip.isFinishing)

        val wall = start(WaitVerifyActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WaitVerifyActivity::class.java).putExtra("register_finish", true))
        val price = wall.findViewById<TextView>(R.id.tvPrice)
        waitFor { price.text == "￥68.00" }
        WelcomeKit.payByAlipay(wall.findViewById(R.id.tvPay))
        assertEquals(2, server.backend.orders.values.count { it.owner == account.id })
        assertFalse(wall.isFinishing)
        assertFalse(server.backend.orders.values.any { it.owner == account.id && it.paid } || account.user.normalVipActive || CommonInfo.isNormalVip())
    }
}
