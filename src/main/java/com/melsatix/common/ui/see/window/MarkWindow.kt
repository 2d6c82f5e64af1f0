/*
 * Shows a prompt offering to mark a nearby place, as one step in a chain of dialogs. tryToShow
 * checks whether the prompt is due, observes findSearch on the activity, then starts
 * fetchLocalMark, which asks the repository for places around the stored coordinates and posts the
 * first one into findSearch. The observer builds the dialog from that place. Its buttons either
 * call mark() or open the search screen for the current city. With no location, or a failed or
 * empty lookup, control passes on through dealNextDialog.
 */
package com.melsatix.common.ui.see.window

import android.app.Dialog
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.bean.FindSearch
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.find.FindSearchActivity
import com.melsatix.common.utilities.MarkUtil
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import com.ixtatia.kongdui.R

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.startActivity

import solbevel.solution.dialog.chain.DialogInterceptorImpl
import solbevel.solution.util.MMKVOwner

class MarkWindow : DialogInterceptorImpl(), MMKVOwner {

    /**
     * Kept so a second value arriving while the prompt is open does not stack another dialog.
     */
    private var dialog: Dialog? = null
    /**
     * Setting a value here is what builds and shows the dialog, so the observer must be registered
     * before fetchLocalMark posts.
     */
    internal val findSearch by lazy {
        MutableLiveData<FindSearch>()
    }

    override fun tryToShow() {
        if (!MarkUtil.isShouldShowMarkDialog) return dealNextDialog()

        val ctx = aty()!!
        // Tied to the activity's lifecycle, so the observer stops receiving values once that
        // activity is destroyed.
        findSearch.observe(ctx, Observer {
            if (it.cityName.isBlank()) return@Observer
            if (dialog?.isShowing == true) return@Observer

            // Other pending dialogs in the chain are cancelled before this one is shown.
            cancelAllLeftDialog()
            dialog = PopUtil.createDialog(
                ctx,
                R.layout.dialog_mark,
                closeId = R.id.ivPopClose,
                ids = arrayListOf(R.id.tvMark, R.id.tvNotHere)
            ) { id, _ ->
                when (id) {
                    R.id.tvMark -> {
                        mark()
                    }
                    R.id.tvNotHere -> {
                        // Passes the stored city rather than the place's cityName.
                        ctx.startActivity<FindSearchActivity>("city" to CommonInfo.city)
                    }
                }
            }

            dialog?.apply {
                // Postpone the next prompt by a week if the box is ticked, otherwise by a day
                setOnDismissListener {
                    val checked = findViewById<CheckBox>(R.id.cbCheck).isChecked
                    val next = Calendar.getInstance()
                    next.add(Calendar.DAY_OF_MONTH, if (checked) 7 else 1)
                    // Stored as epoch milliseconds. For example, ticking the box on the 3rd gives
                    // a time on the 10th at the same clock time. Leaving it unticked gives the
                    // 4th.
                    MarkUtil.nextShowDialogTime = next.time.time
                }

                findViewById<TextView>(R.id.tvName).text = it.name
                findViewById<TextView>(R.id.tv_distance).text = it.km
                findViewById<TextView>(R.id.tvAddress).text = it.cityName + it.address

                val ivLocation = findViewById<ImageView>(R.id.ivLocation)
                Glide.with(ivLocation)
                    .load(it.photo)
                    .error(R.drawable.normal_empty)
                    .placeholder(R.drawable.normal_empty)
                    .into(ivLocation)

                show()
            }
        })

        fetchLocalMark()
    }

    private fun fetchLocalMark() {
        // A coordinate of exactly 0.0 counts as no location, so the lookup is skipped.
        if (CommonInfo.lat == 0.0 || CommonInfo.lng == 0.0) return dealNextDialog()
        MeetYouApplication.appScope.launch {
            val response = catch {
                InjectorFactory.provideSeeRepository().getAround(
                    CommonInfo.lat.toString(), CommonInfo.lng.toString()
                )
            }
            // Switches to the main thread because LiveData.setValue must be called there.
            withContext(Dispatchers.Main) {
                if (response.getSuccess()) {
                    try {
                        // Only the first nearby result is shown; an empty list throws on get(0)
                        // and, like a failed lookup, hands control to the next dialog.
                        response.data?.get(0)?.let(findSearch::setValue)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dealNextDialog()
                    }
                } else {
                    dealNextDialog()
                }
            }
        }
    }

    /**
     * Does nothing if no place has been loaded. Otherwise it sends the user's stored coordinates
     * followed by the place's coordinates and details.
     */
    internal fun mark() {
        val find = findSearch.value ?: return
        MeetYouApplication.appScope.launch {
            val response = catch {
                InjectorFactory.provideFindRepository().mark(
                    CommonInfo.lat,
                    CommonInfo.lng,
                    find.lat,
                    find.lng,
                    find.gdCode,
                    find.type,
                    find.name,
                    find.address,
                    find.pName,
                    find.cityName,
                    find.adName
                )
            }
            withContext(Dispatchers.Main) {
                // The server's message is shown whether or not the request succeeded.
                Toast.makeText(MeetYouApplication.instance, response.msg, Toast.LENGTH_SHORT).show()
            }
            // Success is recorded only after the toast, still inside the launched coroutine.
            if (response.getSuccess()) {
                MarkUtil.setMarkSuccess()
            }
        }
    }


}
