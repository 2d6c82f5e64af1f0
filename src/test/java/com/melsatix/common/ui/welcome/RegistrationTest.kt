/*
 * Walks new users through the whole registration on the real screens, from the phone number to the
 * main screen, once for a man and once for a woman. Each step goes through follow, which takes the
 * intent the previous screen started, checks its target class and builds that screen, so the order
 * of screens is asserted along the way. phoneAndCode and profile hold the steps both paths share.
 * The stub server holds the accounts, so the tests check what was saved there as well as the local
 * user and the registration-progress flag in shared preferences.
 */
package com.melsatix.common.ui.welcome

import android.content.Context
import android.widget.TextView
import com.ixtatia.kongdui.R
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.other.WaitVerifyActivity
import com.melsatix.common.ui.user.FaceAuthActivity
import com.melsatix.common.ui.welcome.WelcomeKit.follow
import com.melsatix.common.ui.welcome.WelcomeKit.next
import com.melsatix.common.ui.welcome.WelcomeKit.registerViewModel
import com.melsatix.common.ui.welcome.WelcomeKit.server
import com.melsatix.common.ui.welcome.WelcomeKit.start
import com.melsatix.common.ui.welcome.WelcomeKit.tap
import com.melsatix.common.ui.welcome.WelcomeKit.waitFor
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** A new user's whole registration, from the screen the splash opens to the main screen. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @Before
    fun setUp() = WelcomeKit.reset()

    @After
    fun tearDown() = WelcomeKit.done()

    /**
     * A getter, so each use opens the application's preferences afresh after reset; it is the file
     * holding the registration-progress flag.
     */
    private val sp get() = RuntimeEnvironment.getApplication().getSharedPreferences("meet_you_sp", Context.MODE_PRIVATE)

    /** Phone, policies and the code; the sex screen follows for a new number. */
    private fun phoneAndCode(phone: String): SexSelectActivity {
        // As the splash opens it for a new user.
        val register = start(RegisterActivity::class.java)
        register.binding.etPhoneNumber.setText(phone)
        register.binding.selectP.performClick()
        // The number is valid and the policies are ticked before next, so both checks of
        // RegisterRulesTest pass.
        register.binding.ivNext.performClick()
        val code = follow(register, VerificationCodeActivity::class.java)
        // The code timer is already running, above zero, when the code screen opens.
        assertTrue(registerViewModel.codeTimer.value!! > 0)
        // Typing the full code submits it; no button is pressed.
        code.binding.etCode.setText(server.codeFor(phone))
        val sex = follow(code, SexSelectActivity::class.java)
        assertTrue(register.isFinishing)
        assertTrue(CommonInfo.userInfo?.token != null)
        // A new number is logged in with a token and marked as mid-registration.
        assertTrue(sp.getBoolean("is_register_progress", false))
        return sex
    }

    /** The profile with its avatar as the picker hands it back. */
    private fun profile(profile: RegisterMessageActivity, nick: String) {
        // The avatar is sent first because the save refuses to go ahead without one.
        EventBus.getInstance().sendMessage("image_picker_check_send", listOf(WelcomeKit.picture().path))
        profile.binding.etNickName.setText(nick)
        // Height, birth date and build go straight into the view model rather than through their
        // pickers.
        registerViewModel.height.value = "180"
        registerViewModel.birth.value = "1990-05-06"
        registerViewModel.weightText.value = "健壮"
        profile.binding.nextBtn.performClick()
    }

    /** The new man's main screen sends him to the membership wall, which stays unpaid. */
    @Test
    fun aNewManRegistersSavesHisProfileAndMeetsTheMembershipWall() {
        val sex = phoneAndCode(WelcomeKit.phone())
        // tap rather than performClick moves the clock a second forward, so the double-tap guard
        // does not drop this click after the clicks in phoneAndCode.
        tap(sex.findViewById(R.id.tvMan))
        val form = follow(sex, RegisterMessageActivity::class.java)
        profile(form, "Kai")
        val main = follow(form, MainActivity::class.java)
        // The new-user path opens the main screen with main_type 1.
        assertEquals(1, main.intent.getIntExtra("main_type", 0))
        assertTrue(form.isFinishing)
        assertFalse(sp.getBoolean("is_register_progress", true))
        // The account is read back from the server through the app's own API.
        val me = runBlocking { InjectorFactory.provideApi().getUserInfo().data!! }
        // figure 3 is how the build chosen above is stored; sex 1 is the man picked on the sex
        // screen.
        assertEquals(listOf("Kai", "180", "1990-05-06", 3, 1), listOf(me.nick, me.height, me.birthday, me.figure, me.sex))
        // The avatar was uploaded and is stored as a URL on the stub server.
        assertTrue(me.image!!.startsWith(server.url))

        // The main screen itself opens the membership wall and closes.
        val wall = follow(main, WaitVerifyActivity::class.java)
        assertTrue(main.isFinishing)
        // The price is loaded from the server, so it is waited for.
        waitFor { wall.findViewById<TextView>(R.id.tvPrice).text == "￥68.00" }
        WelcomeKit.payByAlipay(wall.findViewById(R.id.tvPay))
        val account = server.backend.byKey(CommonInfo.userInfo!!.appKey)!!
        // Exactly one unpaid normal_vip order for this account: the payment began but never
        // completed.
        assertEquals(1, server.backend.orders.values.count { it.owner == account.id && it.what == "normal_vip" && !it.paid })
        // The wall stays open, and neither the server nor the local state shows a membership.
        assertFalse(wall.isFinishing || account.user.normalVipActive || CommonInfo.isNormalVip())
    }

    /** The new woman's steps (profile, face check, album, WeChat id) end on the main screen. */
    @Test
    fun aNewWomanGoesThroughHerStepsToTheMainScreen() {
        val sex = phoneAndCode(WelcomeKit.phone())
        tap(sex.findViewById(R.id.tvWoman))
        val form = follow(sex, RegisterMessageActivity::class.java)
        profile(form, "Lan")
        // For a woman, saving the profile leads to face authentication instead of the main screen.
        val face = follow(form, FaceAuthActivity::class.java)
        assertTrue(form.isFinishing)
        // Runs the liveness check with a captured face and feeds its result back to the face
        // screen.
        WelcomeKit.faceCheck(face)
        val album = follow(face, RegisterUploadAlbumActivity::class.java)
        val account = server.backend.byKey(CommonInfo.userInfo!!.appKey)!!
        assertTrue(account.user.isFaceAuth)

        tap(album.binding.addMore)
        // Adding a photo first shows a dialog; its submit button opens the picker.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPopSubmit))
        val picker = next(album)
        // The picker's sendKey extra names the event key the album screen listens on, so the
        // picture is returned there.
        EventBus.getInstance().sendMessage(picker.getStringExtra("sendKey")!!, listOf(WelcomeKit.picture().path))
        waitFor { registerViewModel.areUploadAlbum.value == true }
        assertTrue(face.isFinishing)
        // The server's account now holds the one uploaded photo.
        assertEquals(1, account.album.size)
        tap(album.binding.nextBtn)
        val wechat = follow(album, RegisterInputWeiXinActivity::class.java)
        assertTrue(album.isFinishing)
        wechat.binding.inputWx.setText("lan_2024")
        tap(wechat.binding.sendBtn)

        val main = follow(wechat, MainActivity::class.java)
        assertEquals(1, main.intent.getIntExtra("main_type", 0))
        assertEquals("lan_2024", account.user.weixin)
        assertFalse(sp.getBoolean("is_register_progress", true))
        // Waits until the main screen has loaded her user, after which it could have moved on.
        waitFor { main.mainViewModel.userInfo.value != null }
        // No membership wall for her: the main screen stays.
        assertFalse(main.isFinishing)
    }
}
