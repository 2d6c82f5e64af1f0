package com.melsatix.common.ui.message

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.blankj.utilcode.util.Utils
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.User
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.InjectorFactory
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The shared stub server, users signed up on it, and waiting on the main looper. */
internal object MessageTestKit {
    private var phone = 13910000000L + (System.nanoTime() % 100000) * 100

    fun server(): StubServer {
        Utils.init(RuntimeEnvironment.getApplication())
        return StubServer.shared()
    }

    /** Signs a new user up (a man for [sex] 1); the app is then signed in as that user. */
    suspend fun register(sex: Int, nick: String): User {
        val repo = InjectorFactory.provideRegisterRepository()
        val number = (++phone).toString()
        assertTrue(repo.sendCode(number).getSuccess())
        assertTrue(repo.register(number, server().codeFor(number)!!).getSuccess())
        assertTrue(repo.setSex(sex).getSuccess())
        assertTrue(repo.saveRegisterInfo(nick, "170", "1995-03-01", "2", null, null, null).getSuccess())
        return CommonInfo.userInfo!!
    }

    /** Runs the main looper until [done] holds. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The texts shown under [v]. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> v.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    /** Taps [v] past the app's guard against double taps (its last tap time outlives a test's clock). */
    fun tap(v: View) {
        SupportUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(SupportUtil, null)
        v.performClick()
    }
}
