package io.solbevel.compose.custom

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

sealed class PageState

object PageState_Loading : PageState()

object PageState_Empty : PageState()

object PageState_Error : PageState()

object PageState_Content : PageState()

/** A page state with whatever its layout needs to draw it. */
open class PageStateData(val state: PageState, val tag: Any? = null)

/** What a state layout gets: the state shown and the way to retry it. */
class StateLayoutData(val pageStateData: PageStateData, val retry: (PageStateData) -> Unit)

/** Draws the slot for stateData's state; content only in PageState_Content. */
@Composable
fun ComposeStateLayout(
    modifier: Modifier = Modifier,
    stateData: PageStateData,
    onRetry: (PageStateData) -> Unit = {},
    loading: @Composable (StateLayoutData) -> Unit = {},
    empty: @Composable (StateLayoutData) -> Unit = {},
    error: @Composable (StateLayoutData) -> Unit = {},
    content: @Composable () -> Unit,
) {
    val data = StateLayoutData(stateData, onRetry)
    Box(modifier) {
        when (stateData.state) {
            PageState_Loading -> loading(data)
            PageState_Empty -> empty(data)
            PageState_Error -> error(data)
            PageState_Content -> content()
        }
    }
}
