/*
 * Wraps content in Material pull-to-refresh and adds a nested-scroll hook that asks for more data
 * when an upward drag is left over after the content has scrolled as far as it can. Content sits
 * in a column above an optional loading footer, and the refresh indicator is drawn over the top
 * centre.
 */
package io.solbevel.compose.custom.refreshlayout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import io.solbevel.compose.common.LoadingFooter

/**
 * Pull down to refresh; dragging up past the end of the content asks for more, once until
 * isLoading falls back to false. A loading footer shows while isLoading.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeRefreshLayout(
    modifier: Modifier = Modifier,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    isLoading: Boolean = false,
    onLoad: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    val state = rememberPullRefreshState(isRefreshing, onRefresh)
    // The connection below is remembered once, so it reads the flags and the callback through
    // these updated states rather than the values from the first composition; a refresh in
    // progress also blocks a load.
    val loading = rememberUpdatedState(isLoading || isRefreshing)
    val load = rememberUpdatedState(onLoad)
    val atEnd = remember {
        object : NestedScrollConnection {
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // A negative available.y is upward drag the children could not consume, meaning
                // the content is at its end; only user drags count, not flings. Each such event
                // calls onLoad again until recomposition makes isLoading true.
                if (available.y < 0 && source == NestedScrollSource.UserInput && !loading.value) load.value()
                // Consumes nothing, so the outer pullRefresh still receives the whole leftover
                // scroll.
                return Offset.Zero
            }
        }
    }
    Box(modifier.pullRefresh(state).nestedScroll(atEnd)) {
        Column {
            // With fill = false the content takes only the height it needs, up to what the footer
            // leaves over, so the footer stays visible below it.
            Box(Modifier.weight(1f, fill = false)) { content() }
            if (isLoading) LoadingFooter()
        }
        // Placed after the column, so it is drawn over the content.
        PullRefreshIndicator(isRefreshing, state, Modifier.align(Alignment.TopCenter))
    }
}
