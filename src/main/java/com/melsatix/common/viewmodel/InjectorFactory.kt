/*
 * Hands out the API and the repositories, and builds the view models and factories that need them.
 * Each repository comes from its own getInstance, given the API that provideApi fetches from
 * ApiClient on every call. provideMainViewModel asks the store of ShareModeProvider, so every
 * caller gets the instance held there, and MainViewModelFactory makes it the first time. The other
 * view models come from plain or lambda factories.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.melsatix.common.data.ChatRepository
import com.melsatix.common.data.CommonRepository
import com.melsatix.common.data.FindRepository
import com.melsatix.common.data.RegisterRepository
import com.melsatix.common.data.SeeRepository
import com.melsatix.common.data.UserRepository
import com.melsatix.common.data.WalletRepository
import com.melsatix.common.data.WeChatRepository
import com.melsatix.common.data.net.ApiClient
import com.melsatix.common.data.net.IApi
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** Hands out the app's API and its repositories. */
object InjectorFactory {
    fun provideApi(): IApi = ApiClient.api()

    fun provideChatRepository() = ChatRepository.getInstance(provideApi())

    fun provideCommonRepository() = CommonRepository.getInstance(provideApi())

    fun provideFindRepository() = FindRepository.getInstance(provideApi())

    fun provideRegisterRepository() = RegisterRepository.getInstance(provideApi())

    fun provideSeeRepository() = SeeRepository.getInstance(provideApi())

    fun provideUserRepository() = UserRepository.getInstance(provideApi())

    fun provideWeChatRepository() = WeChatRepository.getInstance(provideApi())

    /** The main screen's view model, shared through ShareModeProvider with the tabs that read it. */
    fun provideMainViewModel(): MainViewModel =
        ViewModelProvider(ShareModeProvider.getInstance(), MainViewModelFactory()).get(MainViewModel::class.java)

    /**
     * NewInstanceFactory builds view models through their no-argument constructors.
     */
    fun provideMineViewModelFactory(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()

    /**
     * Builds a new view model on each call; no store keeps it.
     */
    fun provideMeetVideoListViewModel() = MeetVideoListViewModel(provideApi())

    fun provideMeetViewModelFactory(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()

    fun provideWalletRepository() = WalletRepository.getInstance(provideApi())

    /**
     * The initializer makes a DynamicViewModel with the user repository each time the factory is
     * asked.
     */
    fun provideDynamicViewModelFactory() = viewModelFactory { initializer { DynamicViewModel(provideUserRepository()) } }
}
