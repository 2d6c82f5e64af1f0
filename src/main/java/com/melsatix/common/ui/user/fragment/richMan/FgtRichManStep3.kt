/*
 * Shows a verification step as a Compose screen with a description, four photo slots and a submit
 * button; useCar switches the description, the fourth slot's placeholder and its caption. Tapping
 * a slot checks or requests storage read permission, opens the media picker, uploads the first
 * picked file and stores the returned UploadBean in that slot's state, which recomposes the slot
 * to show the uploaded url. All slots share one picker path, so each tap reassigns successCall to
 * choose which state receives the next picked file. Submitting needs no upload in progress and all
 * four urls non-blank, then sends the four paths plus useCar and finishes the activity on success.
 */
package com.melsatix.common.ui.user.fragment.richMan

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import coil.compose.rememberImagePainter
import com.melsatix.common.bean.UploadBean
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.ui.mediaPicker.AtyMediaPicker
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import com.ixtatia.kongdui.R
import io.solbevel.compose.common.NetworkImage
import io.solbevel.compose.composeTheme.AppTheme
import io.solbevel.compose.composeTheme.colorAssets
import io.solbevel.compose.composeTheme.textStyle
import kotlinx.coroutines.launch
import solbevel.solution.ext.argument

class FgtRichManStep3 : BaseFragment() {

    //使用车辆上传账号 而不是房产上传账号
    private var useCar: Boolean by argument()

