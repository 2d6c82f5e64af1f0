/*
 * Supplies the five feature pages for the membership pager. Each position chooses its icon, title
 * and description through `when` blocks. The data list only sets the item count, and positions 0
 * to 4 line up with the `showType` values in `NormalVipActivity`.
 */
package com.melsatix.common.ui.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.kongdui.R

/**
 * The default `0..4` is inclusive, giving five items; the element values are never read, only the
 * size.
 */
class NormalVipFunDesAdapter(var data: List<Int> = 0.rangeTo(4).toList()) :
    RecyclerView.Adapter<NormalVipFunDesAdapter.Holder>() {
    override fun getItemCount() = data.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_rv_normal_vip, parent, false)
        )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.iv.setImageResource(
            when (position) {
                1 -> R.drawable.icon_normal_vip_inv
                2 -> R.drawable.icon_normal_vip_mask
                3 -> R.drawable.icon_normal_vip_match
                4 -> R.drawable.icon_normal_vip_route
                else -> R.drawable.icon_normal_vip_see
            }
        )

        holder.tvTitle.text = when (position) {
            0 -> "每日免费约会"
            1 -> "报名活动"
            2 -> "任意揭面"
            3 -> "认证会员专属配对"
            4 -> "行程/邀约发布"
            else -> ""
        }

        holder.tvDes.text = when (position) {
            0 -> "每天赠送免费次数，可用于搭讪、发起邀约"
            1 -> "随时报名用户发起的邀约活动"
            2 -> "随时揭开任意用户面具，无需互聊十句"
            3 -> "自由定制推荐规则，只找最想找的人"
            4 -> "发布行程和邀约，获得更多曝光"
            else -> ""
        }
    }

    /**
     * Looks the three views up once per inflated item so that binding only sets their content.
     */
    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        var iv: ImageView = v.findViewById(R.id.iv)
        var tvTitle: TextView = v.findViewById(R.id.tv_title)
        var tvDes: TextView = v.findViewById(R.id.tv_des)
    }
}
