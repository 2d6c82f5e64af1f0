/*
 * Takes a face-checked woman from the mine tab's goddess banner to the requirements page and
 * checks both outcomes. With a head picture she can send a video; without one she is told to
 * upload a picture first. The banner is started through FgtMine's view model, and the page is
 * reached by following the intent to AtyContainer. As elsewhere in these tests, the media picker
 * is built from the intent the page started and handed one item rather than shown.
 */
package com.melsatix.common.ui.user

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.ixtatia.kongdui.R
import com.melsatix.common.AtyContainer
import com.melsatix.common.ui.mediaPicker.AtyMediaPicker
import com.melsatix.common.ui.mediaPicker.MediaPickerItem
import com.melsatix.common.ui.mediaPicker.MediaPickerType
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LadyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = UserArea.closeAll()

    @Test
    fun aVerifiedWomanAppliesWithHerVideo() {
        UserArea.signUp(2, "Xia")
        UserArea.faceChecked()
        // The head picture is set through the user repository with a file uploaded by UserArea, so
        // the avatar requirement is already met when the page loads.
        runBlocking { InjectorFactory.provideUserRepository().editUserHead(UserArea.upload()) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = UserArea.mineTab()
        // Waiting for her nick shows that the tab has loaded her profile before its fragment is
        // looked up.
        UserArea.see(compose, "Xia，")
        // The goddess banner of the mine tab.
        val mine = main.supportFragmentManager.fragments.filterIsInstance<FgtMine>().single()
        mine.mineViewModel.startLady(mine.requireView())
        val page = UserArea.follow(main, AtyContainer::class.java)
        // Face check and avatar are met; the video is still to come.
        UserArea.see(compose, "注册满30天")
        // The met requirements are counted by their label. The upload button tapped is the last
        // one, and it is scrolled into view first because the list may run past the screen.
        UserArea.waitFor { compose.onAllNodesWithText("符合要求").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText("立即上传").onLast().performScrollTo().performClick()
        val picker = Robolectric.buildActivity(AtyMediaPicker::class.java, UserArea.next(page)).get()
        // The item is typed VIDEO although its path is the PNG file from UserArea; 31_000 is
        // passed with it.
        picker.checkedList += MediaPickerItem(MediaPickerType.VIDEO, UserArea.png().path, 31_000)
        picker.doPickSuccess()
        UserArea.waitFor { ShadowToast.getTextOfLatestToast() == "已提交，等待审核" }
        // Sent for review, the page closes.
        UserArea.waitFor { page.isFinishing }
        // Her face check done, the server takes the video at once.
        assertEquals(2, runBlocking { InjectorFactory.provideCommonRepository().getLadyRequirement().data!!.goddess })
    }

    @Test
    fun aVerifiedWomanWithoutAHeadPictureIsToldToUploadOne() {
        UserArea.signUp(2, "Shan")
        UserArea.faceChecked()
        val main = UserArea.mineTab()
        UserArea.see(compose, "Shan，")
        val mine = main.supportFragmentManager.fragments.filterIsInstance<FgtMine>().single()
        mine.mineViewModel.startLady(mine.requireView())
        val page = UserArea.follow(main, AtyContainer::class.java)
        // The latest dialog counts only while it is showing, so a dismissed popup cannot satisfy
        // the wait.
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        UserArea.waitFor { dialog()?.findViewById<TextView>(R.id.tvPopText)?.text?.toString() == "您没有头像，请先上传头像。" }
        // Agreeing starts the media picker; the page's next intent proves it.
        dialog()!!.findViewById<View>(R.id.btnPopSubmit).performClick()
        assertEquals(AtyMediaPicker::class.java.name, UserArea.next(page).component?.className)
    }
}
