package com.melsatix.common.ui.adapter.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtatia.kongdui.R
import com.melsatix.common.bean.SeeItem

/** A video of a user's album on the meet list: its first frame under a play mark. */
class SeeVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @Suppress("UNUSED_PARAMETER")
    fun onBindData(position: Int, item: SeeItem) {
        val cover = itemView.findViewById<ImageView>(R.id.iv_cover)
        Glide.with(cover).load(item.url).placeholder(R.drawable.home_loading_img_bg).error(R.drawable.home_loading_img_bg).into(cover)
    }
}
