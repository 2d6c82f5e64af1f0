/*
 * Covers the woman-only screens after the profile: the checklist that gates the plan screen, and
 * the two plan choices that end registration. Each test logs a woman in with WelcomeKit.login,
 * then drives the screens with events and view-model values where earlier screens would have set
 * them. It checks the stub server's account as well as the local user.
 */
package com.melsatix.common.ui.welcome

import android.content.Context
import com.ixtatia.kongdui.R
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.find.TravelTargetActivity
import com.melsatix.common.ui.user.FaceAuthActivity
import com.melsatix.common.ui.user.SetWechatActivity
import com.melsatix.common.ui.welcome.WelcomeKit.follow
import com.melsatix.common.ui.welcome.WelcomeKit.next
import com.melsatix.common.ui.welcome.WelcomeKit.registerViewModel
import com.melsatix.common.ui.welcome.WelcomeKit.server
import com.melsatix.common.ui.welcome.WelcomeKit.start
import com.melsatix.common.ui.welcome.WelcomeKit.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WomanOnboardingTest {
    @Before
    fun setUp() = WelcomeKit.reset()

    @After
    fun tearDown() = WelcomeKit.done()

    /** The checklist opens the plan only with profile, album and face done; no plan then asks her WeChat id. */
    @Test
    fun theChecklistGatesThePlanAndTheWeChatIdEndsRegistration() {
        val me = WelcomeKit.login(2)
        val checklist = start(WomanMatchActivity::class.java)
        WelcomeKit.tap(checklist.binding.btnSubmit)
        // One looper pass so any screen the tap would start is recorded before the check.
        waitFor { true }
        // Nothing is done yet, so the submit opens no screen.
        assertNull(shadowOf(checklist).nextStartedActivity)

        // As the steps before left it: her sex and profile saved.
        registerViewModel.sex.value = 2
        registerViewModel.areSaveMessage.value = true
        // The face check is reported done through the same event the face screen posts.
        EventBus.getInstance().sendMessage(FaceAuthActivity.FACE_AUTH_SUCCESS, true)
        // The album photo arrives on the checklist's upload key as a path plus two more values,
        // and it is uploaded to the server.
        EventBus.getInstance().sendMessage(WomanMatchActivity.REGISTER_UPLOAD_ALBUM_MASK_KEY, arrayOf(WelcomeKit.picture().path, "", "0"))
        waitFor { registerViewModel.areUploadAlbum.value == true && registerViewModel.areFaceAuth.value == true }
        // The upload reached the server: one photo in her album.
        assertEquals(1, server.backend.byKey(me.appKey)!!.album.size)

        WelcomeKit.tap(checklist.binding.btnSubmit)
        // With all three steps done, the submit opens the plan screen and closes the checklist.
        val plan = follow(checklist, RecentlyPlanActivity::class.java)
        assertTrue(checklist.isFinishing)
        // Choosing no plan leads to setting the WeChat id.
        plan.binding.tvNoPlan.performClick()
        val wechat = follow(plan, SetWechatActivity::class.java)
        wechat.binding.etWechat.setText("lan_2024")
        // Saving is a menu item, so it is clicked through the shadow activity.
        shadowOf(wechat).clickMenuItem(R.id.menu_save)
        val main = next(wechat)
        assertEquals(MainActivity::class.java.name to 1, main.component!!.className to main.getIntExtra("main_type", 0))
        assertEquals("lan_2024", server.backend.byKey(me.appKey)!!.user.weixin)
        assertEquals("lan_2024", CommonInfo.userInfo!!.weixin)
        // The registration-progress flag is cleared once the id is saved.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("meet_you_sp", Context.MODE_PRIVATE).getBoolean("is_register_progress", true))
    }

    /** A trip as her plan: the destination searched and picked becomes her trip and ends the registration. */
    @Test
    fun aPlannedTripIsSavedAndEndsRegistration() {
        val me = WelcomeKit.login(2)
        registerViewModel.sex.value = 2
        val plan = start(RecentlyPlanActivity::class.java)
        // A travel plan opens the destination search.
        plan.binding.tvTravelPlan.performClick()
        val travel = follow(plan, TravelTargetActivity::class.java)
        travel.binding.etSearch.setText("大理")
        // Waits until the search for the typed place has returned exactly one match.
        waitFor { travel.binding.rvSearch.adapter!!.itemCount == 1 }
        travel.binding.rvSearch.measure(0, 0)
        // The list is measured and laid out by hand so its first row gets a view holder that can
        // be clicked.
        travel.binding.rvSearch.layout(0, 0, 1000, 1000)
        // Picking the row saves the trip and moves on to the main screen.
        travel.binding.rvSearch.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val main = next(travel)
        assertEquals(MainActivity::class.java.name to 1, main.component!!.className to main.getIntExtra("main_type", 0))
        assertEquals("大理", server.backend.byKey(me.appKey)!!.user.travelCity)
        // The view model records that a trip was chosen.
        assertEquals(true, registerViewModel.isSelectTravel.value)
    }
}
