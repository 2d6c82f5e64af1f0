/*
 * Shows four photo slots (types 1 to 4) for the user's life-show profile and handles loading,
 * uploading and deleting their images. lazyInit calls getLifeShow, which fills lifeShowList, and
 * Body recomposes from that state. Tapping an empty slot first stores the slot in typeInt and
 * typeString. It then checks storage permission, opens the media picker and a name-edit layer, and
 * finally calls addImg. The pick and the upload read that stored state, so it must be set before
 * requestPermissionGo runs. A delete sends a request and, on success, reloads the whole list from
 * the server.
 */
package com.melsatix.common.ui.user.fragment

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.ui.mediaPicker.AtyMediaPicker
import com.melsatix.common.ui.user.createEditPicNameLayer
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.`catch`
import com.ixtatia.kongdui.R
import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.common.NetworkImage
import io.solbevel.compose.composeTheme.AppTheme
import io.solbevel.compose.composeTheme.black
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.textStyle
import io.solbevel.compose.composeTheme.white
import kotlinx.coroutines.launch
import per.goweii.anylayer.Layer
import java.io.File

/**
 * Fragment whose UI is entirely Compose; the network calls run in the view lifecycle scope, so
 * they are cancelled when the view is destroyed.
 */
class FgtLifeShow : BaseFragment() {

    internal var loadingDlg: Dialog? = null

    /**
     * Slot type chosen by the last tap on an empty slot; read later inside the picker callback
     * when addImg is called.
     */
    var typeInt = 0
    /**
     * Title of the last tapped slot, passed to the media picker; each upload tap overwrites it
     * before picking.
     */
    var typeString = "'"
    /**
     * Held so the name-edit layer created in pickImgs can be shown and reached from outside this
     * class.
     */
    internal var editLayer: Layer? = null

