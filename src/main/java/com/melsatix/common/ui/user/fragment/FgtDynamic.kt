/*
 * Shows one user's list of dynamic entries in a Compose screen hosted by a fragment, loading pages
 * through DynamicViewModel. The shown list, page state and two spinner flags are Compose states
 * held by the fragment. lazyInit sets the user id, observes deletions and loaded pages, and writes
 * those states, which Body then reads to draw the list and to start refreshes or load-mores. When
 * areSelf is true each row is wrapped in a left-swipe control whose delete button asks for
 * confirmation before the view model deletes the entry. Top-level helpers turn an item's type and
 * time into its label text and icon.
 */
package com.melsatix.common.ui.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.melsatix.common.bean.DynamicItem
import com.melsatix.common.compose.DefaultStateLayout
import com.melsatix.common.compose.bindData
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.viewmodel.DynamicViewModel
import com.melsatix.common.viewmodel.InjectorFactory
import io.solbevel.compose.composeTheme.AppTheme
import io.solbevel.compose.custom.PageStateData
import io.solbevel.compose.custom.PageState_Content
import io.solbevel.compose.custom.PageState_Empty
import io.solbevel.compose.custom.PageState_Error
import io.solbevel.compose.custom.PageState_Loading
import io.solbevel.compose.custom.refreshlayout.SwipeRefreshLayout
import solbevel.solution.delegate.fragmentArgument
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.melsatix.common.utilities.TimeUtil
import com.ixtatia.kongdui.R
import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.black
import io.solbevel.compose.composeTheme.white
import io.solbevel.compose.composeTheme.textStyle
import io.solbevel.compose.composeTheme.colorAssets
import kotlin.math.roundToInt

class FgtDynamic : BaseFragment() {

    /**
     * When true, rows get the swipe-to-delete wrapper and the join button is never drawn;
     * newInstance stores false when given null.
     */
    internal var areSelf: Boolean by fragmentArgument()
    private var uID: String by fragmentArgument()
    private var nick: String by fragmentArgument()
    private var appKey: String by fragmentArgument()

    /**
     * Scoped to this fragment and built by the injector factory, so it lives as long as the
     * fragment, not just its view.
     */
    internal val dynamicViewModel: DynamicViewModel by viewModels { InjectorFactory.provideDynamicViewModelFactory() }

    override fun lazyInit() {
        super.lazyInit()

        // The id has to be set before any getData call, since the loads below are for this user.
        dynamicViewModel.id = uID
        dynamicViewModel.getData()

        // Each emitted id drops every shown item whose id, as a string, equals it; a repeat of the
        // same id is skipped, which changes nothing because that item is already gone.
        dynamicViewModel.delID.distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer {
                val data = dynamicList.value.filterNot { dy ->
                    dy.id.toString() == it
                }
                dynamicList.value = data
            })

        // Every result stops its spinner, also one equal to the last, which the list skips. Only
        // the indicator for the kind of request that finished is cleared, so a refresh and a
        // load-more do not stop each other's spinner.
        dynamicViewModel.dataList.observe(viewLifecycleOwner) {
            if (it.loadMore) loadMoreRunning.value = false else refreshRunning.value = false
        }
        dynamicViewModel.dataList.distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer {

                // Only loadState 0 counts as success; any other value switches to the error page
                // and leaves the current list as it is.
                when (it.loadState) {
                    0 -> {
                        pageState.value = PageState_Content.bindData()

                        // A load-more appends to a copy of the shown list and a refresh starts
                        // from an empty one: with 20 items shown, a page of 10 gives 30 after a
                        // load-more but 10 after a refresh.
                        val data =
                            if (it.loadMore) dynamicList.value.toMutableList() else mutableListOf()
                        // The empty page is shown only when a refresh brings nothing; an empty
                        // load-more keeps the content page and the list unchanged.
                        if (!it.loadMore && it.data.isNullOrEmpty()) {
                            pageState.value = PageState_Empty.bindData()
                        }
                        data.addAll(it.data ?: listOf())
                        // A new list object is assigned rather than changed in place, so the
                        // Compose state sees a new value and the LazyColumn recomposes.
                        dynamicList.value = data

                    }
                    else -> {
                        pageState.value = PageState_Error.bindData()
                    }
                }
            })

        // Requests data once more now that both observers are registered.
        dynamicViewModel.getData()
    }

    /**
     * Starts on the loading page and stays there until the first result reaches the observer.
     */
    private var pageState: MutableState<PageStateData> = mutableStateOf(PageState_Loading.bindData())
    private val refreshRunning = mutableStateOf(false)
    private val loadMoreRunning = mutableStateOf(false)
    /**
     * Replaced as a whole by both observers; Body reads it inside the LazyColumn, so every
     * assignment redraws the rows.
     */
    internal val dynamicList: MutableState<List<DynamicItem>> = mutableStateOf(listOf())


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's view is a single ComposeView, so all its UI comes from Body inside the
        // app theme.
        return ComposeView(requireContext()).apply {

            setContent {
                AppTheme {
                    Body()
                }
            }
        }
    }

    @Composable
    internal fun Body() {
        // Draws the loading, empty or error page from pageState, or the list for the content page;
        // its retry action calls the same plain getData used for a refresh.
        DefaultStateLayout(
            Modifier.fillMaxSize(),
            pageState.value,
            { dynamicViewModel.getData() }
        ) {

            SwipeRefreshLayout(modifier = Modifier.fillMaxSize(),
                isRefreshing = refreshRunning.value,
                onRefresh = {
                    // The view model drops a call while it loads, so the spinner waits for a
                    // call that runs.
                    if (!dynamicViewModel.isLoading.get()) {
                        refreshRunning.value = true
                        dynamicViewModel.getData()
                    }
                },
                isLoading = loadMoreRunning.value,
                onLoad = {
                    if (!dynamicViewModel.isLoading.get()) {
                        loadMoreRunning.value = true
                        dynamicViewModel.getData(true)
                    }
                }) {

                LazyColumn(modifier = Modifier.fillMaxSize()) {

                    val data = dynamicList.value

                    // Rows are keyed by item id, so Compose keeps each row's state, such as an
                    // open swipe, with its item when others are removed; Compose rejects duplicate
                    // keys, so ids must not repeat across appended pages.
                    itemsIndexed(data,
                        key = { _, item -> item.id }
                    ) { index: Int, item: DynamicItem ->
                        if (areSelf) {
                            // The index passed to delDynamic is the one the row had when it was
                            // last composed.
                            SwipeLeftDelete(
                                deleteCB = {
                                    //删除
                                    PopUtil.createNormalDialog(
                                        requireContext(),
                                        "是否删除这条动态",
                                        okListener = { dynamicViewModel.delDynamic(index, item.id) }
                                    ).show()
                                }
                            ) {
                                DynamicItem(dynamicItem = item, areSelf = areSelf,
                                    joinClick = {
                                    })

                            }
                        } else {

                            DynamicItem(dynamicItem = item, areSelf = areSelf,
                                joinClick = {
                                })
                        }

                    }

                }
            } // end of SwipeRefreshLayout block

        } // end of DefaultStateLayout block
    }

    companion object {
        /**
         * Any null argument is stored as false or an empty string, so the delegated properties
         * always hold a value when read.
         */
        fun newInstance(areSelf: Boolean?, uID: String? = null, appKey: String? = null, nick: String? = null) = FgtDynamic()
            .apply {
                this.areSelf = areSelf ?: false
                this.uID = uID ?: ""
                this.appKey = appKey ?: ""
                this.nick = nick ?: ""
            }
    }

}

