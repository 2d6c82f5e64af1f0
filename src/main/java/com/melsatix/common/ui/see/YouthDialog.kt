/*
 * Shows a youth-mode prompt as one interceptor in a dialog chain, only when aty() returns an
 * activity. When youthType is 0, the first prompt stores youth_type 1 and opens the mode-on dialog
 * if the submit button is pressed. Its other button stores 2 instead. Any other youthType goes
 * straight to the mode-on dialog. There, submit stores 2 and dismisses. Neither dialog can be
 * cancelled.
 */
package com.melsatix.common.ui.see

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.utilities.PopUtil
import com.ixtatia.kongdui.R
import solbevel.solution.dialog.chain.DialogInterceptorImpl

class YouthDialog constructor(private val youthType: Int) : DialogInterceptorImpl() {

    /**
     * Kept in a field so the dialog's own click callback can dismiss it.
     */
    private var modeOnDialog: Dialog? = null

    override fun tryToShow() {
        aty()?.let { activity ->
            cancelAllLeftDialog()
            if (youthType == 0) {

                PopUtil.createYouthOneDialog(
                    activity,
                    "进入青少年模式 >",
                    "我知道了",
                    "青少年模式",
                    "为呵护青少年健康成长，空陌特别推出青少年模式，该模式核心功能受限。请监护人主动选择，和空陌共同呵护青少年",
                ) { i, _ ->
                    if (i == R.id.btnPopSubmit) {
                        MeetYouApplication.sp.edit().putInt("youth_type", 1).apply()
                        showModeOnDialog(activity)
                    } else {
                        MeetYouApplication.sp.edit().putInt("youth_type", 2).apply()
                    }
                }.apply {
                    setCancelable(false)
                }.show()

            } else {
                // 第二次弹窗
                showModeOnDialog(activity)
            }
        }

    }

    private fun showModeOnDialog(activity: Activity) {
        modeOnDialog = PopUtil.createYouthOneDialog(
            activity,
            "关闭青少年模式",
            "",
            "已开启青少年模式",
            "青少年模式已开启，您将无法使用核心功能",
        ) { i, _ ->
            if (i == R.id.btnPopSubmit) {
                MeetYouApplication.sp.edit().putInt("youth_type", 2).apply()
                modeOnDialog?.dismiss()
            }
        }.apply {

            // Restyles the submit button and hides cancel, so submit is the only way out of this
            // non-cancelable dialog.
            findViewById<TextView?>(R.id.btnPopSubmit)?.apply {
                setBackgroundResource(R.drawable.shap_24dp_33)
                setTextColor(ContextCompat.getColor(activity, R.color.colorAppText))
            }
            findViewById<TextView?>(R.id.btnPopCancel)?.apply {
                visibility = View.GONE
            }

            setCancelable(false)

        }
        // Shows it only if creation gave a non-null dialog.
        modeOnDialog?.run {
            show()
        }
    }

}
