/*
 * Feedback screen that binds HelpViewModel to the layout, submits through feedBack(), and runs
 * initDataSubmit on the IO dispatcher whenever success emits. Three image slots (iv1 to iv3)
 * accept attachments: tapping an empty slot checks read-storage permission, asks for it behind an
 * explanatory dialog if missing, then opens ImagePickerActivity with the send key "help_send_key".
 * Picked images come back on that same EventBus key and fill the first empty slot in order.
 */
package com.melsatix.common.ui.other

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.user.ImagePickerActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.HelpViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityHelpBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class HelpAndFeedBackActivity : BaseBindingActivity<ActivityHelpBinding>(),View.OnClickListener,
    View.OnLongClickListener {

    /**
     * NewInstanceFactory builds HelpViewModel through its no-argument constructor, scoped to this
     * activity.
     */
    private val helpViewModel: HelpViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }

    override fun initData() {

        // A true "help" extra gives type 2; a missing or false extra gives 3.
        helpViewModel.type = if (intent.getBooleanExtra("help", false)) 2 else 3

        binding.helpViewModel = helpViewModel

        binding.tvBtn.setStopFastClickListener {
            helpViewModel.feedBack()
        }

        helpViewModel.success.observe(this, Observer {
            // Each success emission starts a new submission off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                initDataSubmit(this@HelpAndFeedBackActivity)
            }
        })

        binding.ivCopy.setOnClickListener {
            val clipboard: ClipboardManager =
                this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                null,
                "support@mail.example"
            )
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this,"复制成功",Toast.LENGTH_SHORT).show()
        }

        binding.iv1.setOnClickListener(this)
        binding.iv2.setOnClickListener(this)
        binding.iv3.setOnClickListener(this)

        binding.iv1.setOnLongClickListener(this)
        binding.iv2.setOnLongClickListener(this)
        binding.iv3.setOnLongClickListener(this)

        // Only the first path of each list is used; if all three slots are filled the image is
        // ignored, and an empty list would throw.
        EventBus.getInstance().withCleanPre<MutableList<String>>("help_send_key")
            .observe(this, Observer {
                if (helpViewModel.image1.value.isNullOrEmpty()) {
                    helpViewModel.image1.value = it[0]
                } else if (helpViewModel.image2.value.isNullOrEmpty()) {
                    helpViewModel.image2.value = it[0]
                } else if (helpViewModel.image3.value.isNullOrEmpty()) {
                    helpViewModel.image3.value = it[0]
                }
            })
    }

    override fun title(): String {
        // Falls back to "帮助" when no "name" extra is given.
        return intent.getStringExtra("name") ?: "帮助"
    }

    override val layoutId: Int
        get() = R.layout.activity_help

    /**
     * Only a tap on a slot whose image is null or empty asks for permission; for example, tapping
     * iv2 while image2 is empty sets flag2 and calls requestPermissionGo, while tapping a filled
     * slot does nothing.
     */
    override fun onClick(v: View) {
        val flag1 = if (v.id == R.id.iv1) {
            helpViewModel.image1.value.isNullOrEmpty()
        } else {
            false
        }
        val flag2 = if (v.id == R.id.iv2) {
            helpViewModel.image2.value.isNullOrEmpty()
        } else {
            false
        }

        val flag3 = if (v.id == R.id.iv3) {
            helpViewModel.image3.value.isNullOrEmpty()
        } else {
            false
        }

        val isPermition = if (flag1 || flag2 || flag3) {
            true
        } else {
            false
        }

        if (isPermition) {
            requestPermissionGo()
        }
    }

    override fun onLongClick(v: View): Boolean {

        // Returning false leaves the long press unconsumed.
        return false
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity reaches
     * STARTED, as the result API requires; a denial only shows a toast.
     */
    private val requestReadPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            showImagePicker()
        } else {
            Toast.makeText(this, "存储权限授权失败,上传失败,请到系统设置页面,手动开启", Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun showImagePicker() {
        // The sendKey must match the EventBus key observed in initData for picked images to reach
        // the slots.
        startActivity<ImagePickerActivity>(
            "title" to "举报图片",
            "sendKey" to "help_send_key"
        )
    }

    /**
     * 判断读存储卡权限
     */
    private fun requestPermissionGo() {
        // With permission already granted the picker opens directly; otherwise the request is
        // launched only from the dialog's confirm callback, and dismissing the dialog does
        // nothing.
        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showImagePicker()
        } else {
            PopUtil.createNormalDialog(this,"我们需要使用存储权限以便上传举报证据哦！") {
                requestReadPermission.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }.apply {
                setOnDismissListener {
                }
            }.show()
        }

    }
}
