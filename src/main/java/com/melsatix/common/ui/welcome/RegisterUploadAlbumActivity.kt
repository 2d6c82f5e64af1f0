/*
 * Runs the registration step where the user adds one photo or video to their album. A dialog picks
 * the media type, storage permission is checked or requested, and an image picker is started with
 * event-bus keys. Observers on those keys show the chosen item as a thumbnail, mark the page as
 * picked and pass the path to the shared RegisterViewModel for upload. That view model's register
 * value also closes this page when it reaches 4, and its observer is removed in onDestroy.
 */
package com.melsatix.common.ui.welcome

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.user.ImagePickerActivity
import com.melsatix.common.utilities.GlideLoad
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.RegisterViewModel
import com.melsatix.common.viewmodel.ShareModeProvider
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityRegisterUploadAlbumBinding
import org.jetbrains.anko.startActivity
import solbevel.solution.ext.dp2px

class RegisterUploadAlbumActivity : BaseBindingActivity<ActivityRegisterUploadAlbumBinding>() {

    // Id of the dialog button that was chosen (photo or video)
    var chosenButtonId: Int = 0

    private var picked = false
    /**
     * Obtained from ShareModeProvider rather than from this activity, so the same
     * RegisterViewModel instance and its state are shared with the other registration screens.
     */
    private var registerViewModel: RegisterViewModel = ViewModelProvider(ShareModeProvider.getInstance()).get(RegisterViewModel::class.java)
    override val layoutId: Int = R.layout.activity_register_upload_album

    override fun showBack(): Boolean =
        !intent.getBooleanExtra("hideBack", false)


    override fun initData() {
        // observeForever is not tied to this activity's lifecycle, which is why onDestroy removes
        // finishActivity explicitly.
        registerViewModel.register.observeForever(finishActivity)
        registerViewModel.loading.observe(this@RegisterUploadAlbumActivity) {
            if (isBind()) {
                binding.proV.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        registerViewModel.areUploadAlbum.observe(this@RegisterUploadAlbumActivity) {
            // A successful album upload moves the registration step to 3.
            if (it) registerViewModel.register.postValue(3)
        }

        EventBus.getInstance().withCleanPre<String>(WomanMatchActivity.REGISTER_VIDEO_UP_KEY).observe(this@RegisterUploadAlbumActivity, Observer {
            showPicked(true, it)
            registerViewModel.uploadVideo(it)
        })
        // Expects a non-empty list; only the first path is shown and uploaded, matching the picker
        // limit of 1.
        EventBus.getInstance().withCleanPre<List<String>>(WomanMatchActivity.REGISTER_UPLOAD_ALBUM_KEY).observeForever {
            showPicked(false, it[0])
            registerViewModel.upload(it[0], "")
        }
        binding.addMore.setStopFastClickListener {
            SupportUtil.mark(this, "reg_female_13")
            // The dialog's submit button stands for photos. btnCancel is passed in ids so that it
            // also reaches the click listener, and below it is restyled and relabelled as the
            // video choice.
            PopUtil.createTextDialog(
                this,
                "上传照片",
                "请选择上传文件的类型",
                R.layout.dialog_normal,
                clickListener = { id: Int, _: Dialog ->
                    SupportUtil.mark(this, "reg_woman_album")
                    chosenButtonId = id
                    requestPermissionGo()
                },
                ids = listOf(R.id.btnCancel),
            ).apply {
                findViewById<TextView>(R.id.btnCancel).apply {
                    setBackgroundResource(R.drawable.verify_button_bg)
                    setTextColor(ContextCompat.getColor(this@RegisterUploadAlbumActivity, R.color.colorAppText))
                    text = "上传视频"
                }
                show()
            }
        }
        binding.nextBtn.setOnClickListener {
            // Without a pick, Next only proceeds on the two checked channels, where the album step
            // is marked as uploaded first; on any other channel the tap does nothing.
            if (picked) {
                SupportUtil.gotoNextWomanAct(registerViewModel, this)
            } else {
                if (SupportUtil.isHuaweiChannel() || SupportUtil.isTencentChannel()) {
                    registerViewModel.areUploadAlbum.value = true
                    SupportUtil.gotoNextWomanAct(registerViewModel, this)
                }
            }
        }
    }

    /**
     * Setting picked unlocks Next, and the gold background shows that it is active. The chosen
     * item's URL is drawn into addMore with 10dp rounded corners and a border.
     */
    private fun showPicked(isVideo: Boolean, imgUrl: String) {
        picked = true
        binding.apply {
            playIcon.visibility = if (isVideo) View.VISIBLE else View.GONE
            nextBtn.setBackgroundResource(R.drawable.bg_glod_menu)
            nextBtn.setTextColor(ContextCompat.getColor(nextBtn.context, R.color.c33))
            GlideLoad.loadImgRadiusBorder(imgUrl, addMore, addMore.context.dp2px(10f), borderColor = ContextCompat.getColor(addMore.context, R.color.colorAppText))
        }
    }

    override fun title() = "丰富相册"
    override fun onBackPressedSupport() {
        // When the caller passes hideBack as true, back presses are ignored, matching showBack.
        if (!intent.getBooleanExtra("hideBack", false))
            super.onBackPressedSupport()
    }

    /**
     * registerForActivityResult has to be called before the activity starts, so this launcher is
     * created during field initialisation.
     */
    @SuppressLint("InlinedApi")
    private val requestReadPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                openImagePicker()
            } else {
                Toast.makeText(this, "存储权限授权失败,上传失败,请到系统设置页面,手动开启", Toast.LENGTH_SHORT).show()
            }
        }

    @SuppressLint("InlinedApi")
    fun requestPermissionGo() {
        // With permission already granted, the picker opens directly. Otherwise an explanation
        // dialog comes first, and its confirm action launches the system request handled by
        // requestReadPermission.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openImagePicker()
        } else {
            PopUtil.createNormalDialog(this, "我们需要使用存储权限以便上传照片！") {
                requestReadPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }.apply {
                setOnDismissListener {
                }
            }.show()
        }
    }

    private fun openImagePicker() {
        // mediaType is 1 (photos) when the submit button was chosen and 2 otherwise. sendKey and
        // videoKey are the bus keys observed in initData for photo and video results, and
        // nextIsClose asks the picker to close after the pick.
        startActivity<ImagePickerActivity>(
            "title" to if (chosenButtonId == R.id.btnPopSubmit) "上传照片" else "上传视频",
            "limit" to 1,
            "sendKey" to WomanMatchActivity.REGISTER_UPLOAD_ALBUM_KEY,
            "mediaType" to if (chosenButtonId == R.id.btnPopSubmit) 1 else 2,
            "videoKey" to WomanMatchActivity.REGISTER_VIDEO_UP_KEY,
            "nextIsClose" to true,
        )
    }

    // Closes this page once registration reaches step 4
    private val finishActivity = Observer<Int> {
        // The isFinishing check avoids calling finish again if step 4 is posted while the page is
        // already closing.
        if (it == 4 && !isFinishing) finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears this activity's bus subscriptions for both keys before the shared view model
        // observer is removed.
        EventBus.getInstance().clearKey(WomanMatchActivity.REGISTER_VIDEO_UP_KEY, this)
        EventBus.getInstance().clearKey(WomanMatchActivity.REGISTER_UPLOAD_ALBUM_KEY, this)
        registerViewModel.register.removeObserver(finishActivity)
    }
}
