package com.melsatix.common.ui.user.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.ui.base.BaseFragment
import com.ixtatia.kongdui.R
import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.common.NetworkImage
import io.solbevel.compose.composeTheme.textStyle

class FgtUserInfo : BaseFragment() {
    /**
     * Both lateinit states must be assigned before SetHeader composes or openMask runs. Reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var refreshHeaderUrl: MutableState<String>
    private lateinit var openMaskYet: MutableState<Boolean>

    companion object{
        // Values are written straight onto the new instance before it is returned.
        fun newInstance(uID: String, userAppKey: String, atyTitle: String, areSelf: Boolean, isFromChat: Boolean): FgtUserInfo {
            val info = FgtUserInfo()
            info.uID = uID
            info.userAppKey = userAppKey
            info.atyTitle = atyTitle
            info.areSelf = areSelf
            info.isFromChat = isFromChat
            return info
        }

        private fun openMask(ref: FgtUserInfo){
            // A null isOpen counts as closed, so the first tap sets it to true. The toggle must
            // run before the header URL is read below, so that the URL matches the new state.
            ref.otherUserInfoViewModel.isOpen.value = !(ref.otherUserInfoViewModel.isOpen.value ?: false)

            // With no user info loaded, the URL becomes an empty string rather than keeping the
            // previous header.
            ref.refreshHeaderUrl.value = ref.otherUserInfoViewModel.otherUserInfo.value?.getNotEmptyHeader(ref.otherUserInfoViewModel.isOpen.value)?: ""
        }
    }

    @Composable
    private fun SetHeader(userInfo: OtherUserInfo){
        // The Box takes the full width, while wrapContentHeight sizes it to its content height.
        Box(
            modifier = Modifier.fillMaxSize().wrapContentHeight().background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            NetworkImage(
                data = refreshHeaderUrl.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .composed {
                        // click without ripple
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            ShowImage(userInfo.action)
                        }
                    },
                placeHolder = if (otherUserInfoViewModel.otherUserInfo.value?.sex == 1) R.drawable.meet_man_header_noramal else R.drawable.meet_woman_header_normal,
                contentScale = ContentScale.Crop
            )
            // Aligned to BottomStart inside the Box, this row overlays the badges and button on
            // the lower part of the 400dp image.
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 符合找人余条件
                    if (userInfo.route.isNotBlank()) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 5.dp)
                                .height(27.dp)
                                .background(
                                    Color(0x85000000),
                                    RoundedCornerShape(13.5.dp)
                                ).padding(horizontal = 5.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.icon_other_userinfo_is_your_type),
                                contentDescription = null,
                                modifier = Modifier.size(19.5.dp)
                            )
                            Spacer(modifier = Modifier.width(3.dp))
                            Text(
                                text = userInfo.route,
                                style = MaterialTheme.textStyle.sp11.copy(color = Color.White)
                            )
                        }
                    }

                    // This 12dp gap is added whenever the travel badge shows, even if the route
                    // badge above it is hidden.
                    if (userInfo.showWantTravelCity()) {
                        Spacer(modifier = Modifier.height(12.dp))
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 5.dp)
                                .height(27.dp)
                                .background(
                                    Color(0x85000000),
                                    RoundedCornerShape(13.5.dp)
                                ).padding(horizontal = 5.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.icon_other_user_info_want_travel),
                                contentDescription = null,
                                modifier = Modifier.size(19.5.dp)
                            )
                            Spacer(modifier = Modifier.width(3.dp))
                            Text(
                                text = userInfo.wantTravelCityDes,
                                style = MaterialTheme.textStyle.sp11.copy(color = Color.White)
                            )
                        }
                    }
                }


                // The weighted spacer takes all leftover width, which pushes the mask button to
                // the right edge.
                Spacer(modifier = Modifier.weight(1f))


                ImgButton(
                    res = if (openMaskYet.value) R.drawable.opened_mask else  R.drawable.open_mask,
                    modifier = Modifier
                        .size(50.dp)
                        .align(Alignment.CenterVertically)
                        .composed {
                            // click without ripple
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                openMask(this@FgtUserInfo)
                            }
                        }
                )
            }
        }
    }

}
