/*
 * Runs the face check through WelcomeKit helpers against the shared stub server, whose backend
 * records users, uploads and verification state. One test blocks a woman's publish action behind
 * UserRealAuthBottomSheet and lifts the block with a face check. Another shows that both a failed
 * capture and a login re-check of an unknown face leave the user unverified. The last verifies
 * once, logs in again by SMS code, and expects a different picture to be refused and the same
 * picture to open MainActivity. Each test runs between WelcomeKit.reset and WelcomeKit.done.
 */
package com.melsatix.common.ui.welcome

import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.user.FaceAuthActivity
import com.melsatix.common.ui.welcome.WelcomeKit.server
import com.melsatix.common.ui.welcome.WelcomeKit.start
import com.melsatix.common.ui.welcome.WelcomeKit.waitFor
import android.content.Intent
import android.graphics.Color
import com.ixtatia.kongdui.R
import com.melsatix.common.ui.find.OutWorkSelectActivity
import com.melsatix.common.ui.view.bottomsheet.UserRealAuthBottomSheet
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FaceAuthTest {
    @Before
    fun setUp() = WelcomeKit.reset()

    @After
    fun tearDown() = WelcomeKit.done()

    /** Publishing from the main screen stops an unverified woman; the sheet's face check lifts the gate. */
    @Test
    fun anUnverifiedWomanIsStoppedAndTheFaceCheckFromTheSheetLetsHerPublish() {
        val me = WelcomeKit.login(2)
        val main = start(MainActivity::class.java)
        WelcomeKit.tap(main.findViewById(R.id.ivAdd))
        WelcomeKit.tap(main.findViewById(R.id.vOutWork))
        // The sheet is added with an empty tag, so it is found by "" once its view exists.
        waitFor { main.supportFragmentManager.findFragmentByTag("")?.view != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("") as UserRealAuthBottomSheet
        WelcomeKit.tap(sheet.requireView().findViewById(R.id.button_one))
        val face = WelcomeKit.follow(main, FaceAuthActivity::class.java)
        WelcomeKit.faceCheck(face)
        waitFor { face.isFinishing }
        // The server's own user record, looked up by the app key of the logged-in account, is
        // checked, not just the app's cache.
        assertTrue(server.backend.byKey(me.appKey)!!.user.isFaceAuth)
        // The success flag must also be left on the EventBus key for other screens.
        assertEquals(true, EventBus.getInstance().with<Boolean>(FaceAuthActivity.FACE_AUTH_SUCCESS).value)

        // The same publish action, tapped again, now starts OutWorkSelectActivity instead of
        // showing the sheet.
        WelcomeKit.tap(main.findViewById(R.id.vOutWork))
        assertEquals(OutWorkSelectActivity::class.java.name, WelcomeKit.next(main).component!!.className)
    }

    @Test
    fun aFailedCheckLeavesTheUserUnverified() {
        val me = WelcomeKit.login(2)
        val face = start(FaceAuthActivity::class.java)
        WelcomeKit.faceCheck(face, captured = false)
        waitFor { true }
        assertFalse(face.isFinishing)
        assertFalse(server.backend.byKey(me.appKey)!!.user.isFaceAuth)

        // A re-check at login of a face the server never saw is refused: the screen stays, no main screen.
        val recheck = start(FaceAuthActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FaceAuthActivity::class.java).putExtra("checkOld", true))
        WelcomeKit.faceCheck(recheck)
        // Waits until loading is over and the backend holds an upload, so the re-check has
        // answered before the asserts run.
        waitFor { recheck.faceAuthViewModel.loading.value == false && server.backend.uploads.isNotEmpty() }
        assertFalse(recheck.isFinishing)
        // takeIf ignores any started activity other than MainActivity, so only a MainActivity
        // start fails this check.
        assertNull(shadowOf(recheck).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name })
        // The cached user's isFace stays 0 after the refused re-check.
        assertEquals(0, CommonInfo.userInfo!!.isFace)
    }

    /** An account that passed the face check logs in again through the re-check; another face is refused, the same one opens the main screen. */
    @Test
    fun aVerifiedUserLoggingInAgainPassesTheFaceReCheck() {
        // The phone number is kept so the same account can log in again later.
        val phone = WelcomeKit.phone()
        WelcomeKit.login(2, phone = phone)
        val face = start(FaceAuthActivity::class.java)
        // This exact picture is reused for the passing re-check, while picture(Color.WHITE)
        // supplies a different one.
        val photo = WelcomeKit.picture()
        WelcomeKit.faceCheck(face, photo = photo)
        waitFor { face.isFinishing }

        // Clearing the cached user and putting the phone on the shared register view model sets
        // the app up as a logged-out user at the code screen.
        CommonInfo.userInfo = null
        WelcomeKit.registerViewModel.userPhone.value = phone
        runBlocking { InjectorFactory.provideRegisterRepository().sendCode(phone) }
        val code = start(VerificationCodeActivity::class.java)
        code.binding.etCode.setText(server.codeFor(phone))
        // After the server's code is typed in, the code screen must start FaceAuthActivity for the
        // re-check.
        val recheck = WelcomeKit.follow(code, FaceAuthActivity::class.java)
        // Old toasts are cleared so the wait below matches only the refusal from this attempt.
        ShadowToast.reset()
        WelcomeKit.faceCheck(recheck, photo = WelcomeKit.picture(Color.WHITE))
        waitFor { ShadowToast.getTextOfLatestToast() == "认证失败，请重新拍摄" }
        assertFalse(recheck.isFinishing)
        WelcomeKit.faceCheck(recheck, photo = photo)
        // next waits until the re-check screen has started something.
        assertEquals(MainActivity::class.java.name, WelcomeKit.next(recheck).component!!.className)
        assertTrue(recheck.isFinishing)
    }
}
