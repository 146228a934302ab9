package com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow

/**
 * Reports each finished horizontal swipe of a lazy grid once, when its scrolling stops: content
 * moved towards the end is a swipe to the left, towards the start a swipe to the right. A scroll
 * that leaves the position unchanged reports nothing.
 */
@Composable
fun LazyHorizontalGridSwipeDirectionListener(
    lazyGridState: LazyGridState,
    onSwipeLeftEnd: () -> Unit,
    onSwipeRightEnd: () -> Unit,
) {
    val onLeft by rememberUpdatedState(onSwipeLeftEnd)
    val onRight by rememberUpdatedState(onSwipeRightEnd)
    LaunchedEffect(lazyGridState) {
        var start = lazyGridState.firstVisibleItemIndex to lazyGridState.firstVisibleItemScrollOffset
        snapshotFlow { lazyGridState.isScrollInProgress }.collect { scrolling ->
            val now = lazyGridState.firstVisibleItemIndex to lazyGridState.firstVisibleItemScrollOffset
            if (scrolling) {
                start = now
            } else {
                val moved = compareValuesBy(now, start, { it.first }, { it.second })
                if (moved > 0) onLeft() else if (moved < 0) onRight()
            }
        }
    }
}
