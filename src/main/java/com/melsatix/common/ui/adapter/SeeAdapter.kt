/*
 * Binds a paged list of See records into cards. Each card has a location and status line, VIP and
 * verification badges, a face-aware or blurred photo, and a bottom row showing a plan, a trip or a
 * signature with an action button. convert fills each card; when routeData is present it is parsed
 * with Gson, and dealBtn picks the plan icon, writes typeDesc, inv and canJoin back onto the See
 * item and sets the button label. setEnterInv marks an entry as joined by adding its route id to
 * the shared markYetIds set and redrawing that row, so the next dealBtn run locks the button.
 * setLoadData routes each page result into the load-more module.
 */
package com.melsatix.common.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.bean.LoadData
import com.melsatix.common.bean.RouteData
import com.melsatix.common.bean.See
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.face.FaceFrameLayout
import com.melsatix.common.utilities.SupportUtil
import com.ixtatia.kongdui.R
import org.jetbrains.anko.dip

class SeeAdapter(data: MutableList<See>?) : BaseQuickAdapter<See, BaseViewHolder>(R.layout.item_fragment_meet_list, data), LoadMoreModule {

    companion object {
        /**
         * Kept in the companion object, so the ids are shared by every SeeAdapter in the process
         * and survive list reloads; dealBtn treats any route id found here as already joined.
         */
        private val markYetIds = mutableSetOf<String>()//本地缓存
        fun getMarkYetIds() = markYetIds
    }

    /**
     * When true, convert loads photos through doBlur instead of doImg; it is read at bind time, so
     * a change affects only rows bound afterwards.
     */
    var needBlur = false