    companion object {

        // The default false selects the property wording and house license placeholder, while true
        // selects the vehicle ones. The value is written through the argument delegate right after
        // construction, before the fragment is added.
        fun newInstance(useCar: Boolean = false): FgtRichManStep3 {
            return FgtRichManStep3().apply {
                this.useCar = useCar
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The whole screen is Compose, so no XML layout is inflated and inflater and container go
        // unused.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Body()
                }
            }
        }
    }

    @Composable
    private fun Body() {


        // verticalScroll keeps the fixed-height content reachable on short screens, inside 23dp
        // padding on every side.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(23.dp)
                .verticalScroll(rememberScrollState())
        ) {

            // The description is rebuilt on each recomposition from useCar. Only the middle span,
            // the vehicle-price or property-size requirement, is drawn red; the lead-in and the
            // privacy note keep the default text color.
            val desText = if (useCar) buildAnnotatedString {
                append("上传本人身份证正面大图、本人身份证背面大图、本人手持身份证正面照、以及车辆行驶证（")

                withStyle(style = SpanStyle(color = Color.Red)) {
                    append("车辆价格不低于50万人民币")
                }

                append(
                    "），照片仅供认证使用，不会对 " +
                            "外公开。"
                )
            } else buildAnnotatedString {
                append(
                    "上传本人身份证正面大图、本人身份证背面大图、本人手持身份证正面照、以及本人所有权的房产证（"
                )
                withStyle(style = SpanStyle(color = Color.Red)) {
                    append("不低于200平米的房产")
                }
                append(
                    "），照片仅供认证使用，不会对 " +
                            "外公开。"
                )
            }


            Text(
                text = desText,
                style = MaterialTheme.textStyle.sp14
            )

            Spacer(Modifier.height(40.dp))

            // Each row holds two slots with weight(1f) and a 24dp spacer, so each slot gets half
            // of the width left after the spacer. For example, a 360dp screen less 46dp of padding
            // leaves 314dp, and (314 − 24) / 2 = 145dp per slot, at a fixed height of 105dp.
            Row(Modifier.fillMaxWidth().wrapContentSize()) {

                Box(
                    modifier = Modifier
                        .height(105.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .composed {
                            // clickable is built inside composed so remember can keep one
                            // MutableInteractionSource per slot, and indication null removes the
                            // press ripple. The click starts the permission and picker path, then
                            // points successCall at this slot, so the upload result lands in
                            // idFront; upload errors show as a long toast with the failure
                            // message.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                requestPermissionGo("接下来需要获取您的存储空间使用权限啊 ")
                                successCall = {
                                    doUpload(it, {
                                        idFront.value = it
                                    }, {
                                        Toast.makeText(requireActivity(), it, Toast.LENGTH_LONG).show()
                                    })
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // NetworkImage gets the uploaded url or, while that is blank, a drawable
                    // resource id, so the slot shows a bundled placeholder until an upload
                    // succeeds.
                    NetworkImage(
                        idFront.value.url.ifBlank { R.drawable.icon_rich_man_id_back },
                        modifier = Modifier.matchParentSize()
                    )
                    SlotCaption("身份证正面")
                }

                Spacer(Modifier.width(24.dp))

                Box(
                    modifier = Modifier
                        .height(105.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .composed {
                            // Same flow as the first slot, but the success lambda writes idBack.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                requestPermissionGo("接下来需要获取您的存储空间使用权限啊 ")
                                successCall = {
                                    doUpload(it, {
                                        idBack.value = it
                                    }, {
                                        Toast.makeText(requireActivity(), it, Toast.LENGTH_LONG).show()
                                    })
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // A blank url picks the bundled drawable; once idBack holds a url, Coil loads
                    // it from there. FillBounds stretches either image to the slot size and
                    // ignores aspect ratio.
                    Image(
                        painter = if (idBack.value.url.isNotBlank())
                            rememberImagePainter(data = idBack.value.url)
                        else painterResource(R.drawable.icon_rich_man_id_front),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    SlotCaption("身份证背面")
                }

            }
            Spacer(Modifier.height(25.dp))
            Row(Modifier.fillMaxWidth().wrapContentSize()) {

                Box(
                    modifier = Modifier
                        .height(105.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .composed {
                            // The four tap handlers differ only in which state field the success
                            // lambda writes; here it is idHand.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                requestPermissionGo("接下来需要获取您的存储空间使用权限啊 ")
                                successCall = {
                                    doUpload(it, {
                                        idHand.value = it
                                    }, {
                                        Toast.makeText(requireActivity(), it, Toast.LENGTH_LONG).show()
                                    })
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = if (idHand.value.url.isNotBlank())
                            rememberImagePainter(data = idHand.value.url)
                        else painterResource(R.drawable.icon_rich_man_hand_id),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    SlotCaption("手持身份证")
                }

                Spacer(Modifier.width(24.dp))

                Box(
                    modifier = Modifier
                        .height(105.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .composed {
                            // Targets license, and the same permission explanation text is reused
                            // for every slot.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                requestPermissionGo("接下来需要获取您的存储空间使用权限啊 ")
                                successCall = {
                                    doUpload(it, {
                                        license.value = it
                                    }, {
                                        Toast.makeText(requireActivity(), it, Toast.LENGTH_LONG).show()
                                    })
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // With no upload yet, the placeholder follows useCar, choosing the car or
                    // house license drawable to match the caption below and the requirement in the
                    // description.
                    Image(
                        painter = if (license.value.url.isNotBlank())
                            rememberImagePainter(data = license.value.url)
                        else
                            painterResource(
                                if (useCar) R.drawable.icon_rich_man_car_license
                                else R.drawable.icon_rich_man_house_license
                            ),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    SlotCaption(if (useCar) "行驶证" else "房产证")
                }

            }



            Spacer(Modifier.height(75.dp))


            // The button is 43dp high with a 21.5dp corner radius, exactly half the height, so
            // both ends are full semicircles. As with the slots there is no ripple, and every tap
            // goes to doSubmit, which does its own validation.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(43.dp)
                    .background(MaterialTheme.colorAssets.black, RoundedCornerShape(21.5.dp))
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            doSubmit()
                        }
                    },
                Alignment.Center
            ) {

                Text(
                    "上传认证",
                    style = MaterialTheme.textStyle.sp18.copy(color = MaterialTheme.colorAssets.txtGold)
                )
            }

            Spacer(Modifier.height(75.dp))

        }


    }

    /** The word on a photo slot, on a dark pill so it reads over the placeholder and the photo alike. */
    @Composable
    private fun SlotCaption(text: String) {
        // 0x85000000 is ARGB black at alpha 0x85, which is 133 of 255 or about 52% opacity.
        // background comes before padding, so the pill includes the 12dp by 3dp inner spacing.
        Text(
            text,
            modifier = Modifier
                .background(Color(0x85000000), RoundedCornerShape(15.dp))
                .padding(horizontal = 12.dp, vertical = 3.dp),
            style = MaterialTheme.textStyle.sp14.copy(color = Color.White)
        )
    }


    /**
     * Registering in a field initializer happens during fragment construction, which the Activity
     * Result API requires before the fragment is created. A grant goes straight to the picker. A
     * denial only shows a short toast asking the user to enable storage in system settings, and no
     * slot changes.
     */
    private val requestReadPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            //你可以在此判断用户到底是允许了还是拒绝了..
            if (it) {
                pickImgFiles()
            } else {
                Toast.makeText(
                    requireActivity(), "存储权限授权失败," +
                            "上传失败," +
                            "请到系统设置页面,手动开启", Toast.LENGTH_SHORT
                )
                    .show()
            }
        }

    /**
     * 调用权限去读取图片,如果权限已经有了,直接去读取存储权限
     */
    private fun requestPermissionGo(tips: String) {

        // When permission is already granted, the explanation dialog is skipped and the picker
        // opens at once. Otherwise a dialog built from tips is shown, its callback launches the
        // system permission request, and the result arrives in requestReadPermission.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            pickImgFiles()
        } else {
            val mDialog = PopUtil.createNormalDialog(requireContext(), tips) {
                requestReadPermission.launch(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
            mDialog.setOnDismissListener {
            }
            mDialog.show()
        }
    }


    /**
     * Shared by all four slots, so a pick result goes to whichever slot assigned it most recently.
     * It is null until the first assignment, and the safe call then drops the picked path.
     */
    private var successCall: ((filePath: String) -> Unit)? = null


    private fun pickImgFiles() {
        // Only the first picked item is used, and an empty result list leaves every slot
        // untouched. The real file path is logged under the tag filePath before it is handed on.
        AtyMediaPicker.pickImage(requireActivity()) { resultList ->

            if (resultList.isNotEmpty()) {
                val filePath = resultList.first().realFilePath
                Log.d("filePath", filePath)
                successCall?.invoke(filePath)
            }

        }
    }

    /**
     * These are held as fragment fields rather than remembered, so values survive recomposition
     * and doSubmit reads them directly outside composition. Each starts as UploadBean("", ""),
     * whose blank url shows the placeholder and fails doSubmit's completeness check.
     */
    private val idFront = mutableStateOf(UploadBean("", ""))
    private val idBack = mutableStateOf(UploadBean("", ""))
    private val idHand = mutableStateOf(UploadBean("", ""))
    private val license = mutableStateOf(UploadBean("", ""))
    /**
     * True while an upload coroutine runs; only doSubmit reads it, to refuse submission
     * mid-upload.
     */
    private val isUploading = mutableStateOf(false)


    private fun doUpload(
        path: String,
        success: ((UploadBean) -> Unit),
        failed: ((message: String) -> Unit)
    ) {

        // lifecycleScope ties the coroutine to the fragment's lifecycle, so destroying the
        // fragment cancels it. isUploading is set before the request and cleared after either
        // callback returns.
        lifecycleScope.launch {


            isUploading.value = true

            val repository = InjectorFactory.provideCommonRepository()
            val uploadRsp = catch {
                repository.uploadFile(path)
            }

            // On success, data is asserted non-null and passed to success; otherwise msg goes to
            // failed, which the callers in Body show as a toast.
            if (uploadRsp.getSuccess()) {
                success(uploadRsp.data!!)
            } else {
                failed(uploadRsp.msg)
            }

            isUploading.value = false

        }

    }


    private fun doSubmit() {


        // Checks run in order, pending upload first and completeness second, so an in-flight
        // upload shows the wait message even when some slots are still empty.
        if(isUploading.value){
            Toast.makeText(requireActivity(), "请等待图片上传完成", Toast.LENGTH_SHORT).show()
            return
        }

        if (idFront.value.url.isBlank() || idBack.value.url.isBlank() || idHand.value.url.isBlank() ||
            license.value.url.isBlank()
        ) {
            Toast.makeText(requireActivity(), "本页所有图片都需要上传", Toast.LENGTH_SHORT).show()
        } else {

            lifecycleScope.launch {

                // The request sends the four path fields, not the display urls, plus useCar. The
                // response message is toasted whether or not the call succeeded, and only success
                // closes the hosting activity.
                val upSubRsp = catch { InjectorFactory.provideUserRepository().submitInfo(idFront.value.path, idBack.value.path, idHand.value.path, license.value.path, useCar) }
                Toast.makeText(requireActivity(), upSubRsp.msg, Toast.LENGTH_SHORT).show()
                if (upSubRsp.getSuccess()) {
                    requireActivity().finish()//关闭页面
                }
            }
        }


    }


}
