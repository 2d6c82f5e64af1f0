package com.melsatix.common.ui.find

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixtatia.kongdui.R
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.User
import com.melsatix.common.data.net.ApiClient
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.find.fragment.FindFragment
import com.melsatix.common.ui.message.MessageTestKit
import com.melsatix.common.ui.message.MessageTestKit.waitFor
import com.melsatix.common.utilities.LocationLiveData
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.Account
import stubserver.StubServer

/** Users on the shared stub server, located in Chengdu by the app, and taps on what the screens show. */
internal object FindTestKit {
    const val LAT = 30.66
    const val LNG = 104.06

    fun server(): StubServer = MessageTestKit.server()

    /** Signs a user up ([sex] 1 a man) and has the app locate it where the stub places are; [setup] changes the account first. */
    fun user(sex: Int, nick: String, setup: Account.() -> Unit = {}): User {
        locate(LAT, LNG)
        val u = runBlocking { MessageTestKit.register(sex, nick) }
        server().backend.byKey(u.appKey)!!.setup()
        CommonInfo.userInfo = runBlocking { InjectorFactory.provideApi().getUserInfo().data!! }
        // The sandbox keeps statics between tests while its clock starts over: forget the last guarded click.
        SupportUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, null)
        return CommonInfo.userInfo!!
    }

    /**
     * Has the app locate the device at [lat], [lng] in Chengdu as it does at a fresh start, asking from a screen of its own: the
     * location stand-in reports the place and the app keeps the city as it names it.
     */
    fun locate(lat: Double, lng: Double) {
        System.setProperty("stub.location", "$lat,$lng,四川省,成都市")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // The sandbox keeps the last test's fix and the one request a process makes.
        LocationLiveData.doDestroy()
        LocationLiveData::class.java.getDeclaredField("reqTimeInOnceLifecycle").apply { isAccessible = true }.setInt(null, 0)
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        LocationLiveData.reqLocation()
        waitFor { CommonInfo.city.isNotEmpty() }
        System.clearProperty("stub.location")
    }

    /** Starts the app's main screen as it opens after the splash and turns to the find tab. */
    fun findTab(): Pair<MainActivity, Fragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("main_type", 1)).setup().get()
        main.findViewById<View>(R.id.tvTab1).performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is FindFragment && it.isVisible && it.view != null } }
        return main to main.supportFragmentManager.fragments.first { it is FindFragment }
    }

    /** The find tab's list [index] (0 tasks, 1 invitations, 2 check-ins, 3 routes), picked on its tab bar: the screen and the list's view. */
    fun findList(index: Int): Pair<MainActivity, View> {
        val (main, tab) = findTab()
        tab.requireView().findViewById<ViewGroup>(R.id.tab).getChildAt(index).performClick()
        waitFor { tab.childFragmentManager.fragments[index].let { it.isVisible && it.view != null } }
        return main to tab.childFragmentManager.fragments[index].requireView()
    }

    /** The position of the first row of [rv] whose item matches, once the list holds one and the row is laid out. */
    fun <T> row(rv: RecyclerView, match: (T) -> Boolean): Int {
        @Suppress("UNCHECKED_CAST") val rows = rv.adapter as BaseQuickAdapter<T, *>
        waitFor { rows.data.any(match) }
        settle()
        val pos = rows.data.indexOfFirst(match)
        rv.scrollToPosition(pos)
        waitFor { rv.findViewHolderForAdapterPosition(pos) != null }
        return pos
    }

    /** A list loads again once the location is fixed: lets every answer in flight arrive before a row is acted on. */
    private fun settle() {
        waitFor { ApiClient.client.dispatcher.runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps row [position] of [rv] once it shows. */
    fun tapRow(rv: RecyclerView, position: Int = 0, child: Int = 0) {
        settle()
        waitFor { rv.findViewHolderForAdapterPosition(position) != null }
        val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == 0) row else row.findViewById<View>(child)).performClick()
    }

    /** The screen of class [cls] that this one started last. */
    fun Activity.started(cls: Class<out Activity>): Intent {
        var found: Intent? = null
        waitFor { generateSequence { shadowOf(this).nextStartedActivity }.lastOrNull { it.component?.className == cls.name }?.also { found = it } != null }
        return found!!
    }

    /** A woman who passed the face check. */
    fun Account.verified() { user.isFace = 1; user.isFaceAuth = true }

    /** The dialog shown last, once one is. */
    fun dialog(): Dialog {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /** Taps the last view showing [text] on this screen, e.g. a picker's "确定". */
    fun Activity.tapText(text: String) {
        fun find(v: View): List<View> = (if (v is TextView && v.text == text) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } } ?: emptyList())
        find(window.decorView).last().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
