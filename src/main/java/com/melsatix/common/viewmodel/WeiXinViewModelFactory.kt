/*
 * Builds WeiXinMyViewModel with the WeChat repository from InjectorFactory, whatever class is
 * requested.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WeiXinViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WeiXinMyViewModel(InjectorFactory.provideWeChatRepository()) as T
}
