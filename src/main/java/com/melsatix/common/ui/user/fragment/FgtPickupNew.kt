/*
 * Shows a pull-to-refresh, paged list of new users from the API, where each row has an avatar,
 * nickname, age, city and a chat button. onCreateView builds the Compose screen, and lazyInit sets
 * up chat handling through dealSee before it starts the first refresh. getNewList writes the
 * shared Compose state fields: the page counter, the two running flags, noMore, the page state and
 * the user list. Body reads those fields, so each finished fetch recomposes the list. Tapping a
 * row's avatar or text opens that user's profile, and the chat button passes the row's data to
 * seeViewModel.
 */
package com.melsatix.common.ui.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.navigationBarsPadding
import com.melsatix.common.compose.DefaultStateLayout
import com.melsatix.common.compose.bindData
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.ui.user.OtherUserInfoActivity
import com.melsatix.common.utilities.`catch`
import com.melsatix.common.viewmodel.InjectorFactory
import com.melsatix.common.viewmodel.SeeViewModel
import com.melsatix.common.viewmodel.seeViewModelFactory
import com.ixtatia.kongdui.R
import io.solbevel.compose.common.NetworkImage
import io.solbevel.compose.common.WTopBar
import io.solbevel.compose.composeTheme.AppTheme
import io.solbevel.compose.composeTheme.black
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.colorAssets
import io.solbevel.compose.composeTheme.gray
import io.solbevel.compose.composeTheme.textStyle
import io.solbevel.compose.custom.PageState_Content
import io.solbevel.compose.custom.PageState_Error
import io.solbevel.compose.custom.PageState_Loading
import io.solbevel.compose.custom.refreshlayout.SwipeRefreshLayout
import kotlinx.coroutines.launch

