/*
 * Opens the upload-head prompt for a new user and taps the avatar area, which must start
 * ImagePickerActivity with the send key "tips_upload_head". The test then posts picked paths on
 * the EventBus under that key itself, first one that does not exist and then a real PNG. The
 * prompt must stay open after the first and finish after the second. After that, the user's image
 * on the server must be a server path.
 */
package com.melsatix.common.ui.user

import android.Manifest
import android.os.Looper
import com.ixtatia.kongdui.R
import com.melsatix.common.event.EventBus
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UploadHeadTest {
    @After
    fun close() = UserArea.closeAll()

    @Test
    fun thePickedAvatarIsUploadedAndThePromptCloses() {
        UserArea.signUp(1, "Hao")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val aty = UserArea.start(UserUploadHeadWindowActivity::class.java)
        // The back press comes before the tap; its effect is checked once the picker intent has
        // been read.
        aty.onBackPressed()
        aty.findViewById<android.view.View>(R.id.userUpHead).performClick()
        val picker = shadowOf(aty).nextStartedActivity
        assertTrue(picker.component!!.className == ImagePickerActivity::class.java.name && picker.getStringExtra("sendKey") == "tips_upload_head")
        // The picker sends the chosen photo on its key; the back press before did not close the prompt.
        assertTrue(!aty.isFinishing)
        // A photo that fails to upload hides the progress and leaves the prompt open.
        EventBus.getInstance().with<List<String>>("tips_upload_head").postValue(listOf("/missing.png"))
        // Idling delivers the posted value to the prompt's observer before the wait starts
        // polling.
        shadowOf(Looper.getMainLooper()).idle()
        // The progress view going GONE marks the end of the failed attempt.
        UserArea.waitFor { aty.findViewById<android.view.View>(R.id.upPro).visibility == android.view.View.GONE }
        assertTrue(!aty.isFinishing)
        EventBus.getInstance().with<List<String>>("tips_upload_head").postValue(listOf(UserArea.png().path))
        UserArea.waitFor { aty.isFinishing }
        // Reads the user from the API, not from the app's cache.
        val me = runBlocking { InjectorFactory.provideApi().getUserInfo().data!! }
        assertTrue(me.image.orEmpty().contains("files/"))
    }
}
