package com.melsatix.common.ui.welcome

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.ixtatia.kongdui.R
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.other.WaitVerifyActivity
import com.melsatix.common.ui.welcome.WelcomeKit.follow
import com.melsatix.common.ui.welcome.WelcomeKit.registerViewModel
import com.melsatix.common.ui.welcome.WelcomeKit.server
import com.melsatix.common.ui.welcome.WelcomeKit.start
import com.melsatix.common.ui.welcome.WelcomeKit.waitFor
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @Before
    fun setUp() = WelcomeKit.reset()

    /** J2 + J3 + J5: phone, code, sex and profile; the main screen opens and sends the new man to the membership wall. */
    @Test
    fun aNewManRegistersWithPhoneAndCodeAndSavesHisProfile() {
        val phone = WelcomeKit.phone()
        val register = start(RegisterActivity::class.java, Intent().putExtra("uuid", "u-1"))
        assertEquals("u-1", registerViewModel.uuid)
        register.binding.etPhoneNumber.setText(phone)
        register.binding.selectP.performClick()
        register.binding.ivNext.performClick()

        val code = follow(register, VerificationCodeActivity::class.java)
        assertTrue(registerViewModel.codeTimer.value!! > 0)
        code.binding.etCode.setText(server.codeFor(phone))
        val sex = follow(code, SexSelectActivity::class.java)
        assertTrue(register.isFinishing)
        assertTrue(CommonInfo.userInfo?.token != null)
        val sp = RuntimeEnvironment.getApplication().getSharedPreferences("meet_you_sp", Context.MODE_PRIVATE)
        assertTrue(sp.getBoolean("is_register_progress", false))

        WelcomeKit.tap(sex.findViewById(R.id.tvMan))
        val profile = follow(sex, RegisterMessageActivity::class.java)
        EventBus.getInstance().sendMessage("image_picker_check_send", listOf(WelcomeKit.picture().path))
        profile.binding.etNickName.setText("Kai")
        registerViewModel.height.value = "180"
        registerViewModel.birth.value = "1990-05-06"
        registerViewModel.weightText.value = "健壮"
        profile.binding.nextBtn.performClick()

        val main = follow(profile, MainActivity::class.java)
        assertEquals(1, main.intent.getIntExtra("main_type", 0))
        assertTrue(profile.isFinishing)
        assertFalse(sp.getBoolean("is_register_progress", true))
        val me = runBlocking { InjectorFactory.provideApi().getUserInfo().data!! }
        assertEquals(listOf("Kai", "180", "1990-05-06", 3, 1), listOf(me.nick, me.height, me.birthday, me.figure, me.sex))
        assertTrue(me.image!!.startsWith(server.url))

        val wall = follow(main, WaitVerifyActivity::class.java)
        assertTrue(main.isFinishing)
        waitFor { wall.findViewById<TextView>(R.id.tvPrice).text == "￥68.00" }
    }
}
