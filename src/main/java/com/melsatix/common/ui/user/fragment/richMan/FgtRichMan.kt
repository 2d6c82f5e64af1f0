/*
 * Shows a verification page as a Compose UI inside a fragment: a header, a status card chosen from
 * the fetched items and the recharge totals, and a horizontal row of recommended users. Five
 * Compose state fields hold the inputs, and writes to them from coroutines and a LiveData observer
 * recompose the page. lazyInit starts the user observer and fetches the user list once. Every
 * onResume calls getStatus, which loads the item list and then the required amount. RichStatus
 * turns those values into one card plus an optional bottom bar, whose label it passes to
 * richStatusClick.
 */
package com.melsatix.common.ui.user.fragment.richMan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.melsatix.common.AtyContainer
import com.melsatix.common.bean.BrowserWoman
import com.melsatix.common.bean.RichInfoItemBean
import com.melsatix.common.compose.composeTheme.AppTxtSize
import com.melsatix.common.compose.composeTheme.appTxtSize
import com.melsatix.common.liveData.UserInfoLiveData
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.ui.message.gift.FgtMyCandy
import com.melsatix.common.utilities.catch
import com.melsatix.common.utilities.noRippleClickable
import com.melsatix.common.viewmodel.InjectorFactory
import com.ixtatia.kongdui.R
import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.common.NetworkImage
import io.solbevel.compose.composeTheme.AppTheme
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.white
import kotlinx.coroutines.launch

/**
 * Keeps the page inputs in Compose state, so assignments from coroutines and the observer
 * recompose the UI. In the case where nothing has passed, verifyType 1 picks the recharge card and
 * any other value picks the asset card. Both amounts are stored as strings and parsed only when
 * drawn.
 */
class FgtRichMan : BaseFragment() {

    //  认证方式
    internal val verifyType = mutableStateOf(1)

    //  引荐女神用户列表
    private val userList = mutableStateOf<List<BrowserWoman>>(listOf())

    //  充值金额
    private val rechargeCount = mutableStateOf("0")

    //  已认证的富豪各项状态
    private val richInfo = mutableStateOf<List<RichInfoItemBean>>(listOf())

    //  需充值的金额
    private val richChangeNeedMoney = mutableStateOf("0")

    /**
     * Returns a ComposeView instead of an inflated layout, themed with AppTheme, and hands the
     * fragment itself to RichManContent so that composable can reach this fragment's members.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).also {
            it.setContent {
                AppTheme {
                    RichManContent(this)
                }
            }
        }
    }

    /**
     * Wraps NewBody in a Column to give it the ColumnScope receiver it needs.
     */
    @Composable
    private fun NewBodyPreview() {

        Column {
            NewBody()
        }
    }

    /**
     * Draws the header row, then the status card built from richInfo, then the lazy row of
     * userList, in that order. As a ColumnScope extension it must be called inside a Column.
     */
    @Composable
    internal fun ColumnScope.NewBody() {

        Row(
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(horizontal = 30.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The text column takes weight 1, so it fills whatever width the fixed 117 dp logo and
            // the 30 dp gap leave.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                ImgButton(
                    R.drawable.icon_mine_rich_func_logo,
                    modifier = Modifier
                        .width(127.5.dp)
                        .height(23.dp),
                )
                Spacer(modifier = Modifier.height(15.dp))

                // The literal holds two newline escapes, so it shows as three centered lines.
                Text(
                    "\u67e5\u770b\u5973\u795e\u4f1a\u5458\u4ed8\u8d39\u76f8\u518c\n\u67e5\u770b\u5973\u795e\u4f1a\u5458\u624d\u827a\u89c6\u9891\n\u642d\u8baa/\u9080\u7ea6\u5973\u795e\u4f1a\u5458",
                    style = white(MaterialTheme.appTxtSize.sp15).copy(
                        textAlign = TextAlign.Center
                    )
                )
            }

            Spacer(modifier = Modifier.width(30.dp))

            ImgButton(
                R.drawable.icon_mine_rich_logo,
                modifier = Modifier.size(117.dp)
            )

        }

        // Reading richInfo.value here subscribes this composition to it, so each list that
        // getStatus assigns redraws the card.
        RichStatus(richStatus = richInfo.value)

