/*
 * Lets the user choose images, videos or both from a four-column grid, or capture new ones with
 * the camera, and hands the chosen items back through a callback held in the companion object.
 * Callers go through the companion's pick functions, which store the callback and start the
 * activity with intent extras that the delegated properties read back. onCreate styles the Next
 * button, may start the camera flow at once, builds the grid and, for header picks, shows a guide
 * dialog. A capture is written to the app's external files directory through a FileProvider uri,
 * copied to the album, then inserted into or reloaded into the grid. On Next, header picks pass a
 * face check before doPickSuccess sends checkedList to the callback and finishes.
 */
package com.melsatix.common.ui.mediaPicker

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.getCameraPermission
import com.melsatix.common.utilities.getFilePermission
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.face.FaceDetector
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.AtyMediaPickerBinding
import java.io.File
import java.util.Calendar
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.setTextColorResource
import org.jetbrains.anko.toast
import solbevel.solution.delegate.activityArgument
import solbevel.solution.delegate.activityArgumentNullable
import solbevel.solution.delegate.findRootView
import solbevel.solution.delegate.set
import solbevel.solution.delegate.viewBindingActivity
import solbevel.solution.dsl.drawable.ShapeBuilder
import solbevel.solution.util.FileUtilW

@SuppressLint("SetTextI18n", "CheckResult")
class AtyMediaPicker : BaseMediaPickActivity() {
    /**
     * When null, titleStr builds a default title from pickType.
     */
    private val title: String? by activityArgumentNullable()
    private val isPickHeader: Boolean by activityArgument() //是否是提交照片
    internal val isMan: Boolean by activityArgument() //选择头像时 是否为男性
    /**
     * Holds MediaPickerType.toIntValue() of the requested type; showCameras turns it back with
     * fromIntValue.
     */
    internal val pickType: Int by activityArgument() //显示的内容
    /**
     * Here the minimum and maximum feed the hint toast shown before recording; with the defaults 1
     * and 600 it reads "请拍摄1-600秒之间的视频".
     */
    internal val minVideoDurationSec: Int by activityArgument() //最小视频秒数 单位s
    internal val maxVideoDurationSec: Int by activityArgument() //最大视频秒数 单位s
    private val byCamera: Boolean by activityArgument() //直接打开相机
    internal val binding: AtyMediaPickerBinding by viewBindingActivity { AtyMediaPickerBinding.bind(findRootView(it)) }

    /**
     * Items the user has selected. Next sends this same list object to the callback, and a header
     * pick face-checks only its first element.
     */
    internal val checkedList: MutableList<MediaPickerItem> = mutableListOf()
    /**
     * Example: title null and pickType VIDEO gives "选择视频文件"; IMAGE or IMAGE_AND_VIDEO gives
     * "选择图片文件".
     */
    override val titleStr: String get() = title ?: "选择${if (pickType == MediaPickerType.VIDEO.toIntValue()) "视频" else "图片"}文件"
    override val showLeft: Boolean get() = true
    override val blackToolBar: Boolean get() = true
    override val contentViewID: Int get() = R.layout.aty_media_picker
    override val needSetStatusBarByBase: Boolean
        get() = true


    /**
     * Set in renderRv during onCreate, so it must not be read before that.
     */
    internal lateinit var adapter: MediaPickerAdapter
    //录像
    private val videoResult =
        registerForActivityResult(ActivityResultContracts.CaptureVideo()) {
            // cameraFile is only assigned in showCamerasAfterPermission, so the check avoids
            // touching an unset lateinit. The contract's result is ignored and whether the file
            // exists decides success, which works because any old file at that path was deleted
            // before launch.
            if (this::cameraFile.isInitialized) {
                if (cameraFile.exists()) {
                    // Copies into the album off the main thread, then pauses 260 ms before
                    // reloading the grid so the reload comes after the write.
                    val file = cameraFile
                    // The coroutine works on file, the copy taken just above, so a later capture
                    // that reassigns cameraFile does not change which video is copied.
                    // lifecycleScope cancels this work if the activity is destroyed.
                    lifecycleScope.launch {
                        //复制到相册
                        withContext(Dispatchers.IO) {
                            FileUtilW.writeVideoInputStreamToAlbum(
                                requireContext(),
                                file.inputStream()
                            )
                        }
                        delay(260)
                        // Video captures reload the whole grid through getData, while photo
                        // captures are added in place by insertHeader.
                        getData()
                    }
                }
            }
        }

