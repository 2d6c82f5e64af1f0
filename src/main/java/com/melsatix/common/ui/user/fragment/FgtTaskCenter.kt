/*
 * Fetches the user's task list from the API each time the fragment resumes and renders it as a
 * Compose screen: a banner, a new-user section and a daily section. The fetched items live in
 * taskList; getTask writes it from a coroutine, which recomposes Body, and Body splits the items
 * by type and picks which section goes first. Tapping an unfinished row goes through mapClick,
 * which turns the item's jump string into a navigation or upload action. lazyInit separately
 * counts successful photo and video uploads. If the fetch fails or returns no data, the message is
 * toasted and the fragment backs out.
 */
package com.melsatix.common.ui.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope

import com.melsatix.common.EventConst
import com.melsatix.common.bean.TaskCenterListItem
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.ui.find.TogetherStrollActivity
import com.melsatix.common.ui.user.UserEditActivity
import com.melsatix.common.ui.user.fragment.lady.FgtLady
import com.melsatix.common.utilities.UploadPhotoAndVideo
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory

import com.ixtatia.kongdui.R

import io.solbevel.compose.common.ImgButton
import io.solbevel.compose.common.WTopBar
import io.solbevel.compose.composeTheme.AppTheme
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.black
import io.solbevel.compose.composeTheme.colorAssets
import io.solbevel.compose.composeTheme.textStyle

import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

import solbevel.solution.util.SharedFlowBus

class FgtTaskCenter : BaseFragment() {

