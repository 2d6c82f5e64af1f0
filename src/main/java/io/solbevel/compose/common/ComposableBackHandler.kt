package io.solbevel.compose.common

import androidx.activity.OnBackPressedCallback

/** Back callback whose action a composition can replace. */
class ComposableBackHandler(enabled: Boolean) : OnBackPressedCallback(enabled) {
    var onBackPressed: () -> Unit = {}

    override fun handleOnBackPressed() = onBackPressed()
}
