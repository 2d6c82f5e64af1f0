/*
 * Binds task comments as list rows. A reply's header names the comment it answers, if that comment
 * is among the loaded rows. Voice comments play on a tap through one shared MediaPlayer, which is
 * released before each new play and when the list leaves the window. Like state is read from
 * FindTaskFragment.commentPraiseIDSet; the activity handles the like tap itself.
 */
package com.melsatix.common.ui.find.task

import android.graphics.Color
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melsatix.common.bean.FindTaskListItem.Review
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.adapter.MeetYouLoadMoreView
import com.melsatix.common.ui.find.fragment.FindTaskFragment
import com.ixtatia.kongdui.R

/** The comments on a task: text, a photo, or a voice message that plays on a tap; a reply names the comment it answers. */
class TaskCommentAdapter : BaseQuickAdapter<Review, BaseViewHolder>(R.layout.item_task_comment), LoadMoreModule {
    init {
        loadMoreModule.loadMoreView = MeetYouLoadMoreView()
        // A first page that does not fill the screen does not trigger load-more on its own.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // Registering tv_praise lets its taps reach the activity's setOnItemChildClickListener.
        addChildClickViewIds(R.id.tv_praise)
    }

    // The empty view is set once the adapter has a list to show it in (its layout manager may come later).
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The FrameLayout is used only for the layout params; the empty view is not attached to
        // it.
        setEmptyView(LayoutInflater.from(recyclerView.context).inflate(R.layout.empty_view, FrameLayout(recyclerView.context), false))
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // Releasing the player when the list leaves the window stops any voice that is
                // still playing.
                player?.release()
                player = null
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: Review) {
        val plh = CommonInfo.getHeaderPlaceholder(item.sex, true)
        Glide.with(holder.itemView).load(CommonInfo.getOtherHeader(item.image, item.imageMask)).transform(CircleCrop())
            .placeholder(plh).error(plh).into(holder.getView(R.id.iv_header))
        // Only the loaded rows are searched, and replyID "0" means the comment is not a reply. If
        // the answered comment is not loaded yet, the header shows only the nick.
        val answered = data.firstOrNull { it.id == item.replyID && item.replyID != "0" }
        holder.setText(R.id.tv_user_name, if (answered != null) "${item.nick} 回复 ${answered.nick}" else item.nick)
        holder.setText(R.id.tv_time, item.createTime)
        holder.setText(R.id.tv_content, TaskTypes.commentText(item.type, item.content))
        // A photo comment (type 2) shows its image instead of text; every other type shows the
        // text.
        holder.setGone(R.id.tv_content, item.type == 2)
        holder.setGone(R.id.iv_image, item.type != 2)
        if (item.type == 2) Glide.with(holder.itemView).load(item.content).into(holder.getView(R.id.iv_image))
        // The listener is set or cleared on every bind because rows are recycled; without this, a
        // reused row would still play an earlier voice comment.
        holder.getView<View>(R.id.tv_content).setOnClickListener(if (item.type == 3) View.OnClickListener { play(item.content) } else null)
        val praised = item.id in FindTaskFragment.commentPraiseIDSet
        holder.setText(R.id.tv_praise, "${if (praised) "已赞" else "赞"} ${item.praise}")
        holder.setTextColor(R.id.tv_praise, Color.parseColor(if (praised) "#FF5A7E" else "#999999"))
    }

    private var player: MediaPlayer? = null

    private fun play(url: String) {
        // The previous player is released first, so only one voice plays at a time.
        player?.release()
        // Playback starts once async preparation ends. If setting up the player throws, player
        // stays null and nothing plays.
        player = runCatching { MediaPlayer().apply { setDataSource(url); setOnPreparedListener { it.start() }; prepareAsync() } }.getOrNull()
    }
}
