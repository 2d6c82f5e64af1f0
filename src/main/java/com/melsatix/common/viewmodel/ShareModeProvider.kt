package com.melsatix.common.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The store of the view models that several screens share for the whole process (the registration
 * screens' RegisterViewModel, MainActivity's MainViewModel); cleared when registration ends or on logout.
 */
class ShareModeProvider private constructor() : ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()

    companion object {
        private val provider = ShareModeProvider()

        fun getInstance() = provider
    }
}
