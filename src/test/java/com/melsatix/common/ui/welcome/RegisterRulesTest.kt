/*
 * Checks the registration screens' rules one at a time, each test setting up only the state it
 * needs instead of walking the whole flow. Every test begins with WelcomeKit.reset and ends with
 * WelcomeKit.done, so the logged-in user, the shared register view model and the event bus start
 * empty. Codes are read back from the stub server by phone number, and waitFor runs the main
 * looper until answers from the server's threads have arrived.
 */
package com.melsatix.common.ui.welcome

import android.app.Activity
import android.content.Context
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.welcome.WelcomeKit.registerViewModel
import com.melsatix.common.ui.welcome.WelcomeKit.server
import com.melsatix.common.ui.welcome.WelcomeKit.start
import com.melsatix.common.ui.welcome.WelcomeKit.waitFor
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterRulesTest {
    @Before
    fun setUp() = WelcomeKit.reset()

    @After
    fun tearDown() = WelcomeKit.done()

    /**
     * Polls until the newest toast reads exactly text; a wrong or missing toast shows up as
     * waitFor's timeout failure, not as a false result.
     */
    private fun toasted(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun aCodeIsSentOnlyToAnElevenDigitPhoneWithThePoliciesAgreed() {
        val phone = WelcomeKit.phone()
        val register = start(RegisterActivity::class.java)
        // phone gives "13" plus nine digits, eleven in all, so dropping one leaves a ten-digit
        // number.
        register.binding.etPhoneNumber.setText(phone.dropLast(1))
        // Ticks the policies box, so only the short number can cause the first rejection.
        register.binding.selectP.performClick()
        register.binding.ivNext.performClick()
        toasted("请输入正确的手机号码")
        register.binding.etPhoneNumber.setText(phone)
        // A second click on the same box unticks it, so now the number is right but the policies
        // are not agreed.
        register.binding.selectP.performClick()
        register.binding.ivNext.performClick()
        toasted("请先阅读并同意用户协议及隐私政策")
        // Neither attempt reached the server: no code was recorded for the phone and no next
        // screen started.
        assertNull(server.codeFor(phone))
        assertNull(shadowOf(register).nextStartedActivity)
    }

    @Test
    fun onlyTheFourDigitsSentRegister() {
        val phone = WelcomeKit.phone()
        // Set as the phone screen leaves it before the code screen opens.
        registerViewModel.userPhone.value = phone
        // The code is requested through the app's repository rather than the UI, so the server has
        // one to hand back.
        runBlocking { InjectorFactory.provideRegisterRepository().sendCode(phone) }
        val sent = server.codeFor(phone)!!
        val screen = start(VerificationCodeActivity::class.java)
        screen.binding.etCode.setText(sent.take(3))
        // An always-true condition just runs the looper once, so any reaction to three digits has
        // happened before the next edit.
        waitFor { true }
        // The fourth digit is swapped for one that differs: a sent 4820 becomes 4821, any other
        // ending becomes 0.
        screen.binding.etCode.setText(sent.take(3) + (if (sent[3] == '0') "1" else "0"))
        toasted("验证码错误")
        // The wrong code logs nobody in.
        assertNull(CommonInfo.userInfo)
        // Extra digits are cut off at four.
        screen.binding.etCode.setText(sent + "9")
        waitFor { CommonInfo.userInfo != null }
        // Five characters were typed, but the field holds only the sent four and they log the user
        // in.
        assertEquals(sent, screen.binding.etCode.text.toString())
    }

    @Test
    fun aKnownUserLogsInToTheMainScreenAndEndsTheRegistrationMark() {
        val phone = WelcomeKit.phone()
        // Creates the account on the server with sex 1 and a saved profile, so the number is a
        // known user; the local user is then cleared so only the code screen can log in again.
        WelcomeKit.login(1, phone = phone)
        CommonInfo.userInfo = null
        val sp = RuntimeEnvironment.getApplication().getSharedPreferences("meet_you_sp", Context.MODE_PRIVATE)
        // Marks a registration as in progress, which this login must clear.
        sp.edit().putBoolean("is_register_progress", true).apply()
        registerViewModel.userPhone.value = phone
        runBlocking { InjectorFactory.provideRegisterRepository().sendCode(phone) }
        val screen = start(VerificationCodeActivity::class.java)
        screen.binding.etCode.setText(server.codeFor(phone))
        val main = WelcomeKit.next(screen)
        // Compared as pairs so one assertion checks both the target screen and main_type 2, where
        // the new-user paths in RegistrationTest see 1.
        assertEquals(MainActivity::class.java.name to 2, main.component!!.className to main.getIntExtra("main_type", 0))
        assertFalse(sp.getBoolean("is_register_progress", true))
        // The sex comes from the server's stored account, since the local user was cleared.
        assertEquals(1, CommonInfo.userInfo!!.sex)
    }

    @Test
    fun theAvatarIsRequiredAndABlankNicknameTakesTheGeneratedOne() {
        // nick = null skips saving the profile, so the account has no nickname yet.
        val me = WelcomeKit.login(1, nick = null)
        registerViewModel.sex.value = 1
        registerViewModel.height.value = "175"
        registerViewModel.birth.value = "1992-01-02"
        registerViewModel.weightText.value = "匀称"
        val profile = start(RegisterMessageActivity::class.java)
        // No avatar yet, so the first click only raises the upload-avatar toast.
        profile.binding.nextBtn.performClick()
        toasted("请上传头像")
        // The avatar arrives as the image picker returns it: a list of paths on this event key.
        EventBus.getInstance().sendMessage("image_picker_check_send", listOf(WelcomeKit.picture().path))
        // Spaces only, treated as no nickname.
        profile.binding.etNickName.setText("   ")
        profile.binding.nextBtn.performClick()
        // Read back after the click, this is the nickname the screen filled in, which the server
        // must end up storing.
        val generated = profile.binding.etNickName.text.toString()
        waitFor { registerViewModel.saveSuccess.value == true }
        assertFalse(generated.isBlank())
        assertEquals(generated, server.backend.byKey(me.appKey)!!.user.nick)
    }

    @Test
    fun aWomanWhoseWeChatIdIsKnownGoesFromHerStepsToTheChecklist() {
        WelcomeKit.login(2)
        CommonInfo.userInfo = CommonInfo.userInfo!!.apply { weixin = "lan_2024" }
        // A plain activity is the starting screen, so the only thing checked is where
        // gotoNextWomanAct sends her.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Profile, face check and album all marked done on the shared view model.
        val vm = registerViewModel.apply { listOf(areSaveMessage, areFaceAuth, areUploadAlbum).forEach { it.value = true } }
        SupportUtil.gotoNextWomanAct(vm, from)
        assertEquals(WomanMatchActivity::class.java.name, shadowOf(from).nextStartedActivity.component!!.className)
        // This path leaves register at 4.
        assertEquals(4, vm.register.value)
    }
}
