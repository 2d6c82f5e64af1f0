package com.melsatix.common.ui.user.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.distinctUntilChanged
import com.melsatix.common.bean.DynamicItem
import com.melsatix.common.bean.LoadData
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.ui.message.chat.ChatHelper
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.moneyTrans
import com.melsatix.common.viewmodel.InvitationViewModel
import com.ixtatia.kongdui.R
import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.composeTheme.black
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.colorAssets
import io.solbevel.compose.composeTheme.textStyle

class FgtUserInfo : BaseFragment() {

    private val dynamicList = mutableStateOf<List<DynamicItem>>(emptyList())
    private val noMoreDynamic = mutableStateOf(false)
    private val joinedSet = mutableSetOf<String>()
    private val refreshJoinStatus = mutableStateOf(0L)

    companion object {
        /**
         * 新建对象
         * @param uID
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

        @Composable
        private fun dynamicRouteItem(
            fgt: FgtUserInfo,
            item: DynamicItem,
            doOnClick: (DynamicItem) -> Unit
        ) {
            Row(
                Modifier
                    .padding(horizontal = 0.dp, vertical = 10.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 读取该值，报名状态刷新时触发重组
                fgt.refreshJoinStatus.value
                // Check-ins (dType 1) use createTime; every other type uses time.
                val time = if (item.dType == 1) item.createTime else item.time
                val isOverdue = TimeUtil.isOverTime(time)
                // An all-zero date gives an empty time prefix instead of a formatted one.
                val showTime = if (time.contains("0000-00-00")) "" else
                    TimeUtil.dynamicFormat(time, isOverdue, item.dType == 2)
                val (hint, iconId) = when (item.dType) {
                    1 -> "${item.createTime}在${item.name}打卡" to R.drawable.icon_mine_dynamic_mark
                    5 -> "$showTime" + "从${item.from}到${item.to}出差" to
                            R.drawable.icon_mine_dynamic_work
                    6 -> "$showTime" + "从${item.from}到${item.to}旅行" to
                            R.drawable.icon_mine_dynamic_travel
                    2 -> {
                        // A null or non-numeric type falls back to the default action.
                        val action = when (item.type?.toIntOrNull() ?: 0) {
                            5 -> "吃美食"
                            2 -> "泡吧"
                            3 -> "逛景点"
                            4 -> "逛学校"
                            else -> "玩耍"
                        }
                        "${showTime}找人在${item.name}${action}" to R.drawable.icon_mine_dynamic_inv
                    }
                    else -> "${item.createTime}在${item.name}玩耍" to R.drawable.icon_mine_dynamic_inv
                }
                ImgButton(
                    iconId,
                    Modifier.width(55.5.dp),
                    contentScale = ContentScale.FillWidth
                )
                Text(
                    hint,
                    Modifier
                        .padding(horizontal = 10.dp)
                        .weight(1f),
                    style = MaterialTheme.textStyle.sp14.black().bold()
                )
                // A route counts as joined if this screen recorded it in joinedSet or the server
                // reports a nonzero sign. joinedSet is not snapshot state, so adding to it does
                // not by itself redraw this item.
                val jned = fgt.joinedSet.contains(item.routeID) || item.sign != 0

                // Expired items show no join button at all.
                if (!isOverdue)
                    Box(
                        modifier = Modifier
                            .width(72.dp)
                            .height(28.dp)
                            .background(Color.Black, RoundedCornerShape(14.dp))
                            .clip(RoundedCornerShape(14.dp))
                            .clickable(enabled = !jned) {
                                doOnClick(item)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = if (jned) "已报名" else "想加入",
                            style = MaterialTheme.textStyle.sp12.copy(
                                color = MaterialTheme.colorAssets.txtGold,
                            )
                        )
                    }
            }
        }

        private fun onEnterSuccess(fgt: FgtUserInfo, routeId: String) {
            // A routeId not in the current list is ignored and not recorded in joinedSet.
            val matched = fgt.dynamicList.value.find { it.routeID == routeId }
            if (matched != null) {
                fgt.joinedSet.add(routeId)
                val msg = when (matched.dType) {
                    5 -> "我近期也要去${matched.to}出差，可否与你同行？"
                    6 -> "我近期也想去${matched.to}旅行，有机会可以一起哦！"
                    else -> TimeUtil.enterInvMessage(
                        matched.time,
                        matched.dType,
                        matched.budget ?: "",
                        matched.name
                    )
                }
                (fgt.otherUserInfoViewModel.otherUserInfo.value)?.let {
                    val headImg = it.imageMask
                    // Opens a chat prefilled with msg, but only once the other user's info has
                    // loaded; while it is null nothing is sent.
                    ChatHelper.chat(
                        fgt.requireContext(),
                        it.nick,
                        headImg,
                        it.appKey,
                        it.id,
                        msg
                    )
                }
            }
        }

        private fun onDynamicListLoaded(fgt: FgtUserInfo, t: LoadData<List<DynamicItem>>) {
            // Only loadState 0 is handled; any other state leaves the current list as it is.
            if (t.loadState == 0) {
                val newData = mutableListOf<DynamicItem>()
                // Load more appends the page to the current list, e.g. 10 items plus a page of 5
                // gives 15. An empty or null page marks the end; noMoreDynamic changes only on
                // load more.
                if (t.loadMore) {
                    fgt.noMoreDynamic.value = t.data.isNullOrEmpty()
                    newData.addAll(fgt.dynamicList.value)
                } else if (t.data.isNullOrEmpty()) {
                    fgt.dynamicList.value = emptyList()
                }
                // A refresh replaces the list with the new page, and null data counts as empty.
                newData.addAll(t.data ?: emptyList())
                fgt.dynamicList.value = newData
            }
        }
    }

    private fun dealInvByDynamic() {
        InvitationViewModel.dealInv(
            requireActivity(),
            viewLifecycleOwner,
            invitationViewModel
        )
        // Observers are bound to the view lifecycle and stop when the view is destroyed.
        invitationViewModel.enterSuccessId.observe(viewLifecycleOwner) {
            onEnterSuccess(this, it)
        }
        // Emissions equal to the previous one are dropped, so the same result is not appended
        // twice.
        dynamicViewModel.dataList.distinctUntilChanged().observe(viewLifecycleOwner) {
            onDynamicListLoaded(this, it)
        }
        // The id must be set before getData, which loads data for this user.
        dynamicViewModel.id = uID
        dynamicViewModel.getData()
    }

    /**
     * 处理邀请
     */
    private fun dealInv() {
        dealInvByDynamic()
    }

    /**
     * 展示解锁相册对话框
     */
    private fun showUnlockAlbum(data: OtherUserInfo) {
        PopUtil.createTextDialog(
            requireContext(),
            "解锁",
            "需要花费" + data.unlockAlbumAmount.moneyTrans() + "糖果解锁相册"
        ) { _, pop ->
            pop.dismiss()
            // Unlocking is requested only from the confirm callback, after the dialog is
            // dismissed.
            otherUserInfoViewModel.unlockAlbum()
        }.show()
    }


}
