package com.melsatix.common.ui.user.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.melsatix.common.bean.DynamicItem
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.compose.composeTheme.appTxtSize
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.utilities.SupportUtil
import io.solbevel.compose.common.LoadingFooter
import io.solbevel.compose.common.NoMoreFooter
import io.solbevel.compose.composeTheme.black
import io.solbevel.compose.composeTheme.gray
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FgtUserInfo : BaseFragment(R.layout.fgt_compose) {
    /**
     * Kept in mutableStateOf so that assigning a new list recomposes Dynamic; changing the current
     * list in place does not notify Compose.
     */
    private val dynamicList = mutableStateOf<MutableList<DynamicItem>>(ArrayList())
    private val noMoreDynamic = mutableStateOf(false)
    /**
     * Route IDs checked before applying; an ID in this set shows the applied text and makes the
     * click do nothing.
     */
    private val joinedSet = mutableSetOf<String>()

    @Composable
    private fun Dynamic(info: OtherUserInfo) {
        @Composable
        fun RouteItem(item: DynamicItem, onClick: (item: DynamicItem) -> Unit) {
            // padding(bottom) comes before clickable, so the 10dp gap between cards does not
            // respond to taps.
            Column(
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .clickable { onClick(item) }
                    .clip(RoundedCornerShape(16.dp))
                    .background(LocalLibColors.current.card)
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // dType 3 draws no body, leaving only the divider and bottom row.
                when (item.dType) {
                    2 -> DynamicItem(item, { }, {})

                    3 -> {
                    }

                    5 -> {
                        DynamicRoute(item, { }, true, {})
                    }

                    6 -> {
                        DynamicJoin(item, true, { })
                    }

                    else -> {
                        DynamicPlay(item, {}, {}, {})
                    }
                }
                Spacer(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(LocalLibColors.current.textPrimary.copy(0.2f))
                )
                var bottomStr = ""
                // Any sign other than 0, 1, 2, 3 or 6 leaves bottomStr empty. Remaining places are
                // numbers minus catNumber, e.g. 10 and 3 give 7.
                when (item.sign) {
                    0 -> {
                        if (joinedSet.contains(item.routeID)) {
                            bottomStr = "已申请 ${sk(item.catNumber)}"
                        } else {
                            bottomStr = "还有 ${sk(item.numbers - item.catNumber)} 个名额"
                        }
                    }

                    1, 3 -> {
                        bottomStr = "已结束 ${sk(item.numbers - item.catNumber)}"
                    }

                    2, 6 -> {
                        bottomStr = "已报名"
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(text = bottomStr, style = gray(MaterialTheme.appTxtSize.sp12))
                    // The vertical padding sits outside defaultMinSize, so the pill is at least
                    // rpx(68) plus 4dp tall; the horizontal padding counts toward the rpx(140)
                    // minimum width.
                    Text(
                        text = "查看",
                        modifier = Modifier
                            .clip(RoundedCornerShape(UiUtil.rpx(280)))
                            .background(UiUtil.BtnColor)
                            .padding(vertical = 2.dp) // 设置 Text 内容的内边距
                            .defaultMinSize(minWidth = UiUtil.rpx(140), minHeight = UiUtil.rpx(68))
                            .padding(horizontal = 10.dp), // 设置 Text 内容的内边距
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        lineHeight = MaterialTheme.appTxtSize.sp12,
                        fontSize = MaterialTheme.appTxtSize.sp12
                    )
                }
            }
        }

        // The header and footers are shown only once at least one item has loaded.
        if (dynamicList.value.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "${info.ta}的动态",
                    style = black(MaterialTheme.appTxtSize.sp17),
                )
                Spacer(Modifier.padding(top = 15.dp))

                dynamicList.value.forEach { item ->
                    RouteItem(item) { joinItem ->
                        when (joinItem.sign) {
                            // A click acts only when sign is 0 and the route is not already in
                            // joinedSet.
                            0 -> {
                                if (!joinedSet.contains(joinItem.routeID)) {
                                    // The analytics mark is sent before the request, so it fires
                                    // even if the request fails.
                                    SupportUtil.mark(requireContext(), "profile_apply")
                                    // Same dType grouping as RouteItem, with 2, 5, 6 and
                                    // everything else mapped to its own label.
                                    val type = when (joinItem.dType) {
                                        2 -> "邀约"
                                        5 -> "出差"
                                        6 -> "旅行"
                                        else -> "玩耍"
                                    }
                                    invitationViewModel.catNumber(
                                        requireActivity(),
                                        joinItem.isInv,
                                        joinItem.routeID,
                                        dynamicType = type,
                                        from = -4
                                    )
                                }
                            }
                        }

                    }
                }
                // Paging stops only once noMoreDynamic is true. lifecycleScope cancels a pending
                // load when the fragment's lifecycle is destroyed.
                if (noMoreDynamic.value) {
                    NoMoreFooter()
                } else {
                    LoadingFooter()
                    // Load the next page shortly after the loading footer becomes visible
                    lifecycleScope.launch {
                        delay(500)
                        dynamicViewModel.getData(true)
                    }
                }
            }

        }
    }
}
