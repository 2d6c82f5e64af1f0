package com.melsatix.common.ui.user.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.compose.composeTheme.appTxtSize
import com.melsatix.common.ui.base.BaseFragment
import com.ixtatia.kongdui.R
import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.composeTheme.bold

class FgtUserInfo :
    BaseFragment() {
    // Shows how many red packets and gifts the user has sent, for sex == 1 only.
    @Composable
    private fun ManCost(info: OtherUserInfo) {
        // Counts of zero or below count as none; if both are, nothing is emitted, not even the
        // 20dp top padding.
        if (info.sex == 1 && (info.redNum > 0 || info.giveGiftNum > 0)) {

            Row(
                Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 20.dp)
                    .height(60.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                if (info.redNum > 0) {
                    // Equal weights split the row: with both cards, each gets half of the width
                    // left after the 16dp spacer; with one card, it takes all of it.
                    Box(modifier = Modifier.weight(1f)) {
                        // The red-packet card uses the narrower background when a gift card shares
                        // the row, and the "_big" one when it fills the row alone.
                        ImgButton(
                            if (info.giveGiftNum > 0)
                                R.drawable.icon_other_userinfo_bg_send_red
                            else
                                R.drawable.icon_other_userinfo_bg_send_red_big
                            , Modifier.fillMaxSize()
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "他发过",
                                style = MaterialTheme.appTxtSize.white.copy(fontSize = 12.sp)
                                ,
                                modifier = Modifier.padding(end = 5.dp)
                            )
                            // The count is shown unformatted, bold at 20sp, after the 12sp prefix.
                            Text(
                                text = "${info.redNum}个红包",
                                modifier = Modifier.padding(end = 5.dp),
                                style = MaterialTheme.appTxtSize.white.bold().copy(fontSize = 20.sp)
                            )

                        }

                    }
                }
                // The gap appears only when both cards are shown, so a lone card gets the whole
                // width with no stray 16dp space.
                if (info.redNum > 0 && info.giveGiftNum > 0) Spacer(Modifier.width(16.dp))

                if (info.giveGiftNum > 0) {
                    Box(modifier = Modifier.weight(1f)) {
                        info.redNum
                        ImgButton(
                            R.drawable.icon_other_userinfo_bg_send_gift
                            , Modifier.fillMaxSize()
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center), horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically

                        ) {
                            Text(
                                text = "他送出",
                                style = MaterialTheme.appTxtSize.white.copy(fontSize = 12.sp)
                                ,
                                modifier = Modifier.padding(end = 5.dp)
                            )
                            Text(
                                text = "${info.giveGiftNum}个礼物",
                                modifier = Modifier.padding(end = 5.dp),
                                style = MaterialTheme.appTxtSize.white.bold().copy(fontSize = 20.sp)

                            )

                        }
                    }
                }
            }
        }
    }
}
