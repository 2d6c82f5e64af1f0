/*
 * Turns each ViewerItem into a page. Images go to a zoomable PhotoView through Glide, and videos
 * go to a PreviewVideoView set up with the item's url, id and the viewer flags. Tapping an image,
 * or a video's back button, reports the position to the listener, which the activity uses to
 * close. The current field decides which video page starts playing when it is bound.
 */
package com.melsatix.common.ui.view.viewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.melsatix.common.ui.view.PreviewVideoView
import com.melsatix.common.utilities.setStopFastClickListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ixtatia.kongdui.R

class ViewerAdapter(
    private val data: List<ViewerItem>?,
    private val placeholder: Int,
    private val areSelf: Boolean,
    private val canPlay: Boolean
) :
    RecyclerView.Adapter<ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        // The item type becomes the view type passed to onCreateViewHolder. This needs data to be
        // non-null, but getItemCount returns 0 for null data, so no binding happens in that case.
        return data!![position].type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // view type 2 is a video item, everything else is shown as an image
        return if (viewType == 2) {
            val view = inflater.inflate(
                R.layout.item_media_viewer_video,
                parent, false
            )
            VideoHolder(view)
        } else {
            val view = inflater.inflate(
                R.layout.item_media_viewer_image,
                parent, false
            )
            ImageHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = data!![position]
        // Any holder that is not an ImageHolder is treated as a VideoHolder, matching the two
        // holder kinds onCreateViewHolder creates.
        if (holder is ImageHolder) {
            val photoView = holder.photoView
            Glide.with(photoView.context).load(item.url).placeholder(placeholder).error(placeholder)
                .into(photoView)
            photoView.setOnClickListener {
                onItemClickListener?.onItem(position)
            }
            holder.tvSave.visibility = View.GONE
            holder.tvSave.setStopFastClickListener { }
        } else {
            val videoView = (holder as VideoHolder).videoView
            // A new thumbnail ImageView is built on every bind, loaded from the item's url, and
            // handed to the video view as its cover.
            val imageview = ImageView(holder.itemView.context)
            imageview.scaleType = ImageView.ScaleType.FIT_CENTER
            videoView.setUp(item.url, true, "")
            videoView.setAreSelf(areSelf)
            videoView.setCanPlay(canPlay)
            videoView.setVideoID(item.id.toInt())
            Glide.with(imageview).load(item.url).into(imageview)
            videoView.setThumbImageView(imageview)
            // The title is hidden and the back button is shown, because the back button serves as
            // the close control.
            videoView.getTitleTextView().setVisibility(View.GONE)
            videoView.getBackButton().setVisibility(View.VISIBLE)
            videoView.setIsTouchWiget(true)
            videoView.getBackButton().setOnClickListener {
                onItemClickListener?.onItem(position)
            }
            // Only the shown page plays: it stops any other video first, and its start is posted
            // 100 ms later, after this bind returns, unless the pager has moved on by then.
            if (position == current) {
                GSYVideoManager.releaseAllVideos()
                videoView.postDelayed({ if (position == current) videoView.clickStartIcon() }, 100)
            }
        }
    }

    /** The page the pager shows; ViewerActivity sets it and has the page bound again when it changes. */
    var current = -1

    override fun getItemCount(): Int {
        // Null data gives an empty pager instead of throwing.
        return data?.size ?: 0
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps do nothing until then.
     */
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItem(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Holder for an image page; tvSave is looked up here although bind always hides it.
     */
    class ImageHolder(itemView: View) : ViewHolder(itemView) {
        val photoView: PhotoView = itemView.findViewById(R.id.photo_view)
        val tvSave: TextView =  itemView.findViewById(R.id.tv_save)

    }

    /**
     * Holder for a video page.
     */
    class VideoHolder(itemView: View) : ViewHolder(itemView) {
        val videoView: PreviewVideoView =  itemView.findViewById(R.id.video_player)
    }
}
