/*
 * Grid adapter whose cell 0 is a camera button and whose cell n shows data[n - 1], so every notify
 * call adds 1 to a data index. Taps on unpicked thumbnails and new captures both go through pick.
 * pick marks the item, adds it to picked in tap order, redraws its cell and reports it to
 * onCheckListener. The picked list and each item's isChecked flag are kept in step, and a tap
 * never unpicks an item.
 */
package com.melsatix.common.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtatia.kongdui.R
import com.melsatix.common.bean.MediaItem

/**
 * The image picker's grid: a camera cell, then [data]. A tap picks an item; past [limit] picked
 * items the oldest is let go.
 */
class ImagePickerAdapter(private val data: MutableList<MediaItem>, val limit: Int) :
    RecyclerView.Adapter<ImagePickerAdapter.Holder>() {

    interface OnCameraListener {
        fun onCamera()
    }

    /** [position] is the picked item's place in the grid, -1 for a new capture; [path] its file. */
    fun interface OnCheckListener {
        fun onCheck(position: Int, media: MediaItem, path: String)
    }

    var onCameraListener: OnCameraListener? = null
    var onCheckListener: OnCheckListener? = null
    private val picked = mutableListOf<MediaItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun changeData(list: List<MediaItem>) {
        data.clear()
        data.addAll(list)
        // Keeps only the picked items still present in the new list, so the count checked against
        // limit matches what the grid shows.
        picked.retainAll(data)
        notifyDataSetChanged()
    }

    /** Puts a new capture first, picked. */
    fun insertHeader(item: MediaItem) {
        data.add(0, item)
        // Grid position 1, because the camera cell stays at 0.
        notifyItemInserted(1)
        pick(item, -1)
    }

    private fun pick(item: MediaItem, position: Int) {
        // Oldest-first eviction: with limit 2 and picked [A, B], picking C unchecks A, redraws A's
        // cell and leaves [B, C].
        if (picked.size >= limit) picked.removeAt(0).let {
            it.isChecked = false
            notifyItemChanged(data.indexOf(it) + 1)
        }
        item.isChecked = true
        picked += item
        notifyItemChanged(data.indexOf(item) + 1)
        onCheckListener?.onCheck(position, item, item.path)
    }

    /**
     * One extra cell for the camera at position 0.
     */
    override fun getItemCount() = data.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_media_picker, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val camera = position == 0
        holder.tvCamera.visibility = if (camera) View.VISIBLE else View.GONE
        holder.ivCheck.visibility = if (camera) View.GONE else View.VISIBLE
        holder.tvDuration.visibility = View.GONE
        if (camera) {
            Glide.with(holder.ivThumb).clear(holder.ivThumb)
            holder.itemView.setOnClickListener { onCameraListener?.onCamera() }
            return
        }
        val item = data[position - 1]
        Glide.with(holder.ivThumb).load(item.path).centerCrop().into(holder.ivThumb)
        holder.ivCheck.setImageResource(if (item.isChecked) R.drawable.check_select else R.drawable.check_normal)
        if (item.type == 1) holder.tvDuration.apply { visibility = View.VISIBLE; text = "视频" }
        // The listener gets the data index (the grid position minus the camera cell); an item that
        // is already picked ignores taps.
        holder.itemView.setOnClickListener { if (!item.isChecked) pick(item, holder.bindingAdapterPosition - 1) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivThumb: ImageView = view.findViewById(R.id.ivThumb)
        val ivCheck: ImageView = view.findViewById(R.id.ivCheck)
        val tvDuration: TextView = view.findViewById(R.id.tvDuration)
        val tvCamera: TextView = view.findViewById(R.id.tvCamera)
    }
}
