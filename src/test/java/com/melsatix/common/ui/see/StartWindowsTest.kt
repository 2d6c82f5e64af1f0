/*
 * Checks the windows that come up on each opening of the main screen, run under Robolectric. Each
 * test signs a user up at the meet place with windows = true, so meetUser leaves the start-up
 * windows due. It then opens MainActivity again and again and checks which window or screen comes
 * next. Each openMain is kept in the shared list, so tearDown's closeMains destroys every screen
 * the test opened and clears the kept settings.
 */
package com.melsatix.common.ui.see

import android.widget.CheckBox
import android.widget.TextView
import com.ixtatia.kongdui.R
import com.melsatix.common.AtyContainer
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.bean.FindSearch
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.see.window.WantTravelWindow
import com.melsatix.common.ui.user.OneInvActivity
import com.melsatix.common.ui.user.UserUploadHeadWindowActivity
import com.melsatix.common.ui.welcome.WelcomeKit
import com.melsatix.common.ui.welcome.WelcomeKit.server
import com.melsatix.common.ui.welcome.WelcomeKit.tap
import com.melsatix.common.ui.welcome.WelcomeKit.waitFor
import com.melsatix.common.utilities.MarkUtil
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** The windows the meet tab chains at each start of the main screen; the first one due shows and drops the rest. */
@RunWith(RobolectricTestRunner::class)
class StartWindowsTest {
    @Before
    fun setUp() {
        WelcomeKit.reset()
        // recentlyPlanSet is held on the class rather than on one window, so a value set by an
        // earlier test would otherwise carry into this one.
        WantTravelWindow.recentlyPlanSet = false
    }

    @After
    fun tearDown() = closeMains()

    @Test
    fun aManIsAskedForHisPictureThenWhereToTravelThenARouteThenToCheckIn() {
        // The framework's clock starts in 1970, where a route never offered counts as offered today.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()))
        // Clearing the head picture makes the picture request the first step due, ahead of every
        // dialog.
        val me = meetUser(1, "Win-Tao", windows = true) { user.image = null }
        // Youth mode is put off by hand (type 2, the value meetUser writes), so the youth question
        // stays out of the chain while the other windows stay due.
        MeetYouApplication.sp.edit().putInt("youth_type", 2).apply()
        // A place at the user's own coordinates gives the check-in window a spot to offer; its
        // first field is the name the assertion below reads from tvName.
        server.backend.places["win-mark"] = FindSearch("望江楼", "望江路", "win-mark", 3, MEET_LAT, MEET_LNG, "四川省", "成都市", "武侯区")
        // With no head picture, the first opening starts the upload screen instead of showing a
        // dialog.
        nextIs(openMain().get(), UserUploadHeadWindowActivity::class.java)

        // The account now has a picture, so later openings get past that step.
        account(me).user.image = server.url + "files/head.jpg"
        openMain()
        // Each new main screen shows only the next window due: first the one holding tv_more, then
        // the one holding iv_bg, then the check-in dialog holding tvMark.
        dialogWith(R.id.tv_more)
        openMain()
        dialogWith(R.id.iv_bg)
        openMain()
        val mark = dialogWith(R.id.tvMark)
        assertEquals("望江楼", mark.findViewById<TextView>(R.id.tvName).text)
        // The tick box is set before the tap; the time check at the end depends on it.
        mark.findViewById<CheckBox>(R.id.cbCheck).isChecked = true
        tap(mark.findViewById(R.id.tvMark))
        // waitFor keeps polling until the check-in request has come back and its toast has been
        // shown.
        waitFor { ShadowToast.getTextOfLatestToast() == "打卡成功" }
        assertFalse(MarkUtil.isCanMark())
        mark.dismiss()
        // Put off by the tick for a week.
        assertTrue(MarkUtil.nextShowDialogTime > System.currentTimeMillis() + 6 * 86_400_000L)
    }

    @Test
    fun aWomanIsOfferedTheLadyPageOnceThenTheInvitationsWaitingForHer() {
        // She is signed up with her windows left due; the man who signs up next sends her the
        // invitation.
        val her = meetUser(2, "Win-Ling", windows = true)
        WelcomeKit.login(1, "Win-Gang")
        // The invitation time is one day (86,400,000 ms) from now, written in the pattern that
        // invitationOneSend is given here.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + 86_400_000L))
        assertTrue(runBlocking { InjectorFactory.provideApi().invitationOneSend(her.userId!!, 5, "火锅", "1", time) }.getSuccess())
        // CommonInfo.userInfo is set back to her, so the screens below open as her and not as the
        // man who sent.
        CommonInfo.userInfo = her
        MeetYouApplication.sp.edit().putInt("youth_type", 2).apply()

        // The first opening leads to the lady page in an AtyContainer. The second shows the
        // invitations dialog instead, because the lady page is offered only once.
        nextIs(openMain().get(), AtyContainer::class.java)
        val main = openMain().get()
        val invitations = dialogWith(R.id.tv_accept_all)
        // The title counts the single invitation sent above.
        assertEquals("你有1个新的邀约待处理", invitations.findViewById<TextView>(R.id.tv_title).text)
        tap(invitations.findViewById(R.id.tv_view_detail))
        nextIs(main, OneInvActivity::class.java)
    }
}
