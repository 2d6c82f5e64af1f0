/*
 * Shows a Compose screen inside a fragment with a background image, a transparent top bar, a block
 * of text and five condition rows whose checked state comes from ladyRequirement. On every
 * onResume, getStatus fetches the requirement and then the status from the common repository,
 * writes them into the two mutableStateOf holders, and then calls checkEntry, which may show one
 * blocking dialog. Tapping an unmet row hands off to MineViewModel for face auth, album upload or
 * video selection. A picked video goes to doSubmit, which uploads the file, applies with the
 * returned path and closes the screen when the apply succeeds.
 */
package com.melsatix.common.ui.user.fragment.lady

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.insets.statusBarsPadding
import com.melsatix.common.AtyContainer
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.UploadHeader
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import com.melsatix.common.viewmodel.MineViewModel
import com.ixtatia.kongdui.R
import io.solbevel.compose.common.WTopBar
import io.solbevel.compose.composeTheme.AppTheme
import io.solbevel.compose.composeTheme.textStyle
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import solbevel.solution.ext.orFalse
import solbevel.solution.ext.orTrue

// 女神计划申请页
class FgtLady : BaseFragment() {

    companion object {
        /**
         * Builds a fresh instance with no arguments and passes both the context and the fragment
         * to AtyContainer.start.
         */
        fun start(ctx: Context) {
            val fragment = FgtLady()
            AtyContainer.start(ctx, fragment)
        }
    }

    /**
     * Flags read by NewBody. isFace and album count as met only at 1. goddess is 0 for not
     * uploaded, 1 for under review and 2 for met. date is a day count that must exceed 29. All
     * fields default to 0, so every row that depends on them renders as unmet until getStatus
     * succeeds.
     */
    data class LadyRequirement constructor(
        val album: Int = 0,
        val date: Int = 0,
        val goddess: Int = 0,
        val isFace: Int = 0
    )

    /**
     * The status value 2 skips all entry checks that run on resume.
     */
    data class LadyStatus constructor(
        val status: Int = 0,
        val msg: String = "",
        val amount: String = "0"
    )

    /**
     * Obtained through activityViewModels, so this instance is scoped to the host activity rather
     * than to this fragment, and it is built by the factory from InjectorFactory.
     */
    private val mineViewModel: MineViewModel by activityViewModels { InjectorFactory.provideMineViewModelFactory() }