    /**
     * Compose state that starts empty, so until the first fetch completes Body shows only the
     * banner; replacing its value is what triggers recomposition.
     */
    private val taskList = mutableStateOf<List<TaskCenterListItem>>(listOf())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built entirely in Compose; the top bar's back icon calls backPress, the same
        // exit used when loading fails.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Scaffold(modifier = Modifier,
                        topBar = {
                            WTopBar(
                                "任务中心",
                                navIconRes = R.drawable.btn_toolbar_back,
                                onNavClick = { backPress() })
                        },
                        backgroundColor = MaterialTheme.colorAssets.bgGray,
                        content = { Body() })
                }
            }
        }
    }

    @Composable
    internal fun Body() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            ImgButton(
                res = R.drawable.icon_mine_bg_task_center,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .padding(top = 15.dp)
                    .padding(horizontal = 15.dp)
                    .fillMaxWidth()
                    .composed {
                        // The banner swallows taps with no ripple and no action, so a tap on it
                        // does not fall through to anything beneath.
                        clickable(indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = {})
                    }
            )

            // Type 1 items are new-user tasks and type 2 are daily tasks; items of any other type
            // are not shown.
            val list = taskList.value.filter { it.type == 1 }
            val listDay = taskList.value.filter { it.type == 2 }

            // Once every new-user task is done, daily tasks are shown first
            if (list.all { it.yet != 0 }) {
                // all() is true for an empty list, so with no new-user tasks the daily section
                // comes first. With yet values [1, 0], the else branch runs and new-user tasks
                // stay on top. An empty section is skipped rather than shown with only its title.
                if (listDay.isNotEmpty()) DayTask(listDay)
                if (list.isNotEmpty()) NewTask(list)
            } else {
                if (list.isNotEmpty()) NewTask(list)
                if (listDay.isNotEmpty()) DayTask(listDay)
            }
        }
    }

    /**
     * Same layout as NewTask apart from the title; each row is marked done only when yet equals 1,
     * and its tap is routed to mapClick.
     */
    @Composable
    private fun DayTask(list: List<TaskCenterListItem>) {
        Column(
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "每日任务",
                style = MaterialTheme.textStyle.sp17.black().bold()
            )
            for (item in list) {
                TaskItem(name = item.name, candy = item.integral, yet = item.yet == 1) {
                    mapClick(item)
                }
            }
        }

    }

    @Composable
    private fun NewTask(list: List<TaskCenterListItem>) {
        Column(
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "新手任务",
                style = MaterialTheme.textStyle.sp17.black().bold()
            )
            for (item in list) {
                TaskItem(name = item.name, candy = item.integral, yet = item.yet == 1) {
                    mapClick(item)
                }
            }
        }

    }

    /**
     * Renders one task row; when yet is true the row is not clickable, so finished tasks cannot
     * re-trigger their action.
     */
    @Composable
    private fun TaskItem(name: String, candy: Int, yet: Boolean, click: () -> Unit) {
        val colorWarn = Color(0xFFFC4B6A)

        // clip comes after background so the ripple from clickable stays inside the rounded
        // corners, and the inner padding comes after clickable so the padded area is also
        // tappable.
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(6.dp))
                .clip(RoundedCornerShape(6.dp))
                .clickable(enabled = !yet) { click() }
                .padding(horizontal = 15.dp, vertical = 9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = name, modifier = Modifier.weight(1f), style = MaterialTheme.textStyle.sp15.black())

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .size(84.dp, 31.dp)
                    .background(Color(0xFFFBE4ED), RoundedCornerShape(15.5.dp))
            ) {
                // Done rows show a fixed label; unfinished rows show the reward and a candy icon,
                // for example candy 10 gives "+10".
                if (yet) {
                    Text(
                        text = "已完成",
                        style = MaterialTheme.textStyle.sp15.copy(color = Color(0xFFEB7CA4)),
                    )
                } else {
                    Text(
                        "+$candy",
                        style = MaterialTheme.textStyle.sp15.copy(color = colorWarn),
                    )
                    ImgButton(
                        res = R.drawable.icon_candy,
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .size(21.dp)
                    )
                }

            }
        }
    }

    private fun mapClick(item:TaskCenterListItem){
        // Every '#' is removed before matching, so "#jump2album" and "jump2album#" both open photo
        // upload; any value without a match shows a failure toast.
        when (item.jump.replace("#", "")) {
            "jump2accost" -> jump2pickupNew()
            "jump2album" -> jump2addPhoto()
            "jump2video" -> jump2addVideo()
            "jump2invite" -> jump2addInv()
            "jump2perfectUserData" -> jump2edit()
            "jump2life" -> jump2lifeShow()
            "jump2goddess" -> jump2becomeLady()
            else -> Toast.makeText(requireActivity(), "跳转失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Preview showing one unfinished row worth 10 and one finished row.
     */
    @Preview
    @Composable
    private fun TaskItemPreview() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TaskItem(name = "上传5张展示自己的照片(1/5)", candy = 10, yet = false) { }
            TaskItem(name = "完善生活展示", candy = 9, yet = true) { }
        }
    }

    /**
     * Incremented only by the upload observer set up in lazyInit; they live in this fragment
     * instance and start at zero for each new instance.
     */
    private var uploadPhotoCount = 0
    private var uploadVideoCount = 0

    override fun lazyInit() {
        super.lazyInit()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and
        // it needs the view to exist, so lazyInit must run after onCreateView. Only successful
        // results count: type 1 as a photo and any other type as a video.
        UploadPhotoAndVideo.getInstance().observe(viewLifecycleOwner) {
            if (it.success) {
                if (it.type == 1) {
                    uploadPhotoCount += 1
                } else {
                    uploadVideoCount += 1
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume means that after returning from a task's screen, the list
        // shows the updated completion status.
        getTask()
    }

    private fun getTask() {
        // The coroutine is tied to the view's lifecycle, so a fetch still running when the view is
        // destroyed is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = catch { InjectorFactory.provideApi().getTask() }
            // A successful response with null data is treated as a failure too, and the screen
            // closes after the toast.
            if (!result.getSuccess() || result.data == null) {
                Toast.makeText(requireActivity(), result.msg, Toast.LENGTH_SHORT).show()
                backPress()
            } else {
                // The !! cannot fail, because the null case was handled by the branch above.
                taskList.value = result.data!!
            }
        }
    }

    private fun jump2edit() {
        requireActivity().startActivity<UserEditActivity>()
    }

    private fun jump2lifeShow() {
        startBrotherFgt(FgtLifeShow())
    }

    /**
     * The upload result comes back through the UploadPhotoAndVideo observer registered in
     * lazyInit, not through this call.
     */
    private fun jump2addPhoto() {
        UploadPhotoAndVideo.getInstance().toUploadImage(requireActivity())
    }

    private fun jump2addVideo() {
        UploadPhotoAndVideo.getInstance().toUploadVideo(requireActivity())
    }

    private fun jump2becomeLady() {
        startBrotherFgt(FgtLady())
    }

    private fun jump2pickupNew() {
        startBrotherFgt(FgtPickupNew())
    }

    private fun jump2commentRed() {
        // Emits tab index 1 on the sticky main-tab-change channel, so a collector that subscribes
        // later still receives it, then leaves this screen.
        SharedFlowBus.withSticky<Int>(EventConst.EVENT_MAIN_CHANGE_TAB).tryEmit(1)
        backPress()
    }

    private fun jump2addInv() {
        requireActivity().startActivity<TogetherStrollActivity>()
    }
}
