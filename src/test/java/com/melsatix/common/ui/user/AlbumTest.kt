/*
 * Walks the album page through a photo upload, then the life show through adding a picture and
 * deleting it. Each step checks both the on-screen list and what the server returns afterwards.
 * The media picker is never shown: pickPhoto builds it from the intent the page started, adds one
 * item to its checked list and calls doPickSuccess. Compose nodes on the life show page are picked
 * by their order among the nodes that have a click action.
 */
package com.melsatix.common.ui.user

import android.Manifest
import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.ixtatia.kongdui.R
import com.melsatix.common.AtyContainer
import com.melsatix.common.ui.welcome.WelcomeKit
import com.melsatix.common.ui.mediaPicker.AtyMediaPicker
import com.melsatix.common.ui.mediaPicker.MediaPickerItem
import com.melsatix.common.ui.mediaPicker.MediaPickerType
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AlbumTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * These are the life show items the server holds for the signed-in user; the result is an
     * empty list when the answer carries no data.
     */
    private fun serverLife() = runBlocking { InjectorFactory.provideApi().getLife().data.orEmpty() }

    /** The media picker [from] opened hands back one photo. */
    private fun pickPhoto(from: android.app.Activity) {
        // UserArea.next(from) is the intent the opening page started. The picker is built without
        // setup, so only its checked list and doPickSuccess are used.
        val picker = Robolectric.buildActivity(AtyMediaPicker::class.java, UserArea.next(from)).get()
        picker.checkedList += MediaPickerItem(MediaPickerType.IMAGE, UserArea.png().path)
        picker.doPickSuccess()
    }

    @After
    fun close() = UserArea.closeAll()

    @Test
    fun aPhotoIsUploadedToTheAlbumAndAPictureToTheLifeShow() {
        UserArea.signUp(2, "Tao")
        // Reading storage is granted to the app before the page opens, as a user would have done
        // when asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val album = UserArea.start(MyAlbumActivity::class.java)
        // Upload: the menu, "photo" in the dialog, the picker; the list reloads with it.
        WelcomeKit.tap(album.findViewById(R.id.menu_upload))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPopSubmit).performClick()
        pickPhoto(album)
        UserArea.waitFor { album.adapter?.data?.size == 1 }
        // The count is also checked on the server, so a row that appeared only on screen would not
        // pass.
        assertEquals(1, runBlocking { InjectorFactory.provideApi().albumList().data!!.size })

        // Life show: its first slot's add button, a photo, a title, done.
        WelcomeKit.tap(album.findViewById(R.id.ivLifeShow))
        val page = UserArea.follow(album, AtyContainer::class.java)
        // The wait lasts until at least four clickable nodes exist, so the slots are drawn before
        // the first one's add button is tapped.
        UserArea.waitFor { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size >= 4 }
        compose.onAllNodes(hasClickAction())[0].performClick()
        pickPhoto(page)
        // The page's single text field takes the title.
        compose.onNode(hasSetTextAction()).performTextInput("周末爬山")
        compose.onNodeWithText("完成").performClick()
        UserArea.waitFor { serverLife().isNotEmpty() && compose.onAllNodesWithText("周末爬山").fetchSemanticsNodes().size == 1 }
        // Exactly one item is stored, of type 1 and carrying the typed title.
        assertEquals(listOf(1 to "周末爬山"), serverLife().map { it.type to it.name })
        // The filled slot now offers its small delete button instead of the add button, once the list is read again.
        UserArea.waitFor { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().let { it.size == 4 && it[0].size.width < it[1].size.width } }
        compose.onAllNodes(hasClickAction())[0].performClick()
        // The test ends only once the server's list is empty again, so the delete has to reach the
        // server.
        UserArea.waitFor { serverLife().isEmpty() }
    }
}
