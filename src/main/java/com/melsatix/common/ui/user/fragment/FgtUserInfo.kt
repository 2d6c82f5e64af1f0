/*
 * Builds a user's profile page as a Fragment whose whole view is a single ComposeView. Data comes
 * from three view models: the activity-scoped OtherUserInfoViewModel supplies the profile and the
 * mask state, DynamicViewModel pages this user's posts, and InvitationViewModel handles signing up
 * to them. LiveData observers copy each result into Compose MutableState fields, so the
 * composables recompose when they change. lazyInit must run first. It registers those observers,
 * subscribes to the EventBus one-invitation event and starts the first post request. The page
 * renders nothing until the profile value arrives.
 */
package com.melsatix.common.ui.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.melsatix.common.bean.DynamicItem
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.viewmodel.DynamicViewModel
import com.melsatix.common.viewmodel.InjectorFactory
import com.melsatix.common.viewmodel.InvitationViewModel
import com.melsatix.common.viewmodel.OtherUserInfoViewModel
import io.solbevel.compose.composeTheme.AppTheme
import solbevel.solution.delegate.fragmentArgument
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.ixtatia.kongdui.R
import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.common.NetworkImage
import io.solbevel.compose.composeTheme.textStyle
import com.melsatix.common.compose.composeTheme.appTxtSize
import com.melsatix.common.utilities.getNick
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.black
import androidx.compose.ui.draw.clip
import io.solbevel.compose.composeTheme.white
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.sp
import com.melsatix.common.bean.AlbumItem
import com.melsatix.common.ui.view.viewer.MediaViewer
import com.melsatix.common.ui.view.viewer.ViewerItem
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Brush
import com.melsatix.common.utilities.RealAuthenticationTool
import com.melsatix.common.utilities.SupportUtil
import androidx.compose.foundation.layout.defaultMinSize
import io.solbevel.compose.common.LoadingFooter
import io.solbevel.compose.common.NoMoreFooter
import io.solbevel.compose.composeTheme.gray
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.melsatix.common.bean.LoadData
import com.melsatix.common.ui.message.chat.ChatHelper
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.moneyTrans
import io.solbevel.compose.composeTheme.colorAssets

class FgtUserInfo : BaseFragment() {

