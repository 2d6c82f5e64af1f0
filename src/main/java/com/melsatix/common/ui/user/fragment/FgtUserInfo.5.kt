package com.melsatix.common.ui.user.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melsatix.common.bean.AlbumItem
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.compose.composeTheme.appTxtSize
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.ui.view.viewer.MediaViewer
import com.melsatix.common.ui.view.viewer.ViewerItem
import com.ixtatia.kongdui.R

import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.composeTheme.black

/**
 * @des 他人资料
 */

class FgtUserInfo : BaseFragment() {

    companion object {
        fun newInstance(
            uID: String,
            userAppKey: String,
            atyTitle: String,
            areSelf: Boolean,
            isFromChat: Boolean
        ): FgtUserInfo {
            // Every value passed in goes through a setter before the fragment is returned.
            val fgtUserInfo = FgtUserInfo()
            fgtUserInfo.uID = uID
            fgtUserInfo.userAppKey = userAppKey
            fgtUserInfo.atyTitle = atyTitle
            fgtUserInfo.areSelf = areSelf
            fgtUserInfo.isFromChat = isFromChat
            return fgtUserInfo
        }
    }


    @Composable
    private fun Album(info: OtherUserInfo) {
        Row(
            modifier = Modifier
                .padding(top = 15.dp)
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 相册是否已解锁
            val isUnlocked = otherUserInfoViewModel.unlockAlbumSuccess.observeAsState().value ?: false

            // Videos are added before album photos, so both tile order and viewer order start with
            // videos.
            val list = ArrayList<AlbumItem>()
            info.apply {
                video?.apply {
                    list.addAll(this)
                }
                album?.apply {
                    list.addAll(this)
                }
            }

            // 是否需要解锁
            val needUnlock =
                info.sex == 2 && info.isUnlockAlbum != 1 && list.isNotEmpty()
            // needUnlock is false for an empty list, so an empty album always reaches this
            // placeholder, whatever its lock state.
            val hasNoAlbum = list.isEmpty()

            if (hasNoAlbum) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(145.dp)
                        .background(Color(0xFFF5F5F5), RoundedCornerShape(10.dp))
                ) {
                    ImgButton(
                        if (info.sex == 1)
                            R.drawable.icon_other_userinfo_bg_album_empty_man else
                            R.drawable.icon_other_userinfo_bg_album_empty,
                        Modifier.fillMaxWidth(),
                        ContentScale.FillWidth
                    )


                    Box(
                        Modifier
                            .padding(bottom = 15.dp)
                            .width(172.dp)
                            .height(38.dp)
                            .background(
                                if (info.invAlbumStr.isNotBlank()) Color.Gray else Color.Black,
                                RoundedCornerShape(19.dp)
                            )
                            .clip(RoundedCornerShape(19.dp))
                            .clickable(enabled = info.invAlbumStr.isBlank()) {
                                otherUserInfoViewModel.toUpAlbum(requireView())
                            }
                            .align(Alignment.BottomCenter)
                    ) {
                        Text(
                            info.invAlbumStr + "邀请" + info.ta + "分享更多照片", Modifier.align(Alignment.Center),
                            style = MaterialTheme.appTxtSize.gold.copy(fontSize = 13.sp )
                        )
                    }

                }
            } else if (!needUnlock || isUnlocked) {
                // Reached when the album is empty of lock or unlocked. Fewer than three items get
                // one null slot appended; three or more show only the first three. For example, 5
                // items give 3 slots and exceed 2, while 2 items give 3 slots and exceed -1.
                var _list = ArrayList<AlbumItem?>()
                if (list.isNotEmpty()) {
                    if (list.size < 3) {
                        _list.addAll(list)
                        _list.add(null)
                    } else {
                        _list.addAll(list.take(3))
                    }
                }
                val marginBettween = 8.dp
                val winW = LocalConfiguration.current.screenWidthDp.dp
                val winH = LocalConfiguration.current.screenHeightDp.dp
                // Three tiles fill the row with two 8dp gaps and 20dp padding on each side. On a
                // 360dp wide screen that is (360 - 16 - 40) / 3 ≈ 101.3dp per tile.
                val width = (winW - marginBettween * 2 - 20.dp * 2) / 3
                val exceed = list.size - _list.size
                _list.forEachIndexed { index, item ->
                    val isLastItem = index == 2
                    AlbumItemUI(info,this@FgtUserInfo, width, item, exceed, isLastItem) {
                        // A null item is the appended slot, and tapping it runs the same upload
                        // call as the empty-album button.
                        if (it == null) {
                            otherUserInfoViewModel.toUpAlbum(requireView())
                        } else {
                            // This throws if isOpen() has no value yet. When true, the unmasked
                            // image is used; otherwise imageMask is used, falling back to image
                            // when it is null.
                            val areSelf = otherUserInfoViewModel.isOpen().value!!
                            // 查看相册
                            MediaViewer.with(requireContext())
                                .setDataList(ArrayList<ViewerItem>(list.size).apply {
                                    // The viewer gets the whole list, not just the tiles shown.
                                    // setCurrent(index) still lands on the tapped item because the
                                    // tiles are a prefix of list.
                                    list.forEach { item ->
                                        add(ViewerItem(item.id, item.type, if (areSelf) { item.image } else { item.imageMask ?: item.image}))

                                    }
                                }.toMutableList())
                                .setAreSelf(false)
                                .setCurrent(index)
                                .setPlaceholder(
                                    when (otherUserInfoViewModel.otherUserInfo.value?.sex) {
                                        // The placeholder follows the view model's current user,
                                        // not the info parameter.
                                        1 -> R.drawable.meet_man_header_noramal
                                        else -> R.drawable.meet_woman_header_normal
                                    }
                                )
                                .show()

                        }

                    }
                    // No spacer is added after the slot at index 2.
                    if (index != 2) {

                        Spacer(Modifier.width(marginBettween))
                    }
                }

            } else {
                // The locked prompt appears only when sex is 2, isUnlockAlbum is not 1, there is
                // at least one item, and no unlock has succeeded yet.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        "她的相册需要解锁才能查看喔",
                        Modifier.padding(bottom = 5.dp),
                        style = MaterialTheme.appTxtSize.sp14.black()
                    )
                    Box(
                        Modifier
                            .padding(top = 5.dp)
                            .width(172.dp)
                            .height(38.dp)
                            .background(Color.Black, RoundedCornerShape(19.dp))
                            .clip(RoundedCornerShape(19.dp))
                            .clickable {
                                showUnlockAlbum(info)
                            }
                    ) {
                        Text(
                            "立即解锁",
                            Modifier.align(Alignment.Center),
                            style = MaterialTheme.appTxtSize.gold
                        )
                    }
                }
            }
        }
    }
}
