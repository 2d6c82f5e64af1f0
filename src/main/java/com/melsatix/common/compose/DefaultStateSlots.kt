/*
 * Supplies the default loading, empty and error slots of a state layout; each lambda passes its
 * StateLayoutData straight to the matching Default layout composable.
 */
package com.melsatix.common.compose

import androidx.compose.runtime.Composable
import io.solbevel.compose.custom.StateLayoutData

@Suppress("FunctionName")
object DefaultStateSlots {

    /**
     * Kept as values so they can be passed wherever a slot of this type is expected, visible only
     * inside this module.
     */
    internal val loading: @Composable (StateLayoutData) -> Unit =
        @Composable { data: StateLayoutData ->
            DefaultLoadingLayout(data)
        }

    internal val empty: @Composable (StateLayoutData) -> Unit =
        @Composable { data: StateLayoutData ->
            DefaultEmptyLayout(data)
        }

    internal val error: @Composable (StateLayoutData) -> Unit =
        @Composable { data: StateLayoutData ->
            DefaultErrorLayout(data)
        }
}
