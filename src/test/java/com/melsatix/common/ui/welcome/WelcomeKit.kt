package com.melsatix.common.ui.welcome

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.util.Base64
import android.view.View
import com.baidu.idl.face.platform.model.ImageInfo
import com.baidu.idl.face.platform.ui.FaceLivenessActivity
import com.blankj.utilcode.util.Utils
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.User
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.other.FaceLivenessExpActivity
import com.melsatix.common.ui.user.FaceAuthActivity
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.InjectorFactory
import com.melsatix.common.viewmodel.RegisterViewModel
import com.melsatix.common.viewmodel.ShareModeProvider
import java.io.File
import java.time.Duration
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** What the welcome tests share: a fresh app state on the stub server, users, waiting and the screens started. */
object WelcomeKit {
    val server get() = StubServer.shared()
    val registerViewModel get() = androidx.lifecycle.ViewModelProvider(ShareModeProvider.getInstance()).get(RegisterViewModel::class.java)

    /** The double-tap guard keeps its last tap across tests, whose clocks start again. */
    private fun forgetTaps() = SupportUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(SupportUtil, null)

    fun reset() {
        forgetTaps()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        Utils.init(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        server
        CommonInfo.userInfo = null
        ShareModeProvider.getInstance().viewModelStore.clear()
        EventBus.getInstance().clearAll()
    }

    /** After a test: closes the chat socket the main screen opened and forgets the taps, so later tests start without them. */
    fun done() {
        OkhttpWebSocketClient.getInstance().logout()
        forgetTaps()
    }

    /** A tap as a person makes it: not within the double-tap guard's half second of the last one. */
    fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
    }

    fun phone() = "13" + (1..9).joinToString("") { Random.nextInt(10).toString() }

    /** A user registered through the app's repository and logged in; with [nick], the profile is saved too. */
    fun login(sex: Int, nick: String? = "Nick", phone: String = phone()): User = runBlocking {
        val repo = InjectorFactory.provideRegisterRepository()
        repo.sendCode(phone)
        assertTrue(repo.register(phone, server.codeFor(phone)!!).getSuccess())
        if (sex > 0) assertTrue(repo.setSex(sex).getSuccess())
        if (nick != null) repo.saveRegisterInfo(nick, "170", "1995-03-01", "2", null, null, null)
        CommonInfo.userInfo!!
    }

    /** Presses start on [face] and runs the liveness check it opens, handing its result back; [captured] gives it [photo] as the face. */
    fun faceCheck(face: FaceAuthActivity, captured: Boolean = true, photo: File = picture()) {
        if (captured) {
            val jpeg = Base64.encodeToString(photo.readBytes(), Base64.NO_WRAP)
            FaceLivenessActivity.setTestCapture(hashMapOf("crop_0_0.91" to ImageInfo(jpeg)), hashMapOf("src_0_0.7" to ImageInfo("x"), "src_1_0.98" to ImageInfo(jpeg)))
        }
        face.binding.btnStart.performClick()
        val request = shadowOf(face).nextStartedActivityForResult
        shadowOf(face).nextStartedActivity
        val liveness = start(FaceLivenessExpActivity::class.java, request.intent)
        waitFor { liveness.isFinishing }
        val result = shadowOf(liveness)
        shadowOf(face).receiveResult(request.intent, result.resultCode, result.resultIntent ?: Intent())
    }

    /** Pays by Alipay in the dialog [pay] opens, until the payment comes back; the stand-in never pays. */
    fun payByAlipay(pay: View) {
        ShadowToast.reset()
        val before = ShadowDialog.getLatestDialog()
        tap(pay)
        waitFor { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
        tap(ShadowDialog.getLatestDialog().findViewById(com.ixtatia.kongdui.R.id.btnPopBuy))
        waitFor { ShadowToast.getTextOfLatestToast() == "支付未完成" }
    }

    /** A small picture file of one [color], as the camera or the gallery gives one. */
    fun picture(color: Int = Color.TRANSPARENT): File = File(RuntimeEnvironment.getApplication().cacheDir, "p${Random.nextInt()}.jpg").also { f ->
        f.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** Runs the main looper, its clock going with real time, until [done] holds (answers come from the server on other threads). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Opens a screen and lets its first moments pass, as before a person acts on it. */
    fun <A : Activity> start(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }

    /** The next screen [from] started, once it has started one. */
    fun next(from: Activity): Intent {
        var intent: Intent? = null
        waitFor { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Starts the screen [from] opened next, checking that it is a [cls]. */
    fun <A : Activity> follow(from: Activity, cls: Class<A>): A {
        val intent = next(from)
        assertNotNull(intent.component)
        org.junit.Assert.assertEquals(cls.name, intent.component!!.className)
        return start(cls, intent)
    }
}
