package com.melsatix.common.ui.find.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.melsatix.common.viewmodel.FindTypeViewModel
import com.melsatix.common.viewmodel.MainViewModel
import com.melsatix.common.viewmodel.MainViewModelFactory
import com.melsatix.common.viewmodel.ShareModeProvider

// The view models of the find tab's lists.

internal fun findTypeViewModelFactory(): ViewModelProvider.Factory = viewModelFactory { initializer { FindTypeViewModel() } }

internal fun seeViewModelFactory() = com.melsatix.common.viewmodel.seeViewModelFactory()

internal fun invitationViewModelFactory() = com.melsatix.common.viewmodel.invitationViewModelFactory()

/** The main screen's view model, shared app-wide: the find tab shows the user's points from it. */
internal object FindFragmentMainViewModelInit : () -> MainViewModel {
    override fun invoke(): MainViewModel =
        ViewModelProvider(ShareModeProvider.getInstance(), MainViewModelFactory()).get(MainViewModel::class.java)
}
