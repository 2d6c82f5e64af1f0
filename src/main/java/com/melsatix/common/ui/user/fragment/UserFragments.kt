package com.melsatix.common.ui.user.fragment

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.ActivityUtils
import com.ixtatia.kongdui.R
import com.melsatix.common.bean.DynamicItem
import com.melsatix.common.bean.UploadBean
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.ui.view.viewer.MediaViewer
import com.melsatix.common.ui.view.viewer.ViewerItem
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.composeTheme.black
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.colorAssets
import io.solbevel.compose.composeTheme.textStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Life show: the requests FgtLifeShow and the Mine tab make, and the steps of adding a picture.

suspend fun lifeShowRequest() = FgtLifeShowGetLifeShowRes()()

suspend fun deleteLifeShowRequest(id: String) = FgtLifeShowDeleteLifeShowRes(id)()

/** Uploads [imgPath] and adds it as [name] to slot [type] of [lifeShow]. */
suspend fun addImgRequest(imgPath: String, lifeShow: FgtLifeShow, name: String, type: Int) =
    coroutineScope { FgtLifeShowAddImgCoroutine(imgPath, lifeShow, name, type)(this) }

internal class FgtLifeShowAddImgStart(private val lifeShow: FgtLifeShow) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifeShow.loadingDlg = PopUtil.createLoadingDialog(lifeShow.requireContext(), "上传中").also { it.show() }
    }
}

internal class FgtLifeShowAddImgSuccess(private val lifeShow: FgtLifeShow) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifeShow.editLayer?.dismiss()
    }
}

internal class FgtLifeShowAddImgFinish(private val lifeShow: FgtLifeShow) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifeShow.loadingDlg?.dismiss()
    }
}

internal class FgtLifeShowUploadDeferred(private val path: String) : suspend (CoroutineScope) -> BaseResponse<UploadBean> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<UploadBean> =
        scope.catch { InjectorFactory.provideCommonRepository().uploadImageFile(path) }
}

internal class FgtLifeShowLifeDeferred(private val upload: UploadBean, private val name: String, private val type: Int) :
    suspend (CoroutineScope) -> BaseResponse<Any> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any> = scope.catch { InjectorFactory.provideApi().addLife(upload.path, name, type) }
}

// Another user's profile: shared looks and the feed rows.

/** Colours of the project's compose widgets. */
data class LibColors(val card: Color = Color(0xFFF7F7F7), val textPrimary: Color = Color(0xFF333333))

val LocalLibColors = staticCompositionLocalOf { LibColors() }

object UiUtil {
    val BtnColor = Color(0xFF111111)

    /** [px] of a 750-unit wide design, on this screen. */
    fun rpx(px: Int): Dp = Resources.getSystem().displayMetrics.run { (widthPixels / density * px / 750).dp }
}

/** A count as shown, never below zero. */
internal fun nonNegative(n: Int) = n.coerceAtLeast(0).toString()

/** Shows [url] full screen over the current activity. */
fun ShowImage(url: String) {
    val aty = ActivityUtils.getTopActivity() ?: return
    if (url.isNotBlank()) MediaViewer.with(aty).setDataList(mutableListOf(ViewerItem(0L, 1, url))).setAreSelf(false).show()
}

/** A business trip (dType 5); [hideJoin] leaves out its join button. */
@Composable
fun DynamicRoute(item: DynamicItem, onClick: () -> Unit, hideJoin: Boolean, joinClick: () -> Unit) =
    DynamicRow(item, R.drawable.icon_mine_dynamic_work, onClick, joinClick.takeUnless { hideJoin })

/** A trip to join (dType 6). */
@Composable
fun DynamicJoin(item: DynamicItem, hideJoin: Boolean, joinClick: () -> Unit) =
    DynamicRow(item, R.drawable.icon_mine_dynamic_travel, {}, joinClick.takeUnless { hideJoin })

/** A check-in or an outing; a tap calls [onClick], then [onPlaceClick]; an open outing can be joined. */
@Composable
fun DynamicPlay(item: DynamicItem, onClick: () -> Unit, onPlaceClick: () -> Unit, joinClick: () -> Unit) =
    DynamicRow(item, R.drawable.icon_mine_dynamic_mark, { onClick(); onPlaceClick() }, joinClick.takeIf { item.sign == 0 && item.dType != 1 })

@Composable
private fun DynamicRow(item: DynamicItem, icon: Int, onClick: () -> Unit, join: (() -> Unit)?) = Row(
    Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically
) {
    ImgButton(icon, Modifier.width(55.5.dp), ContentScale.FillWidth)
    Text(getDynamicDesTxt(item), Modifier.padding(horizontal = 10.dp).weight(1f), style = MaterialTheme.textStyle.sp14.black().bold())
    if (join != null) Box(
        Modifier.width(72.dp).height(28.dp).clip(RoundedCornerShape(14.dp)).background(Color.Black).clickable(onClick = join),
        Alignment.Center
    ) {
        Text("想加入", style = MaterialTheme.textStyle.sp12.copy(MaterialTheme.colorAssets.txtGold))
    }
}

/** A tap on an album tile hands its item (null for the invite tile) to [click]. */
internal fun com.melsatix.common.bean.AlbumItem?.imgClickCall(overlayCount: Int, enabled: Boolean, click: (com.melsatix.common.bean.AlbumItem?) -> Unit) = click(this)
