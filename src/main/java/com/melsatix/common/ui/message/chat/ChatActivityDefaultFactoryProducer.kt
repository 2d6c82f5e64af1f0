/*
 * Returns the given activity's default ViewModelProvider.Factory, read anew each time this is
 * invoked.
 */
package com.melsatix.common.ui.message.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ChatActivityDefaultFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
