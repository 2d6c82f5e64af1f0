package com.melsatix.common.ui.see

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.User
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import kotlin.random.Random

/** Registers a new user on [server], by default the shared stub server; the app is then logged in as that user. */
internal fun registerUser(sex: Int, nick: String, server: StubServer = StubServer.shared()): User = runBlocking {
    Utils.init(RuntimeEnvironment.getApplication())
    val phone = "13" + Random.nextLong(100_000_000, 999_999_999)
    val repo = InjectorFactory.provideRegisterRepository()
    assertTrue(repo.sendCode(phone).getSuccess())
    assertTrue(repo.register(phone, server.codeFor(phone)!!).getSuccess())
    assertTrue(repo.setSex(sex).getSuccess())
    assertTrue(repo.saveRegisterInfo(nick, "170", "1995-03-01", "2", null, null, null).getSuccess())
    CommonInfo.userInfo!!
}

/** Runs the main looper until [done] holds: requests answer on other threads and post back to it. */
internal fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 8000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
