package com.melsatix.common.ui.see

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.User
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.find.FindTestKit
import com.melsatix.common.ui.welcome.WelcomeKit
import com.melsatix.common.ui.welcome.WelcomeKit.server
import com.melsatix.common.ui.welcome.WelcomeKit.waitFor
import com.melsatix.common.utilities.SpUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.Account

/** Where the meet tests' users live: apart from other tests' users, so that they head the lists sorted by distance. */
internal const val MEET_LAT = 45.1
internal const val MEET_LNG = 120.1

/**
 * Signs a user up ([sex] 1 a man) at the meet tests' place, where the app locates it, with a head picture, [setup] changing its
 * account; the app is then signed in as this user. Unless [windows], the start-up windows are put off (youth mode off, travel and
 * route asked today).
 */
internal fun meetUser(sex: Int, nick: String, windows: Boolean = false, setup: Account.() -> Unit = {}): User {
    FindTestKit.locate(MEET_LAT, MEET_LNG)
    val me = WelcomeKit.login(sex, nick)
    server.backend.byKey(me.appKey)!!.apply { lat = MEET_LAT; lng = MEET_LNG; user.image = server.url + "files/head.jpg"; setup() }
    CommonInfo.userInfo = runBlocking { InjectorFactory.provideApi().getUserInfo().data!! }
    if (!windows) MeetYouApplication.sp.edit().putInt("youth_type", 2).putLong("lastShowTravelTime-${me.appKey}", System.currentTimeMillis())
        .putLong("lastRouteTime-${me.appKey}", System.currentTimeMillis()).apply()
    return CommonInfo.userInfo!!
}

internal fun account(user: User) = server.backend.byKey(user.appKey)!!

private val opened = mutableListOf<ActivityController<MainActivity>>()

/** Opens the main screen as the launcher does for a signed-in user. */
internal fun openMain(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it; waitFor { true } }

/** Closes the main screens the test opened, as leaving the app does: the chat socket and the shared state go with them; the settings kept are forgotten. */
internal fun closeMains() {
    opened.forEach { it.pause().stop().destroy() }
    opened.clear()
    forgetAppState()
}

/** Forgets what outlives a test in the app's statics: the settings kept and the double-tap guard's last tap (on a clock the next test starts again). */
internal fun forgetAppState() {
    listOf(MeetYouApplication.sp, SpUtil.sp).forEach { it.edit().clear().commit() }
    SupportUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(SupportUtil, null)
}

/** The showing dialog that has a view [id], once there is one. */
internal fun dialogWith(id: Int): Dialog {
    waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null } }
    return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
}

/** The showing dialog that shows [text], once there is one. */
internal fun dialogWith(text: String): Dialog {
    fun has(v: View): Boolean = v is TextView && v.text.toString() == text || v is ViewGroup && (0 until v.childCount).any { has(v.getChildAt(it)) }
    waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && has(it.window!!.decorView) } }
    return ShadowDialog.getShownDialogs().last { it.isShowing && has(it.window!!.decorView) }
}

/** Taps [child] (or the whole row) of row [position] of [rv] once it shows. */
internal fun tapRow(rv: RecyclerView, position: Int, child: Int = 0) {
    rv.scrollToPosition(position)
    waitFor { rv.findViewHolderForAdapterPosition(position) != null }
    val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
    WelcomeKit.tap(if (child == 0) row else row.findViewById(child))
}

/** The class the next screen [from] starts is [cls]; its intent. */
internal fun nextIs(from: android.app.Activity, cls: Class<*>): Intent =
    WelcomeKit.next(from).also { assertEquals(cls.name, it.component?.className) }
