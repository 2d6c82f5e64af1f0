/*
 * Shows album items as a two-column grid of images, with each image's height taken from the item's
 * stored "WxH" size and the picture loaded through Glide. A long press on an image, when canDelete
 * is true, puts the whole adapter into delete mode: isShowDelete is set, every cell is rebound
 * with a rotate animation and a delete button, and onDeleteStart fires. deleteEnd leaves delete
 * mode again. Tapping an image opens MediaViewer over the whole list at that position, except that
 * type 2 items in a non-deletable adapter go to the not-VIP listener while
 * CommonInfo.isVipInTime() is false.
 */
package com.melsatix.common.ui.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melsatix.common.bean.AlbumItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.view.viewer.MediaViewer
import com.melsatix.common.ui.view.viewer.ViewerItem
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.utilities.show
import com.ixtatia.kongdui.R
import org.jetbrains.anko.dip
import solbevel.solution.dsl.drawable.ShapeBuilder

class MyAlbumAdapter(
    val data: MutableList<AlbumItem>,
    private val sex: Int = 1,
    private val canDelete: Boolean = true,
    private val isOpen: Boolean = false
) : RecyclerView.Adapter<MyAlbumAdapter.AlbumViewHolder>() {

    private var onNotVipClickListener: OnNotVipClickListener? = null

    /**
     * Used as Glide's error image: sex 1 picks the man drawable, and any other value picks the
     * woman drawable.
     */
    private val normalHeader: Int by lazy {
        if (sex == 1) R.drawable.meet_man_header_noramal else R.drawable.meet_woman_header_normal
    }

    /**
     * RecyclerView reads this only when stable ids are turned on.
     */
    override fun getItemId(position: Int): Long {
        return data[position].id
    }

    /**
     * Keeps the order of add, so add[0] becomes position 0; every existing position shifts, hence
     * the full refresh.
     */
    fun insertHeader(add: List<AlbumItem>) {
        data.addAll(0, add)
        notifyDataSetChanged()
    }

    /**
     * Refills the same list object rather than replacing it, so holders of the public data
     * reference see the new contents.
     */
    fun setData(newData: List<AlbumItem>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_album_image, parent, false)

        // Example: a 1080 px parent with 30 px padding on each side and dip(15) = 45 px gives
        // (1020 - 45) / 2 = 487 px per column, leaving a 45 px gutter.
        val measuredWidth: Int = parent.measuredWidth - parent.paddingLeft - parent.paddingRight

        val childWidth = (measuredWidth - parent.context.dip(15)) / 2

        inflate.layoutParams.width = childWidth
        inflate.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        (inflate.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = parent.context.dip(15)
        return AlbumViewHolder(childWidth, inflate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Linear scan that removes only the first item with a matching id; an empty list or an id that
     * isn't present changes nothing.
     */
    fun removeById(id: Long) {
        var removePosition = -1
        if (data.size > 0) {
            removePosition = kotlin.run {
                for (index in 0 until data.size) {
                    val item = data[index]
                    if (item.id == id) return@run index
                }
                return@run -1
            }
        }
        if (removePosition >= 0) {
            data.removeAt(removePosition)
            notifyItemRemoved(removePosition)
        }
    }

    private fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    private fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(dm)
        return dm.heightPixels
    }

    /**
     * The width is fixed when the holder is created, so every cell sized from the same parent
     * measurement shares one column width.
     */
    inner class AlbumViewHolder(val childWidth: Int, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivClose: View = itemView.findViewById(R.id.ivDelete)
        val ivEditName: ImageView = itemView.findViewById(R.id.iv_edit_name)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val ivContent: ImageView = itemView.findViewById(R.id.ivContent)
        val ivPlay: ImageView = itemView.findViewById(R.id.ivPlay)
    }

    /**
     * One flag for all cells: the long press sets it and only deleteEnd clears it, and both
     * refresh every cell so they agree.
     */
    private var isShowDelete = false


    /**
     * 在 imageView 长按 回调 [onDeleteListener]
     * 点击 imageView 的右上角的删除，也会回调 [onDeleteListener]
     */
    private var onDeleteListener: OnDeleteListener? = null

    override fun onBindViewHolder(holder: AlbumViewHolder, oldPos: Int) {
        // Reads the holder's current position rather than the passed index, and the click
        // listeners below read it again when tapped.
        val bindingAdapterPosition = holder.bindingAdapterPosition

        val item = data[bindingAdapterPosition]

        val ivContent = holder.ivContent

        // Expects "WxH", for example "720x1280"; a blank size falls back to 360x640.
        val split = if (item.size.isNotBlank()) item.size.split("x") else listOf()
        val (w, h) = if (split.isNotEmpty()) {
            split[0].toDouble() to split[1].toDouble()
        } else {
            360.0 to 640.0
        }

        // Type 2 sizes that are wider than tall are swapped so the cell is always portrait, for
        // example 1280x720 is sized as 720x1280.
        val (width, height) = if (item.type == 2 && w > h) {
            h to w
        } else {
            w to h
        }


        val lp = ivContent.layoutParams
        lp.width = holder.childWidth
        // Height equals childWidth * height / width, for example 487 / (720 / 1280) = 865 px.
        lp.height = (holder.childWidth / (width / height)).toInt()
        ivContent.layoutParams = lp


        // Recycled views may carry the rotate animation from delete mode, so it is cleared when
        // the mode is off.
        if (isShowDelete) {
            val loadAnimation =
                AnimationUtils.loadAnimation(ivContent.context, R.anim.delete_rotate)
            holder.itemView.startAnimation(loadAnimation)
        } else {
            if (holder.itemView.animation != null) {
                holder.itemView.clearAnimation()
            }
        }



        // The elvis belongs to the else branch: isOpen shows image; otherwise imageMask is shown,
        // falling back to image when it is null.
        val url = if (isOpen) item.image else item.imageMask ?: item.image
        Glide.with(ivContent)
            .load(url)
            .dontAnimate()
            .skipMemoryCache(false)
            .error(normalHeader)
            .into(ivContent)

        ivContent.setStopFastClickListener {
            if (item.type == 2 && !canDelete && !CommonInfo.isVipInTime()) {
                onNotVipClickListener?.onNotVipClick()
                return@setStopFastClickListener
            }

            // The position is read at tap time because items may have moved since binding;
            // NO_POSITION means the holder is no longer in the list.
            val current = holder.bindingAdapterPosition
            if (current == RecyclerView.NO_POSITION) return@setStopFastClickListener
            // The viewer receives the whole list, mapped with the same URL rule and id 0, so
            // swiping can reach every item.
            MediaViewer.with(it.context)
                .setDataList(
                    data.map { albumItem ->
                        val aUrl = if (isOpen) albumItem.image else albumItem.imageMask ?: albumItem.image
                        ViewerItem(0L, albumItem.type, aUrl)

                    }.toMutableList(),
                )
                .setCurrent(current)
                .setAreSelf(canDelete)
                .show()
        }

        // The delete button appears only in delete mode and the edit-name icon only outside it,
        // and both only when canDelete is true.
        holder.ivClose.visibility = if (isShowDelete && canDelete) View.VISIBLE else View.GONE
        holder.ivPlay.visibility = if (item.type == 1) View.GONE else View.VISIBLE

        holder.ivEditName.apply {
            visibility = if (canDelete && !isShowDelete) View.VISIBLE else View.GONE
            setStopFastClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setStopFastClickListener
                // The position is re-read at click time, but item is the one captured when the
                // cell was bound.
                onEditNameClickListener?.onEditNameClick(position, item)
            }
        }

        holder.tvName.apply {


            // A fresh rounded background is built on every bind.
            val drawable =
                ShapeBuilder().run {
                    solid("#85000000")

                    corner(4f)

                    build()
                }

            // Visibility follows whether the name is non-blank.
            show(item.name.isNotBlank())
            background = drawable

            text = item.name
            textSize = 13f

        }

        // canDelete is fixed for the adapter's lifetime, so a holder never keeps delete listeners
        // that no longer apply.
        if (canDelete) {
            holder.ivClose.setStopFastClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setStopFastClickListener
                try {
                    onDeleteListener?.onDelete(
                        position, item
                    )
                } catch (e: Exception) {
                }
            }

            // Returning true consumes the long press, so the click listener does not also open the
            // viewer.
            ivContent.setOnLongClickListener {
                // Already in delete mode: the press is consumed without repeating onDeleteStart.
                if (isShowDelete) return@setOnLongClickListener true
                isShowDelete = true
                onDeleteListener?.onDeleteStart()
                notifyDataSetChanged()

                return@setOnLongClickListener true
            }


        }


    }


    /**
     * Rebinding every cell clears the animations and hides the delete buttons set up by the long
     * press.
     */
    fun deleteEnd() {
        isShowDelete = false
        onDeleteListener?.onDeleteEnd()
        notifyDataSetChanged()
    }

    private var onEditNameClickListener: OnEditNameClickListener? = null

    /**
     * Wraps the lambda in the interface that onBindViewHolder calls.
     */
    fun setOnEditNameClickListener(onEditNameClickListener: (pos: Int, item: AlbumItem) -> Unit) {
        this.onEditNameClickListener = object : OnEditNameClickListener {
            override fun onEditNameClick(position: Int, data: AlbumItem) {
                onEditNameClickListener(position, data)
            }

        }
    }

    fun setOnNotVipClickListener(onNotVipClickListener: OnNotVipClickListener) {
        this.onNotVipClickListener = onNotVipClickListener
    }

    /**
     * Lambda overload of the setter above; either call replaces the previous listener.
     */
    fun setOnNotVipClickListener(onNotVipClickListener: () -> Unit) {
        this.onNotVipClickListener = object : OnNotVipClickListener {
            override fun onNotVipClick() {
                onNotVipClickListener()
            }

        }
    }

    fun setOnDeleteListener(onDeleteListener: OnDeleteListener) {
        this.onDeleteListener = onDeleteListener
    }

    /**
     * onDeleteEnd has an empty default, so implementations may leave it out.
     */
    interface OnDeleteListener {
        fun onDeleteStart()
        fun onDelete(position: Int, data: AlbumItem)


        @Suppress("EmptyMethod")
        fun onDeleteEnd() {
        }
    }


    interface OnEditNameClickListener {

        @Suppress("EmptyMethod")
        fun onEditNameClick(position: Int, data: AlbumItem)
    }

    interface OnNotVipClickListener {

        @Suppress("EmptyMethod")
        fun onNotVipClick()
    }

}
