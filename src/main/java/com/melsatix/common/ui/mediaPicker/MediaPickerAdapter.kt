/*
 * A RecyclerView adapter for the picker grid. Adapter position 0 is the camera cell, and position
 * p shows data[p - 1], so every notify call adds 1 to a data index. The checked list keeps the
 * same item instances as data, oldest first. toggle is the only place that adds to it, and it
 * removes the oldest item once maxCheck is reached. Each change hands the check listener a copy of
 * the checked list.
 */
package com.melsatix.common.ui.mediaPicker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtatia.kongdui.R

/**
 * The picker grid: a camera cell first, then [data]. At most [maxCheck] items are checked at a
 * time; checking one more unchecks the oldest.
 */
class MediaPickerAdapter(val data: MutableList<MediaPickerItem>, private val maxCheck: Int) :
    RecyclerView.Adapter<MediaPickerAdapter.Holder>() {

    interface OnCameraListener {
        fun onCamera()
    }

    fun interface OnCheckListener {
        /** [checked] holds every checked item, oldest first. */
        fun onCheck(checked: List<MediaPickerItem>)
    }

    private var cameraListener: OnCameraListener? = null
    private var checkListener: OnCheckListener? = null
    /**
     * Holds the checked items, oldest first. toggle keeps its size at maxCheck or below.
     */
    private val checked = mutableListOf<MediaPickerItem>()

    fun setOnCameraListener(l: OnCameraListener) { cameraListener = l }
    fun setOnCheckListener(l: OnCheckListener) { checkListener = l }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<MediaPickerItem>) {
        data.clear()
        data.addAll(list)
        // The new list holds new objects, so checks are matched again by realFilePath. Paths
        // missing from the new data are dropped: checked [a, b] with new data holding only b
        // becomes [b].
        val paths = checked.map { it.realFilePath }
        checked.clear()
        paths.mapNotNullTo(checked) { p -> data.firstOrNull { it.realFilePath == p } }
        // New items start with checked false, so the flag is set again on the matched instances.
        checked.forEach { it.checked = true }
        notifyDataSetChanged()
        // The listener is told even when the checked set did not change.
        checkListener?.onCheck(checked.toList())
    }

    /** Puts a new capture first in the grid, checked. */
    fun insertHeader(item: MediaPickerItem) {
        data.add(0, item)
        // Data index 0 is adapter position 1, because the camera cell sits at 0.
        notifyItemInserted(1)
        // Toggling a new, unchecked item checks it, which can uncheck the oldest checked item.
        toggle(item)
    }

    private fun toggle(item: MediaPickerItem) {
        if (item.checked) {
            item.checked = false
            checked.remove(item)
        } else {
            // When the limit is reached, the oldest check is evicted first. For example, with
            // maxCheck 1 and [a] checked, tapping b unchecks and redraws a, then checks b.
            if (checked.size >= maxCheck) checked.removeAt(0).let { old ->
                old.checked = false
                notifyItemChanged(data.indexOf(old) + 1)
            }
            item.checked = true
            checked.add(item)
        }
        // Redraws the toggled cell, adding 1 to its data index for the camera cell.
        notifyItemChanged(data.indexOf(item) + 1)
        checkListener?.onCheck(checked.toList())
    }

    /**
     * One extra position for the camera cell.
     */
    override fun getItemCount() = data.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_media_picker, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val camera = position == 0
        holder.tvCamera.visibility = if (camera) View.VISIBLE else View.GONE
        holder.ivCheck.visibility = if (camera) View.GONE else View.VISIBLE
        if (camera) {
            // Clears any image a reused holder still shows or is loading.
            Glide.with(holder.ivThumb).clear(holder.ivThumb)
            holder.tvDuration.visibility = View.GONE
            // Click listeners are reset on every bind because holders are reused between the
            // camera cell and media cells.
            holder.itemView.setOnClickListener { cameraListener?.onCamera() }
            return
        }
        val item = data[position - 1]
        Glide.with(holder.ivThumb).load(item.realFilePath).centerCrop().into(holder.ivThumb)
        holder.ivCheck.setImageResource(if (item.checked) R.drawable.check_select else R.drawable.check_normal)
        val video = item.type == MediaPickerType.VIDEO
        holder.tvDuration.visibility = if (video) View.VISIBLE else View.GONE
        // Shows whole seconds as m:ss. For example, 125000 ms is 125 s, shown as "2:05". Minutes
        // go past 59 rather than turning into hours.
        if (video) holder.tvDuration.text = (item.durationMs / 1000).let { "%d:%02d".format(it / 60, it % 60) }
        holder.itemView.setOnClickListener { toggle(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivThumb: ImageView = view.findViewById(R.id.ivThumb)
        val ivCheck: ImageView = view.findViewById(R.id.ivCheck)
        val tvDuration: TextView = view.findViewById(R.id.tvDuration)
        val tvCamera: TextView = view.findViewById(R.id.tvCamera)
    }
}
