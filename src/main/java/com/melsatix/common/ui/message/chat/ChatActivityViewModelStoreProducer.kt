/*
 * Returns the given activity's ViewModelStore on each call, so view models resolved through it are
 * scoped to that activity.
 */
package com.melsatix.common.ui.message.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ChatActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