class FgtPickupNew : BaseFragment() {
    /**
     * The view model is scoped to this fragment and built by seeViewModelFactory(). dealSee and
     * every row's chat button use this same instance.
     */
    val seeViewModel by viewModels<SeeViewModel> { seeViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ProvideWindowInsets {
                        Scaffold(
                            modifier = Modifier.navigationBarsPadding(),
                            backgroundColor = MaterialTheme.colorAssets.bgGray,
                            topBar = {
                                WTopBar("搭讪新用户", false, R.drawable.btn_toolbar_back, {
                                    // The toolbar back icon hands off to the activity's own back
                                    // handling instead of closing the fragment directly.
                                    requireActivity().onBackPressed()
                                })
                            }
                        ) {
                            Body()
                        }
                    }
                }
            }
        }
    }

    /**
     * This is the index of the next page to request. It is a plain var because the UI never reads
     * it, and it only advances after a successful response.
     */
    private var page = 0
    /**
     * These fields are Compose state, so Body recomposes whenever getNewList changes them.
     */
    private val refresh_running = mutableStateOf(false)
    private val loadMore_running = mutableStateOf(false)
    private val noMore = mutableStateOf(false)
    /**
     * The screen starts in the loading state and stays there until the first refresh either
     * succeeds (content) or fails (error).
     */
    private val pageStateData = mutableStateOf(PageState_Loading.bindData())
    private val newUserList = mutableStateOf<List<PickupNewUserItem>>(emptyList())

    /**
     * With loadMore false, the call refreshes: it requests page 0 and replaces the list. With
     * loadMore true, it requests the current page and appends the results.
     */
    fun getNewList(loadMore: Boolean = false) {
        // Only load-more calls are dropped while one is already running. A refresh can start even
        // if another refresh is in flight.
        if (loadMore && loadMore_running.value) return
        // Only the flag for this kind of request is toggled, so the swipe layout shows the
        // matching indicator (refreshing or loading).
        val running = if (loadMore) loadMore_running else refresh_running
        running.value = true
        if (!loadMore) {
            page = 0
            noMore.value = false
        }

        // The coroutine is tied to the fragment's lifecycle and is cancelled when that lifecycle
        // is destroyed.
        lifecycleScope.launch {
            // The API call is wrapped in `catch`, and the result is then checked with getSuccess()
            // and read through data.
            val res = `catch` { InjectorFactory.provideApi().getNewUser(page) }
            // The flag is cleared before the result is checked, so the indicator stops on both
            // success and failure.
            running.value = false

            if (res.getSuccess()) {
                // Example: a refresh requests page 0 and sets page to 1, then the next load-more
                // requests page 1 and sets it to 2.
                page += 1

                // A null payload is treated as an empty page.
                val data = res.data ?: emptyList()
                val temp: MutableList<PickupNewUserItem> = mutableListOf()

                if (loadMore) {
                    // An empty page during load-more sets noMore. A refresh clears it again.
                    if (data.isEmpty()) noMore.value = true

                    // Existing items are copied first so the new page is appended after them. A
                    // fresh list is then assigned, so Compose sees a new value.
                    temp.addAll(newUserList.value)
                } else {
                    // Only a successful refresh switches the screen to content. A successful
                    // load-more leaves the page state as it is.
                    pageStateData.value = PageState_Content.bindData()
                }

                temp.addAll(data)
                newUserList.value = temp
            } else {
                // Any failure, including a failed load-more, switches the whole screen to the
                // error state.
                pageStateData.value = PageState_Error.bindData()
            }
        }
    }

    /**
     * Passes the activity, the view's lifecycle owner and the shared view model to
     * SeeViewModel.dealChat. lazyInit calls this before the first fetch.
     */
    private fun dealSee() {
        SeeViewModel.dealChat(
            requireActivity(),
            viewLifecycleOwner,
            seeViewModel
        )
    }


    /**
     * Runs the base class setup first, then chat handling, then a refresh load (loadMore defaults
     * to false).
     */
    override fun lazyInit() {
        super.lazyInit()
        dealSee()
        getNewList()
    }

    @Composable
    fun Body() {
        // DefaultStateLayout picks what to show from pageStateData. The swipe layout's pull
        // gesture calls a refresh, and its bottom load calls getNewList(true).
        DefaultStateLayout(
            pageStateData = pageStateData.value,
            onRetry = { },
            content = {
                SwipeRefreshLayout(
                    isLoading = (loadMore_running.value),
                    onLoad = { getNewList(true) },
                    onRefresh = { getNewList() },
                    isRefreshing = (refresh_running.value)
                ) {
                    LazyColumn(
                        contentPadding = PaddingValues(vertical = 10.dp)
                    ) {

                        // Each user becomes one row. The chat click sends the id as a string, the
                        // appkey, the nick and the image, with an empty string when the image is
                        // null.
                        items(newUserList.value) {
                            PickupItem(uID = it.id,
                                header = it.image,
                                nick = it.nick,
                                age = it.age,
                                city = it.location,
                                chatClick = {
                                    seeViewModel.getChatNumber(
                                        it.id.toString(),
                                        it.appkey,
                                        it.nick,
                                        it.image ?: ""
                                    )
                                })
                        }
                    }
                }
            }
        )
    }

    /**
     * Draws one list row: a clickable avatar, a weighted text column and a fixed-size chat button.
     */
    @Composable
    private fun PickupItem(
        uID: Int,
        header: String?,
        nick: String,
        age: Int,
        city: String,
        chatClick: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 20.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The avatar is a 65dp circle with a local placeholder. composed is used so remember
            // can run inside the modifier, which gives each row its own interaction source.
            NetworkImage(
                data = header,
                modifier = Modifier
                    .size(65.dp)
                    .clip(CircleShape)
                    .composed {
                        // Click without ripple
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            jump2UserInfo(uID)
                        }
                    },
                placeHolder = R.drawable.icon_mine_header_placeholder
            )

            // weight(1f) makes this column take the width left over between the avatar and the
            // button, which pushes the button to the row's end. Tapping it also opens the profile.
            Column(
                modifier = Modifier
                    .padding(start = 15.dp, end = 5.dp)
                    .weight(1f)
                    .composed {
                        // Click without ripple
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            jump2UserInfo(uID)
                        }
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier.padding(bottom = 3.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // The nickname is followed by a full-width comma, with the age in gray on the
                    // same bottom-aligned line.
                    Text(
                        text = "$nick，",
                        style = bold(black(MaterialTheme.textStyle.sp17))
                    )

                    Text(
                        text = age.toString(),
                        style = gray(MaterialTheme.textStyle.sp15)
                    )
                }

                Text(
                    text = city,
                    style = black(MaterialTheme.textStyle.sp14),
                    modifier = Modifier.padding(top = 3.dp)
                )

            }

            // A corner radius of 17dp is half the 34dp height, so the button is a pill. It is
            // clipped to the same shape, so the clickable area follows the pill.
            Box(
                modifier = Modifier
                    .size(83.dp, 34.dp)
                    .background(Color.Black, RoundedCornerShape(17.dp))
                    .clip(RoundedCornerShape(17.dp))
                    .clickable {
                        chatClick()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "搭讪",
                    style = MaterialTheme.textStyle.sp15.copy(
                        color = MaterialTheme.colorAssets.txtGold
                    )
                )
            }
        }
    }

    /**
     * The numeric id is passed to the profile screen as a string.
     */
    private fun jump2UserInfo(uID: Int) {
        OtherUserInfoActivity.start(requireActivity(), "$uID")
    }

    /**
     * Renders three sample rows with an empty header, uID 0 and a chat click that does nothing, on
     * a light gray background.
     */
    @Composable
    @Preview(showBackground = true, backgroundColor = 0xFFF3F3F3)
    private fun PickupItemPreview() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            repeat(3) {
                PickupItem(
                    header = "",
                    nick = "热爱运动",
                    age = 30,
                    city = "成都",
                    chatClick = { },
                    uID = 0,
                )
            }

        }
    }
}
