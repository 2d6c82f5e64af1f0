/*
 * Runs the diamond-membership purchase screen. It styles a dark toolbar and wires an agreement
 * toggle. The buy button opens the pay dialog only when the toggle is on and exactly one plan is
 * checked. Plans arrive through the view model's vipItems and fill a three-column single-choice
 * grid, while the feature list is drawn with Compose from one of two lists picked by
 * CommonInfo.isMan. Results from the "wx_pay_result" event and from the view model's paySuccess
 * both go through paySuccess, and onDestroy releases that event key.
 */
package com.melsatix.common.ui.vip

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.*
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import android.widget.TextView
import android.widget.Toast
import com.melsatix.common.AtyWeb
import com.melsatix.common.bean.VipItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.adapter.DataBindingAdapter
import com.melsatix.common.ui.adapter.decoration.GridItemDecoration
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.ui.base.BaseStatusViewBindingActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.VipDescViewModel
import com.ixtatia.kongdui.BR
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityVipDescBinding
import com.ixtatia.kongdui.databinding.ItemVipDescBinding
import io.solbevel.compose.composeTheme.textStyle
import org.jetbrains.anko.dip

class DiamondVipActivity : BaseStatusViewBindingActivity<ActivityVipDescBinding>() {

    private val vipDescViewModel: VipDescViewModel by viewModels()
    /**
     * Stays null until vipItems emits a non-empty list, so until then a buy tap gets past the
     * agreement check and then does nothing.
     */
    private var adapter: DataBindingAdapter<VipItem, ItemVipDescBinding>? = null
    private val layoutId = R.layout.activity_vip_desc
    /**
     * Agreement-accepted flag flipped by selectP; it starts true, so buying is allowed until the
     * user turns it off.
     */
    private var isXY = true

    override fun getLayoutId() = layoutId

    override fun getIncludeToolBar() = false

    override fun getBaseLayoutId() = R.layout.base_layout_unclude_toolbar

    override fun onBindAfter() {
        SupportUtil.mark(this, "page_show_count")
        val toolBar = findViewById<Toolbar>(R.id.commonToolbar)
        toolBar.setBackgroundColor(android.graphics.Color.parseColor("#211F2B"))
        toolBar.elevation = 0f
        toolBar.setNavigationIcon(R.drawable.btn_back_white)
        // The toolbar must be installed as the support action bar before supportActionBar is read
        // below, or actionBar would not refer to it.
        setSupportActionBar(toolBar)
        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)

        val toolbarTitle = findViewById<TextView>(R.id.toolBarText)
        toolbarTitle.text = getString(R.string.diamond_member)
        toolbarTitle.setTextColor(android.graphics.Color.WHITE)

        actionBar?.setDisplayHomeAsUpEnabled(getShowBack())
        // The navigation icon closes the screen directly rather than going through the action
        // bar's home handling.
        toolBar.setNavigationOnClickListener {
            finish()
        }
        binding.vipDescViewModel = vipDescViewModel


        binding.selectP.setOnClickListener {
            // Each tap flips the flag and swaps the check image to match, keeping the picture and
            // the state in step.
            isXY = !isXY
            if (isXY) {
                binding.selectP.setImageResource(R.drawable.check_select)
            } else {
                binding.selectP.setImageResource(R.drawable.check_normal)
            }
        }
        binding.xyxy.setOnClickListener {
            AtyWeb.start("会员协议", "http://vipapp.example/Agreement/user.html")
        }

