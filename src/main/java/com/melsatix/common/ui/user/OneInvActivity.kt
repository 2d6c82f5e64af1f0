/*
 * Shows the user's invitations in two tabs. OneInvViewModel's index, bound to the layout, switches
 * the tab markers and loads that tab's list. The lists live in Compose state held by the activity,
 * and the Lists fragment hosts a ComposeView whose Body reads that state, so every load redraws
 * it. Tab 0 keeps only the user's dynamics with dType 2. Tab 1 shows the invitations still waiting
 * for an answer; accepting or declining one sends setInvitationOneStatus and then loads tab 1
 * again.
 */
package com.melsatix.common.ui.user

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityOneInvBinding
import com.melsatix.common.bean.DynamicItem
import com.melsatix.common.bean.NotDealOneInvItem.NotDealOneInvItemData
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.user.fragment.getDynamicDesTxt
import com.melsatix.common.utilities.catch
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.InjectorFactory
import io.solbevel.compose.composeTheme.AppTheme
import io.solbevel.compose.composeTheme.bold
import io.solbevel.compose.composeTheme.textStyle
import kotlinx.coroutines.launch
import org.jetbrains.anko.toast

/** The user's invitations: tab 0 those the user published or sent, tab 1 those waiting for the user's answer. */
class OneInvActivity : BaseBindingActivity<ActivityOneInvBinding>() {
    override val layoutId = R.layout.activity_one_inv

    private val oneInvViewModel by viewModels<OneInvViewModel>()
    /**
     * Reads of these states inside Body subscribe it, so assigning a new list recomposes the
     * visible tab; they live in the activity and a new instance starts them empty.
     */
    private val mine = mutableStateOf<List<DynamicItem>>(emptyList())
    private val received = mutableStateOf<List<NotDealOneInvItemData>>(emptyList())
    /**
     * Mirrors index so Body can branch on the tab without observing LiveData.
     */
    private val tab = mutableStateOf(0)

    override fun initData() {
        binding.oneInvViewModel = oneInvViewModel
        binding.ivReturn.setStopFastClickListener { finish() }
        // The container takes a fragment's view only: the lists come as a fragment.
        supportFragmentManager.beginTransaction().replace(R.id.fgt_container_one_inv, Lists()).commitNow()
        // The first emission on observe and every later tab switch reload that tab, so going back
        // to a tab fetches it again.
        oneInvViewModel.index.observe(this) {
            // INVISIBLE rather than GONE keeps the marker's space, so the tab row does not shift.
            binding.vMine.visibility = if (it == 0) View.VISIBLE else View.INVISIBLE
            binding.vInv.visibility = if (it == 1) View.VISIBLE else View.INVISIBLE
            binding.tvMine.setTextColor(if (it == 0) Color.BLACK else Color.GRAY)
            binding.tvInv.setTextColor(if (it == 1) Color.BLACK else Color.GRAY)
            tab.value = it
            load(it)
        }
    }

    private fun load(index: Int) = lifecycleScope.launch {
        if (index == 0) {
            // A missing token or user id is sent as an empty string rather than skipping the
            // request.
            val res = catch { InjectorFactory.provideUserRepository().dynamicRes(0, CommonInfo.get()?.token.orEmpty(), CommonInfo.userInfo?.userId.orEmpty()) }
            // Only dType 2 items stay, e.g. [1, 2, 2] gives two cards; each tab writes only its
            // own state, so a late answer from the other tab cannot show in this list.
            if (res.getSuccess(true)) mine.value = res.data.orEmpty().filter { it.dType == 2 } else toast(res.msg)
        } else {
            val res = catch { InjectorFactory.provideSeeRepository().getNotDealInvitationOne(0) }
            // A missing list becomes empty, which shows the "暂无邀约" line.
            if (res.getSuccess(true)) received.value = res.data?.list.orEmpty() else toast(res.msg)
        }
    }

    /** Accepts ([status] 1) or declines (2) the invitation [id]. */
    private fun answer(id: String, status: Int) = lifecycleScope.launch {
        val res = catch { InjectorFactory.provideSeeRepository().setInvitationOneStatus(id, status) }
        toast(res.msg)
        // Tab 1 is fetched again rather than the row being dropped locally, so the list shows
        // whatever the server still holds as pending.
        if (res.getSuccess()) load(1)
    }

    /** The activity's lists, as the fragment its container holds. */
    class Lists : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            ComposeView(inflater.context).apply { setContent { AppTheme { (requireActivity() as OneInvActivity).Body() } } }
    }

    @Composable
    internal fun Body() = LazyColumn(Modifier.fillMaxWidth()) {
        // Only the current tab's list is laid out; the other keeps its state unrendered.
        if (tab.value == 0) items(mine.value) { Card(getDynamicDesTxt(it), "${it.catNumber}/${it.numbers}人已加入") }
        else items(received.value) {
            // payType "2" shows AA; any other value, null included, shows that the other side
            // pays.
            Card("${it.nick.orEmpty()}邀你${it.date}在${it.address}见面", if (it.payType == "2") "AA" else "对方买单") {
                // clickable comes before padding, so the padding is part of the touch area.
                Text("接受", Modifier.clickable { answer(it.id, 1) }.padding(8.dp), style = MaterialTheme.textStyle.sp15.bold())
                Text("拒绝", Modifier.clickable { answer(it.id, 2) }.padding(8.dp), style = MaterialTheme.textStyle.sp15)
            }
        }
        // && binds tighter than ||, so this reads (tab 0 and mine empty) or (tab 1 and received
        // empty).
        if (mine.value.isEmpty() && tab.value == 0 || received.value.isEmpty() && tab.value == 1)
            item { Text("暂无邀约", Modifier.fillMaxWidth().padding(40.dp), style = MaterialTheme.textStyle.sp14) }
    }

    /**
     * Padding, then background, then padding gives a 15/8 dp margin outside the white rounded card
     * and 15 dp inside it.
     */
    @Composable
    private fun Card(title: String, des: String, actions: @Composable () -> Unit = {}) = Row(
        Modifier.padding(15.dp, 8.dp).fillMaxWidth().background(androidx.compose.ui.graphics.Color.White, RoundedCornerShape(10.dp)).padding(15.dp),
        Arrangement.Start, Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the actions leave, so the actions sit at the
        // right edge.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.textStyle.sp15.bold())
            Text(des, Modifier.padding(top = 4.dp), style = MaterialTheme.textStyle.sp13)
        }
        // Tab 0 cards pass no actions and take the empty default.
        actions()
    }
}
