/*
 * Lets the user choose images or videos from a four-column grid, or capture a new one with the
 * camera, for the options passed to start(). initData copies the launch extras into
 * ImagePickerViewModel, may show an example dialog, and starts loading media; loaded imageData is
 * pushed into the adapter. Each selection rewrites the view model's data map. The camera path runs
 * from the permission check through an optional rationale dialog and the permission request to a
 * capture intent that writes into file, and onActivityResult inserts the result at the head of the
 * grid. Any value posted under "image_picker_close" finishes the activity.
 */
package com.melsatix.common.ui.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.melsatix.common.bean.MediaItem
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.adapter.ImagePickerAdapter
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.utilities.FileUtilsLx
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SpUtil
import com.melsatix.common.viewmodel.ImagePickerViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityImagePickerBinding
import java.io.File
import java.util.Calendar
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * 形象照片
 */
class ImagePickerActivity : BaseBindingActivity<ActivityImagePickerBinding>() {
    /**
     * NewInstanceFactory builds the view model through its no-argument constructor, so every
     * setting reaches it through the fields assigned in initData.
     */
    private val viewModel by viewModels<ImagePickerViewModel> { ViewModelProvider.NewInstanceFactory() }
    private lateinit var adapter: ImagePickerAdapter
    /**
     * Assigned only in showCamera and read back in onActivityResult, so a result that arrives
     * before any capture was launched must be guarded with isInitialized.
     */
    private lateinit var file: File

    companion object {
        const val CAMERA_REQ = 100

        /**
         * Packs every option into intent extras that initData reads back, and encodes mediaType as
         * VIDEO → 2, IMAGE → 1 and ALL → 0. When an extra is missing, initData uses its own
         * defaults, which for showExp and checkFace are false rather than true.
         */
        fun start(
            aty: FragmentActivity?, isMan: Boolean, sendKey: String, title: String, videoKey: String = "",
            mediaType: MediaType = MediaType.IMAGE, limit: Int = 1, showExp: Boolean = true, nextIsClose: Boolean = true,
            checkFace: Boolean = true
        ) {
            aty?.startActivity<ImagePickerActivity>(
                "isMan" to isMan,
                "showExp" to showExp,
                "title" to title,
                "sendKey" to sendKey,
                "videoKey" to videoKey,
                "mediaType" to when (mediaType) {
                    MediaType.VIDEO -> 2
                    MediaType.IMAGE -> 1
                    else -> 0
                },
                "nextIsClose" to nextIsClose,
                "checkFace" to checkFace,
                "limit" to limit
            )
        }

        enum class MediaType {
            ALL,
            IMAGE,
            VIDEO
        }
    }

    override fun title() = intent.getStringExtra("title") ?: "形象照片"

    override val layoutId = R.layout.activity_image_picker

    /**
     * Ignores the posted Boolean, so any value sent under the close key finishes the activity.
     */
    private val onCloseListener: (Boolean) -> Unit = {
        finish()
    }

    override fun initData() {
        viewModel.nextIsClose = intent.getBooleanExtra("nextIsClose", true)
        viewModel.isMan = intent.getBooleanExtra("isMan", false)
        viewModel.mediaType = intent.getIntExtra("mediaType", 1)
        viewModel.sendKey = intent.getStringExtra("sendKey") ?: "image_picker_check_send"
        viewModel.videoKey = intent.getStringExtra("videoKey")
        viewModel.showExp = intent.getBooleanExtra("showExp", false)
        viewModel.checkFace = intent.getBooleanExtra("checkFace", false)
        showData()

        binding.imagePickerViewModel = viewModel

        // observeForever is not tied to this activity's lifecycle, so the key is cleared in
        // onDestroy.
        EventBus.instance.withCleanPre<Boolean>("image_picker_close").observeForever(onCloseListener)
        binding.rvImage.layoutManager = GridLayoutManager(this, 4)
        // limit caps how many items can be checked at once and defaults to 1.
        adapter = ImagePickerAdapter(mutableListOf(), intent.getIntExtra("limit", 1)).apply {
            onCameraListener = object : ImagePickerAdapter.OnCameraListener {
                override fun onCamera() {
                    requestPermissionGo()
                }
            }
            // A position of -1 counts as the header entry, and its media is put first. With limit
            // 3 and [A, B, C] checked, choosing D drops A and prepends D, giving [D, B, C]. Below
            // the limit, a header pick is prepended and any other pick is appended.
            onCheckListener = ImagePickerAdapter.OnCheckListener { position, media, path ->
                viewModel.data.value?.let { map ->
                    val viewType = if (position == -1) 1 else 0
                    // Chooses the map key from SpUtil rather than from viewModel.isMan.
                    val key = if (SpUtil.getIsMan()) "man" else "woman"
                    // 所有数据，取出已选中的
                    val checked = map[key]?.data?.filter { item -> item.isChecked }?.toMutableList() ?: mutableListOf()
                    if (checked.size >= adapter.limit) {
                        checked.removeAt(0)
                        checked.add(0, media)
                    } else {
                        if (viewType == 1) {
                            checked.add(0, media)
                        } else {
                            checked.add(media)
                        }
                    }
                    viewModel.checkMedia.postValue(path)
                    map[key]?.data = checked
                    // Sets the same map instance again, which still notifies the data observers.
                    viewModel.data.value = map
                }
            }
        }
        binding.rvImage.adapter = adapter
        viewModel.imageData.observe(this){
            it?.let {
                adapter.changeData(it)
            }
        }
        // Setting the change duration to zero drops the cross-fade, so items redraw their checked
        // state at once.
        binding.rvImage.itemAnimator?.changeDuration = 0
    }

