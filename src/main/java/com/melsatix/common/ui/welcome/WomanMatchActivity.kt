/*
 * Runs the female registration step: three tiles lead to profile details, a photo or video upload,
 * and face verification, and the submit button moves on once the shared RegisterViewModel allows
 * it. Uploads pass through EventBus keys. The dialog choice and the storage permission lead to
 * ImagePickerActivity, picked photos go on to MaskMakeActivity, and the masked result or a picked
 * video is handed to the view model. Face state comes both from the FACE_AUTH_SUCCESS event and
 * from CommonInfo on each resume. initData registers the listeners, and onDestroy must remove the
 * forever observers.
 */
package com.melsatix.common.ui.welcome

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.user.FaceAuthActivity
import com.melsatix.common.ui.user.ImagePickerActivity
import com.melsatix.common.ui.user.MaskMakeActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.RegisterViewModel
import com.melsatix.common.viewmodel.ShareModeProvider
import com.melsatix.common.viewmodel.WaitVerifyViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityWomanMatchBinding
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class WomanMatchActivity : BaseBindingActivity<ActivityWomanMatchBinding>() {
    /**
     * Set only when v3 launches FaceAuthActivity, so the next onResume that sees a verified face
     * logs its marker once and clears the flag.
     */
    private var toFace = false

    companion object {
        const val REGISTER_UPLOAD_ALBUM_KEY = "register_upload_album_key"
        const val REGISTER_UPLOAD_ALBUM_MASK_KEY = "register_upload_album_mask_key"
        const val REGISTER_VIDEO_UP_KEY = "register_video_up_key"
    }

    // Id of the dialog button picked: btnPopSubmit selects photos, anything else video
    var chosenButtonId = 0

    /**
     * Fetched through ViewModelProvider with ShareModeProvider.getInstance() as the owner, so this
     * is the instance held in that owner's store, not one scoped to this activity.
     */
    private var registerViewModel: RegisterViewModel =
        ViewModelProvider(ShareModeProvider.getInstance()).get(RegisterViewModel::class.java)

    /**
     * Scoped to this activity and built by NewInstanceFactory, so WaitVerifyViewModel needs a
     * no-argument constructor.
     */
    private val waitVerifyViewModel by viewModels<WaitVerifyViewModel> { ViewModelProvider.NewInstanceFactory() }

    override val layoutId = R.layout.activity_woman_match

    override fun onResume() {
        super.onResume()
        // let runs on a possibly null isFace. A null user or a null flag fails the == 1 check and
        // leaves areFaceAuth unchanged.
        CommonInfo.userInfo?.isFace.let {
            if (it == 1) {
                if (toFace) {
                    SupportUtil.mark(this,"reg_female_17")
                    toFace = false
                }
                registerViewModel.areFaceAuth.postValue(true)
            }
        }
    }

    override fun initData() {


        // Lifecycle-bound observer that copies any face-auth result, true or false, into
        // areFaceAuth.
        EventBus.getInstance().with<Boolean>(FaceAuthActivity.FACE_AUTH_SUCCESS)
            .observe(this) {
                registerViewModel.areFaceAuth.postValue(it)
            }

        SupportUtil.mark(this,"reg_woman_wait")

        // Launched in lifecycleScope, so the work is cancelled when the activity is destroyed.
        lifecycleScope.launch { waitVerifyViewModel.getUsers() }

        binding.registerViewModel = registerViewModel
        binding.waitVerifyViewModel = waitVerifyViewModel

        binding.v1.setStopFastClickListener {
            SupportUtil.mark(this,"reg_female_10")
            startActivity<RegisterMessageActivity>()
        }

        binding.v2.setStopFastClickListener {

            SupportUtil.mark(this,"reg_female_13")


            val dialog = PopUtil.createTextDialog(
                this,
                btnContent = "上传照片",
                content = "请选择上传文件的类型",
                layoutId = R.layout.dialog_normal,
                ids = listOf(R.id.btnCancel),
            ) { id, _ ->
                SupportUtil.mark(this,"reg_woman_album")

                chosenButtonId = id;
                requestPermissionGo()
            }
            // The dialog's cancel button is restyled as the video choice. Its id is not
            // btnPopSubmit, so picking it makes openImagePicker() open the picker in video mode.
            val videoButton = dialog.findViewById<TextView>(R.id.btnCancel)
            videoButton.setBackgroundResource(R.drawable.verify_button_bg)
            videoButton.setTextColor(resources.getColor(R.color.colorAppText))
            videoButton.text = "上传视频"

            dialog.show()

        }

        // This observer is lifecycle-bound. The next two use observeForever and depend on
        // onDestroy to remove them.
        EventBus.getInstance().withCleanPre<String>(REGISTER_VIDEO_UP_KEY)
            .observe(this) {
                registerViewModel.uploadVideo(it)
            }
        EventBus.getInstance().withCleanPre<List<String>>(REGISTER_UPLOAD_ALBUM_KEY)
            .observeForever(openMaskMaker)
        EventBus.getInstance().withCleanPre<Array<String>>(REGISTER_UPLOAD_ALBUM_MASK_KEY)
            .observeForever(createMask)

        binding.v3.setStopFastClickListener {
            SupportUtil.mark(this,"reg_female_14")
            // Once face auth is recorded, the tile only logs its first marker and does not reopen
            // FaceAuthActivity.
            if (registerViewModel.areFaceAuth.value == true) return@setStopFastClickListener
            SupportUtil.mark(this,"reg_woman_face")
            toFace = true;
            startActivity<FaceAuthActivity>()
        }

        binding.btnSubmit.setStopFastClickListener {
            if (registerViewModel.womanCanNext()) {
                SupportUtil.mark(this,"reg_female_18")

                // commit writes synchronously, so the cleared is_register_progress flag is stored
                // before this activity finishes.
                getSharedPreferences("meet_you_sp", Activity.MODE_PRIVATE).edit()
                    .putBoolean("is_register_progress", false)
                    .commit()
                startActivity<RecentlyPlanActivity>()
                finish()
            }
        }

    }

    /**
     * Handles picked photo paths. Only the first path goes to MaskMakeActivity, which replies on
     * REGISTER_UPLOAD_ALBUM_MASK_KEY, and an empty list does nothing.
     */
    private val openMaskMaker = Observer<List<String>> {
        if (it.size > 0) {
            startActivity<MaskMakeActivity>(
                "imagePath" to it[0],
                "maskKey" to REGISTER_UPLOAD_ALBUM_MASK_KEY
            )
        }
    }

    /**
     * Expects [path0, path1, faceFlag]. It first tells the picker and mask screens to close, then
     * uploads. The third entry is parsed as an Int: "1" gives 1, while "x" or a two-entry array
     * throws and falls back to 0. The first two entries are read outside the try.
     */
    private val createMask = Observer<Array<String>> {
        EventBus.getInstance().sendMessage("image_picker_close", true)
        EventBus.getInstance().sendMessage("image_mask_close", true)
        val hasFace = try {
            it[2].toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        registerViewModel.upload(it[0], it[1], hasFace)

    }


    /**
     * Created in a property initializer, so the launcher exists before the activity starts, as the
     * Activity Result API requires. A grant goes straight to the picker, and a denial only shows a
     * toast.
     */
    private val requestReadPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) openImagePicker()
            else {
                Toast.makeText(
                    this,
                    "存储权限授权失败,上传失败,请到系统设置页面,手动开启",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * If READ_EXTERNAL_STORAGE is already granted, the picker opens at once. Otherwise an
     * explaining dialog appears first, and its OK button launches the system request handled by
     * requestReadPermission.
     */
    private fun requestPermissionGo() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        ) openImagePicker()
        else {

            val dialog = PopUtil.createNormalDialog(
                this,
                "我们需要使用存储权限以便上传！",
                okListener = {
                    requestReadPermission
                        .launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            )
            dialog.setOnDismissListener {
            }
            dialog.show()

        }
    }

    /**
     * chosenButtonId picks the mode: btnPopSubmit gives a photo title and mediaType 1, and any other id
     * gives video and 2. Photos return on sendKey, videos on videoKey.
     */
    private fun openImagePicker() {

        startActivity<ImagePickerActivity>(
            "title" to if (chosenButtonId == R.id.btnPopSubmit) "上传照片" else "上传视频",
            "limit" to 1,
            "sendKey" to REGISTER_UPLOAD_ALBUM_KEY,
            "mediaType" to if (chosenButtonId == R.id.btnPopSubmit) 1 else 2,
            "videoKey" to REGISTER_VIDEO_UP_KEY,
            "nextIsClose" to false
        )
    }
    /**
     * FACE_AUTH_SUCCESS is cleared for this owner before super.onDestroy. The two observeForever
     * observers are not bound to the lifecycle, so they are removed explicitly, with withOrNull
     * skipping a missing key. The upload keys are then cleared for this owner.
     */
    override fun onDestroy() {
        EventBus.getInstance()
            .clearKey(FaceAuthActivity.FACE_AUTH_SUCCESS, this)
        super.onDestroy()
        EventBus.getInstance().withOrNull(REGISTER_UPLOAD_ALBUM_KEY)
            ?.removeObserver(
                openMaskMaker
            )
        EventBus.getInstance().withOrNull(REGISTER_UPLOAD_ALBUM_MASK_KEY)
            ?.removeObserver(
                createMask
            )
        EventBus.getInstance()
            .clearKey(REGISTER_VIDEO_UP_KEY, this)
        EventBus.getInstance()
            .clearKey(REGISTER_UPLOAD_ALBUM_KEY, this)
        EventBus.getInstance()
            .clearKey(REGISTER_UPLOAD_ALBUM_MASK_KEY, this)
    }

    /**
     * Base-class hooks, left with no toolbar setup and an empty title.
     */
    override fun setToolBar() {

    }

    override fun title(): String {
        return ""
    }
}
