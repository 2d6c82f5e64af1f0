/*
 * Implements an album screen where the user uploads photos or videos and can delete, rename and
 * drag-reorder them. MyAlbumActivity observes MyAlbumViewModel LiveData. The first albums emission
 * builds the adapter, drag helper and listeners, and later emissions only replace its data;
 * deleteId removes one item, and editID renames one and closes the rename dialog. A successful
 * upload from UploadPhotoAndVideo asks the view model to reload. The toolbar's first menu item
 * serves two roles, and the view model's isDeleteMode flag decides whether a tap starts the
 * permission-then-picker upload path or ends delete mode. createEditPicNameLayer builds the
 * bottom-sheet Compose dialog used for renaming.
 */
package com.melsatix.common.ui.user

import android.Manifest
import android.content.pm.PackageManager
import android.view.Menu
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.melsatix.common.AtyContainer
import com.melsatix.common.bean.AlbumItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.adapter.MyAlbumAdapter
import com.melsatix.common.ui.adapter.touchhelper.ItemTouchHelpCallback
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.ui.base.BaseStatusViewBindingActivity
import com.melsatix.common.ui.user.fragment.FgtLifeShow
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.UploadPhotoAndVideo
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.MyAlbumViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityMyAlbumBinding
import org.jetbrains.anko.dip
import per.goweii.anylayer.Layer
import java.util.Collections
import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import io.solbevel.compose.common.InputEditText
import io.solbevel.compose.common.NetworkImage
import io.solbevel.compose.composeTheme.colorAssets
import io.solbevel.compose.composeTheme.textStyle
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.widget.SwipeLayout

class MyAlbumActivity : BaseStatusViewBindingActivity<ActivityMyAlbumBinding>() {
    override fun getBaseLayoutId(): Int {
        return R.layout.base_green_layout
    }

    override fun activityTitle(): String {
        return "我的相册"
    }

    private val layoutId: Int = R.layout.activity_my_album

    internal val myAlbumViewModel: MyAlbumViewModel by viewModels()

    override fun getLayoutId(): Int = layoutId

    private var menu: Menu? = null

    internal var adapter: MyAlbumAdapter? = null

    /**
     * Both menu roles share this handler, and the shared isDeleteMode flag routes the tap. Outside
     * delete mode it marks the "mine_u_photo" tag and starts the upload path; inside, it ends
     * deletion in the adapter and restores the upload label. The flag itself is cleared in the
     * adapter listener's onDeleteEnd, not here.
     */
    private fun setMenuClick(activity: MyAlbumActivity) {
        if (!activity.myAlbumViewModel.isDeleteMode) {
            SupportUtil.mark(activity, "mine_u_photo")
            activity.requestPermissionGo("我们需要使用存储权限以便你上传相册")

        } else {
            activity.adapter?.deleteEnd()
            activity.setMenu("立即上传")
        }
    }

