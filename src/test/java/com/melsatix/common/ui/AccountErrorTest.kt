/*
 * Checks how the api from InjectorFactory handles account errors answered by a MockWebServer. Some
 * answers come back as DEAL_BY_INTERCEPTOR and start AccountErrorActivity with the server's
 * message. The screen's button logs out, finishes the screen and relaunches the launcher in a
 * cleared task. The answer helper queues one body and makes one call, so each check matches the
 * request it caused.
 */
package com.melsatix.common.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import com.ixtatia.kongdui.R
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.User
import com.melsatix.common.data.net.ResponseCode
import com.melsatix.common.data.net.ServerAddress
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountErrorTest {
    private val server = MockWebServer()
    /**
     * The shadow of the current application, whose record of started intents the checks read.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        server.start()
        // The api from InjectorFactory is pointed at the mock server through this property.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        CommonInfo.userInfo = User().apply { appKey = "k1"; appSercet = "s1" }
    }

    @After
    fun tearDown() {
        server.shutdown()
        CommonInfo.userInfo = null
    }

    /**
     * Queues one body, then makes one call, so the returned object is the one built from that
     * body.
     */
    private fun answer(json: String) = runBlocking {
        server.enqueue(MockResponse().setBody(json))
        InjectorFactory.provideApi().getTaskList(1)
    }

    @Test
    fun lostTokenOrClosedAccountLogsOutThroughTheAccountErrorScreen() {
        // A lost token: the caller gets "dealt with" and the screen opens with the server's words.
        assertEquals(ResponseCode.DEAL_BY_INTERCEPTOR, answer("""{"errCode":234,"msg":"账号在别处登录"}""").errCode)
        val shown = app.nextStartedActivity
        assertEquals(AccountErrorActivity::class.java.name, shown.component?.className)
        val screen = Robolectric.buildActivity(AccountErrorActivity::class.java, shown).setup().get()
        assertEquals("账号在别处登录", screen.findViewById<TextView>(R.id.tvAccountErrorMsg).text.toString())

        // Leaving logs out and starts the app afresh at its launcher.
        val launcher = ComponentName(RuntimeEnvironment.getApplication(), "com.ixtatia.kongdui.Launcher")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        screen.findViewById<TextView>(R.id.btnAccountErrorOk).performClick()
        assertNull(CommonInfo.userInfo)
        assertTrue(screen.isFinishing)
        val relaunch = app.nextStartedActivity
        // The relaunch must carry the launcher category and FLAG_ACTIVITY_CLEAR_TASK, so the old
        // screens go.
        assertTrue(relaunch.hasCategory(Intent.CATEGORY_LAUNCHER) && relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // An empty answer that tells of a closed account takes the same path; any other passes through.
        assertEquals(ResponseCode.DEAL_BY_INTERCEPTOR, answer("""{"errCode":3,"msg":"该账号已注销"}""").errCode)
        assertEquals(AccountErrorActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertEquals(ResponseCode.SUCCESS_EMPTY, answer("""{"errCode":3,"msg":"没有更多了"}""").errCode)
        // Nothing further was started, so the plain empty answer opened no screen.
        assertNull(app.nextStartedActivity)
    }
}