        binding.btnUpdateVip.setOnClickListener {
            // The agreement check comes first, so the upgrade mark below is recorded only for taps
            // made with the agreement accepted.
            if (!isXY){
                Toast.makeText(this, "请先阅读并同意会员协议", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            SupportUtil.mark(this, "vip_upgrade")
            adapter?.let {
                // The item click handler keeps at most one plan checked. A count other than one
                // (in practice zero) falls through to the "choose one" toast.
                val list =  it.data.filter { it.isCheck }
                if (list.size == 1) {
                    val vipItem = list[0]
                    PopUtil.showPayDialog(
                        context = this,
                        money = vipItem.money,
                        afterCreate = {
                            it.show()
                        }
                    ) { position ->
                        SupportUtil.mark(this, "page_button_count")
                        // The success and fail keys are copied from the launching intent into
                        // shared CommonInfo at each dialog choice, right before payment starts; a
                        // missing extra becomes an empty string.
                        CommonInfo.currentMarkSuccessKey = this.intent.getStringExtra("successKey") ?: ""
                        CommonInfo.currentMarkFailKey = this.intent.getStringExtra("failKey") ?: ""
                        // Dialog position 0 starts the WeChat payment, and any other position
                        // starts Alipay with this activity.
                        if (position == 0) {
                            vipDescViewModel.wxPay()
                        } else {
                            vipDescViewModel.aliPay(this)
                        }
                    }
                } else {
                    Toast.makeText(this, "请选择一种会员", Toast.LENGTH_SHORT).show()
                }
            }
        }

        renderComposePart()
    }

    /**
     * Holds one feature row: a drawable id, a title, and a description shown under the title.
     */
    data class VipDes(val icon: Int, val name: String, val des: String)

    /**
     * The third entry is chosen once, when the activity is constructed, from
     * SupportUtil.hideWechatFunc(). When hidden it is a blank placeholder that renderComposePart
     * drops, so men see eight or nine rows.
     */
    private val manFuncList = listOf(
        VipDes(
            R.drawable.icon_diamond_vip_func_date,
            "每日免费约会",
            "获取更多约会次数，可用于搭讪、发起邀约"
        ),
        VipDes(
            R.drawable.icon_diamond_vip_func_join,
            "报名活动",
            "报名用户发起的邀约活动"
        ),
        // A blank entry is filtered out when rendering
        if (SupportUtil.hideWechatFunc()) VipDes(
            0,
            "",
            ""
        ) else VipDes(
            R.drawable.icon_diamond_vip_func_wechat,
            "查看微信",
            "任意查看用户的微信号"
        ),
        VipDes(
            R.drawable.icon_diamond_vip_func_video,
            "无限制看视频",
            "免费查看所有用户上传的视频"
        ),
        VipDes(
            R.drawable.icon_diamond_vip_func_one2one,
            "发起一对一专属邀约",
            "仅限钻石会员可发起一对一邀约"
        ),
        VipDes(
            R.drawable.icon_diamond_vip_func_nearby,
            "解锁附近用户",
            "随时随地查看附近的人"
        ),
        VipDes(
            R.drawable.icon_diamond_vip_func_new,
            "查看新加入用户",
            "第一时间查看新加入用户"
        ),
        VipDes(
            R.drawable.icon_diamond_vip_func_pair,
            "专属配对",
            "自由定制推荐规则，只找最想找的人"
        ),
        VipDes(
            R.drawable.icon_diamond_vip_func_mark,
            "漫游打卡",
            "热门地点漫游打卡，交友机会倍增"
        ),
    )

    /**
     * This shorter list has no conditional entry, so all five rows always render.
     */
    private val womanFuncList = listOf(
        VipDes(
            R.drawable.icon_diamond_vip_func_date,
            "每日免费约会",
            "获取更多约会次数，可用于搭讪、发起邀约"
        ),
        VipDes(
            R.drawable.icon_diamond_vip_func_video,
            "无限制看视频",
            "免费查看所有用户上传的视频"
        ),
        VipDes(
            R.drawable.icon_diamond_vip_func_pair,
            "专属配对",
            "无限制添加或删除足迹，自由定制推荐规则，只找最想找的人"
        ),
        VipDes(
            R.drawable.icon_diamond_vip_func_mask,
            "任意揭面",
            "随时揭开任意用户面具，无需互聊十句"
        ),
        VipDes(
            R.drawable.icon_diamond_vip_func_mark,
            "漫游打卡",
            "热门地点漫游打卡，交友机会倍增"
        ),
    )

    private fun renderComposePart() {
        binding.cvVip.setContent {
            // CommonInfo.isMan is read when the composition first runs. The list is plain, not
            // Compose state, so a later change shows only if the content recomposes.
            val list: List<VipDes> = if (CommonInfo.isMan)
                manFuncList
            else
                womanFuncList

            Column(modifier = Modifier.fillMaxWidth()) {
                // Rows with a blank name are skipped. This is how the placeholder with icon 0
                // never reaches painterResource.
                list.filter { !it.name.isBlank() }.forEach {
                    Row(
                        modifier = Modifier
                            .padding(bottom = 20.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = it.icon),
                            contentDescription = null,
                            modifier = Modifier.size(60.dp),
                            contentScale = ContentScale.Inside
                        )

                        Column(
                            modifier = Modifier
                                .padding(start = 15.dp)
                                .weight(1f),
                            verticalArrangement = Arrangement.SpaceAround
                        ) {
                            Text(
                                text = it.name,
                                style = MaterialTheme.textStyle.sp14.copy(
                                    color = Color(0xFFE6E6E6)
                                )
                            )
                            Text(
                                text = it.des,
                                style = MaterialTheme.textStyle.sp12.copy(
                                    color = Color(0xFF7F7E83)
                                )
                            )
                        }

                    }

                }
            }
        }
    }