    fun showData() {
        showDialog()
        viewModel.loadImageData()
    }

    private fun loadCircle(iv: ImageView, img: Int) {
        Glide.with(iv).load(img).circleCrop().into(iv)
    }

    private fun showDialog() {
        // Shown only when the caller asked for the example dialog.
        if (!viewModel.showExp) return
        val isMan = viewModel.isMan
        val dialog = PopUtil.createDialog(
            this,
            R.layout.pop_image_picker,
            cancelable = false,
            closeId = R.id.tvCancel
        )

        val ivExpIcon = dialog.findViewById<ImageView>(R.id.ivExpIcon)
        ivExpIcon.setImageResource(
            if (isMan) {
                R.drawable.exp_man_header
            } else {
                R.drawable.exp_woman_header
            }
        )
        val vError1 = dialog.findViewById<ImageView>(R.id.vError1)
        loadCircle(vError1, if (isMan) R.drawable.exp_error_man_1 else R.drawable.exp_error_1)

        val vError2 = dialog.findViewById<ImageView>(R.id.vError2)
        loadCircle(vError2, if (isMan) R.drawable.exp_error_man_2 else R.drawable.exp_error_2)

        val vError3 = dialog.findViewById<ImageView>(R.id.vError3)
        loadCircle(vError3, if (isMan) R.drawable.exp_error_man_3 else R.drawable.exp_error_3)

        val vError4 = dialog.findViewById<ImageView>(R.id.vError4)
        loadCircle(vError4, if (isMan) R.drawable.exp_error_man_4 else R.drawable.exp_error_4)

        // Hides the sample figure for the other gender.
        dialog.findViewById<View>(if (isMan) R.id.ivWoman else R.id.ivMan).visibility = View.GONE

        dialog.show()
    }

    /**
     * Declared as a property initializer so that the launcher is registered before the activity
     * starts, which the Activity Result API requires.
     */
    private val requestCameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            showCamera()
        } else {
            toast("相机权限授权失败,上传失败,请到系统设置页面,手动开启")
        }
    }

    /**
     * Opens the camera straight away if permission is already granted. Otherwise it first shows a
     * rationale dialog, and the dialog's confirm callback launches the permission request.
     */
    private fun requestPermissionGo() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showCamera()
        } else {
            val dialog = PopUtil.createNormalDialog(this, "我们需要使用相机权限以便拍照新头像！") {
                requestCameraPermission.launch(Manifest.permission.CAMERA)
            }
            dialog.setOnDismissListener {

            }
            dialog.show()
        }
    }

    /**
     * A mediaType of 2 records video into a .mp4 file, and any other value takes a photo into a
     * .jpeg file. The file is named after the current epoch milliseconds, for example
     * 1234567890123.jpeg, inside the app's external Pictures directory.
     */
    fun showCamera() {
        val intent =
            Intent(if (viewModel.mediaType == 2) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE)
        file =
            File(
                getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                Calendar.getInstance().timeInMillis.toString() + if (viewModel.mediaType == 2) ".mp4" else ".jpeg"
            )
        if (file.exists()) {
            file.delete()
        }
        // The authority must match the FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            this,
            packageName + ".fileprovider",
            file
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // The capture result comes back through onActivityResult under CAMERA_REQ.
        startActivityForResult(intent, CAMERA_REQ)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_REQ) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled capture, or one that wrote no file, leaves the grid unchanged.
                if (::file.isInitialized && file.exists()) {
                    FileUtilsLx.writeInputStreamToAlbum(file.inputStream())
                    // The first MediaItem argument is 1 for video and 0 for an image, matching the
                    // capture type chosen in showCamera.
                    adapter.insertHeader(
                        MediaItem(
                            if (viewModel.mediaType == 2) 1 else 0,
                            path = file.absolutePath
                        )
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the close key for this activity, the counterpart of the observeForever call in
        // initData.
        EventBus.instance.clearKey("image_picker_close", this)
    }
}
