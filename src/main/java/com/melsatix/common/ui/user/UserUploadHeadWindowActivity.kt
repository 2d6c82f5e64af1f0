/*
 * Shows a window asking the user to upload a head image, and it stays open until the upload
 * succeeds. Tapping the head view checks read-storage permission, asking through a dialog and the
 * permission launcher if needed, then opens ImagePickerActivity with a send key. The chosen path
 * comes back through EventBus under that same key. The activity draws it as a circle, shows
 * progress and passes the path to editUserHead. The view model's updateSuccess then hides progress
 * and closes the window on true.
 */
package com.melsatix.common.ui.user

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.UserEditViewModel
import com.melsatix.common.viewmodel.UserEditViewModelFactory
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityUserNeedUploadHeadBinding
import org.jetbrains.anko.startActivity
import solbevel.solution.base.BaseBindingSupportActivity

class UserUploadHeadWindowActivity : BaseBindingSupportActivity<ActivityUserNeedUploadHeadBinding>() {

    /**
     * Created lazily by the factory and scoped to this activity, so the observer and the upload
     * call share one instance.
     */
    private val userEditViewModel by viewModels<UserEditViewModel> {
        UserEditViewModelFactory()
    }

    override val contentViewID: Int = R.layout.activity_user_need_upload_head

    /**
     * Left empty so a back press does not close this window; it closes only after updateSuccess
     * fires true.
     */
    override fun onBackPressedSupport() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every result hides the progress view, but only true closes the window; on false it stays
        // open so the user can try again.
        userEditViewModel.updateSuccess.observe(this) {
            binding.upPro.visibility = View.GONE
            if (it) finish()
        }

        // The key must match the "sendKey" given to ImagePickerActivity in openImagePicker(); the picked image
        // arrives as the first element of the event.
        EventBus.instance.withCleanPre<List<String>>("tips_upload_head")
            .observe(this, { paths ->
                val path = paths[0]

                Glide.with(this)
                    .load(path)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .dontAnimate()
                    .into(binding.userUpHead)
                // The progress view stays visible until updateSuccess hides it.
                binding.upPro.visibility = View.VISIBLE
                // The upload starts as soon as a path arrives, with no further confirmation.
                userEditViewModel.editUserHead(path)

            })
        // Tapping the head image is the only way to start picking a new one.
        binding.userUpHead.setStopFastClickListener {
            requestPermissionGo()
        }
    }

    private fun openImagePicker() {
        // With no user info loaded, the user counts as a man.
        val sex = CommonInfo.userInfo?.sex ?: 1
        // The "sendKey" value here must stay equal to the EventBus key observed in onCreate, or
        // the picked path never reaches this window.
        startActivity<ImagePickerActivity>(
            "isMan" to (sex == 1),
            "showExp" to false,
            "checkFace" to true,
            "nextIsClose" to true,
            "sendKey" to "tips_upload_head"
        )
    }

    private fun requestPermissionGo() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // When permission is missing, the dialog comes first, and confirming it launches the
            // system permission request.
            val dialog = PopUtil.createNormalDialog(
                context = this,
                content = "我们需要使用存储权限以便更改头像！"
            ) {
                requestReadPermission.launch(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
            dialog.setOnDismissListener {

            }
            dialog.show()
        } else openImagePicker()
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val requestReadPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            openImagePicker()
        } else {
            // On denial no picker opens, and the user can tap the head again to repeat the
            // request.
            Toast.makeText(
                this,
                "存储权限授权失败,上传失败,请到系统设置页面,手动开启",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
