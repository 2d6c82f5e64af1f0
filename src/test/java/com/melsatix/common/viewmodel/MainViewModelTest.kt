/*
 * Checks that the main view model reads the user from the server again when "update_user_info" is
 * posted on the event bus.
 */
package com.melsatix.common.viewmodel

import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.welcome.WelcomeKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    @Test
    fun aChangedUserIsReadAgainWhenAScreenSaysSo() {
        WelcomeKit.reset()
        WelcomeKit.login(sex = 1, nick = "Server")
        // Called for its effect; the returned model isn't kept.
        InjectorFactory.provideMainViewModel()
        // The local copy is made stale, so only a fresh read from the server can bring back the
        // saved nickname.
        CommonInfo.updateUserInfo(CommonInfo.userInfo!!.apply { nick = "Stale" })
        EventBus.getInstance().sendMessage("update_user_info", true)
        WelcomeKit.waitFor { CommonInfo.userInfo?.nick == "Server" }
        assertEquals("Server", CommonInfo.userInfo!!.nick)
    }
}
