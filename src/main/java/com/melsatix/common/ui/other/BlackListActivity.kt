/*
 * Lists the users the user has blacklisted, fetched once with blackList() when the screen opens.
 * Each row's tv_remove button calls addBlack with that user's UID and appKey. When the server
 * accepts, only that row leaves the adapter and the list is not fetched again. Both calls go
 * through catch and run in lifecycleScope, so they are cancelled with the activity.
 */
package com.melsatix.common.ui.other

import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityBlackListBinding
import com.melsatix.common.bean.ChatLabelItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.launch
import org.jetbrains.anko.toast

/** The users the user has blacklisted; one tap takes a user off the list. */
class BlackListActivity : BaseBindingActivity<ActivityBlackListBinding>() {
    override val layoutId = R.layout.activity_black_list

    override fun title() = "黑名单"

    /**
     * Kept as a field rather than a local so that remove() can take the row out after a successful
     * call.
     */
    private val adapter = object : BaseQuickAdapter<ChatLabelItem, BaseViewHolder>(R.layout.item_black_list) {
        override fun convert(holder: BaseViewHolder, item: ChatLabelItem) {
            holder.setText(R.id.tv_nick, item.nick)
            val header = holder.getView<ImageView>(R.id.iv_header)
            // The placeholder depends on the user's sex and is used both while loading and when
            // the image fails.
            val holderRes = CommonInfo.getHeaderPlaceholder(item.sex, true)
            Glide.with(header).load(CommonInfo.getOtherHeader(item.image, item.image_mask)).placeholder(holderRes).error(holderRes)
                .transform(CircleCrop()).into(header)
        }
    }

    override fun initData() {
        // The empty view needs the list the adapter is attached to.
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        adapter.setEmptyView(R.layout.empty_view)
        // Only views registered here pass their clicks to the child-click listener below, so
        // without it the remove button would do nothing.
        adapter.addChildClickViewIds(R.id.tv_remove)
        adapter.setOnItemChildClickListener { _, _, position -> remove(adapter.getItem(position)) }
        lifecycleScope.launch {
            val res = catch { InjectorFactory.provideApi().blackList() }
            // On failure the message is shown and the list stays empty, which shows the empty
            // view.
            if (res.getSuccess()) adapter.setList(res.data) else toast(res.msg)
        }
    }

    private fun remove(item: ChatLabelItem) {
        lifecycleScope.launch {
            val res = catch { InjectorFactory.provideApi().addBlack(item.UID, item.appKey) }
            // The server's message is shown whether or not the removal worked; the row goes only
            // on success.
            toast(res.msg)
            if (res.getSuccess()) adapter.remove(item)
        }
    }
}