    companion object {
        /**
         * Builds the fragment and assigns the five delegated arguments before it is attached.
         * areSelf and atyTitle are stored here but nothing in this class reads them.
         */
        fun newInstance(
            uID: String,
            userAppKey: String,
            atyTitle: String,
            areSelf: Boolean,
            isFromChat: Boolean
        ) = FgtUserInfo().apply {
            this.uID = uID
            this.userAppKey = userAppKey
            this.atyTitle = atyTitle
            this.areSelf = areSelf
            this.isFromChat = isFromChat
        }

        /**
         * Flips the shared isOpen flag, treating a missing value as false, so the first tap turns
         * it to true. It then recomputes the header URL for the new state so SetHeader redraws
         * with it; without the second step the picture would not change.
         */
        private fun openMask(ref: FgtUserInfo){
            ref.otherUserInfoViewModel.isOpen.value = !(ref.otherUserInfoViewModel.isOpen.value ?: false)

            ref.refreshHeaderUrl.value = ref.otherUserInfoViewModel.otherUserInfo.value?.getNotEmptyHeader(ref.otherUserInfoViewModel.isOpen.value)?: ""
        }

        /**
         * Draws one post as an icon, a sentence built from the post's fields and, while the post's
         * time has not passed, a pill button. The button shows whether the viewer has already
         * signed up and calls doOnClick only while they have not.
         */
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
                // Check-in posts (dType 1) are dated by createTime, all others by time. That time
                // decides both the overdue check and the text.
                val time = if (item.dType == 1) item.createTime else item.time
                val isOverdue = TimeUtil.isOverTime(time)
                // A time containing "0000-00-00" counts as unset and gives an empty time prefix
                // instead of being formatted. The last argument tells dynamicFormat whether the
                // post has dType 2.
                val showTime = if (time.contains("0000-00-00")) "" else
                    TimeUtil.dynamicFormat(time, isOverdue, item.dType == 2)
                // Chooses the sentence and icon per dType: 1 is a check-in, 5 a business trip, 6 a
                // trip, 2 an outing whose activity comes from the numeric type field, and anything
                // else falls back to the generic play wording. For example, dType 2 with type "3"
                // takes the sightseeing wording, and a type that does not parse becomes 0, which
                // takes the fallback.
                val (hint, iconId) = when (item.dType) {
                    1 -> "${item.createTime}在${item.name}打卡" to R.drawable.icon_mine_dynamic_mark
                    5 -> "$showTime" + "从${item.from}到${item.to}出差" to
                            R.drawable.icon_mine_dynamic_work
                    6 -> "$showTime" + "从${item.from}到${item.to}旅行" to
                            R.drawable.icon_mine_dynamic_travel
                    2 -> {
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
                // A post counts as joined if this screen recorded a successful sign-up for its
                // routeID or the server gave it any non-zero sign.
                val joined = fgt.joinedSet.contains(item.routeID) || item.sign != 0

                if (!isOverdue)
                    Box(
                        modifier = Modifier
                            .width(72.dp)
                            .height(28.dp)
                            .background(Color.Black, RoundedCornerShape(14.dp))
                            .clip(RoundedCornerShape(14.dp))
                            .clickable(enabled = !joined) {
                                doOnClick(item)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = if (joined) "已报名" else "想加入",
                            style = MaterialTheme.textStyle.sp12.copy(
                                color = MaterialTheme.colorAssets.txtGold,
                            )
                        )
                    }
            }
        }

        /**
         * Runs when InvitationViewModel reports a successful sign-up. It only acts if the routeID
         * is still in the loaded list. It records the ID and bumps the counter so composables that
         * read joinedSet redraw. It then opens a chat with the profile owner, prefilled with a
         * message that fits the post type.
         */
        private fun onEnterSuccess(fgt: FgtUserInfo, routeId: String) {
            val matched = fgt.dynamicList.value.find { it.routeID == routeId }
            if (matched != null) {
                fgt.joinedSet.add(routeId)
                // joinedSet is a plain set that Compose cannot observe, so this increment is what
                // makes the "signed up" labels appear.
                fgt.refreshJoinStatus.value = fgt.refreshJoinStatus.value + 1
                // Business trips and trips get fixed sentences naming the destination. Every other
                // type has its message built by TimeUtil from time, dType, budget and name, with a
                // missing budget passed as an empty string.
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
                    // The chat is opened with the masked head image. If the profile has not
                    // loaded, no chat is opened even though the sign-up is still recorded.
                    val headImg = it.imageMask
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

        /**
         * Merges one page of posts into dynamicList. Results with a loadState other than 0 are
         * ignored. A load-more page is appended to the current list, and an empty one sets
         * noMoreDynamic so paging stops. A first page replaces the list. For example, 10 loaded
         * items plus a load-more page of 10 gives 20, while a later empty load-more page keeps the
         * 20 and flags the end.
         */
        private fun onDynamicListLoaded(fgt: FgtUserInfo, t: LoadData<List<DynamicItem>>) {
            if (t.loadState == 0) {
                val newData = mutableListOf<DynamicItem>()
                if (t.loadMore) {
                    fgt.noMoreDynamic.value = t.data.isNullOrEmpty()
                    newData.addAll(fgt.dynamicList.value)
                } else if (t.data.isNullOrEmpty()) {
                    fgt.dynamicList.value = emptyList()
                }
                newData.addAll(t.data ?: emptyList())
                fgt.dynamicList.value = newData
            }
        }
    }

    /**
     * Values set in newInstance through the fragmentArgument delegate. uID is used both to match
     * the one-invitation event and as the ID for post requests.
     */
    private var uID:          String  by fragmentArgument()
    private var userAppKey:   String  by fragmentArgument()
    private var atyTitle:     String  by fragmentArgument()
    private var areSelf:      Boolean by fragmentArgument()
    private var isFromChat:   Boolean by fragmentArgument()

    /**
     * Scoped to the activity, so the profile, isOpen and the unlock result are shared with
     * whatever else in that activity uses this view model. NewInstanceFactory needs a no-argument
     * constructor.
     */
    val otherUserInfoViewModel by activityViewModels<OtherUserInfoViewModel> { ViewModelProvider.NewInstanceFactory() }

    /**
     * Entry point that wires everything up. It uses viewLifecycleOwner, so it must run after the
     * view exists. The observers registered here are the only path by which data reaches the
     * Compose state below.
     */
    override fun lazyInit() {
        super.lazyInit()

        // Seeds the header URL from any profile the shared view model already holds. An empty
        // string is used when none has loaded yet.
        refreshHeaderUrl.value =
            (otherUserInfoViewModel.otherUserInfo.value?.getNotEmptyHeader(otherUserInfoViewModel.isOpen.value)
                ?: "")

        // distinctUntilChanged keeps repeated writes of the same mask state from causing needless
        // recomposition of the mask button.
        otherUserInfoViewModel.isOpen.distinctUntilChanged().observe(viewLifecycleOwner) {
            openMaskYet.value = it
        }

        // Mirrors the profile into Compose state. Body shows content once this is non-null.
        otherUserInfoViewModel.otherUserInfo.observe(viewLifecycleOwner) {
            otherUserInfoValue.value = it
        }

        // observeForever is not tied to any lifecycle, so this registration stays active until
        // onDestroyView removes the same lazily created observer instance.
        EventBus.getInstance().with<String>("event_one_inv_success")
            .observeForever(oneInvSuccess)

        dealInv()
    }

    // Marks the one-click invitation as done when the success event names this user.
    private val oneInvSuccess: Observer<String> by lazy {
        Observer<String> {
            if (it == uID) {
                isOneInvYet.value = true
            }
        }
    }

    /**
     * Compose copy of the profile, filled only by the observer in lazyInit.
     */
    private val otherUserInfoValue: MutableState<OtherUserInfo?> = mutableStateOf(null)

    /**
     * URL shown in the header image. It is rewritten on init and on every mask toggle, since the
     * header depends on isOpen.
     */
    private val refreshHeaderUrl     : MutableState<String>  = mutableStateOf("")
    /**
     * Mirror of isOpen that picks the mask button's picture and its text colour.
     */
    private val openMaskYet          : MutableState<Boolean> = mutableStateOf(false)

    private val invitationViewModel by activityViewModels<InvitationViewModel> { ViewModelProvider.NewInstanceFactory() }
    /**
     * Becomes true once the one-invitation success event names this user, which hides the OneInv
     * banner for the rest of this fragment's life.
     */
    private val isOneInvYet: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Fragment-scoped, unlike the two activity-scoped view models, so paging state belongs to this
     * page alone.
     */
    private val dynamicViewModel by viewModels<DynamicViewModel> { InjectorFactory.provideDynamicViewModelFactory() }
    /**
     * Accumulated posts across all loaded pages, written only by onDynamicListLoaded.
     */
    private val dynamicList: MutableState<List<DynamicItem>> = mutableStateOf(emptyList())
    /**
     * Switches the posts footer from the loading footer, which triggers paging, to the end-of-list
     * footer.
     */
    private val noMoreDynamic: MutableState<Boolean> = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The whole UI is Compose inside AppTheme. State changes drive redraws instead of view
        // lookups.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Body()
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removes the forever observer added in lazyInit. Without this it would outlive the view
        // and keep writing into this fragment's state.
        EventBus.getInstance().with<String>("event_one_inv_success")
            .removeObserver(oneInvSuccess)
    }

    /**
     * Stacks the profile sections in a fixed order once the profile is available. The trailing
     * 200dp spacer leaves room below the last section.
     */
    @Composable
    fun Body() {

        otherUserInfoValue.value?.let {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SetHeader(it)
                Info(it)
                LifeShow(it)
                OneInv(it)
                Album(it)
                Type(it)
                ManCost(it)
                Dynamic(it)

                Spacer(modifier = Modifier.height(200.dp))
            }
        }
    }

