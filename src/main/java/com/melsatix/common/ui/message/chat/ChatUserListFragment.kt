/*
 * A fragment listing the chat conversations. It shows a RecyclerView fed by ChatUserListViewModel
 * LiveData and a SwipeRefreshLayout whose spinner follows the view model's refreshing flag. The
 * adapter gets three callbacks. The first opens a user's profile, the second clears the unread
 * count and opens the chat, and the third asks before deleting a conversation through the view
 * model. Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.melsatix.common.ui.message.chat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.ui.user.OtherUserInfoActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.viewmodel.ChatUserListViewModel
import com.melsatix.common.viewmodel.ChatUserListViewModelFactory
import com.ixtatia.kongdui.R

/** The conversations, newest first, with their unread counts; the secretary (customer service) on top. */
class ChatUserListFragment : BaseFragment(R.layout.fragment_chat_list) {
    /**
     * The view model is built by ChatUserListViewModelFactory and scoped to this fragment.
     */
    private val vm by viewModels<ChatUserListViewModel> { ChatUserListViewModelFactory() }

    /**
     * Callbacks passed in the adapter's constructor: no profile is opened for appKey "1".
     */
    private val adapter = ChatUserListAdapter(emptyList(), { _, info, _ ->
        if (info.appKey != "1") OtherUserInfoActivity.start(requireActivity(), userAppKey = info.appKey, gender = info.sex, atyTitle = info.nick)
    }, { adapter, info, position ->
        if (info.newCount > 0) {
            // Clears the count locally, tells the view model, and redraws only that row before
            // opening the chat.
            info.newCount = 0
            vm.removeNewNotice(info)
            adapter.notifyItemChanged(position)
        }
        // No uid is passed, so the chat is opened by appKey.
        ChatHelper.chat(requireContext(), info.nick, info.header, info.appKey, null)
    }, { _, info, _ ->
        PopUtil.createNormalDialog(requireContext(), "删除后将清空与${info.nick}的聊天记录") { vm.removeChatUser(info.appKey) }.show()
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvChatUser).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.srlChat)
        // A pull asks the view model to query again. The refreshing observer below stops the
        // spinner.
        refresh.setOnRefreshListener { vm.queryChatUserList() }
        vm.chatUserListRefreshing.observe(viewLifecycleOwner) { refresh.isRefreshing = it }
        vm.chatUsersList.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list and redraws every row.
            adapter.data = it
            adapter.notifyDataSetChanged()
        }
        vm.manGetRecommendGirlWx(true)
    }

    companion object {
        @JvmStatic
        fun newInstance() = ChatUserListFragment()
    }
}
