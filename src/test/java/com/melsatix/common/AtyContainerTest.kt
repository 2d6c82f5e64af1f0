/*
 * Checks that FgtError.show opens AtyContainer holding the error screen. It reads the intent that
 * the application context recorded, builds the container from that intent and finds a resumed
 * FgtError drawing through a ComposeView in the container slot. It checks the message it carries,
 * then checks that a back press finishes the container.
 */
package com.melsatix.common

import android.app.Application
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import com.ixtatia.kongdui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AtyContainerTest {
    @Test
    fun errorScreenOpensInTheContainerAndBackClosesIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        FgtError.show(app, "boom")
        // The shadow only records the started intent and runs nothing, so the container is built
        // by hand from that same intent.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AtyContainer::class.java.name, started.component?.className)
        val container = Robolectric.buildActivity(AtyContainer::class.java, started).setup().get()
        val shown = container.supportFragmentManager.findFragmentById(R.id.fgt_container)
        assertTrue(shown is FgtError && shown.isResumed && shown.view is ComposeView)
        assertEquals("boom", FgtError.msg)
        // Back goes through the dispatcher, just as the system back key does, so any callback the
        // fragment registered is exercised.
        container.onBackPressedDispatcher.onBackPressed()
        assertTrue(container.isFinishing)
    }
}