    override fun subscribeUI() {
        // WeChat payment results come back through the event bus rather than the view model. The
        // key is released in onDestroy.
        EventBus.getInstance().withPay("wx_pay_result")
            .observe(this) {
                paySuccess(it)
            }

        vipDescViewModel.paySuccess.observe(this) {
            paySuccess(it)
        }

        vipDescViewModel.vipItems.observe(this) {
            // An empty list leaves the grid and adapter unset.
            if (it.size != 0) {
                // The second entry (the only one in a one-item list) starts checked and its index goes
                // to the view model, so paying without tapping any item buys that one. Only runs when
                // the list is non-empty.
                it[minOf(1, it.lastIndex)].isCheck = true
                vipDescViewModel.index = it[minOf(1, it.lastIndex)].index
                binding.rvItem.layoutManager = GridLayoutManager(this, 3)
                // Gap for the grid decoration: screen width minus three 102dp cells and two 15dp
                // margins, split six ways with integer division. For example, at 1080px and
                // density 3: (1080 − 918 − 90) / 6 = 12px.
                val space = (resources.displayMetrics.widthPixels - dip(102) * 3 - dip(15) * 2) / 6
                binding.rvItem.addItemDecoration(GridItemDecoration(dip(15), 3, space))
                adapter = DataBindingAdapter(
                    BR.vipItem,
                    R.layout.item_vip_desc,
                    it
                )
                adapter?.setOnItemClickListener { _, _, position ->
                    adapter?.let {
                        val item = it.data[position]
                        if (item.isCheck) {
                            return@setOnItemClickListener
                        }
                        vipDescViewModel.index = item.index
                        it.data.forEach { vipItem ->
                            vipItem.isCheck = false
                        }
                        // The tapped item was unchecked (checked ones returned above), so this
                        // always sets it true.
                        item.isCheck = !item.isCheck
                        // A full refresh is used because both the old and the new check change.
                        it.notifyDataSetChanged()
                    }
                }
                binding.rvItem.adapter = adapter
            }
        }


    }

    /**
     * A false result does nothing, so the user stays on the screen and can retry.
     */
    private fun paySuccess(isSuccess: Boolean) {
        if (isSuccess) {
            CommonInfo.openDiamondVipSuccess = true
            SupportUtil.mark(this, "page_success_count")
            // These two events carry the news of the new membership to other screens before this
            // one closes.
            EventBus.getInstance().with<Boolean>("update_user_info").value = true
            EventBus.getInstance().with<Boolean>("refresh_nearby_meet").value = true
            Toast.makeText(this, "开通vip成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Left empty, so the base class's toolbar setup is skipped and the custom toolbar in
     * onBindAfter is used instead.
     */
    override fun setToolBar() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases this activity's observer on the payment key so later results are not delivered
        // to a destroyed screen.
        EventBus.getInstance().clearKey("wx_pay_result", this)
    }

    /**
     * The base class's loading handling is driven by the same view model that runs payment.
     */
    override fun onLoad(): BaseLoadingViewModel = vipDescViewModel

    override fun activityTitle(): String = getString(R.string.diamond_member)
}
