/*
 * A singleton producer that builds a new WeiXinViewModelFactory on every invocation instead of
 * caching one.
 */
package com.melsatix.common.ui.message.chat

import androidx.lifecycle.ViewModelProvider
import com.melsatix.common.viewmodel.WeiXinViewModelFactory

internal object ChatActivityWeChatFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return WeiXinViewModelFactory()
    }
}
