package com.melsatix.common.ui.find

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.User
import com.melsatix.common.ui.message.MessageTestKit
import com.melsatix.common.ui.message.MessageTestKit.waitFor
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.Account
import stubserver.StubServer

/** Users on the shared stub server, placed in Chengdu, and taps on what the screens show. */
internal object FindTestKit {
    const val LAT = 30.66
    const val LNG = 104.06

    fun server(): StubServer = MessageTestKit.server()

    /** Signs a user up ([sex] 1 a man) and puts the app where the stub places are; [setup] changes the account first. */
    fun user(sex: Int, nick: String, setup: Account.() -> Unit = {}): User = runBlocking {
        val u = MessageTestKit.register(sex, nick)
        server().backend.byKey(u.appKey)!!.setup()
        CommonInfo.userInfo = InjectorFactory.provideApi().getUserInfo().data!!
        CommonInfo.city = "成都市"
        CommonInfo.lat = LAT
        CommonInfo.lng = LNG
        CommonInfo.userInfo!!
    }

    /** Taps row [position] of [rv] once it shows. */
    fun tapRow(rv: RecyclerView, position: Int = 0, child: Int = 0) {
        waitFor { rv.findViewHolderForAdapterPosition(position) != null }
        val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == 0) row else row.findViewById<View>(child)).performClick()
    }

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
