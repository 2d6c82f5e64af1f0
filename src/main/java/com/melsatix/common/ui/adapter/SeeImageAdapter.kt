/*
 * Pages a user's photos and videos. Each SeeItem's type picks the view type: 0 inflates a
 * FaceFrameLayout image cell and any other value a SeeVideoHolder. Image cells load through doImg
 * with a placeholder chosen once from sex, and every cell forwards taps to the listener given to
 * setOnItemClickListener.
 */
package com.melsatix.common.ui.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.melsatix.common.bean.SeeItem
import com.melsatix.common.face.FaceFrameLayout
import com.melsatix.common.ui.adapter.viewholder.SeeVideoHolder
import com.ixtatia.kongdui.R
import java.lang.ref.WeakReference
import org.jetbrains.anko.dip

class SeeImageAdapter(var data: List<SeeItem>, private var weakPreDrawable: WeakReference<Drawable>?, val sex: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fixed at construction: sex 1 gets the man image and any other value the woman image, passed
     * to doImg as both placeholders.
     */
    @DrawableRes
    val placeSrc = if (sex == 1)
        R.drawable.meet_man_header_noramal else R.drawable.meet_woman_header_normal

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = data[position].type//0图片1视频

    fun setWeakDrawable(weakPreDrawable: WeakReference<Drawable>?){
        this.weakPreDrawable = weakPreDrawable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than 0 gets a video holder, which is what the cast to SeeVideoHolder
        // in onBindViewHolder expects.
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_nobinding, parent, false)
            ImageViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_see_video, parent, false)
            SeeVideoHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        if (holder is ImageViewHolder) {
            (holder.itemView as? FaceFrameLayout)?.apply {
                doImg(item.url, item.imageFacePosition, placeSrc, placeSrc, context.dip(430),
                        ScreenUtils.getScreenWidth(), false,uID = item.uid?:"")
            }
        } else {
            (holder as SeeVideoHolder).onBindData(position, item)
        }
        // The listener is read at click time, so one set after binding still gets taps; the
        // position is the one captured when the row was bound.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(data[position], position)
        }
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var onItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(data: SeeItem, position: Int)
    }

}
