/*
 * Converts a Dp size to pixels using the density of the current composition.
 */
package io.solbevel.compose.extend

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun sizePx(size: Dp): Float {
    return with(LocalDensity.current) { size.toPx() }
}
