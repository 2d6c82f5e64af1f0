/*
 * Checks the meet tab of MainActivity against the stub server. Before each test WelcomeKit.reset
 * runs, and after each test closeMains runs. Each test signs up a woman and a man, changes his
 * membership or album on the server where needed, and opens the main screen as him. It then reads
 * the hot, nearby or video lists through the fragments' adapters and taps rows. Finally it checks
 * the pages opened, the dialogs, the toasts, and what the server recorded for orders and match
 * settings.
 */
package com.melsatix.common.ui.see

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.kongdui.R
import com.melsatix.common.bean.AlbumItem
import com.melsatix.common.bean.See
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.adapter.MeetVideoAdapter
import com.melsatix.common.ui.adapter.SeeAdapter
import com.melsatix.common.ui.message.chat.ChatActivity
import com.melsatix.common.ui.user.OtherUserInfoActivity
import com.melsatix.common.ui.vip.DiamondVipActivity
import com.melsatix.common.ui.welcome.WelcomeKit
import com.melsatix.common.ui.welcome.WelcomeKit.server
import com.melsatix.common.ui.welcome.WelcomeKit.start
import com.melsatix.common.ui.welcome.WelcomeKit.tap
import com.melsatix.common.ui.welcome.WelcomeKit.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MeetTest {
    @Before
    fun setUp() = WelcomeKit.reset()

    /** The meet tab's list of [sort] (2 hot, 1 nearby, 3 new). */
    private fun MainActivity.list(sort: Int): RecyclerView =
        supportFragmentManager.fragments.filterIsInstance<MeetFragment>().single().childFragmentManager.fragments
            .filterIsInstance<MeetListFragment>().single { it.arguments?.getInt("sort") == sort }.binding.rvRecycle

    /**
     * Empty until the list has a SeeAdapter, so waitFor can poll before the first load.
     */
    private fun RecyclerView.rows(): List<See> = (adapter as? SeeAdapter)?.data.orEmpty()

    @After
    fun tearDown() = closeMains()

    /** The hot list shows the women around a man; a diamond member opens a profile from it and greets, which opens the chat. */
    @Test
    fun aMemberOpensAProfileFromTheHotListAndGreets() {
        val her = meetUser(2, "Meet-Lan")
        meetUser(1, "Meet-Bo") { user.diamondVipActive = true }
        val main = openMain().get()
        val hot = main.list(2)
        waitFor { hot.rows().any { it.nick == "Meet-Lan" } }
        val row = hot.rows().indexOfFirst { it.nick == "Meet-Lan" }
        tapRow(hot, row)
        nextIs(main, OtherUserInfoActivity::class.java)
        // The same row's tv_do button greets, which opens the chat keyed by her appKey.
        tapRow(hot, row, R.id.tv_do)
        assertEquals(her.appKey, nextIs(main, ChatActivity::class.java).getStringExtra("chat_key"))
    }

    /** The nearby list is for diamond members; the upgrade leads to the diamond page, whose payment stays unpaid. */
    @Test
    fun theNearbyListLeadsToTheDiamondPageWhosePaymentStaysUnpaid() {
        meetUser(2, "Meet-Yu")
        val me = meetUser(1, "Meet-Jun")
        val main = openMain().get()
        tap(main.findViewById(R.id.tvNear))
        waitFor { main.list(1).rows().isNotEmpty() }
        // Tapping a nearby row as a non-member brings up the diamond-only dialog instead of a
        // profile.
        tapRow(main.list(1), 0)
        tap(dialogWith("附近列表仅限钻石会员查看噢").findViewById(R.id.btnPopSubmit))
        val vip = start(DiamondVipActivity::class.java, nextIs(main, DiamondVipActivity::class.java))
        waitFor { vip.isBind() && (vip.binding.rvItem.adapter?.itemCount ?: 0) > 0 }
        // Toasts are cleared so the payment check below cannot match an older toast.
        ShadowToast.reset()
        tap(vip.binding.btnUpdateVip)
        tap(dialogWith(R.id.btnPopBuy).findViewById(R.id.btnPopBuy))
        waitFor { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        val account = account(me)
        // Only this account's diamond orders are taken; exactly one must exist, unpaid after the
        // failed payment.
        val orders = server.backend.orders.values.filter { it.owner == account.id && it.what == "diamond" }
        assertEquals(listOf(false), orders.map { it.paid })
        assertFalse(account.user.diamondVipActive || CommonInfo.isDiamondVip() || vip.isFinishing)

        // Paid, by the test, and reported so by WeChat: the page closes as a member's.
        server.markPaid(orders.single().id)
        // Posting true on "wx_pay_result" delivers the payment callback; with the order now paid,
        // the page closes and membership is on.
        EventBus.getInstance().sendMessage("wx_pay_result", true)
        waitFor { vip.isFinishing }
        assertTrue(CommonInfo.openDiamondVipSuccess && account.user.diamondVipActive)
    }

    /** Her locked video asks a man for an unlock he can't pay in candies; as a diamond member he watches it on the video page. */
    @Test
    fun aLockedVideoWantsAnUnlockAndAMemberWatchesIt() {
        val video = "http://h/meet-video.mp4"
        meetUser(2, "Meet-Xi") { album += AlbumItem(9_000_001, video, null, "", "v.mp4", 2) }
        val me = meetUser(1, "Meet-Kai")
        fun MainActivity.tapVideo(lock: Int) {
            val rv = findViewById<RecyclerView>(R.id.rvVideo)
            // The row must show the expected lock value, and the progress bar must be gone, before
            // the tap, so it is not made during loading.
            waitFor { (rv.adapter as? MeetVideoAdapter)?.data?.any { it.video == video && it.lock == lock } == true && findViewById<View>(R.id.pbVideo).visibility == View.GONE }
            tapRow(rv, (rv.adapter as MeetVideoAdapter).data.indexOfFirst { it.video == video }, R.id.cdVg)
        }
        openMain().get().tapVideo(1)
        ShadowToast.reset()
        // As a man without candies, tapping btnCancel in the unlock dialog ends in the
        // not-enough-candies toast.
        tap(dialogWith("她的视频需要解锁").findViewById(R.id.btnCancel))
        waitFor { ShadowToast.getTextOfLatestToast() == "糖果不足" }

        // Membership is changed on the server, and a new main screen is opened so the app picks it
        // up.
        account(me).user.diamondVipActive = true
        val main = openMain().get()
        waitFor { CommonInfo.isDiamondVip() }
        // As a member he sees the video with lock 0, and tapping it opens the detail page.
        main.tapVideo(0)
        val detail = start(MeetVideoDetailActivity::class.java, nextIs(main, MeetVideoDetailActivity::class.java))
        waitFor { detail.findViewById<View>(R.id.tv_cannot_play) != null }
        // The "cannot play" view exists but is hidden, so the member can play it.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tv_cannot_play).visibility)
    }

    /** The match button opens the settings; a saved age range reaches the server, and the list reloads without her who is older. */
    @Test
    fun savedMatchSettingsReloadTheListWithThem() {
        meetUser(2, "Meet-Fang")
        val me = meetUser(1, "Meet-Ming") { user.diamondVipActive = true }
        val main = openMain().get()
        val hot = main.list(2)
        waitFor { hot.rows().any { it.nick == "Meet-Fang" } }
        tap(main.findViewById(R.id.ivMatch))
        val settings = start(MatchSettingActivity::class.java, nextIs(main, MatchSettingActivity::class.java).also { assertEquals("成都", it.getStringExtra("city")) })
        // A max of 60 shows the saved settings have loaded, so the values set next are not
        // overwritten by that load.
        waitFor { settings.isBind() && settings.binding.rsbAgeRange.maxValue == 60 }
        settings.binding.rsbAgeRange.minValue = 20
        settings.binding.rsbAgeRange.maxValue = 30
        shadowOf(settings).clickMenuItem(R.id.menu_save)
        waitFor { settings.isFinishing }
        // The server stores the range as strings under currentMin and currentMax.
        assertEquals("20" to "30", account(me).match["currentMin"] to account(me).match["currentMax"])
        // The hot list reloads with the new range, and she no longer appears in it.
        waitFor { hot.rows().none { it.nick == "Meet-Fang" } }
    }
}
