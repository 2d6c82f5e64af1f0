/*
 * Factories that build the chat view models from InjectorFactory repositories; each returns its
 * own view model whatever class is requested, cast unchecked to T.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChattingViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = InjectorFactory.run {
        ChattingViewModel(provideChatRepository(), provideCommonRepository(), provideFindRepository(), provideUserRepository())
    } as T
}

class ChatUserListViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ChatUserListViewModel(InjectorFactory.provideChatRepository(), InjectorFactory.provideUserRepository()) as T
}