/**
 * Wraps [content] so that swiping it left reveals a delete button.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeLeftDelete(deleteCB: () -> Unit, content: @Composable () -> Unit) {

    // The delete button's width, which is also how far a row slides to open.
    val itemWidth = 60.dp

    // The state value is 0f while closed and 1f while the delete button is showing.
    val state = rememberSwipeableState(initialValue = 0f)

    // The anchor map puts 0f at offset 0 and 1f at minus this width in pixels; at density 3 that
    // is 180 px, so an open row sits at -180.
    val sizePx = with(LocalDensity.current) {
        itemWidth.toPx()
    }

    // Maps anchor points (in px) to states
    val anchors = mapOf(0f to 0f, -sizePx to 1f)

    // The whole box takes the horizontal swipe; releasing past 30% of the distance between
    // anchors, 54 px in the 180 px case, settles on the other anchor.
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
        // Aligned to the end, then pushed one full width to the right so it sits outside the box
        // while closed; the second offset adds the swipe offset, so at -180 px the two cancel and
        // the button lands on the right edge.
        Box(
            Modifier
                .offset {
                    IntOffset(
                        sizePx.roundToInt(),
                        0
                    )
                }
                .offset {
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
                    // composed lets remember run inside the modifier; a null indication gives the
                    // tap no ripple.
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

        // Moves by the same swipe offset as the button, so row and button slide together; drawn
        // after the button, it covers the button's spot when closed.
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


/**
 * Builds the label from time, or createTime when time is null: types 5 and 6 read as a trip from
 * one place to another, and every other type, 2 included, adds the name to the formatted time.
 */
fun getDynamicDesTxt(dynamicItem: DynamicItem): String {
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

/**
 * Draws one entry as a row of type icon, label and, when allowed, a join button.
 */
@Composable
fun DynamicItem(dynamicItem: DynamicItem, areSelf: Boolean, joinClick: (DynamicItem) -> Unit) {

    Row(
        Modifier
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .fillMaxWidth(), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {


        // Type 1 dates itself by createTime and every other type by time; the same value decides
        // both the time text and whether the entry is over time.
        val time =
            if (dynamicItem.dType == 1) {
                dynamicItem.createTime
            } else {
                dynamicItem.time
            }
        val isOverTime = TimeUtil.isOverTime(time)
        // A time containing "0000-00-00" gets no time text at all, so the label starts straight
        // with the trip or name.
        val desPre: String = if (time.contains("0000-00-00")) {
            ""
        } else {
            TimeUtil.dynamicFormat(
                time, isOverTime, dynamicItem.dType == 2
            )
        }

        // Each type picks its text and icon together; type 2 shows inviNameByType with no time
        // prefix, unlike getDynamicDesTxt, which prefixes type 2 as well.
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


        // weight(1f) gives the label all width left after the icon, which pushes the join button
        // to the row's end.
        Text(
            text = txt,
            style = bold(black(MaterialTheme.textStyle.sp14)),
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f)
        )


        // The join button shows only for entries not yet over time, and only when viewing someone
        // else's list.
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

        // Previews a row built from a default DynamicItem on a white background.
        DynamicItem(DynamicItem(), false, {})

    }
}
