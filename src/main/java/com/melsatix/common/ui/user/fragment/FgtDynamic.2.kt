package com.melsatix.common.ui.user.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.melsatix.common.bean.DynamicItem
import com.melsatix.common.utilities.TimeUtil
import com.ixtatia.kongdui.R

import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.black
import io.solbevel.compose.composeTheme.white
import io.solbevel.compose.composeTheme.textStyle
import io.solbevel.compose.composeTheme.colorAssets

import kotlin.math.roundToInt

/**
 * Wraps [content] so that swiping it left reveals a delete button.
 */
@Composable
fun SwipeLeftDelete(deleteCB: () -> Unit, content: @Composable () -> Unit) {

    // Width of the revealed delete button; the swipe distance below is derived from it, so the two
    // always match.
    val itemWidth = 60.dp

    val state = rememberSwipeableState(initialValue = 0f)

    // Anchors are in pixels, so the dp width is converted with the current density. For example,
    // 60dp at density 3 gives 180px.
    val sizePx = with(LocalDensity.current) {
        itemWidth.toPx()
    }

    // Maps anchor points (in px) to states
    val anchors = mapOf(0f to 0f, -sizePx to 1f)

    // Releasing the drag past 30% of the gap between anchors settles on the other anchor;
    // otherwise it snaps back.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .swipeable(
                state = state,
                anchors = anchors,
                orientation = Orientation.Horizontal,
                thresholds = { _, _ -> FractionalThreshold(0.3f) }
            )
    ) {
        // The button is drawn first, so the content box below is painted over it.
        Box(
            Modifier
                .offset {
                    // This pushes the button one full width past the right edge, so it is hidden
                    // while closed.
                    IntOffset(
                        sizePx.roundToInt(),
                        0
                    )
                }
                .offset {
                    // The swipe offset pulls the button back in. Fully open gives sizePx +
                    // (-sizePx) = 0, so it sits flush at the right edge.
                    IntOffset(
                        state.offset.value.roundToInt(),
                        0
                    )
                }
                .width(itemWidth)
                .fillMaxHeight()
                .align(Alignment.CenterEnd)
                .background(Color.Red)
                .composed {
                    // The interaction source is remembered inside composed so it survives
                    // recomposition. A null indication means no ripple is shown.
                    clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = { deleteCB() }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            Text(text = "删除", style = bold(white(MaterialTheme.textStyle.sp14)))
        }

        // The content moves by the same offset as the button, so the button appears to slide out
        // from under it.
        Box(
            Modifier
                .offset { IntOffset(state.offset.value.roundToInt(), 0) }
                .fillMaxWidth()
                .wrapContentHeight()

        ) {

            content.invoke()
        }
    }
}


fun getDynamicDesTxt(dynamicItem: DynamicItem): String {
    // A null time falls back to createTime.
    val isOverTime = TimeUtil.isOverTime(dynamicItem.time ?: dynamicItem.createTime)
    val desPre = TimeUtil.dynamicFormat(
        dynamicItem.time ?: dynamicItem.createTime,
        isOverTime,
        dynamicItem.dType == 2
    )
    return when (dynamicItem.dType) {
        5 -> {
            "${desPre}${dynamicItem.from}到${dynamicItem.to}出差"
        }

        6 -> "${desPre}${dynamicItem.from}到${dynamicItem.to}旅行"
        2 -> "$desPre${dynamicItem.name}"
        else -> "$desPre${dynamicItem.name}"
    }
}

@Composable
fun DynamicItem(dynamicItem: DynamicItem, areSelf: Boolean, joinClick: (DynamicItem) -> Unit) {

    Row(
        Modifier
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .fillMaxWidth(), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {


        // Type 1 takes its time from createTime; every other type uses time.
        val cT =
            if (dynamicItem.dType == 1) {
                dynamicItem.createTime
            } else {
                dynamicItem.time
            }
        val isOverTime = TimeUtil.isOverTime(cT)
        // An all-zero date gives no time prefix, but isOverTime is still computed from it.
        val desPre: String = if (cT.contains("0000-00-00")) {
            ""
        } else {
            TimeUtil.dynamicFormat(
                cT, isOverTime, dynamicItem.dType == 2
            )
        }

        val (txt, imgRes) = when (dynamicItem.dType) {
            5 -> {
                Pair(
                    desPre + dynamicItem.from + "到" + dynamicItem.to + "出差",
                    R.drawable.icon_mine_dynamic_work
                )
            }

            6 -> Pair(
                desPre + dynamicItem.from + "到" + dynamicItem.to + "旅行",
                R.drawable.icon_mine_dynamic_travel
            )

            // Type 2 shows inviNameByType alone, with no time prefix.
            2 -> Pair(
                dynamicItem.inviNameByType,
                R.drawable.icon_mine_dynamic_inv
            )

            else -> Pair(
                desPre + dynamicItem.name,
                R.drawable.icon_mine_dynamic_mark
            )
        }

        ImgButton(res = imgRes, Modifier.width(55.5.dp), contentScale = ContentScale.FillWidth)


        Text(
            text = txt,
            style = bold(black(MaterialTheme.textStyle.sp14)),
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f)
        )


        // The join button appears only when the time is not over and the item is not the viewer's
        // own.
        if (!isOverTime && !areSelf) {
            Box(
                Modifier
                    .width(72.dp)
                    .height(28.dp)
                    .background(Color.Black, RoundedCornerShape(14.dp))
                    .clip(RoundedCornerShape(14.dp))
                    .clickable(onClick = { joinClick(dynamicItem) })
                ,
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "想加入", style = MaterialTheme.textStyle.sp12.copy(MaterialTheme.colorAssets.txtGold)
                )
            }
        }

    }
}

@Preview
@Composable
fun DynamicItemPreview() {

    Box(
        modifier = Modifier.background(color = Color.White)
    ) {

        DynamicItem(DynamicItem(), false, {})

    }
}