    /**
     * NewBody reads ladyRequirement.value during composition, so assigning it in getStatus redraws
     * the rows. ladyStatus is never read by the UI; only checkEntry reads it.
     */
    private val ladyRequirement = mutableStateOf(LadyRequirement())
    private val ladyStatus = mutableStateOf(LadyStatus())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns a ComposeView instead of an inflated layout, and NewBody inside AppTheme draws
        // the whole screen, including the top bar.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    NewBody()
                }
            }
        }
    }

    @Preview
    @Composable
    private fun NewBodyPreview() {
        NewBody()
    }

    // 申请条件查看
    @Composable
    private fun NewBody() {
        // Layers a full-size background image under the content column, and FillBounds stretches
        // the drawable to the box without keeping its aspect ratio.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painterResource(R.drawable.icon_bg_become_lady),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            Column(
                Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {

                // Status bar padding keeps the transparent top bar below the system status bar
                // while the background image still fills the screen behind it.
                Box(modifier = Modifier.composed { Modifier.statusBarsPadding() }, contentAlignment = Alignment.TopStart) {
                    WTopBar(
                        "女神计划",
                        navIconRes = R.drawable.btn_back_white,
                        onNavClick = { backPress() },
                        backgroundColor = Color.Transparent
                    )
                }

                // The fixed 222dp top padding leaves the upper part of the background image
                // visible. weight(1f) gives this column only the remaining height, so
                // verticalScroll has a bounded viewport and the rows scroll when they do not fit.
                Column(
                    modifier = Modifier
                        .padding(top = 222.dp, bottom = 52.dp)
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top
                ) {


                    // When the SupportUtil channel check returns true, a two-line text is shown;
                    // otherwise a three-line text with an extra first line is shown.
                    if (SupportUtil.isHuaweiChannel()) {
                        Text(
                            text = "相册可设置付费查看（150-500糖果/次）\n微信可设置付费查看（500-2500糖果/次）",
                            style = MaterialTheme.textStyle.sp14.copy(color = Color.White),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                        )
                    } else {
                        Text(
                            text = "资料可设置仅限富豪用户查看资料\n相册可设置付费查看（150-500糖果/次）\n微信可设置付费查看（500-2500糖果/次）",
                            style = MaterialTheme.textStyle.sp14.copy(color = Color.White),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                        )
                    }


                    Image(
                        painterResource(R.drawable.icon_mine_lady_condition),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .fillMaxWidth()
                            .height(32.5.dp),
                        contentScale = ContentScale.FillHeight
                    )

                    // Read once per composition, and each row below derives its checked flag and
                    // its right-hand label from this snapshot.
                    val requirement = ladyRequirement.value

                    BuildCondition(
                        R.drawable.icon_mine_lady_condition_face,
                        "真人认证",
                        requirement.isFace == 1,
                        if (requirement.isFace == 1) "符合要求" else "立即认证"
                    ) {
                        // Taps do nothing once verified; otherwise the view model starts the auth
                        // flow, given the fragment's root view.
                        if (requirement.isFace != 1) mineViewModel.startAuth(requireView())
                    }

                    BuildCondition(
                        R.drawable.icon_mine_lady_condition_album,
                        "上传5张个人照片",
                        requirement.album == 1,
                        if (requirement.album == 1) "符合要求" else "上传照片"
                    ) {
                        // Same pattern as the auth row: the album flow opens only while album is
                        // not 1.
                        if (requirement.album != 1) mineViewModel.startAlbum(requireView())
                    }

                    BuildCondition(
                        R.drawable.icon_mine_lady_condition_video,
                        "上传1个展示女神魅力的视频(30秒以上)",
                        requirement.goddess == 2,
                        if (requirement.goddess == 2) "符合要求" else if (requirement.goddess == 1) "审核中" else "立即上传"
                    ) {
                        // Only the not-uploaded state 0 opens the video picker, while 1 (under
                        // review) and 2 (met) ignore taps. The picked path comes back through the
                        // callback into doSubmit.
                        if (requirement.goddess == 0) mineViewModel.selectVideo(requireActivity()) { doSubmit(it) }
                    }

                    // Example: date 29 shows the registered-days label with 29 in it and stays
                    // unmet, while date 30 passes the check. The click handler is empty, so the
                    // row is display only.
                    BuildCondition(
                        R.drawable.icon_mine_lady_condition_reg_time,
                        "注册满30天",
                        requirement.date > 29,
                        if (requirement.date > 29) "符合要求" else "已注册" + requirement.date + "天"
                    ) {}

                    // Always rendered as met, because no field of LadyRequirement feeds this row.
                    BuildCondition(
                        R.drawable.icon_mine_lady_condition_report_log,
                        "无违规/投诉记录",
                        true,
                        "符合要求"
                    ) {}
                }
            }
        }
    }

    /**
     * Draws one row with an icon, a description, a check icon and a 70dp-wide status label.
     * checked chooses pink or grey text and the matching check drawable, and click fires on a tap
     * anywhere in the row.
     */
    @Composable
    private fun BuildCondition(
        @DrawableRes iconRes: Int, desStr: String, checked: Boolean, checkDes: String, click: () -> Unit
    ) {
        val trueColor = Color(0xFFFF489C)
        val falseColor = Color(0xFFACACAC)
        // Modifier order sets the layout: the first padding is a margin outside the white shape,
        // and clip comes before clickable so the touch feedback stays inside the rounded corners.
        // The last padding is inside the clickable area and spaces the content from the edges.
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 15.dp, end = 20.dp)
                .fillMaxWidth()
                .height(52.dp)
                .background(Color.White, RoundedCornerShape(topStart = 23.5.dp, bottomEnd = 23.5.dp))
                .clip(RoundedCornerShape(topStart = 23.5.dp, bottomEnd = 23.5.dp))
                .clickable {
                    click()
                }
                .padding(horizontal = 12.5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(23.5.dp),
                contentScale = ContentScale.Fit
            )

            // weight(1f) lets the description take whatever width is left after the fixed-size
            // icons and the 70dp label.
            Text(
                text = desStr,
                modifier = Modifier
                    .padding(start = 2.5.dp)
                    .weight(1f),
                style = MaterialTheme.textStyle.sp14.copy(
                    color = if (checked) {
                        trueColor
                    } else {
                        falseColor
                    }
                )
            )

            Image(
                painterResource(if (checked) R.drawable.icon_mine_lady_condition_check_yet else R.drawable.icon_mine_lady_condition_check),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .size(23.5.dp),
                contentScale = ContentScale.Fit
            )

            Text(
                text = checkDes,
                modifier = Modifier
                    .padding(start = 2.5.dp, end = 2.5.dp)
                    .width(70.dp),
                style = MaterialTheme.textStyle.sp14.copy(
                    color = if (checked) {
                        trueColor
                    } else {
                        falseColor
                    },
                    textAlign = TextAlign.Center
                )
            )
        }
    }

    /**
     * Runs the two requests one after the other in lifecycleScope, each wrapped in catch. A failed
     * result or null data leaves the previous state value as it was, and checkEntry runs after
     * both whatever their outcome.
     */
    private fun getStatus() {
        lifecycleScope.launch {
            // 申请条件，是否通过
            val resLady = catch { InjectorFactory.provideCommonRepository().getLadyRequirement() }
            if (resLady.getSuccess()) {
                resLady.data?.run {
                    ladyRequirement.value = this
                }
            }

            // 状态
            val res = catch { InjectorFactory.provideCommonRepository().getLadyStatus() }
            if (res.getSuccess()) {
                res.data?.run {
                    ladyStatus.value = this
                }
            }
            checkEntry()
        }
    }

    /**
     * Refetches on every resume, so returning from the auth, album or video flows refreshes the
     * rows and runs checkEntry again.
     */
    override fun onResume() {
        super.onResume()
        getStatus()
    }

    /**
     * Checks CommonInfo.userInfo in a fixed priority and shows at most one non-cancelable dialog:
     * face auth first, then a missing avatar, then an avatar under review. Each branch returns
     * right after showing its dialog.
     */
    private fun checkEntry() {
        val lady = ladyStatus.value
        // This runs after the fetch in getStatus; if that request failed, this is still the value
        // from an earlier resume, or the default status 0 on the first one. Status 2 skips every
        // check below.
        if (lady.status == 2) {
            return
        }
        // 状态检查
        val userInfo = CommonInfo.userInfo
        // The confirm action reuses the same view model auth flow as the face row in NewBody.
        if (!userInfo?.isFaceAuth.orTrue()) {
            val dialog = PopUtil.createTextDialog(
                requireContext(),
                "立即认证",
                "您尚未真人认证，请认证后再来申请。",
                cancelable = false
            ) { _, _ ->
                mineViewModel.startAuth(requireView())
            }
            dialog.show()
            return
        } else if (CommonInfo.userInfo?.image?.isBlank().orFalse()) {
            val dialog = PopUtil.createTextDialog(
                requireContext(),
                "好的",
                "您没有头像，请先上传头像。",
                cancelable = false
            ) { _, _ ->
                UploadHeader.getInstance().toUploadHeader(requireActivity())
            }
            dialog.show()
            return
        } else if (CommonInfo.userInfo?.headerIsUnderReview == true) {
            val dialog = PopUtil.createTextDialog(
                requireContext(),
                "好的",
                "头像审核中，请稍后再试。",
                cancelable = false
            ) { _, _ ->
                requireActivity().finish()
            }
            dialog.show()
            return
        }
    }

    /**
     * Kept as a field so the coroutine in doSubmit can dismiss the same loading dialog that was
     * shown before it started.
     */
    private var uploadDlg: Dialog? = null

    /**
     * A blank path shows a toast and returns before any dialog opens. Otherwise the steps are:
     * show the loading dialog, upload the file, require success and a non-blank returned path,
     * call applyLady with that path, dismiss the dialog, then toast the server message. Each
     * early-exit branch dismisses the dialog before returning.
     */
    private fun doSubmit(videoFilePath: String) {
        if (videoFilePath.isBlank()) {
            Toast.makeText(requireActivity(), "请上传视频", Toast.LENGTH_SHORT).show()
            return
        }

        // 上传视频
        uploadDlg = PopUtil.createLoadingDialog(requireContext(), "上传中")
        uploadDlg?.show()

        lifecycleScope.launch {
            val repository = InjectorFactory.provideCommonRepository()

            // The deferred is awaited right away, so the upload finishes before anything else in
            // this coroutine runs.
            val videoDeferred = async {
                repository.uploadFile(File(videoFilePath))
            }

            val videoAwait = videoDeferred.await()
            if (!videoAwait.getSuccess()) {
                uploadDlg?.dismiss()
                Toast.makeText(requireActivity(), "上传文件失败，请重试", Toast.LENGTH_SHORT).show()
                return@launch
            }

            // 申请女神
            val path = videoAwait.data?.path ?: ""
            if (path.isBlank()) {
                uploadDlg?.dismiss()
                Toast.makeText(requireActivity(), "上传文件失败，请重试", Toast.LENGTH_SHORT).show()
                return@launch
            }

            // Wrapped in catch, so the apply result always yields a res whose msg is shown below.
            val res = catch {
                InjectorFactory.provideCommonRepository().applyLady(path)
            }

            withContext(Dispatchers.Main) {
                uploadDlg?.dismiss()
            }

            // The message is toasted on both outcomes, and only a successful apply calls backPress
            // to leave the screen.
            Toast.makeText(requireActivity(), res.msg, Toast.LENGTH_SHORT).show()
            if (res.getSuccess()) {
                backPress()
            }
        }
    }
}
