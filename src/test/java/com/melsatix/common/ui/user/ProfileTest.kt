package com.melsatix.common.ui.user

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.kongdui.R
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import com.melsatix.common.ui.adapter.SeeAdapter
import com.melsatix.common.ui.other.ReportTypeActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() {
        UserArea.closeAll()
        CommonInfo.lat = 0.0; CommonInfo.lng = 0.0
    }

    private fun lists(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aManFromTheMeetListOpensOnHisProfile() {
        // He was last seen at a spot of his own, where she now looks: the nearest, he heads her list.
        CommonInfo.lat = 12.3456; CommonInfo.lng = 65.4321
        val him = UserArea.signUp(1, "Wen")
        runBlocking { InjectorFactory.provideSeeRepository().getSeeList(0) }
        UserArea.signUp(2, "Yue")
        val main = UserArea.start(MainActivity::class.java)
        var rv: RecyclerView? = null
        UserArea.waitFor {
            rv = lists(main.window.decorView).firstOrNull { (it.adapter as? SeeAdapter)?.data?.any { s -> s.id == him.userId } == true }
            rv != null
        }
        val pos = (rv!!.adapter as SeeAdapter).data.indexOfFirst { it.id == him.userId }
        rv!!.scrollToPosition(pos)
        UserArea.waitFor { rv!!.findViewHolderForAdapterPosition(pos) != null }
        rv!!.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()

        // The app asks the server first, then opens his profile with what it answered.
        val profile = UserArea.follow(main, OtherUserInfoActivity::class.java)
        UserArea.see(compose, "Wen")
        profile.onOptionsItemSelected(RoboMenuItem(R.id.menu_report))
        assertEquals(him.userId, UserArea.follow(profile, ReportTypeActivity::class.java).intent.getStringExtra("uid"))
    }
}
