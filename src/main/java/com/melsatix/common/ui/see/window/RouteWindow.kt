/*
 * Shows a team-trip dialog as one step of a dialog chain, at most once a day per appKey, and never
 * for users whose invita is longer than nine characters. doRoute either passes on with
 * dealNextDialog, or cancels the rest of the chain, stamps the time in shared preferences and
 * builds the dialog. Each of the dialog's four icons opens TogetherStrollActivity with its own
 * label, type and drawable.
 */
package com.melsatix.common.ui.see.window

import android.app.Dialog
import android.text.format.DateUtils
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.User
import com.melsatix.common.ui.find.TogetherStrollActivity
import com.melsatix.common.utilities.PopUtil
import com.ixtatia.kongdui.R
import org.jetbrains.anko.startActivity
import solbevel.solution.dialog.chain.DialogInterceptorImpl
import kotlin.random.Random

/**
 * 组队出行
 */
class RouteWindow(val user: User) : DialogInterceptorImpl() {
    /**
     * Kept in a field so the click listener, which only runs after this is assigned, can dismiss
     * the dialog.
     */
    private var routeDialog: Dialog? = null

    override fun tryToShow() {
        // aty() must be non-null here or this throws.
        doRoute(aty()!!, user)
    }

    private fun doRoute(aty: FragmentActivity, user: User?) {
        val invita = user?.invita?.toString() ?: ""
        val appKey = user?.appKey ?: ""
        // 每个 appKey 每天最多弹一次
        val lastRouteTime = MeetYouApplication.sp.getLong("lastRouteTime-$appKey", 0)
        // && binds tighter than ||, so either a long invita or a stamp from today skips the
        // dialog; a never-shown key reads 0, which is not today, so a user with a 6-character
        // invita gets the dialog.
        if (user?.invita != null && invita.isNotBlank() && invita.length > 9 || DateUtils.isToday(lastRouteTime)) {
            dealNextDialog()
        } else {
            cancelAllLeftDialog()
            // Stamped before showing, so a dialog that is closed without a tap still counts for
            // today.
            MeetYouApplication.sp.edit().putLong("lastRouteTime-$appKey", System.currentTimeMillis()).apply()
            showRouteDialog(aty)
        }
    }

    private fun showRouteDialog(aty: FragmentActivity) {
        val idList = listOf<Int>(
            R.id.ivIconFood, R.id.ivIconBar,
            R.id.ivIconView, R.id.ivIconSchool
        )

        routeDialog = PopUtil.createDialog(aty, R.layout.dialog_route,
            closeId = R.id.ivPopClose,
            ids = idList,
            cancelable = false,
            clickListener = { id: Int, _: Dialog ->
                when (id) {
                    R.id.ivIconFood -> startTogether(aty, "美食", type = 5, icon = R.drawable.find_pop_food)
                    R.id.ivIconBar -> startTogether(aty, "泡吧", type = 2, icon = R.drawable.find_pop_bar)
                    R.id.ivIconView -> startTogether(aty, "逛景点", type = 3, icon = R.drawable.find_pop_view)
                    R.id.ivIconSchool -> startTogether(aty, "逛学校", type = 4, icon = R.drawable.find_pop_school)
                }
                routeDialog?.dismiss()
            }
        )

        routeDialog?.findViewById<ImageView>(R.id.iv_bg)?.run {

            // The value runs from 0 to 29: 0 to 10 pick the first background (11 of 30), 11 to 20
            // the second (10), and 21 to 29 the third (9).
            when (Random.nextInt(30)) {
                in 0..10 -> setImageResource(R.drawable.icon_dialog_route_bg_1)
                in 10..20 -> setImageResource(R.drawable.icon_dialog_route_bg_2)
                else -> setImageResource(R.drawable.icon_dialog_route_bg_3)

            }
        }

        routeDialog?.show()
    }

    private fun startTogether(activity: FragmentActivity, name: String, type: Int, icon: Int) {
        // CommonInfo.city may be null; it is sent both on its own and as a one-element array.
        val citys = arrayOf<String?>(CommonInfo.city)
        activity.startActivity<TogetherStrollActivity>("name" to name, "type" to type, "icon" to icon, "city" to citys[0], "citys" to citys)
    }
}