    internal lateinit var cameraFile: File

    //拍照
    private val picResult =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            if (this::cameraFile.isInitialized) {
                // Unlike the video path, the photo is copied to the album on the calling thread,
                // then put at the top of the grid as an IMAGE item pointing at the captured file.
                if (cameraFile.exists()) {
                    //复制到相册
                    FileUtilW.writeInputStreamToAlbum(
                        requireContext(),
                        cameraFile.inputStream()
                    )
                    (binding.rv.adapter as MediaPickerAdapter).insertHeader(
                        MediaPickerItem(type = MediaPickerType.IMAGE, filePath = cameraFile.absolutePath)
                    )
                }
            }
        }


    /**
     * Launched only from the dialog in requestPermissionGo; on a grant it goes on to showCameras,
     * which picks photo or video from pickType.
     */
    private val requestCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                showCameras()
            } else {
                toast("存储权限授权失败,上传失败,请到系统设置页面,手动开启")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the Next button a black fill with 26-unit rounded corners.
        binding.tvNext.background = ShapeBuilder().apply {
            solid("#ff000000")
            corner(26f)
        }.build()
        binding.tvNext.setStopFastClickListener {
            // Header picks run the face check: without a face a man may still keep the photo, a
            // woman must change it. Other picks return the selection at once. It requires at least
            // one checked item, since first() throws on an empty list.
            if (isPickHeader) {
                //检查人脸
                val loadingDialog = PopUtil.createLoadingDialog(requireContext(), "人脸检测中，请稍后")
                loadingDialog.show()
                // Runs on the first checked item's realFilePath; the callback's second value is
                // ignored and only hasFace decides the branch.
                FaceDetector.getInstance().checkFace(checkedList.first().realFilePath) { hasFace, _ ->
                    loadingDialog.dismiss()
                    if (hasFace) {
                        doPickSuccess()
                    } else {
                        // For a man the dialog's submit button ("以后再说") keeps the photo and
                        // finishes, while the cancel button, relabelled "立即更换", only closes the
                        // dialog so another photo can be chosen.
                        if (isMan) {
                            val dialog = PopUtil.createTextDialog(
                                requireContext(),
                                "以后再说",
                                "检测不到人脸，建议更换照片",
                                R.layout.dialog_normal,
                                btnBg = R.drawable.dark_round_bg,
                                clickListener = { id, diag ->
                                    if (id == R.id.btnPopSubmit) {
                                        diag.dismiss()
                                        doPickSuccess()
                                    }
                                }
                            )
                            dialog.findViewById<TextView>(R.id.btnPopSubmit).setTextColorResource(R.color.cwhite)
                            val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
                            btnCancel.setTextColorResource(R.color.colorAppText)
                            btnCancel.setBackgroundResource(R.drawable.verify_button_bg)
                            btnCancel.text = "立即更换"
                            btnCancel.setOnClickListener {
                                dialog.dismiss()
                            }
                            dialog.show()
                        } else {
                            // For a woman the dialog has one button and nothing calls
                            // doPickSuccess, so she stays in the picker until a photo with a face
                            // is chosen.
                            PopUtil.createTextDialog(requireContext(), "好的", "检测不到人脸，建议更换照片").show()
                        }
                    }
                }
            } else {
                doPickSuccess()
            }
        }
        // A byCamera start goes straight into the camera permission and capture flow; the grid is
        // still built right after.
        if (byCamera) {
            requestPermissionGo("我们需要相机权限，以便你拍摄照片视频")
        }
        renderRv()
        if (isPickHeader) {
            showDialog()
        }
    }

    /**
     * Shows a guide that cannot be dismissed by back or outside taps, only by tvCancel. Its
     * example and error images follow isMan, and the opposite gender's example view is hidden.
     */
    private fun showDialog() {
        val dialog = PopUtil.createDialog(
            this,
            R.layout.pop_image_picker,
            cancelable = false,
            closeId = R.id.tvCancel
        )
        dialog.findViewById<ImageView>(R.id.ivExpIcon)
            .setImageResource(if (isMan) R.drawable.exp_man_header else R.drawable.exp_woman_header)
        loadCircle(
            dialog.findViewById(R.id.vError1),
            if (isMan) R.drawable.exp_error_man_1 else R.drawable.exp_error_1
        )
        loadCircle(
            dialog.findViewById(R.id.vError2),
            if (isMan) R.drawable.exp_error_man_2 else R.drawable.exp_error_2
        )
        loadCircle(
            dialog.findViewById(R.id.vError3),
            if (isMan) R.drawable.exp_error_man_3 else R.drawable.exp_error_3
        )
        loadCircle(
            dialog.findViewById(R.id.vError4),
            if (isMan) R.drawable.exp_error_man_4 else R.drawable.exp_error_4
        )
        dialog.findViewById<View>(if (isMan) R.id.ivWoman else R.id.ivMan).visibility =
            View.GONE
        dialog.show()
    }

    /**
     * Loads the drawable through Glide with a circular crop so each error example shows as a round
     * image.
     */
    private fun loadCircle(iv: ImageView, res: Int) {
        Glide.with(iv).load(res).circleCrop().into(iv)
    }

    /**
     * If no callback is stored the activity just finishes; otherwise the callback gets the live
     * checkedList before finish.
     */
    internal fun doPickSuccess() {
        mediaPickerCallback?.let {
            it(checkedList)
        }
        finish()
    }

    /**
     * Loading runs in the application-wide appScope rather than lifecycleScope, so it is not
     * cancelled with the activity. If file permission is refused the user is told and the picker
     * closes.
     */
    internal fun getData() {
        getFilePermission(requireActivity(), {
            MeetYouApplication.appScope.launch {
                loadData(this@AtyMediaPicker)
            }
        }, {
            Toast.makeText(this, "权限被拒绝，无法进行操作", Toast.LENGTH_SHORT)
                .show()
            finish()
        })
    }


    private fun renderRv() {
        // Four columns per row. The adapter starts empty, and its camera tile goes through the
        // same permission path as a byCamera start.
        binding.rv.layoutManager = GridLayoutManager(requireContext(), 4)
        adapter = MediaPickerAdapter(mutableListOf(), 1)
        adapter.setOnCameraListener(object : MediaPickerAdapter.OnCameraListener {
            override fun onCamera() {
                requestPermissionGo("我们需要相机权限，以便你拍摄照片视频")
            }
        })
        adapter.setOnCheckListener(RenderRvCheckListener(adapter, this))
        binding.rv.adapter = adapter
        // Called last, once the adapter and its camera and check listeners are attached.
        getData()
    }

    /**
     * With CAMERA already granted it goes to showCameras at once; otherwise it shows an
     * explanation dialog whose OK button starts the system request, and the answer comes back
     * through requestCameraPermission.
     */
    private fun requestPermissionGo(tips: String) {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showCameras()
        } else {
            PopUtil.createNormalDialog(requireContext(), tips,
                okListener = {
                    requestCameraPermission.launch(Manifest.permission.CAMERA)
                }).apply {
                setOnDismissListener {

                }
            }.show()
        }
    }

    /**
     * Builds a new target file named by the current millisecond time plus ".mp4" or ".jpeg", in
     * the Movies or Pictures folder under the app's external files directory. Any file already at
     * that path is deleted so the exists() check in the result callbacks reflects only the new
     * capture.
     */
    internal fun showCamerasAfterPermission(isV: Boolean) {
        cameraFile = File(
            requireContext().getExternalFilesDir(if (isV) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES),
            "${Calendar.getInstance().timeInMillis}${if (isV) ".mp4" else ".jpeg"}"
        )
        if (cameraFile.exists()) {
            cameraFile.delete()
        }
        if (isV) {
            Toast.makeText(
                this,
                "请拍摄${minVideoDurationSec}-${maxVideoDurationSec}秒之间的视频",
                Toast.LENGTH_SHORT
            ).show()
            // The camera app writes into cameraFile through the content uri from getUri; the
            // result arrives in videoResult.
            videoResult.launch(getUri(cameraFile, requireContext()))
        } else {
            picResult.launch(getUri(cameraFile, requireContext()))
        }

    }

    /**
     * Maps pickType to a capture kind: a mixed pick first asks photo or video through a bottom
     * sheet, single types go straight on. Every branch runs getCameraPermission once more before
     * showCamerasAfterPermission.
     */
    private fun showCameras() {
        when (MediaPickerType.fromIntValue(pickType)) {
            MediaPickerType.IMAGE_AND_VIDEO -> {
                showCameraDlg { isV ->
                    getCameraPermission(requireActivity(),
                        {
                            showCamerasAfterPermission(isV)
                        }
                    )
                }
            }

            MediaPickerType.IMAGE -> {
                getCameraPermission(requireActivity(),
                    {
                        showCamerasAfterPermission(false)
                    }
                )
            }

            MediaPickerType.VIDEO -> {
                getCameraPermission(requireActivity(),
                    {
                        showCamerasAfterPermission(true)
                    }
                )
            }
        }
    }

    /**
     * Labels for the bottom sheet shown on a mixed pick, photo first and video second.
     */
    private val cameraTypeList = listOf("拍照", "录像")
    private fun showCameraDlg(cb: (isV: Boolean) -> Unit) {
        PopUtil.createBottomSheetDialog(requireContext(), cameraTypeList,
            CameraDlgCallback(cb), false
        ).show()
    }

    /**
     * The authority is the package name plus ".fileprovider", so it has to match the FileProvider
     * declared for this app or getUriForFile fails.
     */
    private fun getUri(file: File, ctx: Context): Uri = FileProvider.getUriForFile(
        ctx, "${ctx.packageName}.fileprovider", file
    )


    /**
     * The callback lives here rather than in the intent, so only one pick can be pending; a new
     * pick replaces the stored callback.
     */
    companion object {
        // Stores the callback first, then starts the activity. Each extra key matches the name of
        // the delegated property that reads it, and the duration defaults here are 1 and 600
        // seconds.
        private fun pickMedia(
            aty: Activity,
            type: MediaPickerType,
            title: String?,
            byCamera: Boolean = false,
            isPickHeader: Boolean = false, //是否是提交照片
            isMan: Boolean = false, //选择头像时 是否为男性
            minVideoDurationSec: Int = 1, //最小视频秒数 单位s
            maxVideoDurationSec: Int = 600, //最大视频秒数 单位s
            mediaPickerCallback: (media: List<MediaPickerItem>) -> Unit
        ) {
            this.mediaPickerCallback = mediaPickerCallback
            aty.startActivity(
                Intent(aty, AtyMediaPicker::class.java).apply {
                    set("pickType", type.toIntValue())
                    set("byCamera", byCamera)
                    set("title", title)
                    set("isPickHeader", isPickHeader)
                    set("isMan", isMan)
                    set("minVideoDurationSec", minVideoDurationSec)
                    set("maxVideoDurationSec", maxVideoDurationSec)
                }
            )
        }

        /**
         * 选择一张图片
         */
        fun pickImage(
            aty: Activity,
            title: String? = null,
            mediaPickerCallback: (media: List<MediaPickerItem>) -> Unit
        ) {
            // Plain gallery pick of images: no camera start, no header checks.
            pickMedia(aty, MediaPickerType.IMAGE, title, mediaPickerCallback = mediaPickerCallback)
        }

        // Image pick that opens the camera flow as soon as the picker starts.
        fun pickImageByCamera(
            aty: Activity,
            title: String? = null,
            mediaPickerCallback: (media: List<MediaPickerItem>) -> Unit
        ) {
            pickMedia(
                aty,
                MediaPickerType.IMAGE,
                title,
                byCamera = true,
                mediaPickerCallback = mediaPickerCallback
            )
        }

        // Video-only pick; the duration range is passed through for the recording hint.
        fun pickVideo(
            aty: Activity,
            title: String? = null,
            minVideoDurationSec: Int = 1, //最小视频秒数 单位s
            maxVideoDurationSec: Int = 600, //最大视频秒数 单位s
            mediaPickerCallback: (media: List<MediaPickerItem>) -> Unit
        ) {
            pickMedia(
                aty,
                MediaPickerType.VIDEO,
                title,
                minVideoDurationSec = minVideoDurationSec,
                maxVideoDurationSec = maxVideoDurationSec,
                mediaPickerCallback = mediaPickerCallback
            )
        }

        // Video pick that opens the camera flow at once, with the given duration range.
        fun pickVideoByCamera(
            aty: Activity,
            title: String? = null,
            minVideoDurationSec: Int = 1, //最小视频秒数 单位s
            maxVideoDurationSec: Int = 600, //最大视频秒数 单位s
            mediaPickerCallback: (media: List<MediaPickerItem>) -> Unit
        ) {
            pickMedia(
                aty,
                MediaPickerType.VIDEO,
                title,
                byCamera = true,
                minVideoDurationSec = minVideoDurationSec,
                maxVideoDurationSec = maxVideoDurationSec,
                mediaPickerCallback = mediaPickerCallback
            )
        }

        // Mixed pick; a capture from it first asks whether to take a photo or record a video.
        fun pickImageAndVideo(
            aty: Activity,
            title: String? = null,
            minVideoDurationSec: Int = 1, //最小视频秒数 单位s
            maxVideoDurationSec: Int = 600, //最大视频秒数 单位s
            mediaPickerCallback: (media: List<MediaPickerItem>) -> Unit
        ) {
            pickMedia(
                aty,
                MediaPickerType.IMAGE_AND_VIDEO,
                title,
                minVideoDurationSec = minVideoDurationSec,
                maxVideoDurationSec = maxVideoDurationSec,
                mediaPickerCallback = mediaPickerCallback
            )
        }

        // Mixed pick that opens the camera flow at once, so the photo-or-video sheet is shown on
        // start.
        fun pickImageAndVideoByCamera(
            aty: Activity,
            title: String? = null,
            minVideoDurationSec: Int = 1, //最小视频秒数 单位s
            maxVideoDurationSec: Int = 600, //最大视频秒数 单位s
            mediaPickerCallback: (media: List<MediaPickerItem>) -> Unit
        ) {
            pickMedia(
                aty,
                MediaPickerType.IMAGE_AND_VIDEO,
                title,
                byCamera = true,
                minVideoDurationSec = minVideoDurationSec,
                maxVideoDurationSec = maxVideoDurationSec,
                mediaPickerCallback = mediaPickerCallback
            )
        }

        // Avatar pick: images only, shows the guide dialog on start and runs the face check on
        // Next, with isMan choosing the guide images and the no-face outcome.
        fun pickHeader(
            aty: Activity,
            isMan: Boolean,
            title: String = "选择头像",
            mediaPickerCallback: (media: List<MediaPickerItem>) -> Unit
        ) {
            pickMedia(
                aty,
                MediaPickerType.IMAGE,
                title,
                isPickHeader = true,
                isMan = isMan,
                mediaPickerCallback = mediaPickerCallback
            )
        }

        // Set by pickMedia before the activity starts and read by doPickSuccess.
        private var mediaPickerCallback: ((media: List<MediaPickerItem>) -> Unit)? = null
    }
}