    /**
     * Compose state; assigning a new list to value is what triggers Body to recompose.
     */
    private val lifeShowList = mutableStateOf(listOf<LifeShowItem>())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                //加载界面
                Body()
            }
        }
    }

    /**
     * Loading is deferred to lazyInit, not onCreateView, so the list is fetched only when
     * BaseFragment runs its lazy initialisation.
     */
    override fun lazyInit() {
        super.lazyInit()
        getLifeShow()
    }

    internal fun getLifeShow() {
        viewLifecycleOwner.lifecycleScope.launch {

            // Errors from the request are turned into a result object by `catch`, so the coroutine
            // itself does not throw here.
            val res = `catch` {
                lifeShowRequest()
            }
            if (res.getSuccess()) {
                // A successful response with null data leaves the current list unchanged rather
                // than clearing it.
                res.data?.let {
                    lifeShowList.value = it
                }
            } else
                Toast.makeText(requireActivity(), res.msg, Toast.LENGTH_SHORT).show()
        }
    }

    private fun deleteLifeShow(id: String) {
        viewLifecycleOwner.lifecycleScope.launch {

            val res = `catch` {
                deleteLifeShowRequest(id)
            }
            if (res.getSuccess()) {
                // Refetches the full list instead of removing the item locally, so the screen
                // shows server state after a delete.
                getLifeShow()
            } else
                Toast.makeText(requireActivity(), res.msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Result handling is left to addImgRequest, which receives this fragment along with the path,
     * name and slot type.
     */
    internal fun addImg(type: Int, imgPath: String, name: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            addImgRequest(imgPath, this@FgtLifeShow, name, type)
        }
    }

    @Composable
    fun Body() {
        // Delegated read, so any change to lifeShowList.value recomposes Body.
        val itemList by lifeShowList


        Column(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "展示生活，让你的主页更受欢迎", modifier = Modifier
                    .padding(top = 15.dp, bottom = 20.dp)
                    .align(Alignment.CenterHorizontally), style = MaterialTheme.textStyle.sp14.copy(Color.Black)
            )
            // Weight 1 makes this scrolling column take the height left under the header text.
            Column(Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                // find returns the first item of type 1 or null; with duplicates, such as two
                // type-1 items with ids 7 and 9, only id 7 is shown and deleted. When null, the
                // name and path become empty, so ImageItem shows the upload box.
                itemList.find {
                    it.type == 1
                }.let {
                    ImageItem("日常生活", it?.name ?: "", it?.path ?: "", {
                        // No-op when the slot has no item; otherwise the Int id is sent as a
                        // string, for example 7 becomes "7".
                        it?.let { item -> deleteLifeShow(item.id.toString()) }
                    }) {
                        // Slot state must be set before the permission check, because pickImgs and
                        // its callback read it afterwards.
                        typeInt = 1
                        typeString = "日常生活"
                        requestPermissionGo("我们需要存储权限，以便上传日常生活")
                    }
                }

                itemList.find {
                    it.type == 2
                }.let {
                    ImageItem("兴趣爱好", it?.name ?: "", it?.path ?: "", {
                        it?.let { item -> deleteLifeShow(item.id.toString()) }
                    }) {
                        typeInt = 2
                        typeString = "兴趣爱好"
                        requestPermissionGo("我们需要存储权限，以便上传兴趣爱好")
                    }
                }

                itemList.find {
                    it.type == 3
                }.let {
                    ImageItem("旅行故事", it?.name ?: "", it?.path ?: "", {
                        it?.let { item -> deleteLifeShow(item.id.toString()) }
                    }) {
                        typeInt = 3
                        typeString = "旅行故事"
                        requestPermissionGo("我们需要存储权限，以便上传旅行故事")
                    }
                }

                itemList.find {
                    it.type == 4
                }.let {
                    ImageItem("我家宠物", it?.name ?: "", it?.path ?: "", {
                        it?.let { item -> deleteLifeShow(item.id.toString()) }
                    }) {
                        typeInt = 4
                        typeString = "我家宠物"
                        requestPermissionGo("我们需要存储权限，以便上传我家宠物")
                    }
                }

                // Bottom space keeps the last slot clear of anything overlaying the bottom of the
                // screen.
                Spacer(Modifier.height(90.dp))
            }
        }
    }

    @Composable
    private fun ImageItem(title: String, name: String, imgUrl: String, deleteClick: () -> Unit, addClick: () -> Unit) {
        Row(
            Modifier
                .padding(
                    start = 30.dp,
                    end = 17.dp,
                    bottom = 25.dp,
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(title, modifier = Modifier.padding(bottom = 3.dp), style = MaterialTheme.textStyle.sp16.black().bold())

                Text(name, modifier = Modifier.padding(top = 3.dp), style = MaterialTheme.textStyle.sp14.copy(color = Color(0xFF333333)))
            }
            Box(Modifier
                .padding(start = 10.dp)
                .clip(RoundedCornerShape(10.dp))) {
                // End and top padding of 13dp inset the image inside the outer box, leaving room
                // for the 27dp delete badge to overlap its top-right corner.
                Box(
                    Modifier
                        .padding(
                            end = 13.dp,
                            top = 13.dp,
                        )
                        .height(126.dp)
                        .width(107.dp)
                ) {
                    if (imgUrl.isNotBlank())
                        NetworkImage(imgUrl, Modifier
                            .matchParentSize()
                            .clip(RoundedCornerShape(10.dp)), placeHolder = R.drawable.icon_see_img_holder)
                    else
                        Box(Modifier
                            .matchParentSize()
                            .composed {
                                clickable {
                                    addClick()
                                }
                            }, contentAlignment = Alignment.Center) {
                            ImgButton(res = R.drawable.icon_mine_life_show_add, modifier = Modifier.matchParentSize())
                            Text("上传", style = MaterialTheme.textStyle.sp14.copy(color = Color(0xFF333333)))
                        }
                }
                if (imgUrl.isNotBlank())
                    // Aligned TopEnd in the outer box, so it sits over the image's corner inside
                    // the 13dp inset.
                    Box(Modifier
                        .size(27.dp)
                        .composed {
                            clickable {
                                deleteClick()
                            }
                        }
                        .align(Alignment.TopEnd), contentAlignment = Alignment.Center) {
                        ImgButton(res = R.drawable.icon_mine_life_show_delete, modifier = Modifier.matchParentSize())
                        Text("删除", style = MaterialTheme.textStyle.sp11.white())
                    }
            }

        }
    }

    @Preview
    @Composable
    private fun BodyPreview() {
        Body()
    }

    /**
     * Without READ_EXTERNAL_STORAGE, shows an explanatory dialog whose confirm action starts the
     * system request; with it, goes straight to the picker.
     */
    private fun requestPermissionGo(tips: String) {
        if (ActivityCompat.checkSelfPermission(requireContext(), READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //需要申请权限
            PopUtil.createNormalDialog(requireContext(), tips) {
                requestReadPermission.launch(READ_EXTERNAL_STORAGE)
            }.apply {
                setOnDismissListener { }
            }.show()
        } else {
            //已经有权限的话
            pickImgs()
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; a granted result continues straight to pickImgs.
     */
    private val requestReadPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted)
            pickImgs()
        else {
            Toast.makeText(requireActivity(), "存储权限授权失败,上传失败,请到系统设置页面,手动开启", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only the first picked file is used. Its path is passed both as a string and as a File to the
     * name-edit layer, whose callback uploads into the slot held in typeInt at the moment it
     * fires.
     */
    private fun pickImgs() {
        AtyMediaPicker.pickImage(requireActivity(), typeString) { list ->
            if (list.isNotEmpty()) {
                val item = list.first()
                editLayer = createEditPicNameLayer(requireActivity(),
                                                   item.realFilePath,
                                                   File(item.realFilePath),
                                                   "") { path, name ->
                    addImg(typeInt, path, name)
                }
                editLayer?.show()
            }
        }
    }

    /**
     * Server record for one slot; type 1 to 4 selects the slot, and defaults let missing fields
     * fall back to zero or empty values.
     */
    data class LifeShowItem(
        val id: Int = 0,
        val name: String = "",
        val path: String = "",
        val status: Int = 0,
        val time: String = "",
        val type: Int = 0
    )

}
