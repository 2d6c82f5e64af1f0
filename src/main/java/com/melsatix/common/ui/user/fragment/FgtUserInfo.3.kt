package com.melsatix.common.ui.user.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.compose.composeTheme.appTxtSize
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.utilities.getNick
import com.ixtatia.kongdui.R
import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.black

class FgtUserInfo :BaseFragment() {

    // Lays out the user's summary: name, age, online status, badges,
    // profile details, location and signature.
    @Composable
    private fun Info (info : OtherUserInfo)
    {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        )
        {




            // Name and age share the bottom edge so the larger nick and smaller age line up; the
            // icons and status text override this to center vertically.
            Row(Modifier
                .padding(top = 15.dp)
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .wrapContentHeight(), Arrangement.Start, Alignment.Bottom)
            {
              Text(info.nick.getNick(), style = MaterialTheme.appTxtSize.sp22.black().bold())
                Text("，${info.age}",  style = MaterialTheme.appTxtSize.sp15.black())


                // Only sex == 1 picks the male icon; any other value shows the female icon.
                ImgButton(if (info.sex == 1) R.drawable.icon_mine_gender_male else R.drawable.icon_mine_gender_famale,
                    Modifier.padding(start = 5.dp).size(15.dp).align(Alignment.CenterVertically))
// Pushes the online status to the row's end.
Spacer(Modifier.weight(1f))

                // The online icon is drawn whatever the status; only the text changes, falling
                // back to outTime when offline.
                val isOnLine = info.isOnLine()==1
                ImgButton(R.drawable.icon_user_info_online,Modifier.size(11.5.dp).align(Alignment.CenterVertically))

                Text(text = if (isOnLine) "在线" else info.outTime, modifier = Modifier
                    .padding(start = 2.dp)
                    .align(Alignment.CenterVertically), style = MaterialTheme.appTxtSize.sp12.copy(color = Color(0xFF5ECE8D)))

            }


            Row(Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 15.dp)
                .fillMaxWidth()
                , Arrangement.Start, Alignment.CenterVertically)
            {


if (info.isLady_2)
                ImgButton(R.drawable.icon_other_userinfo_lady_yet, Modifier.width(83.dp).height(30.dp))

                // Every badge after the first carries 8dp start padding, so it keeps that gap even
                // when earlier badges are absent.
                if (info.isFaceAuth)
                    ImgButton(R.drawable.icon_other_userinfo_face_yet,
                        Modifier.padding(start = 8.dp).width(83.dp).height(30.dp)


                    )
                // Only one VIP badge is shown, and diamond VIP takes precedence over normal VIP.
                if (info.showDiamondVip() || info.showNormalVip())
                    ImgButton(if (info.showDiamondVip()) R.drawable.icon_other_userinfo_diamond_vip_yet else R.drawable.icon_other_userinfo_vip_yet,
                        Modifier.padding(start = 8.dp).width(83.dp).height(30.dp)


                    )



                Spacer(Modifier.weight(1f))


            }

            Row(Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 20.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically)
            {
                // Occupation and its trailing separator are left out when blank, e.g. height 170,
                // figure "A", occupation "", location "B" gives "170cm | A | B".
                Text("${info.height}cm | ${info.figure_2} | ${if (info.occupation.isBlank()) "" else "${info.occupation} | "}${info.location}", style = MaterialTheme.appTxtSize.sp12.copy(color = Color(0xFF4D4D4D)))
                Spacer(Modifier.weight(1f))
                // Icon and text appear together, only when the value is non-blank.
                info.locationAndDistance.let {al->
                    if (al.isNotBlank()){
                        ImgButton(R.drawable.icon_location, Modifier.size(15.dp).align(Alignment.CenterVertically))
                        Text(al, style = MaterialTheme.appTxtSize.sp12.copy(color = Color(0xFF808080)))
                    }
                }
            }

            if (info.sign.isNotBlank())
                Text(info.sign, style = MaterialTheme.appTxtSize.sp14.copy(color = Color(0xFF808080)), modifier = Modifier.padding(top = 16.dp).padding(horizontal = 20.dp))
            // Always adds bottom spacing, even when the signature is omitted.
            Spacer(Modifier.height(16.dp))

        }
    }



}
