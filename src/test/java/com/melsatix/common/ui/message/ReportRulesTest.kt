/*
 * Checks the rules of ReportViewModel and HelpViewModel against the stub server. Each first call
 * without text shows a toast. A report with text and a screenshot is then stored on the server
 * with sender, target, type and image. Feedback with one image is stored with its type and one
 * image.
 */
package com.melsatix.common.ui.message

import com.melsatix.common.ui.message.MessageTestKit.register
import com.melsatix.common.ui.message.MessageTestKit.waitFor
import com.melsatix.common.viewmodel.HelpViewModel
import com.melsatix.common.viewmodel.ReportViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReportRulesTest {
    @Test
    fun reportsAndFeedbackNeedTheirTextAndCarryTheirScreenshots() {
        val server = MessageTestKit.server()
        // The pair is built left to right, so she signs up first and the app ends signed in as
        // him, the reporter.
        val (her, him) = runBlocking { register(2, "Ning") to register(1, "Jun") }
        // A small file is written to the cache so the screenshot path points at real bytes.
        val shot = File(RuntimeEnvironment.getApplication().cacheDir, "shot.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())) }
        // The server is shared across tests, so the report count is taken first and only reports
        // added after it are checked.
        val reports = server.backend.reports.size

        val report = ReportViewModel().apply { setUid(her.userId!!); setType(3) }
        report.report()
        assertEquals("请填写举报原因", ShadowToast.getTextOfLatestToast())
        report.msg.value = "骗钱"
        report.image.value = shot.path
        report.report()
        waitFor { report.reportSuccess.value == true }
        val sent = server.backend.reports.drop(reports).single()
        // The report goes from him to her, with type 3 and the typed reason.
        assertEquals(listOf(him.userId, her.userId, "3", "骗钱"), listOf(sent.from.toString(), sent.to.toString(), sent.type.toString(), sent.msg))
        assertTrue(sent.image!!.endsWith("shot.png"))

        val help = HelpViewModel().apply { type = 2 }
        help.feedBack()
        assertEquals("请描述你遇到的问题", ShadowToast.getTextOfLatestToast())
        help.image2.value = shot.path
        help.feedBack()
        waitFor { help.success.value == true }
        assertEquals(2 to 1, server.backend.feedbacks.last().let { it.type to it.images.size })
    }
}
