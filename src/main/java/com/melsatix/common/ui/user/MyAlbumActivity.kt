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

    private fun setMenuClick(activity: MyAlbumActivity) {
        // The same menu view toggles between two actions. Outside delete mode it starts an upload.
        // In delete mode it ends deletion and restores the upload label.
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
            AtyContainer.start(activity = this, fragment =  FgtLifeShow())
        }
        binding.rvAlbum.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        myAlbumViewModel.deleteId.observe(this) {
            adapter?.removeById(it)
        }

        myAlbumViewModel.editID.observe(this) { (id, name) ->
            editNameLayer?.dismiss()
            adapter?.let {
                // The item is found by id rather than by position, since dragging may have moved
                // it. If it was deleted in the meantime, the index is -1 and the rename is
                // dropped.
                val index = it.data.indexOfFirst { item -> item.id == id }
                if (index >= 0) {
                    it.data[index].name = name
                    it.notifyItemChanged(index)
                }
            }
        }

        myAlbumViewModel.albums.observe(this) { albumResponse ->
            if (binding.rvAlbum.adapter == null) {
                val sex = CommonInfo.userInfo?.sex?: 1
                // If the response has no data, this throws. Sex falls back to 1 when no user info
                // is cached.
                adapter = MyAlbumAdapter(albumResponse.data!!, sex).apply {
                    setHasStableIds(true)
                    setOnDeleteListener(object : MyAlbumAdapter.OnDeleteListener {
                        override fun onDelete(position: Int, data: AlbumItem) {
                            myAlbumViewModel.deleteAlbum(data.id)
                        }

                        override fun onDeleteStart() {
                            // This relabels the menu to "取消" so that the next tap goes to the
                            // deleteEnd branch instead of starting an upload.
                            myAlbumViewModel.isDeleteMode = true
                            setMenu("取消")
                        }

                        override fun onDeleteEnd() {
                            super.onDeleteEnd()
                            myAlbumViewModel.isDeleteMode = false
                        }
                    })
                    this.setOnEditNameClickListener { _, data ->
                        editNameLayer = createEditPicNameLayer(
                            context = this@MyAlbumActivity,
                            data = data,
                            title = data.image,
                            name = data.name,
                            showDelete = data.type == 2
                        ) { editItem, name ->
                            myAlbumViewModel.editName(editItem.id, name)
                        }
                        editNameLayer?.show()

                    }
                }
                val callback = ItemTouchHelpCallback()

                callback.setOnItemTouchCallbackListener(object : ItemTouchHelpCallback.OnItemTouchCallbackListener {
                    override fun onSwiped(adapterPosition: Int) {

                    }

                    override fun onMove(srcPosition: Int, targetPosition: Int): Boolean {
                        // Swapping the rows in the adapter's list keeps its order matching what
                        // the user sees, so a later rebind does not undo the drag.
                        Collections.swap(adapter!!.data, srcPosition, targetPosition)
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

        // A successful upload reloads the album, and the albums observer then passes the new list
        // to setData.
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
        // A non-null deleteId means at least one delete happened on this screen. Only deletions
        // trigger the "album_update" broadcast; renames and uploads do not.
        if (myAlbumViewModel.deleteId.value != null) {
            EventBus.getInstance().with<Boolean>("album_update").setValue(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is kept so setMenu can swap its action view later. Before this runs, setMenu
        // does nothing.
        this@MyAlbumActivity.menu = menu
        menuInflater.inflate(R.menu.my_album, menu)
        setMenu("立即上传")

        return super.onCreateOptionsMenu(menu)
    }

    internal var editNameLayer: Layer? = null

    internal fun setMenu(menuText: String) {
        menu?.apply {
            getItem(0).apply {
                // Each call installs a new TextView, so the click handler is attached again along
                // with the new label.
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

    private val requestReadPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                showImagePickers()
            } else {
                Toast.makeText(this, "存储权限授权失败,上传失败,请到系统设置页面,手动开启", Toast.LENGTH_SHORT).show()
            }
        }

    private fun requestPermissionGo(tips: String) {
        // When the permission is already granted, the explanation dialog is skipped.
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
            // The cancel button is reused as the "上传视频" button.
            findViewById<TextView>(R.id.btnCancel).apply {
                setBackgroundResource(R.drawable.verify_button_bg)
                setTextColor(resources.getColor(R.color.colorAppText))
                text = "上传视频"
            }
        }.show()
    }

}
