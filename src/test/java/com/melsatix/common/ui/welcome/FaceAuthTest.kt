package com.melsatix.common.ui.welcome

import android.Manifest
import android.app.Activity
import android.util.Base64
import com.baidu.idl.face.platform.model.ImageInfo
import com.baidu.idl.face.platform.ui.FaceLivenessActivity
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.other.FaceLivenessExpActivity
import com.melsatix.common.ui.user.FaceAuthActivity
import com.melsatix.common.ui.welcome.WelcomeKit.server
import com.melsatix.common.ui.welcome.WelcomeKit.start
import com.melsatix.common.ui.welcome.WelcomeKit.waitFor
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FaceAuthTest {
    @Before
    fun setUp() {
        WelcomeKit.reset()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Presses start and runs the liveness check the screen opens, handing its result back. */
    private fun check(face: FaceAuthActivity, captured: Boolean) {
        if (captured) {
            val jpeg = Base64.encodeToString(WelcomeKit.picture().readBytes(), Base64.NO_WRAP)
            FaceLivenessActivity.setTestCapture(hashMapOf("crop_0_0.91" to ImageInfo(jpeg)), hashMapOf("src_0_0.7" to ImageInfo("x"), "src_1_0.98" to ImageInfo(jpeg)))
        }
        face.binding.btnStart.performClick()
        val request = shadowOf(face).nextStartedActivityForResult
        val liveness = start(FaceLivenessExpActivity::class.java, request.intent)
        waitFor { liveness.isFinishing }
        val result = shadowOf(liveness)
        shadowOf(face).receiveResult(request.intent, result.resultCode, result.resultIntent ?: Intent())
    }

    /** J23: the best picture of the check is uploaded and the server's face check makes the woman verified. */
    @Test
    fun aPassedLivenessCheckVerifiesTheWoman() {
        val me = WelcomeKit.login(2)
        val face = start(FaceAuthActivity::class.java)
        check(face, captured = true)
        waitFor { face.isFinishing }
        assertEquals(1, CommonInfo.userInfo!!.isFace)
        assertEquals(true, EventBus.getInstance().with<Boolean>(FaceAuthActivity.FACE_AUTH_SUCCESS).value)
        assertTrue(server.backend.byKey(me.appKey)!!.user.isFaceAuth)
    }

    @Test
    fun aFailedCheckLeavesTheUserUnverified() {
        val me = WelcomeKit.login(2)
        val face = start(FaceAuthActivity::class.java)
        check(face, captured = false)
        waitFor { true }
        assertFalse(face.isFinishing)
        assertFalse(server.backend.byKey(me.appKey)!!.user.isFaceAuth)

        // A re-check at login of a face the server never saw is refused: the screen stays, no main screen.
        val recheck = start(FaceAuthActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FaceAuthActivity::class.java).putExtra("checkOld", true))
        check(recheck, captured = true)
        waitFor { recheck.faceAuthViewModel.loading.value == false && server.backend.uploads.isNotEmpty() }
        assertFalse(recheck.isFinishing)
        assertNull(shadowOf(recheck).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name })
        assertEquals(0, CommonInfo.userInfo!!.isFace)
    }
}
