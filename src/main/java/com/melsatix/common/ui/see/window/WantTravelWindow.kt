/*
 * Once every 30 days per user, this dialog-chain step fetches recommended scenic spots and offers
 * them in a grid so the user can pick a travel city. tryToShow checks the stored last-shown time
 * and the recentlyPlanSet flag. If the check fails, or the fetch returns no data or fails,
 * dealNextDialog hands control to the next dialog. After a successful fetch it shows the dialog,
 * saves the time stamp and calls cancelAllLeftDialog. A tapped spot is saved as the user's travel
 * city on the server and locally, while the "more" link opens a full destination picker.
 */
package com.melsatix.common.ui.see.window

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.bean.MatchItem
import com.melsatix.common.bean.TJScenicItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.find.TravelTargetActivity
import com.melsatix.common.ui.view.MaskImageView
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import com.ixtatia.kongdui.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import solbevel.solution.dialog.chain.DialogInterceptorImpl
import solbevel.solution.util.MMKVOwner

class WantTravelWindow : DialogInterceptorImpl(), MMKVOwner {

    /**
     * Entry point for the chain. The show path finishes asynchronously after the network call,
     * while the skip path passes control on at once.
     */
    override fun tryToShow() {
        if (shouldShowTravel()) {
            getWantTravelList()
        } else dealNextDialog()
    }

    companion object {
        /**
         * Held only in memory. While true, it suppresses the dialog whatever time is stored, and
         * it resets when the process restarts.
         */
        var recentlyPlanSet = false

        // Per-user key, resolved on every access
        private val cacheKey: String
            get() = "lastShowTravelTime-" + CommonInfo.userInfo?.appKey

        /**
         * Lets other code stamp the time without an instance. It writes the same key as the
         * instance method below.
         */
        fun setLastShowTravelTime(time: Long) {
            MeetYouApplication.sp.edit().putLong(cacheKey, time).apply()
        }
    }

    /**
     * A stored value of 0 means never shown, so the dialog is due. Otherwise it is due once the
     * current time passes last plus 30 days as computed by TimeUtil.
     */
    private fun shouldShowTravel(): Boolean {
        if (recentlyPlanSet) return false
        val last = MeetYouApplication.sp.getLong(cacheKey, 0)
        val timeAfterLast30Day = TimeUtil.getDayTimeFromTime(last, 30)
        val thisTime = System.currentTimeMillis()
        Log.e(
            "shouldShowTravel",
            "last:$last, timeAfterLast30Day:$timeAfterLast30Day, thisTime:$thisTime"
        )
        return thisTime > timeAfterLast30Day || last == 0L
    }

    fun setLastShowTravelTime(time: Long) {
        MeetYouApplication.sp.edit().putLong(cacheKey, time).apply()
    }

    /**
     * Runs the fetch on the app-wide scope, so it is not tied to any screen. catch turns a thrown
     * error into a failed result.
     */
    private fun getWantTravelList() {
        MeetYouApplication.appScope.launch {
            val res = catch {
                val repository = InjectorFactory.provideSeeRepository()
                repository.getTjScenic()
            }
            withContext(Dispatchers.Main) {
                if (res.getSuccess()) {
                    // If the call succeeds but data is null, or the screen has gone meanwhile, no dialog is shown
                    // and the chain moves on.
                    res.data?.also {
                        // return@also only leaves the lambda, and also still returns the non-null
                        // list. So when the screen is gone the elvis branch does not run, and
                        // dealNextDialog is not called twice.
                        wantTravelDialog(aty() ?: run { dealNextDialog(); return@also }, it)
                        setLastShowTravelTime(System.currentTimeMillis())
                        // This success path does not call dealNextDialog, so the chain does not
                        // advance from here.
                        cancelAllLeftDialog()
                    } ?: dealNextDialog()
                } else {
                    // On failure it shows the server message and still moves the chain on.
                    Toast.makeText(MeetYouApplication.instance, res.msg, Toast.LENGTH_SHORT).show()
                    dealNextDialog()
                }
            }

        }
    }

    /**
     * Sends only travelCity to the server. On success it updates the cached user in place,
     * republishes it and restarts the 30-day wait.
     */
    private fun saveTripCity(city: String) {
        MeetYouApplication.appScope.launch {
            val res = catch {
                InjectorFactory.provideUserRepository()
                    .saveUserData(MatchItem(travelCity = city))
            }
            if (res.getSuccess()) {
                CommonInfo.updateUserInfo(CommonInfo.userInfo!!.apply {
                    travelCity = city
                })
                setLastShowTravelTime(System.currentTimeMillis())
                withContext(Dispatchers.Main) {
                    Toast.makeText(MeetYouApplication.instance, "设置成功", Toast.LENGTH_SHORT).show()
                }

            } else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(MeetYouApplication.instance, res.msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside taps and closes only through ivPopClose,
     * an item or the link.
     */
    private fun wantTravelDialog(aty: FragmentActivity, list: List<TJScenicItem>) {

        val dialog = PopUtil.createDialog(
            aty,
            R.layout.dialog_travel,
            cancelable = false,
            closeId = R.id.ivPopClose,
            fullWidth = false
        )
        val rv = dialog.findViewById<RecyclerView>(R.id.rv)
        rv?.apply {
            layoutManager = GridLayoutManager(aty, 3)
            // Dismisses before saving, so the save's toast appears after the dialog has closed.
            val mAdapter = WantTravelDialogAdapter { item: TJScenicItem, _: Int ->
                dialog.dismiss()
                saveTripCity(item.name)
            }
            mAdapter.addData(list)
            adapter = mAdapter
        }
        val moreTv = dialog.findViewById<TextView>(R.id.tv_more)
        moreTv?.apply {
            val res = SpannableString("没有找到想去的目的地？查看更多目的地").apply {
                val s = indexOf("查看更多目的地")
                // s + 7 spans exactly the seven characters of the link phrase, so only that
                // trailing part takes the app text color.
                setSpan(
                    ForegroundColorSpan(moreTv.context.resources.getColor(R.color.colorAppText)),
                    s,
                    s + 7,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            text = res
            // Dismisses this dialog and opens the full destination picker instead of saving a city
            // here.
            setOnClickListener { _ ->
                dialog.dismiss()
                TravelTargetActivity.startForSetWantTravelCity(aty)
            }
        }
        dialog.show()
    }

    private class WantTravelDialogAdapter(private val click: (TJScenicItem, Int) -> Unit) :
        BaseQuickAdapter<TJScenicItem, BaseViewHolder>(R.layout.item_rv_dialog_travel) {

        override fun convert(helper: BaseViewHolder, item: TJScenicItem) {
            helper.getViewOrNull<MaskImageView>(R.id.iv)?.apply {
                Glide.with(this).load(item.tjImage).placeholder(R.drawable.icon_dynamic_def_view)
                    .error(R.drawable.icon_dynamic_def_view).into(this)
                // Only the image is clickable. The position is read when the tap happens, not when
                // the view is bound.
                setOnClickListener { click.invoke(item, helper.adapterPosition) }
            }
            helper.getViewOrNull<TextView>(R.id.tv)?.apply {
                text = item.name
            }
        }

    }
}
