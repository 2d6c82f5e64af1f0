package com.melsatix.common.ui.find

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.melsatix.common.bean.FindSearch
import com.melsatix.common.ui.find.FindTestKit.dialog
import com.melsatix.common.ui.find.FindTestKit.tapRow
import com.melsatix.common.ui.find.FindTestKit.view
import com.melsatix.common.ui.message.MessageTestKit.waitFor
import com.melsatix.common.utilities.MarkUtil
import com.melsatix.common.viewmodel.FindTypeViewModel
import com.ixtatia.kongdui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckInTest {
    @Test
    fun aCheckInAtANearbyPlaceShowsInTheCheckInList() {
        val server = FindTestKit.server()
        val me = FindTestKit.user(2, "Lin")
        server.backend.places["ci1"] = FindSearch("太古里", "中纱帽街8号", "ci1", 3, 30.655, 104.065, "四川省", "成都市", "锦江区")

        val aty = Robolectric.buildActivity(FindSearchActivity::class.java, Intent().putExtra("city", "成都市")).setup().get()
        val rv = aty.view<RecyclerView>(R.id.rvFindList)
        waitFor { rv.adapter!!.itemCount > 0 }
        tapRow(rv)
        dialog().findViewById<android.view.View>(R.id.btnPopSubmit).performClick()
        waitFor { aty.isFinishing }
        assertFalse(MarkUtil.isCanMark())

        val list = FindTypeViewModel().apply { type = "3" }
        list.dataList.observeForever {}
        list.netLoad()
        waitFor { list.dataList.value != null }
        assertEquals(listOf("太古里" to me.userId), list.dataList.value!!.data!!.filter { it.name == "太古里" }.map { it.name to it.user })
    }
}
