/*
 * Factories that build one view model type each, handing it the API and, for MainViewModel, the
 * common repository. Each create ignores modelClass and returns its own type through an unchecked
 * cast, so asking one of them for another class only fails where the result is used.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// The factories of the main screen's, the meet page's and the list screens' view models.

class MainViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MainViewModel(InjectorFactory.provideApi(), InjectorFactory.provideCommonRepository()) as T
}

fun matchSettingViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MatchSettingViewModel(InjectorFactory.provideApi()) as T
}

class NotificationViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NotificationViewModel(InjectorFactory.provideApi()) as T
}

/**
 * Gives a new NotificationViewModelFactory on each call.
 */
fun notificationViewModelFactory() = NotificationViewModelFactory()
