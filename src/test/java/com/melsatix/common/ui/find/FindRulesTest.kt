/*
 * Checks the find feature's business rules against the shared test server by calling its view
 * models directly instead of going through screens. FindTestKit.user signs a user up and makes
 * that user the current one, so the order of those calls decides who acts. Each test then calls a
 * view model and waits on its LiveData or on the server's backend maps. It asserts on both, so a
 * view model's report and what the server actually stored are checked against each other.
 */
package com.melsatix.common.ui.find

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.FragmentActivity
import com.melsatix.common.ui.find.FindTestKit.tapText
import com.melsatix.common.ui.find.comment.TaskCommentViewModel
import com.melsatix.common.ui.find.task.CreateFindTaskViewModel
import com.melsatix.common.ui.message.MessageTestKit.waitFor
import com.melsatix.common.viewmodel.FindTypeViewModel
import com.melsatix.common.viewmodel.TogetherStrollViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class FindRulesTest {
    /**
     * Every test reads server.backend to see what was stored, not only what a view model reported.
     */
    private val server = FindTestKit.server()

    @Test
    fun aTaskIsPublishedOnlyWhenTheCandiesCoverEveryPacket() {
        // Bo holds 5 candies, but two packets of 5.0 need 10, so the first send must publish
        // nothing.
        val me = FindTestKit.user(1, "Bo") { addCandies(5) }
        val vm = CreateFindTaskViewModel("", "", "").apply { type.value = 2; name = "发张自拍"; peopleNum = 2; singleMoney = 5.0 }
        vm.success.observeForever {}
        vm.send(false)
        // After the refused send the view model reports 5.0 to pay, and the server holds no task
        // for this owner.
        assertEquals(5.0, vm.needPayMoney.value!!, 0.0)
        assertTrue(server.backend.tasks.values.none { it.owner == me.userId!!.toInt() })

        // With one packet of 5.0 the 5 candies are exactly enough, so this send succeeds.
        vm.peopleNum = 1
        vm.send(false)
        waitFor { vm.success.value == true }
        val task = server.backend.tasks.values.single { it.owner == me.userId!!.toInt() }
        // The sent singleMoney of 5.0 is stored as money 5, next to the type of 2 and the count of
        // 1.
        assertEquals(listOf(2, 1, 5), listOf(task.type, task.num, task.money))
        // All 5 candies went into the packet, which leaves the balance at "0".
        assertEquals("0", server.backend.byKey(me.appKey)!!.user.candy)
    }

    @Test
    fun anInvitationIsPaidForUnlessFreeAndAnUnpaidOrderPublishesNothing() {
        FindTestKit.user(1, "Kai")
        // A real activity is needed because the pickers show in its window and payAliInv takes an
        // activity.
        val aty = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vm = TogetherStrollViewModel().apply {
            type = 2; locationName.value = "音乐房子"; gdCode = "ms1"; lat = 30.67; lng = 104.07; cityName = "成都市"
        }
        listOf(vm.payRes, vm.paySuccess, vm.pushSuccess).forEach { it.observeForever {} }
        // Called before any time or budget is picked, publish has to produce no pay answer.
        vm.publish()
        assertNull("a time and a budget are picked first", vm.payRes.value)
        pick(aty, vm)
        vm.publish()
        waitFor { vm.payRes.value != null }
        // Kai is a man without face verification, so publishing needs a paid order of 9.90.
        assertEquals("9.90", vm.payRes.value!!.data!!.money)

        vm.payAliInv(aty)
        waitFor { server.backend.orders.values.any { it.what == "publish" } }
        // The asserts below check that something did not happen, so late answers get time to
        // arrive and the main looper is drained first.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.paySuccess.value)
        assertTrue(invitations().none { it.name == "音乐房子" })
        // Only the test marks the order paid; then the invitation is out.
        assertTrue(server.markPaid(server.backend.orders.values.last { it.what == "publish" }.id))
        // invitations() builds a fresh view model on each call, so this list reflects the paid
        // order. The invitation shows once, with the cType "2" that was set on the view model.
        assertEquals(listOf("音乐房子" to "2"), invitations().filter { it.name == "音乐房子" }.map { it.name to it.cType })

        // Yu has isFace = 1, and her publish reaches pushSuccess without payAliInv ever being
        // called.
        FindTestKit.user(2, "Yu") { user.isFace = 1 }
        val hers = TogetherStrollViewModel().apply { type = 5; locationName.value = "小龙坎"; gdCode = "xl1"; lat = 30.66; lng = 104.06 }
        hers.pushSuccess.observeForever {}
        pick(aty, hers)
        hers.publish()
        waitFor { hers.pushSuccess.value == true }
    }

    /** Picks tomorrow and the first budget ("不限") on the screen's pickers. */
    private fun pick(aty: FragmentActivity, vm: TogetherStrollViewModel) {
        vm.showTimeSelect(View(aty))
        aty.findViewById<ViewGroup>(android.R.id.content).let { root ->
            fun picker(v: View): DatePicker? = v as? DatePicker ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { picker(g.getChildAt(it)) } }
            val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
            // Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so the value passes
            // through unchanged.
            picker(root)!!.updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
        }
        // tapText taps the last matching view, which is the open picker's button.
        aty.tapText("确定")
        vm.showMoneySelect(View(aty))
        aty.tapText("确定")
        assertEquals("不限", vm.money.value)
    }

    @Test
    fun commentsKeepTheirKindAndARepliesNamesItsComment() {
        FindTestKit.user(1, "Bo") { addCandies(10) }
        // One packet of 10.0 against 10 candies is exactly covered.
        val send = CreateFindTaskViewModel("", "", "").apply { type.value = 2; name = "晒晒晚饭"; peopleNum = 1; singleMoney = 10.0 }
        send.success.observeForever {}
        send.send(false)
        waitFor { send.success.value == true }
        val task = server.backend.tasks.values.last()

        // Lin becomes the current user, so the comments below are hers.
        FindTestKit.user(2, "Lin")
        val aty = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vm = TaskCommentViewModel()
        vm.commentSuccessTaskID.observeForever {}
        // A small file in the cache dir gives the comment call a readable photo to upload.
        val photo = File(aty.cacheDir, "dinner.png").apply { writeBytes("\u0089PNG....".toByteArray(Charsets.ISO_8859_1)) }
        // Type 2 carries a file path, and the reply argument is "0" where the reply below passes
        // its parent's id.
        vm.comment(aty, task.id.toString(), photo.path, 2, "0")
        waitFor { server.backend.comments.values.any { it.task == task.id } }
        val first = server.backend.comments.values.single { it.task == task.id }
        assertEquals(2, first.type)
        // The stored content is an http URL ending in .png rather than the local path, so the
        // photo is uploaded before the comment is saved.
        assertTrue(first.content, first.content.startsWith("http") && first.content.endsWith(".png"))

        vm.comment(aty, task.id.toString(), "好看", 1, first.id.toString())
        waitFor { server.backend.comments.values.count { it.task == task.id } == 2 }
        // The text reply is stored with type 1, and its reply field holds the first comment's id
        // as a string.
        assertEquals(1 to first.id.toString(), server.backend.comments.values.last().let { it.type to it.reply })

        // A photo that can't be read is not commented.
        vm.comment(aty, task.id.toString(), File(aty.cacheDir, "gone.png").path, 2, "0")
        // The path points to a file that was never written; after the wait the count must still be
        // 2.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, server.backend.comments.values.count { it.task == task.id })
    }

    /**
     * Loads the type "4" list as the current user and returns its items once the answer has
     * arrived.
     */
    private fun invitations() = FindTypeViewModel().run {
        type = "4"
        dataList.observeForever {}
        netLoad()
        waitFor { dataList.value != null }
        dataList.value!!.data!!
    }

}