    override fun onBindAfter() {
        binding.ivLifeShow.setStopFastClickListener {
            AtyContainer.start(this, FgtLifeShow())
        }
        binding.rvAlbum.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // deleteId carries the id of a removed album item; onDestroy also checks it to decide
        // whether other screens are told to refresh.
        myAlbumViewModel.deleteId.observe(this) {
            adapter?.removeById(it)
        }

        // The item is found by id rather than position because drags and deletes shift positions;
        // an index of -1 means the item is gone, so nothing is changed.
        myAlbumViewModel.editID.observe(this) { (id, name) ->
            editNameLayer?.dismiss()
            adapter?.let {
                val index = it.data.indexOfFirst { item -> item.id == id }
                if (index >= 0) {
                    it.data[index].name = name
                    it.notifyItemChanged(index)
                }
            }
        }

        myAlbumViewModel.albums.observe(this) { albumResponse ->
            if (binding.rvAlbum.adapter == null) {
                // Without user info the sex value falls back to 1.
                val sex = CommonInfo.userInfo?.sex?: 1
                adapter = MyAlbumAdapter(albumResponse.data!!, sex).apply {
                    setHasStableIds(true)
                    setOnDeleteListener(object : MyAlbumAdapter.OnDeleteListener {
                        override fun onDelete(position: Int, data: AlbumItem) {
                            myAlbumViewModel.deleteAlbum(data.id)
                        }

                        // Entering delete mode relabels the menu as cancel, so the next menu tap
                        // goes to deleteEnd instead of upload.
                        override fun onDeleteStart() {
                            myAlbumViewModel.isDeleteMode = true
                            setMenu("取消")
                        }

                        override fun onDeleteEnd() {
                            super.onDeleteEnd()
                            myAlbumViewModel.isDeleteMode = false
                        }
                    })
                    // The layer is kept in a field so the editID observer can dismiss it once the
                    // view model confirms the rename; type 2 picks the video wording for the hint.
                    this.setOnEditNameClickListener { _, data ->
                        editNameLayer = createEditPicNameLayer(
                            aty = this@MyAlbumActivity,
                            data = data,
                            img = data.image,
                            hintName = data.name,
                            isVideo = data.type == 2
                        ) { editItem, name ->
                            myAlbumViewModel.editName(editItem.id, name)
                        }
                        editNameLayer?.show()

                    }
                }
                val callback = ItemTouchHelpCallback()

                callback.setOnItemTouchCallbackListener(object : ItemTouchHelpCallback.OnItemTouchCallbackListener {
                    // Swipes do nothing; only dragging is enabled through setCanDrag.
                    override fun onSwiped(adapterPosition: Int) {

                    }

                    override fun onMove(srcPosition: Int, targetPosition: Int): Boolean {
                        // Moving the row in the adapter's list keeps its order matching what
                        // the user sees, so a later rebind does not undo the drag.
                        if (srcPosition < targetPosition) {
                            // Dragging down moves the source to the end of the range: moving 1 to
                            // 3 in [a,b,c,d,e] rotates subList [b,c,d] by -1 to [c,d,b], giving
                            // [a,c,d,b,e].
                            Collections.rotate(adapter!!.data.subList(srcPosition, targetPosition + 1), -1)
                        } else {
                            // Dragging up moves the source to the front of the range: moving 3 to
                            // 1 rotates [b,c,d] by 1 to [d,b,c], giving [a,d,b,c,e].
                            Collections.rotate(adapter!!.data.subList(targetPosition, srcPosition + 1), 1)
                        }
                        // The list is changed before notifying, so the adapter's data and the
                        // animated positions agree.
                        adapter!!.notifyItemMoved(srcPosition, targetPosition)
                        return true
                    }
                })
                val helper = ItemTouchHelper(callback)
                callback.apply {
                    setCanDrag(true)
                }
                helper.attachToRecyclerView(binding.rvAlbum)
                binding.rvAlbum.adapter = adapter

            } else {
               (binding.rvAlbum.adapter as MyAlbumAdapter).setData(albumResponse.data!!)
            }
        }

        // A successful upload reloads the whole album, which reaches the adapter through the
        // setData branch above.
        UploadPhotoAndVideo.getInstance().observe(this, {
            if (it.success) {
                myAlbumViewModel.getAlbum()
            }
        })

    }

    override fun onLoad(): BaseLoadingViewModel = myAlbumViewModel

