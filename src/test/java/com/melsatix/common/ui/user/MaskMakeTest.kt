/*
 * Runs MaskMakeActivity once on a real PNG and once on a text file, and checks what it posts to
 * the EventBus under the key it was opened with. The photo is a blank 240 by 320 bitmap written to
 * the cache folder. An observer collects every array sent on that key, so the second half can show
 * that nothing more arrived. settle runs the main looper and sleeps in turns until the activity's
 * background result has landed.
 */
package com.melsatix.common.ui.user

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import com.ixtatia.kongdui.R
import com.melsatix.common.event.EventBus
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Real image decoding, so that a file that is no picture decodes as none. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MaskMakeTest {
    /**
     * The mask key is passed in, and the activity sends its result on that key.
     */
    private fun start(path: String) = Robolectric.buildActivity(
        MaskMakeActivity::class.java,
        Intent().putExtra("imagePath", path).putExtra("maskKey", UserEditActivity.USER_EDIT_MASK_KEY)
    ).setup().get()

    /** Lets the activity's background work finish and its result reach the main thread. */
    private fun settle(done: () -> Boolean) {
        // settle runs up to 100 rounds of 50 ms, about five seconds. It then returns without
        // failing, and the checks after it catch a result that never came.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun maskIsMadeOfThePhotoAndSentOnTheOpenersKey() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val sent = mutableListOf<Array<String>>()
        // observeForever needs no lifecycle owner, so every message on the key lands in sent for
        // the whole test.
        EventBus.getInstance().withCleanPre<Array<String>>(UserEditActivity.USER_EDIT_MASK_KEY).observeForever { sent += it }

        val aty = start(photo.path)
        settle { aty.findViewById<ImageView>(R.id.ivMask).drawable != null }
        aty.findViewById<android.view.View>(R.id.tvMaskDone).performClick()
        // The single message holds the source path first, the path of a written, non-empty mask
        // file second, and "1" third.
        assertEquals(photo.path, sent.single()[0])
        assertTrue(File(sent.single()[1]).length() > 0)
        assertEquals("1", sent.single()[2])
        // isFinishing is checked only after the close message has been posted.
        EventBus.getInstance().sendMessage("image_mask_close", true)
        assertTrue(aty.isFinishing)

        // Something that is no picture makes no mask.
        val text = File(photo.parentFile, "note.txt").apply { writeText("not a picture") }
        val other = start(text.path)
        settle { other.isFinishing }
        assertTrue(other.isFinishing)
        // The count is still one, so the failed decode sent nothing on the key before the activity
        // finished.
        assertEquals(1, sent.size)
    }
}
