/*
 * Drives the photo and avatar uploads end to end. The uploader opens the media picker from a bare
 * FragmentActivity, pick builds that picker from the recorded intent and hands a path back, and
 * the stub server behind UserArea receives the file. Results reach the test through
 * UploadPhotoAndVideo's observer or as a toast. The tests then read the album or account back from
 * the server.
 */
package com.melsatix.common.utilities

import android.Manifest
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixtatia.kongdui.R
import com.melsatix.common.ui.mediaPicker.AtyMediaPicker
import com.melsatix.common.ui.mediaPicker.MediaPickerItem
import com.melsatix.common.ui.mediaPicker.MediaPickerType
import com.melsatix.common.ui.user.UserArea
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UploadTest {
    /**
     * Built with each test instance, since JUnit creates one instance per test.
     */
    private val aty = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Hands [path] back from the picker that the last call opened; the picker's title is returned. */
    private fun pick(path: String): CharSequence {
        // Storage permissions are granted before the picker is built.
        shadowOf(aty.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The picker starts from the intent the last upload call recorded, so that call must come
        // first.
        val picker = Robolectric.buildActivity(AtyMediaPicker::class.java, shadowOf(aty).nextStartedActivity).setup().get()
        picker.checkedList += MediaPickerItem(MediaPickerType.IMAGE, path)
        // The path is added as a checked image and the pick confirmed, as if the user had chosen
        // it.
        picker.doPickSuccess()
        return picker.findViewById<TextView>(R.id.toolBarText).text
    }

    @Test
    fun anAlbumPhotoPostsItsUrlOnSuccessAndAFailureItemOnError() {
        val me = UserArea.signUp(2, "Lan")
        val results = mutableListOf<UploadPhotoAndVideo.Result>()
        // Every result the uploader posts is collected in order.
        UploadPhotoAndVideo.getInstance().observe(aty) { results += it }

        UploadPhotoAndVideo.getInstance().toUploadImage(aty)
        // The picker title shows it opened in photo mode.
        assertEquals("选择照片", pick(UserArea.png().path))
        UserArea.waitFor { results.size == 1 }
        val album = runBlocking { InjectorFactory.provideApi().albumList() }.data!!
        // A single result: success, type 1.
        assertEquals(listOf(true to 1), results.map { it.success to it.type })
        // The server album now holds exactly the posted URL.
        assertEquals(listOf(results[0].url), album.map { it.image })
        assertTrue(results[0].url.startsWith(UserArea.server.url))

        // A file that can't be read fails the upload: one failure item, nothing added.
        UploadPhotoAndVideo.getInstance().toUploadImage(aty)
        // A path with no file behind it.
        pick("/nowhere/${me.userId}.png")
        UserArea.waitFor { results.size == 2 }
        assertEquals(UploadPhotoAndVideo.Result(false, 1), results[1])
        // The album still has only the first photo.
        assertEquals(1, runBlocking { InjectorFactory.provideApi().albumList() }.data!!.size)
    }

    @Test
    fun aNewAvatarIsUploadedAndSetOnTheAccount() {
        val me = UserArea.signUp(1, "Kai")
        UploadHeader.getInstance().toUploadHeader(aty)
        pick(UserArea.png().path)
        // Waits for any toast, then checks its text, so a different toast fails with that text
        // shown.
        UserArea.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("头像已提交", ShadowToast.getTextOfLatestToast())
        val image = UserArea.server.backend.accounts.getValue(me.userId!!.toInt()).user.image.orEmpty()
        // The account's avatar is now a file served under the stub server's URL.
        assertTrue(image, image.startsWith(UserArea.server.url + "files/"))
    }
}