    /**
     * Shows the empty view when the list is empty and uses the custom footer. The next page loads
     * automatically, but not while the first page is too short to fill the screen. Taps on tv_do
     * are reported through the child click listener.
     */
    init {
        isUseEmpty = true
        loadMoreModule.loadMoreView = SeeLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        addChildClickViewIds(R.id.tv_do)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: See) {
        // Holders are recycled, so both branches set the compound drawable. setCompoundDrawables
        // draws a drawable at its own bounds, hence the 12dp box, and the else clears an icon left
        // by an earlier item.
        val tvLocation = holder.getView<TextView>(R.id.tv_location)
        var location = ""
        if (item.location.isNullOrBlank().not()) {
            tvLocation.setCompoundDrawables(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.icon_location, null)?.apply {
                bounds = Rect(0, 0, tvLocation.context.dip(12), tvLocation.context.dip(12))
            }, null, null, null)
            location = "  ${item.location}"
        } else {
            tvLocation.setCompoundDrawables(null, null, null, null)
        }
        // A missing or non-numeric distance becomes null and is then formatted as 0.
        val distance = item.distance?.toLongOrNull()
        println("${item.nick},distance=$distance,older=${item.distance}")
        // The distance text replaces the location only when the item's location equals
        // CommonInfo.city. E.g. that city with distance "1500" shows getKmDistance(1500), while
        // any other city keeps the two-space-prefixed location.
        val distanceText = if (item.location == CommonInfo.city) SupportUtil.getKmDistance(distance ?: 0) else null
        // isOnLine 1 or 2 appends a status suffix after a comma; any other value appends nothing.
        tvLocation.text = "${distanceText ?: location} ${
            if (item.isOnLine == 1) {
                ", 在线"
            } else if (item.isOnLine == 2) {
                ", 刚刚活跃"
            } else ""
        }"
        val ivPlayIcon = holder.getView<View>(R.id.ivPlayIcon)
        ivPlayIcon.visibility = if (item.video.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.getView<TextView>(R.id.tvName).text = "${item.nickMax10}，${item.age}"
        // The badge shows only for vip == 1; the plain VIP icon is used only when vipLevel is 1
        // and sex is 1, and every other combination gets the diamond icon.
        holder.getView<ImageView>(R.id.ivVipIcon).apply {
            visibility = if (item.vip == 1) View.VISIBLE else View.GONE
            setImageResource(if (item.vipLevel == 1 && (item.sex == 1)) R.drawable.icon_vip else R.drawable.icon_diamond_vip)
        }
        holder.getView<View>(R.id.ivRealUserIcon).apply {
            visibility = if (item.isFace == 1) View.VISIBLE else View.GONE
        }
        //加载图片
        val placeHolder = if (item.sex == 1) R.drawable.see_placeholder_man else R.drawable.see_placeholder_woman
        // Both paths use a placeholder chosen by sex; only doImg receives the face position, the
        // size, the nick and the id.
        holder.getView<FaceFrameLayout>(R.id.fl_header).apply {
            if (needBlur.not()) {
                doImg(item.showUrl, item.imageFacePosition, R.drawable.icon_see_img_holder, placeHolder,
                        context.dip(315), ScreenUtils.getScreenWidth() - context.dip(20), false, item.nick, item.id)
            } else {
                doBlur(item.showUrl, placeHolder)
            }
        }

        //加载约见
        val llMenu = holder.getView<View>(R.id.ll_menu)
        val ivPlan = holder.getView<ImageView>(R.id.iv_plan)
        val tvPlan = holder.getView<TextView>(R.id.tv_plan)
        val tvDo = holder.getView<TextView>(R.id.tv_do)
        // Reset to visible first because the fallback branch below may have hidden these views on
        // a recycled holder.
        llMenu.isVisible = true
        ivPlan.isVisible = true
        tvPlan.text = item.msg
        // A routeData string shorter than five characters, such as "{}", counts as no plan and
        // falls to the branch below; otherwise it is parsed into RouteData and dealBtn decides the
        // icon, the label and whether the user can join.
        if (item.routeData != null && item.routeData.toString().length >= 5) {
            Log.e("route", item.routeData.toString())
            val data = MeetYouApplication.gson.fromJson(item.routeData, RouteData::class.java)
            dealBtn(item, data, ivPlan, tvDo)//处理按钮
        } else {
            val imageId = R.drawable.icon_meet_plan_same_city//约会图标
            tvDo.text = "搭讪"
            ivPlan.setImageResource(imageId)
            // The same-city icon is hidden when the item's location equals the signed-in user's
            // location; a null location never hides it.
            if (item.location == CommonInfo.userInfo?.location && item.location != null) {
                ivPlan.isVisible = false//同城不显示
            }
            //没有约见信息 显示旅行再显示签名
            if (item.tripsCity.isNullOrBlank().not()) {
                //显示旅行
                ivPlan.isVisible = true
                // A trip overrides the hiding above: the icon is shown again with the travel
                // image, and the text stays item.msg.
                ivPlan.setImageResource(R.drawable.icon_meet_plan_travel)
                tvPlan.text = item.msg
                llMenu.visibility = View.VISIBLE
            } else {
                // With no trip city the row falls back to the signature, and with no signature
                // either, the whole row is hidden.
                if (item.sign.isNullOrBlank()) {
                    llMenu.visibility = View.GONE
                } else {
                    tvPlan.text = item.sign
                    llMenu.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Runs on every bind and writes inv, canJoin and typeDesc onto the See item; inv and canJoin
     * are reset first so values from an earlier bind do not carry over.
     */
    private fun dealBtn(see: See, route: RouteData, iv: ImageView, tvDo: TextView) {
        @DrawableRes
        var imageId = R.drawable.icon_meet_plan_same_city

        see.inv = false
        see.canJoin = true
        tvDo.text = "报名"
        // dataType 1, 2, 5 and 6 pick fixed icons, and every other value takes its icon from
        // route.type. E.g. dataType 4 with type 2 sets inv and shows the bar icon, while dataType
        // 7 with type 9 leaves typeDesc unchanged and keeps the same-city icon.
        when {
            route.dataType == 1 -> {
                imageId = R.drawable.icon_meet_plan_work
                see.typeDesc = "出差"
            }
            route.dataType == 2 -> {
                imageId = R.drawable.icon_meet_plan_travel
                see.typeDesc = "旅行"
            }
            route.dataType == 5 -> {
                imageId = R.drawable.icon_meet_plan_same_city
                see.typeDesc = "同城"
            }
            route.dataType == 6 -> {
                imageId = R.drawable.icon_meet_plan_same_city
                see.typeDesc = "签名"
            }
            else -> {
                if (route.dataType == 3) {
                    //打卡
                    see.typeDesc = "打卡"
                } else if (route.dataType == 4) {
                    //邀约
                    see.typeDesc = "邀约"
                    see.inv = true
                }
                imageId = when (route.type) {
                    1 -> R.drawable.icon_meet_plan_bed//聚巢
                    2 -> R.drawable.icon_meet_plan_bar//聚酒
                    3 -> R.drawable.icon_meet_plan_view//旅游
                    4 -> R.drawable.icon_meet_plan_school//学习
                    5 -> R.drawable.icon_meet_plan_eat//聚餐
                    else -> R.drawable.icon_meet_plan_same_city
                }
            }
        }
        //如果已报名过，不可点击
        if (route.sign != 0 || markYetIds.contains(route.id)) {
            // Reached when the route's sign is nonzero or setEnterInv recorded its id; joining is
            // disabled and the label switches back.
            see.canJoin = false
            tvDo.text = "搭讪"
        }
        iv.setImageResource(imageId)
    }

    /**
     * Takes a position in data, not in the adapter, so headerLayoutCount is added when notifying
     * to redraw the right row. An index past the end does nothing, and check-in entries (dataType
     * 3) stay joinable. The id added to markYetIds is what makes the next dealBtn lock the row.
     */
    fun setEnterInv(position: Int) {
        data.getOrNull(position)?.let { see ->
            val data = Gson().fromJson(see.routeData, RouteData::class.java)
            if (data.dataType != 3) {//不是打卡
                data.sign = 1//已约见
                see.canJoin = false
                markYetIds.add(data.id)
                notifyItemChanged(position + headerLayoutCount)
            }
        }


    }

    /**
     * loadState 1 marks the page as failed and keeps the existing rows. For a next page, an empty
     * result ends paging, passing goneLoadMore to loadMoreEnd, and a non-empty one is appended. A
     * first page replaces the list and scrolls to the top.
     */
    fun setLoadData(loadData: LoadData<MutableList<See>>, goneLoadMore: Boolean = false) {
        if (loadData.loadState == 1) {
            loadMoreModule.loadMoreFail()
        } else {
            if (loadData.loadMore) {
                loadMoreModule.loadMoreComplete()
                if (loadData.data.isNullOrEmpty()) {
                    loadMoreModule.loadMoreEnd(goneLoadMore)
                } else {
                    addData(loadData.data)
                }
            } else {
                setList(loadData.data)
                recyclerView.scrollToPosition(0)
            }
        }
    }
}
