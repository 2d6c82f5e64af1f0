package com.melsatix.common.compose

import androidx.compose.runtime.Composable
import io.solbevel.compose.custom.StateLayoutData

@Suppress("FunctionName")
object `ComposableSingletons$DefaultStateLayoutKt` {

    internal val `lambda-1`: @Composable (StateLayoutData) -> Unit =
        @Composable { data: StateLayoutData ->
            DefaultLoadingLayout(data)
        }

    internal val `lambda-2`: @Composable (StateLayoutData) -> Unit =
        @Composable { data: StateLayoutData ->
            DefaultEmptyLayout(data)
        }

    internal val `lambda-3`: @Composable (StateLayoutData) -> Unit =
        @Composable { data: StateLayoutData ->
            DefaultErrorLayout(data)
        }
}
