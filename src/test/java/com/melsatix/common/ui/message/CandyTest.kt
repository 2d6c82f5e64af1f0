/*
 * Checks the candy purchase page against the stub server. A man signs up, creates a WeChat candy
 * order for package "1" and has it marked paid, so his balance is not empty. CandyHost then shows
 * FgtMyCandy by itself, and the test waits until the package price and the balance are both on
 * screen.
 */
package com.melsatix.common.ui.message

import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.melsatix.common.ui.message.MessageTestKit.register
import com.melsatix.common.ui.message.MessageTestKit.waitFor
import com.melsatix.common.ui.message.gift.FgtMyCandy
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import solbevel.solution.fragmentation_kt.SupportActivity

/** What AtyContainer does for the candy page, without its data binding layout. */
class CandyHost : SupportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container is built in code, and its id must match the one passed to loadRootFragment
        // on the next line, or the fragment has nowhere to attach.
        setContentView(FrameLayout(this).apply { id = 0x7f0a7101 })
        loadRootFragment(0x7f0a7101, FgtMyCandy())
    }
}

@RunWith(RobolectricTestRunner::class)
class CandyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theCandyPageShowsTheBalanceAndThePackages() {
        val server = MessageTestKit.server()
        runBlocking {
            register(1, "Kai")
            val order = InjectorFactory.provideWalletRepository().candyOrderWx("1").data!!
            assertTrue(server.markPaid(order.prepayId))
        }
        Robolectric.buildActivity(CandyHost::class.java).setup()
        // The packages and the balance come in two answers, in either order.
        waitFor { runCatching { compose.onNodeWithText("¥6").assertExists(); compose.onNodeWithText("60").assertExists() }.isSuccess }
        compose.onNodeWithText("300糖果").assertExists()
    }
}
