package com.melsatix.common.ui.user

import android.view.Gravity
import android.widget.Toast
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
import per.goweii.anylayer.Layer
import per.goweii.anylayer.widget.SwipeLayout
import com.ixtatia.kongdui.R

/**
 * Builds a bottom-sheet dialog with the image, a title field and a confirm button, and returns it
 * unshown. doEdit receives the same data passed in, with the entered title.
 */
fun <T> createEditPicNameLayer(
        aty: FragmentActivity,
        data: T,
        img: Any,
        hintName: String,
        isVideo: Boolean = false,
        doEdit: (T, String) -> Unit
): Layer {

    // Held outside setContent so the typed name survives recomposition. It starts empty, so the
    // confirm button starts disabled even when hintName is given, because hintName is only shown
    // as a hint.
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
                    // A change that would exceed 20 characters is dropped whole and a toast is
                    // shown. For example, pasting 5 characters into 18 keeps the old 18.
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
                            hitString = hintName.ifBlank { "给这${if (isVideo) "个视频" else "张照片"}起个标题(20字以内)" },
                    )
                }
                // Enabled only for a non-blank title, so whitespace-only input cannot be
                // confirmed. The clip after background keeps the click ripple inside the rounded
                // shape.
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
                                    // Passes the raw text, so leading and trailing spaces are
                                    // kept.
                                    doEdit(data, editName.value)
                                }, contentAlignment = Alignment.Center,
                ) {
                    // Gold text on black when enabled, white on grey when not.
                    Text(
                            "完成",
                            style = MaterialTheme.textStyle.sp18.copy(if (editName.value.isNotBlank()) MaterialTheme.colorAssets.txtGold else Color.White)
                    )
                }
            }
        }
    }
    // compatSoftInput keeps the field above the keyboard. A downward swipe dismisses the sheet.
    return layer.contentView(view)
            .backgroundColorRes(R.color.transBlack)
            .swipeDismiss(SwipeLayout.Direction.BOTTOM)
            .compatSoftInput(true)
            .gravity(Gravity.BOTTOM)
}
