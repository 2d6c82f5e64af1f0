/*
 * Ties a Compose-scoped back-press callback to the hosting activity's OnBackPressedDispatcher.
 * BackPressHandler walks the context chain to the dispatcher owner and exposes it through a
 * composition local. RealBackHandleLogic then registers a remembered ComposableBackHandler there
 * and removes it on dispose. Effects keyed on the enabled flag and the lambda push their latest
 * values into that one callback object.
 */
package io.solbevel.compose.common

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

private val LocalBackPressedDispatcher =
    staticCompositionLocalOf<OnBackPressedDispatcherOwner?> { null }

@Composable
private fun RealBackHandleLogic(enabled: Boolean = true, onBackPressed: () -> Unit) {
    // With no owner provided, nothing is registered and back presses are left to other callbacks.
    val backPressedDispatcher = LocalBackPressedDispatcher.current?.onBackPressedDispatcher
        ?: return
    val backCallBack = remember {
        ComposableBackHandler(enabled)
    }

    // Keyed on the dispatcher, so a new dispatcher removes the old registration and adds the
    // callback again.
    DisposableEffect(key1 = backPressedDispatcher) {
        backPressedDispatcher.addCallback(backCallBack)
        onDispose {
            backCallBack.remove()
        }
    }
    LaunchedEffect(key1 = enabled) {
        backCallBack.isEnabled = enabled
    }

    LaunchedEffect(key1 = onBackPressed) {
        backCallBack.onBackPressed = onBackPressed
    }
}

@Composable
fun BackPressHandler(onBackPressed: () -> Unit) {
    var current = LocalContext.current

    // Unwrap context wrappers until the hosting activity is reached
    while (current is ContextWrapper) {
        // Stops at the first owner, since an activity is itself a ContextWrapper and unwrapping
        // further would pass it.
        if (current is OnBackPressedDispatcherOwner) {
            break
        }
        current = current.baseContext
    }
    // Requires the owner found to be a ComponentActivity for this cast.
    CompositionLocalProvider(
        LocalBackPressedDispatcher provides current as ComponentActivity
    ) {
        // A new lambda each recomposition reruns the onBackPressed effect, so the callback always
        // holds the latest one.
        RealBackHandleLogic(onBackPressed = { onBackPressed() })
    }
}
