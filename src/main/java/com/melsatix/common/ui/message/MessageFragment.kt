/*
 * Hosts the message screen: a ViewPager2 with the chat user list at page 0 and notifications at
 * page 1, plus a button that opens contacts. MessageViewModel.index holds the selected page. Push
 * events and page selection write to it, and its observer moves the pager. The
 * NotificationViewModel is shared with the activity and is asked for new notifications on every
 * resume. The layout is bound to NewNotificationLiveData.
 */
package com.melsatix.common.ui.message

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.adapter.FragmentByFgtAdapter
import com.melsatix.common.ui.base.BaseXmlBindingFragment
import com.melsatix.common.ui.message.chat.ChatUserListFragment
import com.melsatix.common.ui.message.contact.ContactActivity
import com.melsatix.common.ui.message.notification.NotificationFragment
import com.melsatix.common.viewmodel.MessageViewModel
import com.melsatix.common.viewmodel.MessageViewModelFactory
import com.melsatix.common.viewmodel.NewNotificationLiveData
import com.melsatix.common.viewmodel.NotificationViewModel
import com.melsatix.common.viewmodel.NotificationViewModelFactory
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.FragmentMessageBinding
import org.jetbrains.anko.support.v4.startActivity

class MessageFragment : BaseXmlBindingFragment<FragmentMessageBinding>() {
    override val layoutId: Int
        get() = R.layout.fragment_message

    private val messageViewModel: MessageViewModel by viewModels { MessageViewModelFactory() }
    /**
     * This one is scoped to the activity, so other fragments of the same activity share this
     * notification state.
     */
    private val notificationViewModel by activityViewModels<NotificationViewModel> { NotificationViewModelFactory() }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to this screen refreshes the notification query.
        notificationViewModel.getNewNotification()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivContact.setOnClickListener {
            startActivity<ContactActivity>()
        }

        // jpush启动通知图标的时候，跳转到指定tab
        EventBus.getInstance().with<Boolean>("jpush_jump_to_user_list")
            .observe(viewLifecycleOwner, {
                if (it) {
                    // postValue delivers on the main thread, so the event may come from any
                    // thread. The value 0 selects the chat list page.
                    messageViewModel.index.postValue(0)
                }
            })
        EventBus.getInstance().with<Boolean>("jpush_jump_to_notification")
            .observe(viewLifecycleOwner, {
                if (it) {
                    messageViewModel.index.postValue(1)
                }
            })

        binding.newNotificationLiveData = NewNotificationLiveData
        binding.messageViewModel = messageViewModel

        // The order of this list fixes the page numbers that index uses: 0 is chat users and 1 is
        // notifications.
        val list = mutableListOf(
            ChatUserListFragment.newInstance(),
            NotificationFragment.newInstance()
        )

        // Moves the pager whenever index changes, including the values posted by the push events
        // above.
        messageViewModel.index.observe(viewLifecycleOwner, {
            with(binding.vpChat) {
                currentItem = it
            }
        })

        // Swiping is turned off, so the page changes only through index.
        binding.vpChat.isUserInputEnabled = false
        binding.vpChat.offscreenPageLimit = 2
        binding.vpChat.adapter = FragmentByFgtAdapter(this, list)
        binding.vpChat.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Writes the shown page back so that index stays in step with the pager.
                messageViewModel.index.value = position
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance() = MessageFragment()
    }
}
