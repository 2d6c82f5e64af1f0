/*
 * Opens another user's profile the way a user does, from a row of the meet list on the main
 * screen, and checks what the profile offers a woman and a man. Each test puts the viewer at its
 * own coordinates through CommonInfo so that the person looked for sorts first. close puts the
 * coordinates and PopUtil.showPayType back, because the next test would otherwise inherit both.
 * lists and openFromMeetList find the RecyclerView whose SeeAdapter holds the user, tap that row
 * and follow the intent it starts.
 */
package com.melsatix.common.ui.user

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.kongdui.R
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.User
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import com.melsatix.common.ui.adapter.SeeAdapter
import com.melsatix.common.ui.other.ReportTypeActivity
import com.melsatix.common.utilities.PopUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() {
        UserArea.closeAll()
        CommonInfo.lat = 0.0; CommonInfo.lng = 0.0
        PopUtil.showPayType = -1
    }

    /**
     * Walks the whole view tree depth first, collecting every RecyclerView, including ones nested
     * inside another list's rows.
     */
    private fun lists(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    /** Taps [who]'s row of the meet list on [main]; the app asks the server first, then opens the profile with what it answered. */
    private fun openFromMeetList(main: MainActivity, who: User): OtherUserInfoActivity {
        var rv: RecyclerView? = null
        UserArea.waitFor {
            // The screen may hold several lists. The right one is the first whose adapter data has
            // the user's id, and the search retries until that data has arrived.
            rv = lists(main.window.decorView).firstOrNull { (it.adapter as? SeeAdapter)?.data?.any { s -> s.id == who.userId } == true }
            rv != null
        }
        // The index in the adapter data is the adapter position that
        // findViewHolderForAdapterPosition takes.
        val pos = (rv!!.adapter as SeeAdapter).data.indexOfFirst { it.id == who.userId }
        // Scrolling first gets the row bound, so its view holder exists to be clicked.
        rv!!.scrollToPosition(pos)
        UserArea.waitFor { rv!!.findViewHolderForAdapterPosition(pos) != null }
        rv!!.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        return UserArea.follow(main, OtherUserInfoActivity::class.java)
    }

    @Test
    fun aWomanFromTheMeetListOpensOnHisProfile() {
        // He was last seen at a spot of his own, where she now looks: the nearest, he heads her list.
        CommonInfo.lat = 12.3456; CommonInfo.lng = 65.4321
        val him = UserArea.signUp(1, "Wen")
        // Fetching page 0 of the meet list as him, at these coordinates, is the step this test
        // relies on to store where he was.
        runBlocking { InjectorFactory.provideSeeRepository().getSeeList(0) }
        UserArea.signUp(2, "Yue")
        val profile = openFromMeetList(UserArea.start(MainActivity::class.java), him)
        UserArea.see(compose, "Wen")
        // The report item is passed straight to onOptionsItemSelected, with no menu shown; the
        // report page must receive his id as uid.
        profile.onOptionsItemSelected(RoboMenuItem(R.id.menu_report))
        assertEquals(him.userId, UserArea.follow(profile, ReportTypeActivity::class.java).intent.getStringExtra("uid"))
    }

    @Test
    fun aManSeesTheRedPacketGuideOnHerProfileGreetsAndReports() {
        CommonInfo.lat = 23.4567; CommonInfo.lng = 76.5432
        val her = UserArea.signUp(2, "Qiao")
        runBlocking { InjectorFactory.provideSeeRepository().getSeeList(0) }
        UserArea.signUp(1, "Heng")
        // Removing the flag from SPUtils makes the red packet guide due again, whatever an earlier
        // test saved.
        SPUtils.getInstance().remove("guide_send_one_red_packet")
        val profile = openFromMeetList(UserArea.start(MainActivity::class.java), her)
        UserArea.waitFor { profile.window.decorView.findViewById<View>(R.id.cl) != null }
        UserArea.see(compose, "Qiao")
        profile.window.decorView.findViewById<View>(R.id.cl).performClick()
        // One tap on the guide removes it from the view tree, not just from sight.
        assertNull(profile.window.decorView.findViewById<View>(R.id.cl))

        // He has no candies: greeting her asks him to pay for it. Where the pay dialog offers WeChat under "more", he
        // chooses it, and is told WeChat is missing.
        PopUtil.showPayType = 3
        profile.binding.ivMeet.performClick()
        // Only a dialog that is still showing counts.
        val pay = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The wait ends on the dialog's price line, so the buttons clicked below already exist.
        UserArea.waitFor { pay()?.findViewById<TextView>(R.id.tvMoney)?.text?.toString() == "￥9.90" }
        // The buttons are clicked in order: more types, then WeChat, then buy.
        listOf(R.id.ll_more_type, R.id.ll_wechat, R.id.btnPopBuy).forEach { pay()!!.findViewById<View>(it).performClick() }
        UserArea.waitFor { ShadowToast.getTextOfLatestToast() == "请先安装微信" }

        profile.onOptionsItemSelected(RoboMenuItem(R.id.menu_report))
        assertEquals(her.userId, UserArea.follow(profile, ReportTypeActivity::class.java).intent.getStringExtra("uid"))
    }
}
