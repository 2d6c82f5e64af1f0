/*
 * Builds the signed-in user's own profile screen as a Compose tree inside a fragment. It reads the
 * current user from UserInfoLiveData and sends every tap to a MineViewModel method, passing the
 * fragment's view. Two Compose flags on the fragment decide which optional banners and items
 * appear. Each resume refills them in order: the status request runs first, then the life-show
 * request and a user refresh. Separately, a positive amount from the view model's needTransMoney
 * opens a dialog built from a ComposeView. doTrans sends the transfer request and, on success,
 * dismisses that dialog and refreshes the user.
 */
package com.melsatix.common.ui.user

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.insets.statusBarsPadding
import com.melsatix.common.data.db.User
import com.melsatix.common.liveData.UserInfoLiveData
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.ui.user.fragment.lifeShowRequest
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.catch
import com.melsatix.common.utilities.moneyTrans
import com.melsatix.common.viewmodel.MineViewModel
import com.ixtatia.kongdui.R
import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.common.NetworkImage
import io.solbevel.compose.composeTheme.AppTheme
import io.solbevel.compose.composeTheme.black
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.colorAssets
import io.solbevel.compose.composeTheme.gray
import io.solbevel.compose.composeTheme.textStyle
import io.solbevel.compose.composeTheme.white
import kotlinx.coroutines.launch
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import solbevel.solution.ext.orFalse

class FgtMine : BaseFragment() {