    /**
     * Route IDs the viewer signed up to during this session. Entries are added only on confirmed
     * success and are never removed.
     */
    private val joinedSet = mutableSetOf<String>()
    /**
     * Counter whose only job is to be read by composables and incremented after joinedSet changes,
     * forcing them to recompose.
     */
    private val refreshJoinStatus = mutableStateOf<Long>(0)

    /**
     * Header of the page: a 400dp cropped picture of the user, pill tags in the lower left for
     * route and travel city, and the mask toggle in the lower right.
     */
    @Composable
    private fun SetHeader(userInfo: OtherUserInfo){
        Box(
            modifier = Modifier.fillMaxSize().wrapContentHeight().background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The header shows refreshHeaderUrl, not a field of userInfo, so it changes when the
            // mask is toggled.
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
                            // Tapping the header passes the profile's action field to ShowImage.
                            ShowImage(userInfo.action)
                        }
                    },
                placeHolder = if (otherUserInfoViewModel.otherUserInfo.value?.sex == 1) R.drawable.meet_man_header_noramal else R.drawable.meet_woman_header_normal,
                contentScale = ContentScale.Crop
            )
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
                        // Shown only when route has visible text. The translucent black pill keeps
                        // white text readable over the photo.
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

                    // Shown when the profile reports a wanted travel city. The 12dp spacer above
                    // separates it from the route pill when both appear.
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


                // The weighted spacer pushes the mask button to the right edge whatever the width
                // of the tags.
                Spacer(modifier = Modifier.weight(1f))


                // A ripple-free 50dp tap target that toggles the mask through openMask.
                Box(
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
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The button picture follows openMaskYet, which reaches this composable from
                    // isOpen through the observer in lazyInit.
                    ImgButton(
                        res = if (openMaskYet.value) R.drawable.opened_mask else  R.drawable.open_mask,
                        modifier = Modifier.fillMaxSize()
                    )
                    // Dark on the light "opened" picture, white on the dark one.
                    Text(
                        "揭面",
                        style = MaterialTheme.appTxtSize.sp12.copy(color = if (openMaskYet.value) Color(0xFF333333) else Color.White)
                    )
                }
            }
        }
    }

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




            Row(Modifier
                .padding(top = 15.dp)
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .wrapContentHeight(), Arrangement.Start, Alignment.Bottom)
            {
              // The nickname passes through getNick before display. The age follows it, preceded
              // by a full-width comma.
              Text(info.nick.getNick(), style = MaterialTheme.appTxtSize.sp22.black().bold())
                Text("，${info.age}",  style = MaterialTheme.appTxtSize.sp15.black())


                ImgButton(if (info.sex == 1) R.drawable.icon_mine_gender_male else R.drawable.icon_mine_gender_famale,
                    Modifier.padding(start = 5.dp).size(15.dp).align(Alignment.CenterVertically))
Spacer(Modifier.weight(1f))

                // Online means isOnLine() returns exactly 1. Any other value shows outTime in the
                // same green style.
                val isOnLine = info.isOnLine()==1
                ImgButton(R.drawable.icon_user_info_online,Modifier.size(11.5.dp).align(Alignment.CenterVertically))

                // The online icon is drawn in both cases. Only the text beside it switches between
                // the online label and outTime.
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


// Up to three 83×30dp badges, each present only when its flag holds. The diamond VIP badge takes
// priority over the normal one.
if (info.isLady_2)
                ImgButton(R.drawable.icon_other_userinfo_lady_yet, Modifier.width(83.dp).height(30.dp))

                if (info.isFaceAuth)
                    ImgButton(R.drawable.icon_other_userinfo_face_yet,
                        Modifier.padding(start = 8.dp).width(83.dp).height(30.dp)


                    )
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
                // Builds one line of details. A blank occupation is dropped together with its
                // separator, so height 170 gives "170cm | figure | location" in that case.
                Text("${info.height}cm | ${info.figure_2} | ${if (info.occupation.isBlank()) "" else "${info.occupation} | "}${info.location}", style = MaterialTheme.appTxtSize.sp12.copy(color = Color(0xFF4D4D4D)))
                Spacer(Modifier.weight(1f))
                // The location icon and distance appear only when locationAndDistance is not
                // blank.
                info.locationAndDistance.let {distance->
                    if (distance.isNotBlank()){
                        ImgButton(R.drawable.icon_location, Modifier.size(15.dp).align(Alignment.CenterVertically))
                        Text(distance, style = MaterialTheme.appTxtSize.sp12.copy(color = Color(0xFF808080)))
                    }
                }
            }

            // The signature line is omitted when blank. The 16dp spacer after it is always added.
            if (info.sign.isNotBlank())
                Text(info.sign, style = MaterialTheme.appTxtSize.sp14.copy(color = Color(0xFF808080)), modifier = Modifier.padding(top = 16.dp).padding(horizontal = 20.dp))
            Spacer(Modifier.height(16.dp))

        }
    }

    /**
     * Draws the user's life entries as a column of clipped cards,
     * each with its image and, when named, a label in the bottom corner.
     */
    @Composable
    private fun LifeShow(info: OtherUserInfo) {
        if (info.life.isNotEmpty()) {
            Column(
                Modifier
                    .padding(top = 1.dp)
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                Arrangement.Top,
                Alignment.Start
            ) {
                // Each entry becomes its own card. The clip on the Box rounds the image corners as
                // well as the label background.
                info.life.onEach {
                    Box(
                        Modifier
                            .padding(top = 15.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        NetworkImage(
                            it.path,
                            Modifier.fillMaxWidth(),
                            placeHolder = R.drawable.icon_see_img_holder,
                            crossFade = true,
                        )

                        // Entries without a name get no label, leaving the image uncovered.
                        if (it.name.isNotBlank()) {
                            Box(
                                modifier = Modifier
                                    .padding(15.dp)
                                    .background(
                                        color = Color(0x85000000),
                                        shape = RoundedCornerShape(15.dp)
                                    )
                                    .padding(horizontal = 12.dp, vertical = 3.dp)
                                    .align(alignment = Alignment.BottomStart),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = it.name, style = MaterialTheme.appTxtSize.sp14.white())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the album in one of three ways: an invite card when there are no media, up to three
     * tiles when viewing is allowed, or an unlock prompt when the album is locked.
     */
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

            // Videos are placed before album images. Tile positions and the viewer index both
            // count into this combined list.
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
            // An empty list always takes the first branch, which is why needUnlock also requires a
            // non-empty list.
            val hasNoAlbum = list.isEmpty()

            // No media: shows an empty-album picture chosen by sex and an invite button. Once
            // invAlbumStr is non-blank the button turns grey and stops responding.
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
                // Tiles show the first three media. Fewer than three get a trailing null, which
                // AlbumItemUI draws as an invite slot.
                var tiles = ArrayList<AlbumItem?>()
                if (list.isNotEmpty()) {
                    if (list.size < 3) {
                        tiles.addAll(list)
                        tiles.add(null)
                    } else {
                        tiles.addAll(list.take(3))
                    }
                }
                val marginBettween = 8.dp
                val winW = LocalConfiguration.current.screenWidthDp.dp
                val winH = LocalConfiguration.current.screenHeightDp.dp
                // Three tiles share the width left after two 8dp gaps and the 20dp margins on each
                // side. For example, 360dp gives (360 − 16 − 40) / 3 ≈ 101.3dp per tile.
                val width = (winW - marginBettween * 2 - 20.dp * 2) / 3
                // The number of media not shown. With 5 items it is 5 − 3 = 2, shown as "+2" on
                // the third tile. With fewer than 3 items it is −1 because of the added null, so
                // no overlay appears.
                val exceed = list.size - tiles.size
                tiles.forEachIndexed { index, item ->
                    val isLastItem = index == 2
                    // Only the tile at index 2 gets the flag that allows the "+n" overlay. The
                    // callback receives the tapped item, or null for the invite slot.
                    AlbumItemUI(info, width, item, exceed, isLastItem) {
                        // The null slot asks for album uploads. A real tile opens the viewer on
                        // the whole media list at the tapped index, which works because the tiles
                        // are the list's first items in the same order.
                        if (it == null) {
                            otherUserInfoViewModel.toUpAlbum(requireView())
                        } else {
                            // This throws if isOpen has no value yet. When true, the unmasked
                            // image is used; otherwise imageMask is used, falling back to image
                            // when it is null.
                            val isOpen = otherUserInfoViewModel.isOpen.value!!
                            // 查看相册
                            MediaViewer.with(requireContext())
                                .setDataList(ArrayList<ViewerItem>(list.size).apply {
                                    list.forEach { item ->
                                        add(ViewerItem(item.id, item.type, if (isOpen) { item.image } else { item.imageMask ?: item.image}))

                                    }
                                }.toMutableList())
                                .setAreSelf(false)
                                .setCurrent(index)
                                .setPlaceholder(
                                    when (otherUserInfoViewModel.otherUserInfo.value?.sex) {
                                        1 -> R.drawable.meet_man_header_noramal
                                        else -> R.drawable.meet_woman_header_normal
                                    }
                                )
                                .show()

                        }

                    }
                    // The gap is skipped after the third tile so the row fits the computed width
                    // exactly.
                    if (index != 2) {

                        Spacer(Modifier.width(marginBettween))
                    }
                }

            } else {
                // Locked album: a notice and a button that opens the paid unlock dialog. Success
                // flips unlockAlbumSuccess, which this composable observes, so the tiles then
                // replace the prompt.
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

    // Album tile: shows the image, or an invite prompt when there is no image
    @Composable
    private fun AlbumItemUI(
        info: OtherUserInfo,
        w: Dp,
        item: AlbumItem? = null,
        imageOverlayCount: Int = 0,
        enabled: Boolean,
        imgClickCall: (AlbumItem?) -> Unit
    ) {
        with(info) {
            // The tile can be clicked when it holds an item, or when it is the invite slot and no
            // invitation is pending. The click passes the overlay count, the flag and the callback
            // to the imgClickCall extension on the nullable item.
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
                    // Media of type 2 get a play mark in the top end corner.
                    if (item.type == 2) {
                        ImgButton(
                            R.drawable.icon_other_userinfo_video_play_mark,
                            Modifier
                                .padding(7.5f.dp)
                                .size(22.5f.dp)
                                .align(Alignment.TopEnd)
                        )
                    }

                    // The "+n" count is drawn only on the tile flagged as last and only when media
                    // remain unshown.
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
                    // The invite slot repeats the pending-invitation text followed by the
                    // invitation prompt on two centred lines.
                    Text(
                        "${invAlbumStr}邀请${ta}\n分享更多照片",
                        style = bold(MaterialTheme.appTxtSize.sp14.copy(color = Color(0xFF999999), textAlign = TextAlign.Center)),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }

    /**
     * Three equal cards for the user's traits, the relationship sought and the first-date setting,
     * with ta naming the user in the first title.
     */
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

    /**
     * Declared on RowScope so each card can take weight(1f) and share the row width equally.
     */
    @Composable
    private fun RowScope.TypeItem(name: String, value: String) {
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

    // Shows how many red packets and gifts the user has sent, for sex == 1 only.
    @Composable
    private fun ManCost(info: OtherUserInfo) {
        if (info.sex == 1 && (info.redNum > 0 || info.giveGiftNum > 0)) {

            Row(
                Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 20.dp)
                    .height(60.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                if (info.redNum > 0) {
                    Box(modifier = Modifier.weight(1f)) {
                        // The red packet tile uses a wider background when there is no gift tile
                        // beside it to share the row with.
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
                            Text(
                                text = "${info.redNum}个红包",
                                modifier = Modifier.padding(end = 5.dp),
                                style = MaterialTheme.appTxtSize.white.bold().copy(fontSize = 20.sp)
                            )

                        }

                    }
                }
                // The gap appears only when both tiles are shown.
                if (info.redNum > 0 && info.giveGiftNum > 0) Spacer(Modifier.width(16.dp))

                if (info.giveGiftNum > 0) {
                    Box(modifier = Modifier.weight(1f)) {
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

	// Banner that invites the viewer to start a one-on-one invitation with this user.
	@Composable
	private fun OneInv(info: OtherUserInfo) {
		// Shown only when the profile allows one-on-one invitations and no success event for this
		// user has arrived.
		if (info.invitationOne == 1 && !isOneInvYet.value) {
			Box(
				Modifier
					.padding(top = 20.dp)
					.padding(horizontal = 20.dp)
					.fillMaxWidth()
					.height(137.5.dp)
			) {
				ImgButton(
					R.drawable.icon_other_userinfo_bg_one_inv, Modifier.fillMaxSize()
				)
				Text(
					"主动向${info.ta}发起一对一邀约更容易约会成功噢！",
					Modifier
						.padding(top = 35.dp)
						.align(Alignment.TopCenter),
					style = white(MaterialTheme.appTxtSize.sp15)
				)
				// The gold horizontal gradient fills the rounded "ask him" button.
				val brush =
					Brush.horizontalGradient(listOf(Color(0xFFF3E1BA), Color(0xFFD7AD6B)))
				Box(
					Modifier
						.padding(bottom = 15.dp)
						.align(Alignment.BottomCenter)
						.width(100.5.dp)
						.height(38.5.dp)
						.background(brush, RoundedCornerShape(18.dp))
						.clip(RoundedCornerShape(18.dp))
						.clickable {
							// Nothing happens unless RealAuthenticationTool.canSend returns true.
							// When it does, the tap is recorded and the profile is posted on the
							// EventBus for whatever creates the one-on-one invitation.
							if (RealAuthenticationTool.canSend(childFragmentManager)) {
								SupportUtil.mark(requireContext(), "one_on_one_invitation")
								EventBus.getInstance().with<OtherUserInfo>("event_jump_one_inv_create")
									.postValue(info)
							}
						}) {
					Text(
						"约他",
						Modifier.align(Alignment.Center),
						style = black(MaterialTheme.appTxtSize.sp14)
					)
				}
			}
		}
	}

    @Composable
    private fun Dynamic(info: OtherUserInfo) {
        // Card for one post, dispatched on dType, followed by a divider and a status line with a
        // view button. The whole card is clickable.
        @Composable
        fun RouteItem(item: DynamicItem, onClick: (item: DynamicItem) -> Unit) {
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
                when (item.dType) {
                    2 -> DynamicItem(item, true, {})

                    // Posts of dType 3 get an empty body, so only the divider and the status line
                    // are drawn for them.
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
                // 读取该值，报名状态刷新时触发重组
                refreshJoinStatus.value
                // The status text depends on sign: 0 is open, 1 and 3 are ended, 2 and 6 are
                // signed up. Any other sign leaves the text empty.
                var bottomStr = ""
                when (item.sign) {
                    0 -> {
                        if (joinedSet.contains(item.routeID)) {
                            bottomStr = "已申请 ${nonNegative(item.catNumber)}"
                        } else {
                            // For an open post the viewer has not joined, this shows the remaining
                            // places, numbers − catNumber. For example, 5 places with 2 taken
                            // gives 3. After a sign-up in this session it shows the applied count
                            // instead.
                            bottomStr = "还有 ${nonNegative(item.numbers - item.catNumber)} 个名额"
                        }
                    }

                    1, 3 -> {
                        bottomStr = "已结束 ${nonNegative(item.numbers - item.catNumber)}"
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
                        lineHeight = MaterialTheme.appTxtSize.sp12.fontSize,
                        fontSize = MaterialTheme.appTxtSize.sp12.fontSize
                    )
                }
            }
        }

        // The posts section, with its title and footer, is hidden entirely while the list is
        // empty.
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
                            // Taps act only on open posts (sign 0) that the viewer has not already
                            // joined. The result comes back through enterSuccessId and
                            // onEnterSuccess.
                            0 -> {
                                if (!joinedSet.contains(joinItem.routeID)) {
                                    SupportUtil.mark(requireContext(), "profile_apply")
                                    val type = when (joinItem.dType) {
                                        2 -> "邀约"
                                        5 -> "出差"
                                        6 -> "旅行"
                                        else -> "玩耍"
                                    }
                                    // The post type is passed as a label derived from dType,
                                    // together with the fixed source code −4 for this screen.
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
                // Paging stops only once noMoreDynamic is true. A pending load is cancelled when
                // the footer leaves the composition.
                if (noMoreDynamic.value) {
                    NoMoreFooter()
                } else {
                    LoadingFooter()
                    // Load the next page shortly after the loading footer becomes visible
                    LaunchedEffect(dynamicList.value.size) {
                        // The effect is keyed on the list size, so each appended page restarts it
                        // and schedules the next request. The 500ms delay spaces out successive
                        // requests.
                        delay(500)
                        dynamicViewModel.getData(true)
                    }
                }
            }

        }
    }

    /**
     * Wires up sign-ups and paging, then requests the first page. The observers are registered
     * before the request so that its result is caught.
     */
    private fun dealInvByDynamic() {
        InvitationViewModel.dealInv(
            requireActivity(),
            viewLifecycleOwner,
            invitationViewModel
        )
        // Each successful sign-up ID is routed to onEnterSuccess, which marks the post and opens
        // the chat.
        invitationViewModel.enterSuccessId.observe(viewLifecycleOwner) {
            onEnterSuccess(this, it)
        }
        // distinctUntilChanged stops a re-delivered identical result from being appended a second
        // time.
        dynamicViewModel.dataList.distinctUntilChanged().observe(viewLifecycleOwner) {
            onDynamicListLoaded(this, it)
        }
        // The ID must be set before getData so the request is for this profile's user. The first
        // call is a non-load-more request, which replaces the list.
        dynamicViewModel.id = uID
        dynamicViewModel.getData()
    }

    /**
     * 处理邀请
     */
    private fun dealInv() {
        // Currently only sets up post sign-ups and loading.
        dealInvByDynamic()
    }

    /**
     * 展示解锁相册对话框
     */
    private fun showUnlockAlbum(data: OtherUserInfo) {
        // The dialog shows the unlock cost formatted by moneyTrans. Confirming dismisses it and
        // starts the unlock. The result arrives through unlockAlbumSuccess, which Album observes.
        PopUtil.createTextDialog(
            requireContext(),
            "解锁",
            "需要花费" + data.unlockAlbumAmount.moneyTrans() + "糖果解锁相册"
        ) { _, pop ->
            pop.dismiss()
            otherUserInfoViewModel.unlockAlbum()
        }.show()
    }
}
