package com.melsatix.common.ui.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.melsatix.common.bean.DynamicItem
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.viewmodel.DynamicViewModel
import com.melsatix.common.viewmodel.InvitationViewModel
import com.melsatix.common.viewmodel.OtherUserInfoViewModel
import io.solbevel.compose.composeTheme.AppTheme
import solbevel.solution.delegate.fragmentArgument

class FgtUserInfo : BaseFragment() {

    companion object {
        fun newInstance(
            uID: String,
            userAppKey: String,
            atyTitle: String,
            areSelf: Boolean,
            isFromChat: Boolean
        ) = FgtUserInfo().apply {
            this.uID = uID
            this.userAppKey = userAppKey
            this.atyTitle = atyTitle
            this.areSelf = areSelf
            this.isFromChat = isFromChat
        }
    }

    private var uID:          String  by fragmentArgument()
    private var userAppKey:   String  by fragmentArgument()
    private var atyTitle:     String  by fragmentArgument()
    private var areSelf:      Boolean by fragmentArgument()
    private var isFromChat:   Boolean by fragmentArgument()

    /**
     * Activity-scoped, so this fragment shares the instance with its host activity;
     * dynamicViewModel below is scoped to this fragment only.
     */
    val otherUserInfoViewModel by activityViewModels<OtherUserInfoViewModel> { ViewModelProvider.NewInstanceFactory() }

    /**
     * The observers below use viewLifecycleOwner, so this must run while the fragment's view
     * exists.
     */
    override fun lazyInit() {
        super.lazyInit()

        // Seeds the header from whatever user info is already loaded, using the current open
        // state; falls back to an empty string before any info arrives.
        refreshHeaderUrl.value =
            (otherUserInfoViewModel.otherUserInfo.value?.getNotEmptyHeader(otherUserInfoViewModel.isOpen.value)
                ?: "")

        // distinctUntilChanged skips repeated equal values, so the mask state changes only when
        // isOpen actually changes.
        otherUserInfoViewModel.isOpen.distinctUntilChanged().observe(viewLifecycleOwner) {
            openMaskYet.value = it
        }

        otherUserInfoViewModel.otherUserInfo.observe(viewLifecycleOwner) {
            otherUserInfoValue.value = it
        }

        // observeForever is not tied to any lifecycle, so this observer stays registered until
        // onDestroyView removes it.
        EventBus.getInstance().with<String>("event_one_inv_success")
            .observeForever(oneInvSuccess)

        dealInv()
    }

    // Marks the one-click invitation as done when the success event names this user.
    private val oneInvSuccess: Observer<String> by lazy {
        // Built lazily so that adding and removing both use this one Observer instance; a fresh
        // instance would never be removed.
        Observer<String> {
            if (it == uID) {
                isOneInvYet.value = true
            }
        }
    }

    private val otherUserInfoValue: MutableState<OtherUserInfo?> = mutableStateOf(null)

    private val refreshHeaderUrl     : MutableState<String>  = mutableStateOf("")
    private val openMaskYet          : MutableState<Boolean> = mutableStateOf(false)

    private val invitationViewModel by activityViewModels<InvitationViewModel> { ViewModelProvider.NewInstanceFactory() }
    private val isOneInvYet: MutableState<Boolean> = mutableStateOf(false)

    private val dynamicViewModel by viewModels<DynamicViewModel> { ViewModelProvider.NewInstanceFactory() }
    private val dynamicList: MutableState<List<DynamicItem>> = mutableStateOf(emptyList())
    private val noMoreDynamic: MutableState<Boolean> = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Body()
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the observeForever call in lazyInit, using the same event name and observer
        // instance.
        EventBus.getInstance().with<String>("event_one_inv_success")
            .removeObserver(oneInvSuccess)
    }

    @Composable
    fun Body() {

        // Nothing is drawn until user info has arrived.
        otherUserInfoValue.value?.let {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The call order here sets the top-to-bottom order of the sections on screen.
                SetHeader(it)
                Info(it)
                LifeShow(it)
                OneInv(it)
                Album(it)
                Type(it)
                ManCost(it)
                Dynamic(it)

                Spacer(modifier = Modifier.height(200.dp))
            }
        }
    }

    private val joinedSet = mutableSetOf<String>()
    private val refreshJoinStatus = mutableStateOf<Long>(0)
}