    /**
     * Scoped to the host activity, so other fragments of the same activity that ask for
     * MineViewModel through activityViewModels share this instance. NewInstanceFactory creates it
     * through its no-argument constructor the first time it is requested.
     */
    val mineViewModel: MineViewModel by activityViewModels { ViewModelProvider.NewInstanceFactory() }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A ComposeView is returned instead of an inflated layout. Its content is set once and
        // recomposes on its own when the state flags or the observed user change.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Body()
                }
            }
        }

    }

    /**
     * Compose state read inside Body, so a write from getLifeShow recomposes the upload banner. It
     * starts false on every new fragment instance, so the banner stays hidden until a successful
     * response says otherwise.
     */
    private val needShowLifeShowAddBtn = mutableStateOf(false)
    /**
     * True only when the status response reports status 2. It swaps the rich-man banner image,
     * hides the lady banner and shows the privilege menu item.
     */
    private val isRichOrLady = mutableStateOf(false)


    /**
     * Shows the upload banner only while the user has fewer than three entries: 2 entries gives
     * true and 3 gives false. A successful response with null data leaves the flag unchanged. A
     * failed one shows its msg in a short toast and also leaves the flag unchanged.
     */
    private fun getLifeShow() {
        // Runs in the view lifecycle's scope, tied to the fragment's current view rather than to
        // the fragment itself.
        viewLifecycleOwner.lifecycleScope.launch {
            catch { lifeShowRequest() }.let {
                if (it.getSuccess()) {
                    it.data?.let { lifeShows ->
                        needShowLifeShowAddBtn.value = lifeShows.size < 3
                    }
                } else {
                    Toast.makeText(requireActivity(), it.msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Fetches the status, then always calls getLifeShow and refreshes the user, whether or not the
     * status call succeeded. A failed status call shows no message and keeps the previous
     * isRichOrLady value.
     */
    private fun getRichOrLadyStatus() {
        viewLifecycleOwner.lifecycleScope.launch {
            catch { richOrLadyStatusRequest() }.let {
                if (it.getSuccess()) {
                    it.data?.let { status ->
                        this@FgtMine.isRichOrLady.value = status.status == 2
                    }
                }
                // Called only after the status response has arrived. getLifeShow launches its own
                // coroutine, so the refresh on the next line starts without waiting for the
                // life-show result.
                getLifeShow()

                UserInfoLiveData.refresh()
            }

        }
    }

    /**
     * Runs on every resume, including a return from any screen the view model opened. The banners
     * and the user data are therefore fetched again each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        getRichOrLadyStatus()
    }

    override fun lazyInit() {
        super.lazyInit()

        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        mineViewModel.needTransMoney.observe(viewLifecycleOwner) {
            // A zero or negative amount does nothing. showTransMoney2Candy also drops the call
            // unless the fragment is resumed and its previous dialog is not showing.
            if (it > 0.0) {
                showTransMoney2Candy(it)
            }

        }

    }

    /**
     * Reads the user on each recomposition and stacks two parts. The header has a fixed
     * width-to-height ratio of 1.129518, so a 360dp-wide screen gives a header about 318.7dp tall.
     * The scrollable list below takes all remaining height.
     */
    @Composable
    fun Body() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorAssets.bgGray),
            verticalArrangement = Arrangement.Top,
            Alignment.Start
        ) {
            // Falls back to a default-constructed User while the LiveData has no value yet. The
            // first frame renders with default fields instead of waiting.
            val user = UserInfoLiveData.instance.observeAsState().value ?: User()
            Box(modifier = Modifier.fillMaxWidth().aspectRatio(1.129518f)) {
                // isOpen picks the plain image or its imageMask variant. The avatar further down
                // makes the same choice, so the background and the avatar always show the same
                // variant.
                NetworkImage(
                    data = if (mineViewModel.isOpen.value) user.image else user.imageMask,
                    modifier = Modifier.fillMaxSize(),
                    placeHolder = R.drawable.icon_see_img_holder
                )
                // Semi-transparent black layer, alpha 0x99 (153 of 255, about 60%). It is drawn
                // between the background photo and the white header content.
                Box(
                    modifier = Modifier.fillMaxSize().background(color = Color(0x99000000))
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // statusBarsPadding from the insets library moves this row below the system
                    // status bar. The two horizontal groups are pushed to opposite edges by the
                    // weighted Spacer.
                    Row(
                        Modifier.composed {
                            statusBarsPadding()
                        }.padding(horizontal = 20.dp, vertical = 10.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Row(
                            Modifier.composed {
                                // With indication set to null, the tap shows no ripple. The
                                // remembered interaction source keeps one instance across
                                // recompositions.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { mineViewModel.startSetting(requireView()) }
                                )
                            },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            ImgButton(
                                res = R.drawable.icon_mine_top_seting,
                                modifier = Modifier.size(30.dp)
                            )
                            Text("设置", Modifier.padding(start = 4.dp), style = MaterialTheme.textStyle.sp14.white())
                        }
                        Spacer(Modifier.weight(1f))

                        Row(
                            Modifier.composed {
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { mineViewModel.startEdit(requireView()) }
                                )
                            },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text("编辑资料", Modifier.padding(end = 4.dp), style = MaterialTheme.textStyle.sp12.white())
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                ImgButton(
                                    res = R.drawable.icon_mine_top_edit,
                                    modifier = Modifier.size(13.dp)
                                )

                                // The profile completeness value is turned into text with
                                // toString, formatted by moneyTrans, and then given a percent
                                // sign.
                                Text(
                                    user.userDataProgress.toString().moneyTrans() + "%",
                                    style = MaterialTheme.textStyle.sp12.copy(color = MaterialTheme.colorAssets.txtGold),
                                )
                            }
                        }
                    }

                    // A 143 by 120 dp area centred under the top row. The 118dp avatar sits in its
                    // centre, and the 50dp mask button is placed at its bottom-end corner,
                    // overlapping the avatar edge.
                    Box(
                        Modifier
                            .padding(top = 20.dp)
                            .height(120.dp)
                            .width(143.dp)
                            .align(
                                Alignment.CenterHorizontally
                            ), contentAlignment = Alignment.Center
                    ) {
                        NetworkImage(
                            data = if (mineViewModel.isOpen.value) user.image else user.imageMask,
                            modifier = Modifier
                                .size(118.dp)
                                .border(2.dp, Color(0xFFffffff), CircleShape)
                                .clip(CircleShape).composed {
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = { mineViewModel.startPreviewHeader(requireView(), user) }
                                    )
                                },
                            placeHolder = R.drawable.icon_mine_header_placeholder
                        )
                        // While the avatar is under review, a circle of the same size and clip is
                        // drawn over it. Because it comes later in the Box it lies on top and
                        // receives the taps, so a tap goes to startEdit instead of the preview.
                        if (user.headerIsUnderReview) {
                            Box(
                                modifier = Modifier
                                    .size(118.dp)
                                    .border(2.dp, Color(0xFFffffff), CircleShape)
                                    .clip(CircleShape)
                                    .composed {
                                        clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                            onClick = { mineViewModel.startEdit(requireView()) }
                                        )
                                    }
                            ) {

                                ImgButton(
                                    res = R.drawable.icon_mine_header_not_pass_placeholder,
                                    modifier = Modifier.fillMaxSize()
                                )
                                Text(
                                    text = "头像审核中",
                                    modifier = Modifier.padding(10.dp).align(Alignment.Center),
                                    style = MaterialTheme.textStyle.sp13.white().copy(textAlign = TextAlign.Center)
                                )
                            }
                        }
                        // The mask button appears only when the avatar is not under review and
                        // imageMask holds non-blank text. Null, an empty string or whitespace all
                        // hide it.
                        if (!user.headerIsUnderReview && !user.imageMask.isNullOrBlank()) {
                            Box(
                                modifier = Modifier.size(50.dp).align(Alignment.BottomEnd)
                                    .composed {
                                        clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                            onClick = { mineViewModel.startOpenMask(requireView()) }
                                        )
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                ImgButton(
                                    res = R.drawable.open_mask,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.FillBounds
                                )
                                Text("打码", style = MaterialTheme.textStyle.sp12.white())
                            }
                        }


                    }
                    Row(
                        modifier = Modifier.padding(top = 15.dp).align(Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            user.getNick(9) + "，",
                            style = MaterialTheme.textStyle.sp18.white()
                        )
                        Text(
                            "${user.age}",
                            style = MaterialTheme.textStyle.sp15.white()
                        )

                        // sex equal to 1 selects the male icon. Any other value, including the
                        // default of a fresh User, shows the other icon.
                        ImgButton(
                            res = if (user.sex == 1)
                                R.drawable.icon_mine_gender_male
                            else
                                R.drawable.icon_mine_gender_famale,
                            modifier = Modifier.padding(start = 5.dp).size(15.dp)
                        )

                    }
                    // Both branches open startDiamondVip. Only the background image and the text
                    // differ: an active membership shows vipTimeDescSimple near the right edge,
                    // and an inactive one shows the upgrade string centred.
                    if (user.diamondVipActive) {
                        Box(
                            modifier = Modifier.padding(top = 25.dp).width(220.dp)
                                .align(Alignment.CenterHorizontally)
                                .composed {
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = { mineViewModel.startDiamondVip(requireView()) }
                                    )
                                }
                        ) {
                            ImgButton(
                                res = R.drawable.icon_mine_bg_diamond_yet,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.FillWidth
                            )

                            Text(
                                user.vipTimeDescSimple,
                                modifier = Modifier.padding(start = 12.dp, end = 10.dp)
                                    .align(Alignment.CenterEnd),
                                style = MaterialTheme.textStyle.sp12.copy(color = Color(0xFF4B3B24))
                            )
                        }
                    } else {
                        Box(
                            modifier = Modifier.padding(top = 25.dp).width(220.dp)
                                .align(
                                    Alignment.CenterHorizontally
                                ).composed {
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = { mineViewModel.startDiamondVip(requireView()) }
                                    )
                                }
                        ) {
                            ImgButton(
                                res = R.drawable.icon_mine_bg_upgrade_diamond_vip,
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.FillWidth
                            )
                            Text(stringResource(R.string.mine_upgrade_diamond_vip), Modifier.align(Alignment.Center), style = MaterialTheme.textStyle.sp15.white())
                        }


                    }


                }
            }

            // weight(1f) gives this list all the height left under the header, and verticalScroll
            // lets longer content scroll inside it. The list ends with 90dp of empty space after
            // its last item.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Men see this banner unless SupportUtil.isHuaweiChannel() returns true.
                // isRichOrLady only changes which background image is drawn; the tap always opens
                // startRichMan.
                if (user.isMan && !SupportUtil.isHuaweiChannel()) {
                    Box(
                        modifier = Modifier.padding(top = 10.dp).padding(horizontal = 15.dp)
                            .fillMaxWidth()
                            .composed {
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { mineViewModel.startRichMan(requireView()) }
                                )
                            }
                    ) {
                        ImgButton(
                            res = if (isRichOrLady.value) R.drawable.icon_mine_bg_rich_man_yet
                            else R.drawable.icon_mine_bg_rich_man,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillWidth
                        )
                        Text(stringResource(R.string.mine_rich_man), Modifier.align(Alignment.Center), style = MaterialTheme.textStyle.sp15.white())
                    }
                }

                // Women see this banner only while isRichOrLady is false. Once it turns true, the
                // privilege menu item further down appears instead.
                if (!user.isMan && !isRichOrLady.value) {
                    Box(
                        modifier = Modifier.padding(top = 10.dp).padding(horizontal = 15.dp)
                            .fillMaxWidth()
                            .composed {
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { mineViewModel.startLady(requireView()) }
                                )
                            }
                    ) {
                        ImgButton(
                            res = R.drawable.icon_mine_bg_lady,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillWidth
                        )
                        Text(stringResource(R.string.mine_lady), Modifier.align(Alignment.Center), style = MaterialTheme.textStyle.sp15.copy(color = Color(0xFF333333)))
                    }
                }
                // Shown only while the last successful life-show response listed fewer than three
                // entries.
                if (needShowLifeShowAddBtn.value) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        ImgButton(
                            res = R.drawable.icon_mine_bg_life_photo,
                            modifier = Modifier.padding(top = 10.dp).padding(horizontal = 15.dp)
                                .fillMaxWidth(),
                            contentScale = ContentScale.FillWidth
                        )

                        // A 92 by 27 dp rounded button pinned to the bottom-end of the banner
                        // image, inset by 25dp from the right and 8dp from the bottom. Only this
                        // button is tappable, not the whole banner.
                        Box(
                            Modifier.padding(end = 25.dp, bottom = 8.dp)
                                .height(27.dp).width(92.dp)
                                .background(
                                    color = Color(0xFF90E9D3),
                                    shape = RoundedCornerShape(14.5.dp)
                                )
                                .composed {
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = { mineViewModel.startLifeShow(requireView()) }
                                    )
                                }.align(Alignment.BottomEnd),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("立即上传", style = MaterialTheme.textStyle.sp13.white())
                        }
                    }
                }

                // The exact reverse of the lady banner condition, so a woman sees either that
                // banner or this item, never both.
                if (!user.isMan && isRichOrLady.value) {
                    MenuItem(
                        iconRes = R.drawable.icon_mine_left_lady_power,
                        name = "女神特权"
                    ) {
                        mineViewModel.startLadyPrivilege(requireView())
                    }
                }

                // No arrow is drawn, but the row stays clickable because clickEnable keeps its
                // default of true. The right text comes from leftCandy in black instead of the
                // default gray.
                MenuItem(
                    iconRes = R.drawable.icon_mine_left_candy,
                    name = "我的糖果",
                    rightDes = user.leftCandy(),
                    rightDesStyle = MaterialTheme.textStyle.sp14.black(),
                    showRightArrow = false
                ) {
                    mineViewModel.startCandy(requireView())
                }
                // Once face authentication is done, the row shows its done label, loses the arrow
                // and stops taking taps. startAuth can therefore only be reached before
                // authentication.
                MenuItem(
                    iconRes = R.drawable.icon_mine_left_face,
                    name = "真人认证",
                    rightDes = if (user.isFaceAuth) "已认证" else "去认证",
                    showRightArrow = !user.isFaceAuth,
                    clickEnable = !user.isFaceAuth,
                    click = { mineViewModel.startAuth(requireView()) }
                )
                MenuItem(
                    iconRes = R.drawable.icon_mine_left_album,
                    name = "我的相册"
                ) {
                    mineViewModel.startAlbum(requireView())
                }
                MenuItem(
                    iconRes = R.drawable.icon_mine_left_dynamic,
                    name = "我的动态"
                ) {
                    mineViewModel.startDynamic(requireView())
                }
                MenuItem(
                    iconRes = R.drawable.icon_mine_left_inv,
                    name = "我的邀约"
                ) {
                    mineViewModel.startOneInv(requireView())
                }
                // Men only. It follows the same rule as authentication: while the membership is
                // active, the row shows its active label and cannot be tapped. Otherwise the right
                // text is empty and therefore hidden.
                if (user.isMan) {
                    MenuItem(
                        iconRes = R.drawable.icon_mine_left_vip,
                        name = "认证会员",
                        rightDes = if (user.normalVipActive) "生效中" else "",
                        showRightArrow = !user.normalVipActive,
                        clickEnable = !user.normalVipActive,
                        click = { mineViewModel.startVip(requireView()) }
                    )
                }
                // Women get the task center item instead of the membership item.
                if (!user.isMan) {
                    MenuItem(
                        iconRes = R.drawable.icon_mine_left_task_center,
                        name = "任务中心"
                    ) {
                        mineViewModel.startTask(requireView())
                    }
                }
                Spacer(Modifier.height(90.dp))


            }


        }
    }

    /**
     * One rounded white card row. The first padding calls sit outside the background, so they act
     * as margins that cannot be tapped. clickable comes after clip, so its ripple stays inside the
     * rounded corners. The last padding comes after clickable, so the whole card is tappable while
     * its contents are inset by 15dp.
     */
    @Composable
    private fun MenuItem(
        iconRes: Int,
        name: String,
        rightDes: String = "",
        rightDesStyle: TextStyle = MaterialTheme.textStyle.sp14.gray(),
        showRightArrow: Boolean = true,
        clickEnable: Boolean = true,
        click: () -> Unit
    ) {
        Row(
            modifier = Modifier.padding(top = 15.dp).padding(horizontal = 15.dp).height(60.dp)
                .fillMaxWidth()
                .background(
                    Color.White, RoundedCornerShape(10.dp)
                )
                .clip(RoundedCornerShape(10.dp))
                .clickable(enabled = clickEnable, onClick = { click() })
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            ImgButton(
                res = iconRes,
                modifier = Modifier.size(30.dp)
            )
            // weight(1f) lets the name take all free width. The optional right text and arrow are
            // pushed to the card's end.
            Text(
                name, modifier = Modifier.padding(start = 10.dp).weight(1f),
                style = MaterialTheme.textStyle.sp15.black().bold()
            )

            // A blank description is skipped completely, so callers pass an empty string, as the
            // membership item does when inactive, to show nothing.
            if (rightDes.isNotBlank()) Text(rightDes, style = rightDesStyle)

            if (showRightArrow) ImgButton(
                res = R.drawable.icon_mine_arrow_right,
                modifier = Modifier.padding(start = 5.dp).size(14.dp)
            )


        }

    }


    /**
     * Holds the most recent transfer dialog. showTransMoney2Candy reads it to avoid stacking a
     * second dialog, and doTrans uses it to dismiss the dialog after success.
     */
    protected var transMoney2CandyLayer: Layer? = null

    /**
     * Returns early if the fragment is not resumed or the previous dialog is still shown.
     * Otherwise it builds the values for the dialog content. For money 10: candy is 10 / 0.2 = 50,
     * the second figure is 10 * 0.88 = 8.8, and the last is 10 / 0.19 - 50 ≈ 52.63 - 50 = 2.63.
     */
    private fun showTransMoney2Candy(money: Double) {
        if (!isResumed) return
        if (transMoney2CandyLayer?.isShown.orFalse()) return

        val candy = money / 0.2
        // A centred dialog over a translucent background. It ignores taps outside its content but
        // closes on the back key.
        transMoney2CandyLayer = AnyLayer.dialog(requireContext())
            .gravity(Gravity.CENTER)
            .contentView(ComposeView(requireContext()).apply {
                setContent {
                    // The content also receives this fragment, which gives it access to the
                    // fragment's public members such as doTrans.
                    transMoney2CandyContent(
                        money,
                        money * 0.88, this@FgtMine, candy, money / 0.19 - candy
                    )
                }
            })
            .backgroundColorRes(R.color.transBlack)
            .cancelableOnTouchOutside(false)
            .cancelableOnClickKeyBack(true)


        transMoney2CandyLayer?.show()
    }

    /**
     * Passes is2Candy to transRequest. On success it dismisses the current dialog, shows a text
     * dialog with the response message, and refreshes the user. On failure it only toasts the
     * message and leaves the dialog open.
     */
    fun doTrans(is2Candy: Boolean) {
        // Uses the fragment's lifecycleScope, not the view-lifecycle scope used by the status and
        // life-show requests.
        lifecycleScope.launch {
            val res = catch { transRequest(is2Candy) }
            if (res.getSuccess()) {
                transMoney2CandyLayer?.dismiss()

                PopUtil.createTextDialog(requireContext(), "好的", res.msg).show()
                UserInfoLiveData.refresh()

            } else {
                Toast.makeText(requireActivity(), res.msg, Toast.LENGTH_SHORT).show()
            }
        }
    }


}