        // The 40 dp vertical padding separates the row from the status card and the bottom bar
        // above it.
        LazyRow(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 40.dp)
                .fillMaxWidth()
        ) {


            // Draws one LadyWomanItem per user. An empty list, which is both the initial value and
            // the fallback in getRegisterUserList, leaves the row blank.
            items(userList.value) {
                LadyWomanItem(it)
            }
        }


    }

    /**
     * Chooses one of three cases. The first is a recharge target that has been met while no item
     * has passed. The second is at least one item with status 1. The third is neither. bottomTitle
     * and canGotoVerify are set along the way and decide afterwards whether the bar is drawn and
     * what richStatusClick receives.
     */
    @Composable
    private fun ColumnScope.RichStatus(richStatus: List<RichInfoItemBean>) {


        // This default label survives only in the third case, where the card follows verifyType.
        var bottomTitle = "\u6362\u4e00\u4e2a\u8ba4\u8bc1\u65b9\u5f0f"
        // Set to true only when an item with status 1 and authType 1 exists.
        var canGotoVerify = false


        // An unparseable required amount counts as 0.0, which keeps the first case from showing.
        val needRechargeAmount = richChangeNeedMoney.value.toDoubleOrNull() ?: 0.0

        // Such an item also swaps the label to a second literal, but the show branch below always
        // overwrites it.
        val rechargePassed = richStatus.firstOrNull { it.status == 1 && it.authType == 1 }
        if (rechargePassed != null) {
            canGotoVerify = true
            bottomTitle = "\u5145\u503c\u8ba4\u8bc1\u5df2\u5b8c\u6210"
        }

        val anyPassed = richStatus.firstOrNull { it.status == 1 }
        // canGotoVerify implies a status-1 item exists, so show is true exactly when some item has
        // status 1.
        val show = anyPassed != null || canGotoVerify

        // A non-numeric recharge count likewise reads as 0.0.
        val rechargeAmount = rechargeCount.value.toDoubleOrNull() ?: 0.0
        // Example: required "500" and recharged "650", with no status-1 item, gives 650 >= 500.
        // That draws this card and clears the bar. With required "0" or "abc" the need is 0.0, so
        // the code falls to the third case.
        if (!show && needRechargeAmount > 0 && rechargeAmount >= needRechargeAmount) {
            bottomTitle = ""
            Column(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 15.dp)
                    .fillMaxWidth()
                    .background(color = Color.White, shape = RoundedCornerShape(15.dp))
                ,
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    "\u5bcc\u8c6a\u8ba4\u8bc1",
                    modifier = Modifier.padding(top = 25.dp),
                    style = bold(AppTxtSize.sp20.copy(color = Color(0xFF5C380B)))
                )

                // Joins the literals around the raw stored strings, not the parsed doubles, so the
                // amounts show exactly as they are stored.
                Text(
                    "\u7d2f\u8ba1\u5145\u503c" + richChangeNeedMoney.value + "\u5143\u5373\u53ef\u8ba4\u8bc1\uff08\u60a8\u5df2\u5145\u503c" + rechargeCount.value + "\u5143\uff09",
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 20.dp),
                    style = AppTxtSize.sp14.copy(color = Color(0xFF845316))
                )

                Box(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 30.dp, bottom = 25.dp)
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFF2C784),
                                    Color(0xFFFCE4B6)
                                )
                            ),
                            shape = RoundedCornerShape(26.dp)
                        )
                        .clip(RoundedCornerShape(26.dp))
                        .clickable {

                            // Runs switchAuthWay in lifecycleScope, so the coroutine is cancelled
                            // when the fragment's lifecycle ends.
                            lifecycleScope.launch { switchAuthWay(this@FgtRichMan) }

                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "\u7acb\u5373\u8ba4\u8bc1", style = AppTxtSize.sp17.copy(color = Color(0xFF402707))
                    )
                }
            }
        }
        else if (show) {

            // A passed recharge item hides the bar. Otherwise the bar shows the same literal that
            // richStatusClick receives as its last argument.
            bottomTitle = if (canGotoVerify) "" else "\u5b8c\u5584\u8d44\u4ea7\u8ba4\u8bc1"

            // Counts status-1 items of every authType, so any three passed items reach the fixed
            // three-row card.
            val count =
                richStatus.count { it.status == 1 }
            when {
                // Example: status-1 recharge, car and house items give a count of 3, so this card
                // appears with its bar cleared. Its three checked rows are fixed and are not read
                // from the items.
                count >= 3 -> {

                    bottomTitle = ""

                    Column(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .padding(horizontal = 15.dp)
                            .fillMaxWidth()
                            .background(color = Color.White, shape = RoundedCornerShape(15.dp)),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Text(
                            "\u5bcc\u8c6a\u8ba4\u8bc1\u5df2\u5b8c\u6210",
                            modifier = Modifier.padding(top = 25.dp),
                            style = bold(AppTxtSize.sp20.copy(color = Color(0xFF5C380B)))
                        )

                        Row(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .padding(top = 15.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Text("\u5145\u503c\u8ba4\u8bc1", style = AppTxtSize.sp14.copy(color = Color(0xFF5C380B)))
                            Spacer(modifier = Modifier.width(25.dp))
                            ImgButton(
                                R.drawable.icon_mine_rich_checked,
                                Modifier.size(20.dp)
                            )

                        }

                        Row(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .padding(top = 15.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Text("\u8c6a\u8f66\u8ba4\u8bc1", style = AppTxtSize.sp14.copy(color = Color(0xFF5C380B)))
                            Spacer(modifier = Modifier.width(25.dp))
                            ImgButton(
                                R.drawable.icon_mine_rich_checked,
                                Modifier.size(20.dp)
                            )

                        }


                        Row(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .padding(top = 15.dp, bottom = 25.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Text("\u8c6a\u5b85\u8ba4\u8bc1", style = AppTxtSize.sp14.copy(color = Color(0xFF5C380B)))
                            Spacer(modifier = Modifier.width(25.dp))
                            ImgButton(
                                R.drawable.icon_mine_rich_checked,
                                Modifier.size(20.dp)
                            )
                        }
                    }
                }

                canGotoVerify && richStatus.isEmpty() ->{

                    bottomTitle = "\u5b8c\u5584\u8d44\u4ea7\u8ba4\u8bc1"

                    Box(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .padding(horizontal = 15.dp)
                            .fillMaxWidth()
                            .height(199.dp)
                            .background(color = Color.White, shape = RoundedCornerShape(15.dp)),

                        ) {

                        ImgButton(
                            R.drawable.icon_mine_bg_rich_yet,
                            Modifier
                                .width(189.dp)
                                .align(Alignment.Center)
                        )
                        Text(
                            "\u5bcc\u8c6a\u8ba4\u8bc1\u5df2\u5b8c\u6210",
                            modifier = Modifier
                                .padding(bottom = 25.dp)
                                .align(Alignment.BottomCenter),
                            style = bold(AppTxtSize.sp20)
                                .copy(color = Color(0xFF5C380B))
                        )
                    }
                }

                else -> {
                    // Fewer than three passed items: the header plus the asset buttons, which
                    // reflect the car and house items. Example: only a passed recharge item gives
                    // a count of 1, so this card appears with no bar, because canGotoVerify
                    // cleared the title.
                    Column(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .padding(horizontal = 15.dp)
                            .fillMaxWidth()
                            .background(color = Color.White, shape = RoundedCornerShape(15.dp)),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Text(
                            "\u5bcc\u8c6a\u8ba4\u8bc1\u5df2\u5b8c\u6210",
                            modifier = Modifier.padding(top = 25.dp),
                            style = bold(AppTxtSize.sp20.copy(color = Color(0xFF5C380B)))
                        )
                        AuthByAsset(richStatus, this@FgtRichMan)
                    }
                }
            }

        }
        else {
            // Nothing has status 1, and the target is unmet or unset. changeVerifyType flips
            // verifyType, which then picks the recharge card (1) or the asset card (any other
            // value).
            if (verifyType.value == 1) {
                Column(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .padding(horizontal = 15.dp)
                        .fillMaxWidth()
                        .background(color = Color.White, shape = RoundedCornerShape(15.dp)),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        "\u5bcc\u8c6a\u8ba4\u8bc1",
                        modifier = Modifier.padding(top = 25.dp),
                        style = bold(AppTxtSize.sp20.copy(color = Color(0xFF5C380B)))
                    )

                    Text(
                        "\u7d2f\u8ba1\u5145\u503c" + richChangeNeedMoney.value + "\u5143\u5373\u53ef\u8ba4\u8bc1\uff08\u60a8\u5df2\u5145\u503c" + rechargeCount.value + "\u5143\uff09",
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 20.dp),
                        style = AppTxtSize.sp14.copy(color = Color(0xFF845316))
                    )

                    // When tapped, passes a new FgtMyCandy to start.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 30.dp, bottom = 25.dp)
                            .fillMaxWidth()
                            .height(50.dp)
                            .background(
                                Brush.horizontalGradient(listOf(Color(0xFFF2C784), Color(0xFFFCE4B6))),
                                shape = RoundedCornerShape(26.dp)
                            )
                            .clip(RoundedCornerShape(26.dp))
                            .clickable { start(FgtMyCandy()) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "\u7acb\u5373\u8ba4\u8bc1", style = AppTxtSize.sp17.copy(color = Color(0xFF402707))
                        )
                    }
                }
            }
            else {
                // Asset route: the header, a fixed subtitle, then the car and house buttons.
                Column(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .padding(horizontal = 15.dp)
                        .fillMaxWidth()
                        .background(color = Color.White, shape = RoundedCornerShape(15.dp)),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        "\u5bcc\u8c6a\u8ba4\u8bc1",
                        modifier = Modifier.padding(top = 25.dp),
                        style = bold(AppTxtSize.sp20.copy(color = Color(0xFF5C380B)))
                    )

                    Text(
                        "\u901a\u8fc7\u8c6a\u8f66/\u8c6a\u5b85\u8ba4\u8bc1",
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 20.dp),
                        style = AppTxtSize.sp14.copy(color = Color(0xFF845316))
                    )

                    AuthByAsset(richStatus, this@FgtRichMan)
                }
            }
        }

        // Draws the bar only when the chosen branch left a non-blank label. The third case keeps
        // the default label. In the show branch, the last-argument literal stays when no recharge
        // item passed and fewer than three items passed.
        if (bottomTitle.isNotBlank())
            Box(
                modifier = Modifier
                    .padding(horizontal = 25.dp)
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(
                        color = Color(0xFF5D5343),
                        shape = RoundedCornerShape(
                            bottomStart = 15.dp,
                            bottomEnd = 15.dp
                        )
                    )
                    .clip(
                        RoundedCornerShape(
                            bottomStart = 15.dp,
                            bottomEnd = 15.dp
                        )
                    )
                    .noRippleClickable {

                        // The lambda reads the captured local when tapped, so it sees the final
                        // value from all the assignments above. It passes that label, the default
                        // literal, canGotoVerify, the fragment and the last-argument literal.
                        richStatusClick(bottomTitle, "\u6362\u4e00\u4e2a\u8ba4\u8bc1\u65b9\u5f0f", canGotoVerify, this@FgtRichMan, "\u5b8c\u5584\u8d44\u4ea7\u8ba4\u8bc1")
                    }
                ,
                contentAlignment = Alignment.Center
            ) {

                // Shows whichever literal survived the branches above.
                Text(bottomTitle, style = white(AppTxtSize.sp14))
            }


    }

    /**
     * Draws the car and house buttons side by side, each weighted to half the row. An asset item
     * has authType 2, with assetsType 2 for car and 1 for house.
     */
    @Composable
    private fun ColumnScope.AuthByAsset(
        data: List<RichInfoItemBean>,
        man: FgtRichMan
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 30.dp, bottom = 25.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Status 0 and status 1 are checked separately; if both exist for the car, the
            // status-0 suffix wins.
            val isCarRuning = data.firstOrNull { it.status == 0 && it.authType == 2 && it.assetsType == 2 } != null
            val isCarSuccess = data.firstOrNull { it.status == 1 && it.authType == 2 && it.assetsType == 2 } != null
            // Example: one car item with status 0 and another with status 1 gives the status-0
            // suffix. With neither, the suffix is empty and is appended to the label as nothing.
            val carText = if (isCarRuning) "\u5ba1\u6838\u4e2d" else if (isCarSuccess) "\u5df2\u5b8c\u6210" else ""

            // Accepts taps only while the suffix is blank, meaning no car item has status 0 or 1.
            // A tap then calls onFirstAssetAuthClick with the fragment.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(50.dp)
                    .background(
                        Brush.horizontalGradient(listOf(Color(0xFFF2C784), Color(0xFFFCE4B6))),
                        shape = RoundedCornerShape(26.dp)
                    )
                    .clip(RoundedCornerShape(26.dp))
                    .clickable(enabled = carText.isBlank()) { onFirstAssetAuthClick(man) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "\u8c6a\u8f66\u8ba4\u8bc1$carText", style = AppTxtSize.sp17.copy(color = Color(0xFF402707))
                )
            }

            Spacer(modifier = Modifier.width(15.dp))

            // Follows the car rules with assetsType 1, and its button calls
            // onSecondAssetAuthClick.
            val isHouseRuning = data.firstOrNull { it.status == 0 && it .authType == 2 && it.assetsType == 1  } != null
            val isHouseSuccess = data.firstOrNull { it.status == 1 && it.authType == 2 && it.assetsType == 1 } != null
            val houseText = if (isHouseRuning) "\u5ba1\u6838\u4e2d" else if (isHouseSuccess) "\u5df2\u5b8c\u6210" else ""
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(50.dp)
                    .background(
                        Brush.horizontalGradient(listOf(Color(0xFFF2C784), Color(0xFFFCE4B6))),
                        shape = RoundedCornerShape(26.dp)
                    )
                    .clip(RoundedCornerShape(26.dp))

                    .clickable(enabled = houseText.isBlank()) { onSecondAssetAuthClick(man) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "\u8c6a\u5b85\u8ba4\u8bc1$houseText", style = AppTxtSize.sp17.copy(color = Color(0xFF402707))
                )
            }
        }
    }

    //  切换认证方式
    internal fun changeVerifyType() {

        // Maps 1 to 2 and every other value to 1. Writing the state recomposes the third-case
        // card.
        verifyType.value = if (verifyType.value == 1) 2 else 1
    }

    //  引荐女神用户列表item
    @Composable
    internal fun LadyWomanItem(item: BrowserWoman) {
        // Each card is 118 dp wide with a 10 dp end gap between neighbours in the lazy row.
        Column(
            modifier = Modifier
                .padding(end = 10.dp)
                .width(118.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clip(RoundedCornerShape(15.dp))

            ) {
                // The image is drawn first and the badge second, so the badge sits on top at the
                // top-start corner. The Box's 15 dp clip rounds the image corners.
                NetworkImage(
                    item.image,
                    modifier = Modifier.fillMaxWidth(),
                    placeHolder = R.drawable.icon_see_img_holder
                )

                ImgButton(
                    R.drawable.icon_mine_rich_woman_logo,
                    modifier = Modifier
                        .padding(8.dp)
                        .size(30.dp)
                        .align(Alignment.TopStart)
                )
            }

            // Places the nick directly before a fixed literal, with no separator.
            Text(
                "${item.nick}\u5df2\u5973\u795e\u8ba4\u8bc1",
                modifier = Modifier.padding(12.dp),
                style = white(AppTxtSize.sp12)
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    /**
     * Loads the recommended users in a lifecycleScope coroutine. A response whose data is null
     * gives an empty row.
     */
    private fun getRegisterUserList() {

        lifecycleScope.launch {
            // Replaces the whole list, which recomposes the LazyRow.
            userList.value = InjectorFactory.provideRegisterRepository().registerUserList().data ?: listOf()
        }
    }

    /**
     * Observes with viewLifecycleOwner, so the callback follows the view's lifecycle. Each user
     * update copies chargeCount() into rechargeCount, which the recharge text and the first-case
     * comparison read.
     */
    override fun lazyInit() {


        UserInfoLiveData.simpleObserver(viewLifecycleOwner) {
            rechargeCount.value = it.chargeCount()
        }

        // Fetched once here, while getStatus reloads the status on every resume.
        getRegisterUserList()
    }

    /**
     * Resuming includes returning from screens this page opens, so the card is refetched each
     * time.
     */
    override fun onResume() {
        super.onResume()
        getStatus()
    }

    /**
     * Both requests run one after another in a single coroutine, so the amount request starts only
     * after the item request returns.
     */
    internal fun getStatus() {

        lifecycleScope.launch {

            // Each request is wrapped with catch. If getSuccess() is false or data is null, the
            // old value stays and the previous card keeps showing.
            val infoRes = catch { richInfoRequest() }
            if (infoRes.getSuccess()) infoRes.data?.let { richInfo.value = it }
            val statusRes = catch { richStatusRequest() }
            // Only the response's amount field is used, stored as a string in richChangeNeedMoney.
            if (statusRes.getSuccess()) statusRes.data?.let { richChangeNeedMoney.value = it.amount }
        }
    }

    companion object {

        /**
         * Builds a fresh FgtRichMan and hands it, with the context, to AtyContainer.start.
         */
        fun start(ctx: Context) = AtyContainer.start(ctx, FgtRichMan())
    }
}
