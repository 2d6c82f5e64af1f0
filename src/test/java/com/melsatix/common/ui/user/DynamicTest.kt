/*
 * Publishes one invitation as each of two women through the find repository, then opens
 * DynamicActivity as the second woman. It checks that FgtDynamic lists only her own invitation,
 * and that a swipe-to-delete removes it both on screen and on the server. mine asks the user
 * repository directly, with the signed-in token and id, to see what the server kept. The scenario
 * is closed by use when the block ends.
 */
package com.melsatix.common.ui.user

import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import com.ixtatia.kongdui.R
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.user.fragment.FgtDynamic
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DynamicTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every argument is fixed except the place, so each list entry can be recognised by name. The
     * request's message is passed as the assertion message, showing why the server refused.
     */
    private fun publish(place: String) = runBlocking {
        val res = InjectorFactory.provideFindRepository().publishInvitation(5, 1, place, null, "", "0", 0, 30.0, 104.0, "成都", null)
        assertTrue(res.msg, res.getSuccess())
    }

    private fun mine() = runBlocking {
        InjectorFactory.provideUserRepository().dynamicRes(0, CommonInfo.get()!!.token!!, CommonInfo.userInfo!!.userId!!).data.orEmpty()
    }

    @Test
    fun myDynamicsLoadAndOneIsDeleted() {
        UserArea.signUp(2, "Ann")
        UserArea.faceChecked()
        publish("别人的酒吧")
        // Mia signs up last, so she is the signed-in user when the page opens, and Ann's entry is
        // the one that must stay out.
        UserArea.signUp(2, "Mia")
        UserArea.faceChecked()
        publish("春熙路火锅")

        ActivityScenario.launch(DynamicActivity::class.java).use { scenario ->
            var fgt: FgtDynamic? = null
            // single() also checks that the activity holds exactly one FgtDynamic. fgt is kept
            // outside the callback so that the waits below can read its list.
            scenario.onActivity { fgt = it.supportFragmentManager.fragments.filterIsInstance<FgtDynamic>().single() }
            // Only the signed-in user's own dynamics are listed (the fragment asks for its id).
            UserArea.waitFor { fgt!!.dynamicList.value.isNotEmpty() }
            assertEquals(listOf("春熙路火锅"), fgt!!.dynamicList.value.map { it.name })

            // The row is found by text shown on it, not by the place, and a left swipe uncovers
            // the delete action.
            compose.onNodeWithText("吃饭").performTouchInput { swipeLeft() }
            compose.waitForIdle()
            compose.onNodeWithText("删除").performClick()
            // The delete goes through a confirmation dialog, whose submit button sends it.
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnPopSubmit).performClick()
            UserArea.waitFor { fgt!!.dynamicList.value.isEmpty() }
            // The delete reached the server.
            assertEquals(0, mine().size)
        }
    }
}
