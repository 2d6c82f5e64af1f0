/*
 * Checks two gates directly, without a full screen flow. The first is
 * RealAuthenticationTool.canSend for a man. The second is SupportUtil.showNormalVipPayPage, first
 * for a non-member and then for a user marked as member. Each test builds a bare FragmentActivity
 * through the host getter for the gate to act on.
 */
package com.melsatix.common.ui.welcome

import androidx.fragment.app.FragmentActivity
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.vip.NormalVipActivity
import com.melsatix.common.ui.welcome.WelcomeKit.start
import com.melsatix.common.ui.welcome.WelcomeKit.waitFor
import com.melsatix.common.utilities.RealAuthenticationTool
import com.melsatix.common.utilities.SupportUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GateRulesTest {
    @Before
    fun setUp() = WelcomeKit.reset()

    @After
    fun tearDown() = WelcomeKit.done()

    /**
     * A getter, so every read builds and sets up a new activity; each test reads it once into a
     * local.
     */
    private val host get() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun aManIsNeverStopped() {
        WelcomeKit.login(1)
        val a = host
        assertTrue(RealAuthenticationTool.canSend(a.supportFragmentManager))
        waitFor { true }
        // No sheet or other fragment may be added for a man.
        assertTrue(a.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun aRefusedMaskOpensTheMaskPageButAMemberOnlyGetsTheMessage() {
        WelcomeKit.login(1)
        val a = host
        SupportUtil.showNormalVipPayPage(a, "msg", dealEnter = true)
        val page = start(NormalVipActivity::class.java, shadowOf(a).nextStartedActivity)
        // The page binds asynchronously, so its binding is read only after isBind holds.
        waitFor { page.isBind() }
        // With dealEnter set, the page must open on pager index 2.
        assertEquals(2, page.binding.vp.currentItem)

        // Only the cached user is marked as member; the second call must then show a dialog and
        // start nothing.
        CommonInfo.userInfo = CommonInfo.userInfo!!.apply { normalVipActive = true }
        SupportUtil.showNormalVipPayPage(a, "已是认证会员", canUpgradeVip = true)
        assertNull(shadowOf(a).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
