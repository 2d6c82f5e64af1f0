package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The message tab: [index] the page shown, 0 chats, 1 notifications. */
class MessageViewModel : ViewModel() {
    val index = MutableLiveData(0)
}

class MessageViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MessageViewModel() as T
}
