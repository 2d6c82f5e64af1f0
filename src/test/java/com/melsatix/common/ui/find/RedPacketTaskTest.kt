package com.melsatix.common.ui.find

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.melsatix.common.ui.find.FindTestKit.dialog
import com.melsatix.common.ui.find.FindTestKit.view
import com.melsatix.common.ui.find.task.CreateFindTaskViewModel
import com.melsatix.common.ui.find.task.OpenPackageActivity
import com.melsatix.common.ui.message.MessageTestKit.waitFor
import com.melsatix.common.utilities.toJson
import com.melsatix.common.viewmodel.InjectorFactory
import com.ixtatia.kongdui.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RedPacketTaskTest {
    @Test
    fun aWomanDoesTheTaskAndTakesHerPacket() {
        val server = FindTestKit.server()
        FindTestKit.user(1, "Bo") { addCandies(20) }
        val send = CreateFindTaskViewModel("", "", "").apply {
            type.value = 1; name = "说一句情话"; peopleNum = 2; singleMoney = 5.0; addressCity.value = "成都市"
        }
        send.success.observeForever {}
        send.send(false)
        waitFor { send.success.value == true }

        val her = FindTestKit.user(2, "Yu")
        val task = runBlocking { InjectorFactory.provideFindRepository().getTaskList(1) }.data!!.first { it.content == "说一句情话" }
        val aty = Robolectric.buildActivity(OpenPackageActivity::class.java,
            Intent().putExtra("json", task.toJson()).putExtra("isGetMoney", false)).setup().get()
        aty.view<TextView>(R.id.tvDoTask).performClick()
        val layer = dialog()
        layer.findViewById<EditText>(R.id.et_comment).setText("今晚月色真美")
        layer.findViewById<TextView>(R.id.tv_send).performClick()
        waitFor { aty.view<TextView>(R.id.tvMoney).text == "+5糖果" }

        val t = server.backend.tasks.getValue(task.id.toInt())
        assertEquals(mapOf(her.userId!!.toInt() to 5), t.grabs)
        assertEquals(listOf("今晚月色真美"), server.backend.comments.values.filter { it.task == t.id }.map { it.content })
    }
}
