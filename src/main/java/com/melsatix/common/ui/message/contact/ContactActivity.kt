/*
 * A paged list of contacts built on BaseQuickAdapter with its LoadMoreModule. load(1) fills the
 * first page. Each load-more request asks for page + 1, and page moves forward only after a
 * successful response, so a failed request asks for the same page again. A tap on a contact opens
 * the chat with that contact's appkey and id.
 */
package com.melsatix.common.ui.message.contact

import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melsatix.common.bean.ContactItem
import com.melsatix.common.ui.base.BaseActivity
import com.melsatix.common.ui.message.chat.ChatHelper
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import com.ixtatia.kongdui.R
import kotlinx.coroutines.launch

/** The users the user has chatted with; a tap opens the chat. */
class ContactActivity : BaseActivity() {
    /**
     * The last page that loaded successfully.
     */
    private var page = 1

    private val adapter = object : BaseQuickAdapter<ContactItem, BaseViewHolder>(R.layout.item_contact), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: ContactItem) {
            // The default header is both the placeholder and the error image.
            Glide.with(holder.itemView).load(item.header).placeholder(item.normalHeader).error(item.normalHeader).circleCrop()
                .into(holder.getView(R.id.ivHeader))
            holder.setText(R.id.tvName, item.nickname)
            holder.getView<ImageView>(R.id.ivVip).apply { isVisible = item.enableVip(); setImageResource(item.vipRes) }
        }
    }

    override fun getLayoutId() = R.layout.activity_contact

    override fun activityTitle() = "联系人"

    override fun init() {
        findViewById<RecyclerView>(R.id.rvContact).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        adapter.setEmptyView(R.layout.status_empty)
        // Passes the contact's id as the chat's uid.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).let { ChatHelper.chat(this, it.nick, it.header, it.appkey, it.id) }
        }
        adapter.loadMoreModule.setOnLoadMoreListener { load(page + 1) }
        load(1)
    }

    private fun load(next: Int) {
        lifecycleScope.launch {
            val res = catch { InjectorFactory.provideUserRepository().contactList(next) }
            val list = res.data
            // A failure or missing data leaves page unchanged and shows the load-more failure
            // state, so the next request retries the same page.
            if (!res.getSuccess(true) || list == null) return@launch adapter.loadMoreModule.loadMoreFail()
            page = next
            // Page 1 replaces the list. Later pages are appended.
            if (next == 1) adapter.setList(list) else adapter.addData(list)
            // An empty page ends load-more. For example, an empty page 3 shows the end state, and
            // page stays 3.
            if (list.isEmpty()) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
        }
    }
}
