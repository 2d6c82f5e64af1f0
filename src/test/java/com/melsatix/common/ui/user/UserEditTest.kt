/*
 * Three tests of the user edit page. The first goes from the mine tab to the edit page, changes
 * nick and signature, and feeds an avatar through the EventBus keys used by the picker and the
 * mask page. It saves, then reads the result back from the API and from the cached CommonInfo. The
 * second taps the picker's first cell to take a camera photo, writes a PNG to the capture target
 * and answers RESULT_OK. The third checks that a picker opened from the height field still shows
 * after the activity is recreated.
 */
package com.melsatix.common.ui.user

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.kongdui.R
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.welcome.WelcomeKit
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserEditTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = UserArea.closeAll()

    @Test
    fun aNewNickSignatureAndAvatarAreSavedFromTheEditPage() {
        UserArea.signUp(2, "Lin")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = UserArea.mineTab()
        // The completion label on the mine tab is what opens the edit page.
        UserArea.see(compose, "40%")
        compose.onNodeWithText("40%").performClick()
        val edit = UserArea.follow(main, UserEditActivity::class.java)
        // The edit page fills its fields after it loads, so the test waits for the saved nick
        // before reading or overwriting them.
        UserArea.waitFor { edit.findViewById<EditText>(R.id.etNickName).text.toString() == "Lin" }
        // The 170 comes from the height passed to saveRegisterInfo in UserArea.signUp.
        assertEquals("身高  170cm", edit.findViewById<TextView>(R.id.tvHeight).text.toString())
        edit.findViewById<EditText>(R.id.etNickName).setText("Lina")
        edit.findViewById<EditText>(R.id.etSign).setText("爱旅行")

        // Avatar: the picker sends the photo, the mask page sends photo and mask back.
        WelcomeKit.tap(edit.findViewById(R.id.llHeader))
        // The header tap must start an activity carrying the key the edit page listens on.
        assertEquals("edit_image_picker_check_send", UserArea.next(edit).getStringExtra("sendKey"))
        val photo = UserArea.png().path
        // The test posts the path on that key itself, as the picker would, and the edit page must
        // answer by starting the mask page with that path as imagePath.
        EventBus.getInstance().with<List<String>>("edit_image_picker_check_send").postValue(listOf(photo))
        assertEquals(photo, UserArea.next(edit).getStringExtra("imagePath"))
        EventBus.getInstance().with<Array<String>>(UserEditActivity.USER_EDIT_MASK_KEY).postValue(arrayOf(photo, UserArea.png().path, "1"))

        // Idling lets the mask result be applied before save is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        edit.findViewById<TextView>(R.id.menu_save).performClick()
        // Saving uploads both images, so the page finishes only after those requests answer.
        UserArea.waitFor { edit.isFinishing }
        val me = runBlocking { InjectorFactory.provideApi().getUserInfo().data!! }
        assertEquals("Lina", me.nick)
        assertTrue(me.image.orEmpty().contains("files/") && me.imageMask.orEmpty().contains("files/"))
        // Her profile shows the signature; once the app has reloaded her, the edit page opens with it.
        assertEquals("爱旅行", runBlocking { InjectorFactory.provideFindRepository().otherUserInfo(me.userId, null) }.data!!.sign)
        // Polled rather than asserted once, because the cached user is updated separately from the
        // API read above.
        UserArea.waitFor { CommonInfo.userInfo?.sign == "爱旅行" }
        val again = UserArea.start(UserEditActivity::class.java)
        UserArea.waitFor { again.findViewById<EditText>(R.id.etSign).text.toString() == "爱旅行" }
    }

    @Test
    fun aPhotoTakenWithThePickersCameraComesFirstAndPicked() {
        // FileProvider keeps the roots it read first, while each test has files directories of its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        UserArea.signUp(1, "Kang")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val edit = UserArea.start(UserEditActivity::class.java)
        WelcomeKit.tap(edit.findViewById(R.id.llHeader))
        // follow asserts that the header tap started ImagePickerActivity, then starts it from that
        // intent.
        val picker = UserArea.follow(edit, ImagePickerActivity::class.java)
        val cells = picker.findViewById<RecyclerView>(R.id.rvImage)
        // The grid fills after the picker loads, so position 0 may not have a holder yet.
        UserArea.waitFor { cells.findViewHolderForAdapterPosition(0) != null }
        // The first cell is tapped and must lead to a capture started for result.
        cells.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The camera writes its photo where the picker asked, then answers.
        val capture = shadowOf(picker).nextStartedActivityForResult
        // The photo's file name is the last segment of the EXTRA_OUTPUT uri, placed in the
        // picker's external pictures directory.
        val photo = File(picker.getExternalFilesDir(Environment.DIRECTORY_PICTURES), capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        UserArea.png().copyTo(photo)
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null)
        // Passes only once the picker's checkMedia holds this file's absolute path.
        UserArea.waitFor { picker.binding.imagePickerViewModel!!.checkMedia.value == photo.absolutePath }
    }

    @Test
    fun aPickerShowsOnTheEditPageAgainAfterARotation() {
        UserArea.signUp(2, "Mei")
        // Built directly rather than through UserArea.start, so the controller can be recreated.
        // It is then torn down at the end of the test, because closeAll does not know about it.
        val page = Robolectric.buildActivity(UserEditActivity::class.java).setup()
        // Counts the direct children of android.R.id.content, so each tap's result can be compared
        // before and after the rotation.
        fun shown() = page.get().findViewById<ViewGroup>(android.R.id.content).childCount
        page.get().findViewById<TextView>(R.id.tvHeight).performClick()
        assertEquals(2, shown())
        // After recreate(), page.get() returns the new instance, so every view is looked up again.
        page.recreate()
        page.get().findViewById<TextView>(R.id.tvHeight).performClick()
        assertEquals(2, shown())
        page.pause().stop().destroy()
    }
}
