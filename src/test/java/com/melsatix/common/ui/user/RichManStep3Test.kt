/*
 * Drives the third rich-man step page end to end under Robolectric. A user is signed up on the
 * stub server, the fragment is hosted in a bare activity, and each of the four upload slots is
 * given a PNG through the media picker. The submit button is then pressed until the host activity
 * finishes. Uploads answer on other threads, so every wait goes through UserArea.waitFor, which
 * idles the main looper. Finally the API is read back to check the stored record.
 */
package com.melsatix.common.ui.user

import android.Manifest
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.melsatix.common.ui.mediaPicker.AtyMediaPicker
import com.melsatix.common.ui.mediaPicker.MediaPickerItem
import com.melsatix.common.ui.mediaPicker.MediaPickerType
import com.melsatix.common.ui.user.fragment.richMan.FgtRichManStep3
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RichManStep3Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theAssetProofIsSubmittedWithTheFourUploadedFiles() {
        UserArea.signUp(1, "Hao")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val aty = UserArea.host()
        // commitNow attaches the fragment at once, so its Compose nodes exist before the first
        // slot is clicked.
        aty.supportFragmentManager.beginTransaction().add(android.R.id.content, FgtRichManStep3.newInstance(true)).commitNow()

        // Each of the four slots: tap, the picker hands back a photo, it is uploaded.
        repeat(4) { slot ->
            compose.onAllNodes(hasClickAction())[slot].performClick()
            // The picker is only built, not set up, from the intent the host started; the test
            // fills checkedList and calls doPickSuccess directly.
            val picker = Robolectric.buildActivity(AtyMediaPicker::class.java, shadowOf(aty).nextStartedActivity).get()
            picker.checkedList += MediaPickerItem(MediaPickerType.IMAGE, UserArea.png().path)
            picker.doPickSuccess()
        }
        // Submitting waits for the uploads; once they are in, it sends them and closes the page.
        repeat(20) {
            // A press is made only while the host is still open, and each press waits for a new
            // toast, so up to 20 presses give the uploads time to land before one submit goes
            // through.
            if (!aty.isFinishing) {
                val toasts = ShadowToast.shownToastCount()
                compose.onNodeWithText("上传认证").performClick()
                UserArea.waitFor { ShadowToast.shownToastCount() > toasts }
            }
        }
        assertTrue(aty.isFinishing)
        // single() fails when the server holds no record or more than one.
        val item = runBlocking { InjectorFactory.provideApi().getRichInfo() }.data!!.single()
        assertEquals(2, item.assetsType)
        // A field that still held the local temp path would start with "/", not "files/".
        assertTrue(listOf(item.idCardFront, item.idCardBack, item.idCardHold, item.ownership).all { it.startsWith("files/") })
    }
}
