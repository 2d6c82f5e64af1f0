package com.melsatix.common.ui.user

import android.graphics.Bitmap
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.ixtatia.kongdui.R
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.utilities.SupportUtil
import com.blankj.utilcode.util.Utils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.User
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import kotlin.random.Random

/** The user area's tests: users signed up on the shared stub server through the app's own repository. */
internal object UserArea {
    val server: StubServer get() = StubServer.shared()

    /** Signs a new user up and leaves the app signed in as that user. */
    fun signUp(sex: Int, nick: String): User = runBlocking {
        resetTapGuard()
        Utils.init(RuntimeEnvironment.getApplication())
        server
        val phone = "13" + Random.nextLong(100_000_000, 999_999_999)
        val repo = InjectorFactory.provideRegisterRepository()
        repo.sendCode(phone)
        assertTrue(repo.register(phone, server.codeFor(phone)!!).getSuccess())
        assertTrue(repo.setSex(sex).getSuccess())
        assertTrue(repo.saveRegisterInfo(nick, "170", "1995-03-01", "2", null, null, null).getSuccess())
        CommonInfo.userInfo!!
    }

    /** A small PNG file, as a picked photo. */
    fun png(): File = File.createTempFile("pick", ".png").apply {
        val bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Uploads [file] through the app's repository; the path the server keeps. */
    fun upload(file: File = png()): String = runBlocking { InjectorFactory.provideCommonRepository().uploadImageFile(file.path).data!!.path }

    /** Passes the signed-in user's face check. */
    fun faceChecked() = runBlocking { assertTrue(InjectorFactory.provideUserRepository().checkFaceRes(upload()).getSuccess()) }

    /** An activity to host a page fragment in android.R.id.content, as the app's container activity does. */
    fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply {
        setContentView(FrameLayout(this).apply { id = android.R.id.content })
    }

    /** The app's main screen on its mine tab, for the signed-in user. */
    fun mineTab(): MainActivity = start(MainActivity::class.java).apply {
        findViewById<View>(R.id.tvTab3).performClick()
    }

    private val started = mutableListOf<ActivityController<*>>()

    /** Starts [cls]; [closeAll] ends it. */
    fun <A : Activity> start(cls: Class<A>, intent: Intent? = null): A = Robolectric.buildActivity(cls, intent).also { started += it }.setup().get()

    /** Ends the screens the test started, the main screen's socket with them, so that no later test meets them. */
    fun closeAll() {
        started.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        resetTapGuard()
    }

    /** The double-tap guard keeps its last tap across tests, whose clocks start again. */
    private fun resetTapGuard() = SupportUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(SupportUtil, null)

    /** What [from] starts next, once it has started something. */
    fun next(from: Activity): Intent {
        var intent: Intent? = null
        waitFor { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Starts the screen [from] opens next, checking it is a [cls]. */
    fun <A : Activity> follow(from: Activity, cls: Class<A>): A {
        val intent = next(from)
        assertEquals(cls.name, intent.component?.className)
        return start(cls, intent)
    }

    /** Waits until the screen shows [text]. */
    fun see(compose: ComposeTestRule, text: String) = waitFor { runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess }

    /** Runs the main looper until [done] holds (requests answer on other threads). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