    override fun subscribeUI() {
        EventBus.getInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Other listeners get "album_update" only when at least one delete happened during this
        // screen's life.
        if (myAlbumViewModel.deleteId.value != null) {
            EventBus.getInstance().with<Boolean>("album_update").setValue(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is stored because setMenu needs it later; before this runs, setMenu does
        // nothing.
        this@MyAlbumActivity.menu = menu
        menuInflater.inflate(R.menu.my_album, menu)
        setMenu("立即上传")

        return super.onCreateOptionsMenu(menu)
    }

    internal var editNameLayer: Layer? = null

    /**
     * Each call replaces the first menu item's action view with a new TextView that carries the
     * label and the shared click handler, so the label is the only thing that differs between
     * modes.
     */
    internal fun setMenu(menuText: String) {
        menu?.apply {
            getItem(0).apply {
                actionView = TextView(this@MyAlbumActivity).apply {
                    setTextColor(resources.getColor(R.color.colorAppText))
                    text = menuText
                    id = R.id.menu_upload
                    setPadding(
                        0,
                        0,
                        this@MyAlbumActivity.dip(15),
                        0
                    )
                    setStopFastClickListener {
                        setMenuClick(this@MyAlbumActivity)
                    }
                }
            }
        }
    }

    /**
     * The launcher is registered as a field initializer because registerForActivityResult must be
     * called before the activity is started. Granting goes straight to the picker, and refusing
     * only shows a toast.
     */
    private val requestReadPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                showImagePickers()
            } else {
                Toast.makeText(this, "存储权限授权失败,上传失败,请到系统设置页面,手动开启", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * When read-storage access is already granted the picker opens directly; otherwise an
     * explanatory dialog is shown first, and only its confirm action triggers the system request.
     */
    private fun requestPermissionGo(tips: String) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            showImagePickers()
        } else {
            PopUtil.createNormalDialog(
                this,
                tips
            ) {
                requestReadPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }.apply {
                setOnDismissListener { }
                show()
            }
        }
    }

    private fun showImagePickers() {
        // The dialog's submit button uploads an image. btnCancel is relabelled as the video
        // option, so any other reported id, including btnCancel, starts a video upload.
        PopUtil.createTextDialog(
            this,
            "上传照片",
            "请选择上传文件的类型",
            R.layout.dialog_normal,
            ids = listOf(R.id.btnCancel)
        ) { id, _ ->
            if (id == R.id.btnPopSubmit) {
                UploadPhotoAndVideo.getInstance().toUploadImage(this)
            } else {
                UploadPhotoAndVideo.getInstance().toUploadVideo(this)
            }
        }.apply {
            findViewById<TextView>(R.id.btnCancel).apply {
                setBackgroundResource(R.drawable.verify_button_bg)
                setTextColor(resources.getColor(R.color.colorAppText))
                text = "上传视频"
            }
        }.show()
    }

}

/**
 * Being generic, the caller passes any item type and gets the same object back in doEdit with the
 * typed name. The returned layer is configured but not shown, so the caller must call show().
 */
fun <T> createEditPicNameLayer(
        aty: FragmentActivity,
        data: T,
        img: Any,
        hintName: String,
        isVideo: Boolean = false,
        doEdit: (T, String) -> Unit
): Layer {

    // The field starts empty, not with the current name, so the confirm button stays disabled
    // until the user types. The existing name appears only as the hint.
    val editName = mutableStateOf("")
    val layer = AnyLayer.dialog(aty)
    val view = ComposeView(aty).apply {
        setContent {
            Column(
                    Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(
                                    Color.White,
                                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                            ), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                NetworkImage(
                        img,
                        placeHolder = R.drawable.icon_see_img_holder,
                        modifier = Modifier
                                .padding(top = 50.dp)
                                .size(width = 150.dp, height = 175.dp)
                                .clip(RoundedCornerShape(10.dp))
                )
                Box(
                        Modifier
                                .padding(top = 40.dp)
                                .padding(horizontal = 35.dp)
                                .height(48.dp)
                                .fillMaxWidth()
                                .background(
                                        Color(0xFFf5f5f5),
                                        RoundedCornerShape(25.dp)
                                ), contentAlignment = Alignment.CenterStart,
                ) {
                    InputEditText(
                            editName.value,
                            modifier = Modifier.padding(horizontal = 20.dp),
                            onValueChange = {
                                if (it.length > 20) Toast.makeText(aty, "标题需在20字以内", Toast.LENGTH_SHORT).show()
                                else editName.value = it
                            },
                            contentTextStyle = MaterialTheme.textStyle.sp15.copy(
                                    Color(
                                            0xFFBDBDBD
                                    )
                            ),
                            hintTextStyle = MaterialTheme.textStyle.sp15.copy(
                                    Color(
                                            0xFFBDBDBD
                                    )
                            ),
                            hintString = hintName.ifBlank { "给这${if (isVideo) "个视频" else "张照片"}起个标题(20字以内)" },
                    )
                }
                Box(
                        Modifier
                                .padding(top = 50.dp, bottom = 45.dp)
                                .padding(horizontal = 35.dp)
                                .height(48.dp)
                                .fillMaxWidth()
                                .background(
                                        if (editName.value.isNotBlank()) Color.Black else Color(
                                                0xFFCCCCCC
                                        ),
                                        RoundedCornerShape(25.dp)
                                ).clip(RoundedCornerShape(25.dp))
                                .clickable(enabled = editName.value.isNotBlank()) {
                                    // The callback does not dismiss the layer; in MyAlbumActivity
                                    // it is closed by the editID observer after the view model
                                    // reports the rename.
                                    doEdit(data, editName.value)
                                }, contentAlignment = Alignment.Center,
                ) {
                    Text(
                            "完成",
                            style = MaterialTheme.textStyle.sp18.copy(if (editName.value.isNotBlank()) MaterialTheme.colorAssets.txtGold else Color.White)
                    )
                }
            }
        }
    }
    // The dialog dims the background, sits at the bottom, can be swiped down to dismiss, and has
    // compatSoftInput turned on.
    return layer.contentView(view)
            .backgroundColorRes(R.color.transBlack)
            .swipeDismiss(SwipeLayout.Direction.BOTTOM)
            .compatSoftInput(true)
            .gravity(Gravity.BOTTOM)
}
