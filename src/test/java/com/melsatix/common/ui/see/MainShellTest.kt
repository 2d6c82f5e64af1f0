/*
 * Checks the shell around the main tabs. Before each test WelcomeKit.reset runs, and after each
 * test closeMains runs. Tab bar taps and Intents shaped like tapped pushes choose which fragment
 * is shown. The "+" sheet opens the publishing pages and hides again. The shown tab survives a
 * recreate, only a man just registered without membership is sent to WaitVerifyActivity, and a
 * newer server version offers an update that leads to the app store.
 */
package com.melsatix.common.ui.see

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.ixtatia.kongdui.R
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.find.FindSearchActivity
import com.melsatix.common.ui.find.TogetherStrollActivity
import com.melsatix.common.ui.find.fragment.FindFragment
import com.melsatix.common.ui.message.MessageFragment
import com.melsatix.common.ui.other.WaitVerifyActivity
import com.melsatix.common.ui.user.FgtMine
import com.melsatix.common.ui.user.MyAlbumActivity
import com.melsatix.common.ui.welcome.WelcomeKit
import com.melsatix.common.ui.welcome.WelcomeKit.server
import com.melsatix.common.ui.welcome.WelcomeKit.tap
import com.melsatix.common.ui.welcome.WelcomeKit.waitFor
import org.junit.Assert.assertEquals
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
class MainShellTest {
    @Before
    fun setUp() = WelcomeKit.reset()

    /**
     * Tabs are hidden and shown rather than replaced, so exactly one fragment is visible; single
     * fails on zero or on more than one.
     */
    private fun MainActivity.shown(): Fragment = supportFragmentManager.fragments.single { !it.isHidden }

    /**
     * The push payload sits in the "android" extra as JSON, with the target under n_extras.type.
     */
    private fun push(type: String) = Intent().putExtra("android", """{"n_extras":{"type":"$type"}}""")

    @After
    fun tearDown() = closeMains()

    /** The tab bar and tapped pushes switch the tabs; the "+" sheet opens the publishing pages and closes. */
    @Test
    fun tabsFollowTheTabBarAndPushesAndTheSheetOpensThePublishingPages() {
        meetUser(1, "Shell-Lei")
        val controller = openMain()
        val main = controller.get()
        assertTrue(main.shown() is MeetFragment)
        tap(main.findViewById(R.id.tvTab3))
        waitFor { main.shown() is FgtMine }
        // newIntent delivers the push to the running activity; "user_list" selects the message
        // tab, "find_task" the find tab, and "album" starts MyAlbumActivity instead of switching
        // tabs.
        controller.newIntent(push("user_list"))
        waitFor { main.shown() is MessageFragment }
        controller.newIntent(push("find_task"))
        waitFor { main.shown() is FindFragment }
        controller.newIntent(push("album"))
        nextIs(main, MyAlbumActivity::class.java)

        val sheet = main.findViewById<View>(R.id.flBg)
        tap(main.findViewById(R.id.ivAdd))
        waitFor { sheet.visibility == View.VISIBLE }
        tap(main.findViewById(R.id.vMark))
        // The search page opens with the city "成都", and the sheet hides after either choice.
        assertEquals("成都", nextIs(main, FindSearchActivity::class.java).getStringExtra("city"))
        waitFor { sheet.visibility == View.GONE }
        tap(main.findViewById(R.id.ivAdd))
        tap(main.findViewById(R.id.ivIconFood))
        assertEquals(5, nextIs(main, TogetherStrollActivity::class.java).getIntExtra("type", 0))
        waitFor { sheet.visibility == View.GONE }
    }

    @Test
    fun aRotationKeepsTheTabShown() {
        meetUser(1, "Shell-Rui")
        val controller = openMain()
        tap(controller.get().findViewById(R.id.tvTab3))
        waitFor { controller.get().shown() is FgtMine }
        // recreate replaces the activity, so controller.get() is read again to check that the
        // restored instance shows the same tab.
        controller.recreate()
        waitFor { controller.get().shown() is FgtMine }
    }

    /** Right after registering, a man without a membership is sent on to the membership wall; a woman stays. */
    @Test
    fun onlyAManJustRegisteredWithoutMembershipGoesToTheWall() {
        val registered = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("main_type", 1)
        meetUser(2, "Shell-Mei")
        val woman = openMain(registered).get()
        // Waiting until her user info has loaded makes sure the check below runs after the app
        // could have decided to redirect.
        waitFor { woman.mainViewModel.userInfo.value != null }
        assertNull(shadowOf(woman).nextStartedActivity?.takeIf { it.component?.className == WaitVerifyActivity::class.java.name })

        meetUser(1, "Shell-Hao")
        val man = openMain(registered).get()
        // A man without membership is sent to WaitVerifyActivity with register_finish set, and the
        // main screen finishes behind it.
        assertTrue(nextIs(man, WaitVerifyActivity::class.java).getBooleanExtra("register_finish", false))
        waitFor { man.isFinishing }
    }

    /** A newer version on the server offers the update; with no package named, its button opens the app store. */
    @Test
    fun aNewerVersionOffersTheUpdate() {
        meetUser(1, "Shell-Kai")
        server.backend.latestVersion = "9.0.0"
        try {
            val main = openMain().get()
            tap(dialogWith("立即更新").findViewById(R.id.btnPopSubmit))
            assertEquals("market", WelcomeKit.next(main).data?.scheme)
        } finally {
            // The server is shared, so the version is restored even if the test fails, or later
            // tests would also get the update dialog.
            server.backend.latestVersion = "1.0.5"
        }
    }
}
