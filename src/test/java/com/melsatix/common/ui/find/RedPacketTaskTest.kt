/*
 * Follows a red-packet task from the sender to a woman who claims one of its packets. publish()
 * signs Bo up and has him publish two packets of 5 candies in the located city before each test
 * switches users. One test does the task on the open-package screen and checks the points shown,
 * the server's grab and the comment. Another grabs through PackageViewModel without doing the
 * task, expects a refusal and finds nothing recorded. The last opens the sender's confirmation
 * page in AtyContainer and checks it keeps its task through a recreate.
 */
package com.melsatix.common.ui.find

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.melsatix.common.ui.find.FindTestKit.dialog
import com.melsatix.common.ui.find.FindTestKit.view
import com.melsatix.common.AtyContainer
import com.melsatix.common.ui.adapter.ChatAdapter
import com.melsatix.common.ui.find.task.CreateFindTaskViewModel
import com.melsatix.common.ui.find.task.FgtConfirmTaskComplete
import com.melsatix.common.ui.find.task.OpenPackageActivity
import com.melsatix.common.ui.find.task.PackageViewModel
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.message.MessageTestKit.waitFor
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.ui.find.FindTestKit.started
import com.melsatix.common.ui.find.FindTestKit.tapRow
import com.melsatix.common.ui.find.FindTestKit.verified
import com.ixtatia.kongdui.R
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RedPacketTaskTest {
    /** The main screen connected the chat socket; later tests start without it. */
    @After
    fun hangUp() = OkhttpWebSocketClient.getInstance().logout()

    private val server = FindTestKit.server()

    /** A man publishes a task of two packets of five candies in the city the app located him in. */
    private fun publish(content: String) {
        // 10 candies exactly cover two packets of 5.
        FindTestKit.user(1, "Bo") { addCandies(10) }
        val send = CreateFindTaskViewModel("", "", "").apply {
            // addressCity is the city FindTestKit.user just located, the same one the later users
            // are located in.
            type.value = 1; name = content; peopleNum = 2; singleMoney = 5.0; addressCity.value = CommonInfo.city
        }
        send.success.observeForever {}
        send.send(false)
        waitFor { send.success.value == true }
    }

    @Test
    fun aWomanDoesTheTaskAndTakesHerPacket() {
        publish("说一句情话")
        val her = FindTestKit.user(2, "Yu") { verified() }
        val (main, feed) = FindTestKit.findList(0)
        val rv = feed.findViewById<RecyclerView>(R.id.rv)
        var task: FindTaskListItem? = null
        // The match lambda also keeps the matching item in task while it returns the match, and
        // the tap goes to the row's fl_package child.
        tapRow(rv, FindTestKit.row<FindTaskListItem>(rv) { (it.content == "说一句情话").also { ok -> if (ok) task = it } }, R.id.fl_package)
        val aty = Robolectric.buildActivity(OpenPackageActivity::class.java, main.started(OpenPackageActivity::class.java)).setup().get()
        aty.view<TextView>(R.id.tvDoTask).performClick()
        val layer = dialog()
        layer.findViewById<EditText>(R.id.et_comment).setText("今晚月色真美")
        layer.findViewById<TextView>(R.id.tv_send).performClick()
        // Doing the task earns one packet, shown as "+5积分".
        waitFor { aty.view<TextView>(R.id.tvMoney).text == "+5积分" }

        // The item's string id is turned into the Int key of the backend's tasks; getValue throws
        // if the task is absent.
        val t = server.backend.tasks.getValue(task!!.id.toInt())
        // Only her grab of 5 is recorded.
        assertEquals(mapOf(her.userId!!.toInt() to 5), t.grabs)
        assertEquals(listOf("今晚月色真美"), server.backend.comments.values.filter { it.task == t.id }.map { it.content })
    }

    @Test
    fun aClaimWithoutTheTaskDoneIsRefused() {
        publish("唱首歌")
        val task = server.backend.tasks.values.last()
        FindTestKit.user(2, "Lin") { verified() }
        val vm = PackageViewModel()
        vm.gotMoney.observeForever {}
        // The reset clears toasts from earlier steps, so the latest toast is the one this grab
        // produced.
        ShadowToast.reset()
        vm.grab(task.id.toString())
        waitFor { ShadowToast.getTextOfLatestToast() == "完成任务后才能领取红包" }
        assertNull(vm.gotMoney.value)
        // The refused claim leaves the task's grabs empty.
        assertTrue(task.grabs.isEmpty())
    }

    @Test
    fun theSendersTaskPageKeepsItsTaskThroughARotation() {
        publish("拍张晚霞")
        // The list item is built by hand, with only the id and the content the page needs.
        val task = FindTaskListItem(id = server.backend.tasks.values.last().id.toString(), content = "拍张晚霞")
        val chat = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A plain activity stands in as the launcher, and startFromAty records its intent there.
        FgtConfirmTaskComplete.startFromAty(chat, task, ChatAdapter.RedBean(task.id))
        val page = Robolectric.buildActivity(AtyContainer::class.java, shadowOf(chat).nextStartedActivity).setup()
        // recreate destroys and rebuilds the activity, so page.get() returns the new instance and
        // its task text must survive.
        page.recreate()
        assertEquals("拍张晚霞", page.get().view<TextView>(R.id.tvTaskDes).text)
        // Taking the controller through pause, stop and destroy ends its activity before the next
        // test.
        page.pause().stop().destroy()
    }
}
