package com.melsatix.common.ui.user.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melsatix.common.bean.AlbumItem
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.compose.composeTheme.appTxtSize
import com.melsatix.common.ui.base.BaseFragment
import com.ixtatia.kongdui.R

import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.common.NetworkImage
import io.solbevel.compose.composeTheme.black
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.white

class FgtUserInfo : BaseFragment() {

    // Album tile: shows the image, or an invite prompt when there is no image
    @Composable
    private fun AlbumItemUI(
        info: OtherUserInfo,
        w: Dp,
        item: AlbumItem? = null,
        imageOverlayCount: Int = 0,
        enabled: Boolean,
        imgClickCall: (AlbumItem) -> Unit
    ) {
        with(info) {
            // Tiles with an item are always clickable. Empty tiles are clickable only when
            // invAlbumStr is blank, so the invite placeholder is inert while it shows invite text.
            // The click goes through the item.imgClickCall extension with the same count and
            // enabled flag used to draw the tile.
            Box(
                Modifier
                    .width(w)
                    .height(120.dp)
                    .background(Color(0xFFF0F0F0), RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(
                        (item != null || invAlbumStr.isBlank()),
                        onClick = { item.imgClickCall(imageOverlayCount, enabled, imgClickCall) }),
                contentAlignment = Alignment.TopStart
            ) {
                if (item != null) {
                    NetworkImage(
                        item.image,
                        Modifier.fillMaxWidth(),
                        placeHolder = R.drawable.icon_see_img_holder
                    )
                    // Items with type 2 get the play-mark badge in the top-end corner, drawn over
                    // the image.
                    if (item.type == 2) {
                        ImgButton(
                            R.drawable.icon_other_userinfo_video_play_mark,
                            Modifier
                                .padding(7.5f.dp)
                                .size(22.5f.dp)
                                .align(Alignment.TopEnd)
                        )
                    }

                    // The "+N" badge appears only when the tile is enabled and the count is
                    // positive. A count of zero or less draws nothing extra.
                    if (enabled && imageOverlayCount > 0) {
                        Text(
                            "+$imageOverlayCount",
                            style = bold(white(MaterialTheme.appTxtSize.sp20)),
                            modifier = Modifier
                                .padding(end = 10.dp, bottom = 5.dp)
                                .align(Alignment.BottomEnd)
                        )
                    }
                } else {
                    // The invite text is built from invAlbumStr and ta, which resolve against info
                    // through the enclosing with block.
                    Text(
                        "${invAlbumStr}邀请${ta}\n分享更多照片",
                        style = bold(MaterialTheme.appTxtSize.sp14.copy(color = Color(0xFF999999), textAlign = TextAlign.Center)),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }

    @Composable
    private fun Type(info: OtherUserInfo) {
        Row(
            Modifier
                .padding(top = 20.dp)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            with(info) {
                TypeItem("${ta}的特质", typeDes)
                Spacer(Modifier.width(8.5f.dp))
                TypeItem("寻求关系", relationDes)
                Spacer(Modifier.width(8.5f.dp))
                TypeItem("初次约会", atmosphereDes)
            }
        }
    }

    @Composable
    private fun RowScope.TypeItem(name: String, value: String) {
        // weight(1f) splits the row evenly among the three items left after the two 8.5dp spacers.
        // The shadow is applied before the background with clip = false, so it draws outside the
        // rounded card without clipping the card's content.
        Column(
            Modifier
                .weight(1f)
                .height(55.dp)
                .shadow(2.dp, RoundedCornerShape(4.dp), clip = false)
                .background(Color.White, RoundedCornerShape(4.dp)),
            Arrangement.Center,
            Alignment.CenterHorizontally
        ) {
            Text(name, style = MaterialTheme.appTxtSize.sp11.copy(color = Color(0xFF858585)))
            Spacer(Modifier.height(5.dp))
            Text(value, style = black(MaterialTheme.appTxtSize.sp13))
        }
    }

    companion object {
        /**
         * All five arguments are set on the new fragment before it is returned to the caller.
         */
        fun newInstance(
            uID: String,
            userAppKey: String,
            atyTitle: String,
            areSelf: Boolean,
            isFromChat: Boolean
        ): FgtUserInfo {
            val fgt = FgtUserInfo()
            fgt.uID = uID
            fgt.userAppKey = userAppKey
            fgt.atyTitle = atyTitle
            fgt.areSelf = areSelf
            fgt.isFromChat = isFromChat
            return fgt
        }
    }
}
