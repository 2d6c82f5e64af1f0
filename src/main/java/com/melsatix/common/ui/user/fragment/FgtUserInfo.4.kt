package com.melsatix.common.ui.user.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.compose.composeTheme.appTxtSize
import com.melsatix.common.ui.base.BaseFragment
import com.ixtatia.kongdui.R
import io.solbevel.compose.common.NetworkImage
import io.solbevel.compose.composeTheme.white

class FgtUserInfo : BaseFragment() {
    /**
     * Draws the user's life entries as a column of clipped cards,
     * each with its image and, when named, a label in the bottom corner.
     */
    @Composable
    private fun LifeShow(info: OtherUserInfo) {
        // An empty list emits nothing, not even the outer padding.
        if (info.life.isNotEmpty()) {
            Column(
                Modifier
                    .padding(top = 1.dp)
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                Arrangement.Top,
                Alignment.Start
            ) {
                info.life.onEach {
                    // The clip comes after the top padding, so the 15dp gap between cards stays
                    // outside the rounded shape. The clip also trims the image and the label.
                    Box(
                        Modifier
                            .padding(top = 15.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        NetworkImage(
                            it.path,
                            Modifier.fillMaxWidth(),
                            placeHolder = R.drawable.icon_see_img_holder,
                            crossFade = true,
                        )

                        // Names that are empty or only whitespace get no label.
                        if (it.name.isNotBlank()) {
                            // Modifier order matters here: the first 15dp insets the label from
                            // the card's corner, the background is drawn next, and the inner
                            // padding sits inside the pill. The 0x85 alpha is 133/255, about 52%
                            // opaque black.
                            Box(
                                modifier = Modifier
                                    .padding(15.dp)
                                    .background(
                                        color = Color(0x85000000),
                                        shape = RoundedCornerShape(15.dp)
                                    )
                                    .padding(horizontal = 12.dp, vertical = 3.dp)
                                    .align(alignment = Alignment.BottomStart),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = it.name, style = MaterialTheme.appTxtSize.sp14.white)
                            }
                        }
                    }
                }
            }
        }
    }

}
