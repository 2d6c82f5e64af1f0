/*
 * Shows a report form for one user. The report type and target uid come from the intent and go
 * into ReportViewModel, which is bound to the layout. Tapping either image view first checks
 * storage read permission: if it is missing, a dialog explains why and then requests it. Once
 * permission is held, ImagePickerActivity opens with the send key "report_send_key", and the
 * picked path comes back over EventBus on that key into the view model's image. When the view
 * model signals success, the screen posts "report_finish" and closes.
 */
package com.melsatix.common.ui.other

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.user.ImagePickerActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.viewmodel.ReportViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityReportBinding
import org.jetbrains.anko.startActivity

class ReportActivity : BaseBindingActivity<ActivityReportBinding>() {

    override val layoutId: Int = R.layout.activity_report

    override fun title(): String = "举报"

    /**
     * NewInstanceFactory builds ReportViewModel through its no-argument constructor.
     */
    private val reportViewModel: ReportViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }

    private val requestReadPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // The result is the granted flag for the single permission launched from
        // requestPermissionGo.
        if (it) {
            //通过授权
            showImagePicker()
        } else {
            //未通过授权
            val toast =
                Toast.makeText(this, "存储权限授权失败,上传失败,请到系统设置页面,手动开启", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun initData() {

        //获取举报类型
        reportViewModel.setType(intent.getIntExtra("type", 1))
        //获取被举报人ID
        reportViewModel.setUid(intent.getStringExtra("uid") ?: "")

        binding.run {
            this.reportViewModel = this@ReportActivity.reportViewModel
        }

        // The span offsets count the newline and the opening parenthesis, so the red range 18 to
        // 20 (end exclusive) must be recounted if this text changes.
        val descSpannable = SpannableString("上传截图，提高举报准确度\n(鼓励上传微信等其他平台聊天记录截图)")
        //将"微信"标红
        descSpannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#E61818")), 18, 20,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvReasonDesc.text = descSpannable

        binding.ivReport.setOnClickListener {
            requestPermissionGo()
        }

        binding.ivAdd.setOnClickListener {
            requestPermissionGo()
        }
        reportViewModel.reportSuccess.observe(this, Observer {
            // ReportTypeActivity observes this key and closes too, so both report screens leave
            // the back stack together.
            EventBus.getInstance().with<Boolean>("report_finish").postValue(true)
            finish()
        })
        EventBus.getInstance().withCleanPre<List<String>>("report_send_key").observe(this, Observer {
            // Only the first path of the picked list is kept, so the list must hold at least one
            // entry.
            reportViewModel.image.value = it[0]
        })
    }

    private fun requestPermissionGo() {
        //检测是否有读取存储权限,没有权限则先弹窗说明再申请
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showImagePicker()
        } else {
            val dialog =
                PopUtil.createNormalDialog(this, "我们需要使用存储权限以便上传举报证据哦！") {
                    // The request runs only from the dialog's confirm callback, and its outcome
                    // arrives in requestReadPermission.
                    requestReadPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            dialog.setOnDismissListener {}
            dialog.show()
        }
    }

    fun showImagePicker() {
        // The sendKey must match the key observed in initData, or the picked image never reaches
        // the view model.
        startActivity<ImagePickerActivity>(
            "title" to "举报图片",
            "sendKey" to "report_send_key"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the report_send_key channel when the screen is destroyed, pairing with the
        // withCleanPre observation in initData.
        EventBus.getInstance().clearKey("report_send_key", this)
    }
}
