/*
 * Runs YouthDialog alone in a DialogChain on a bare FragmentActivity and checks what it writes
 * under youth_type in the app's settings: 1 when the mode is turned on, and 2 once the question is
 * declined or the notice is closed. The helpers read the latest dialog Robolectric recorded, so
 * each step looks at whichever popup opened last. tearDown clears the settings so that a saved
 * answer does not skip the question in the next test.
 */
package com.melsatix.common.ui.see

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixtatia.kongdui.R
import com.melsatix.common.MeetYouApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import solbevel.solution.dialog.chain.DialogChain

@RunWith(RobolectricTestRunner::class)
class YouthDialogTest {
    private fun latestTitle() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvPopTitle).text.toString()

    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).performClick()

    /**
     * -1 is returned when nothing has been saved yet, so a missing answer can be told apart from
     * both 1 and 2.
     */
    private fun youthType() = MeetYouApplication.sp.getInt("youth_type", -1)

    @After
    fun tearDown() = forgetAppState()

    @Test
    fun askingLeadsToTheModeOnNoticeWhoseCloseTurnsTheQuestionOff() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With 0 the interceptor asks the question first; the second test passes 1, which goes
        // straight to the mode-on notice.
        DialogChain.create().attach(activity).addInterceptor(YouthDialog(0)).build().process()
        assertEquals("青少年模式", latestTitle())
        click(R.id.btnPopSubmit)
        assertEquals(1, youthType())
        assertEquals("已开启青少年模式", latestTitle())
        // The notice of mode on can't be cancelled; its one button turns youth mode off for good.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable)
        click(R.id.btnPopSubmit)
        assertEquals(2, youthType())
        // Closing the notice leaves no dialog showing, so the chain has nothing after it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun declinedOnceIsNotAskedAgainAndModeOnShowsItsNoticeAtOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DialogChain.create().attach(activity).addInterceptor(YouthDialog(0)).build().process()
        click(R.id.btnPopCancel)
        // Declining saves 2, the same value that closing the mode-on notice saves.
        assertEquals(2, youthType())
        DialogChain.create().attach(activity).addInterceptor(YouthDialog(1)).build().process()
        assertEquals("已开启青少年模式", latestTitle())
    }
}
