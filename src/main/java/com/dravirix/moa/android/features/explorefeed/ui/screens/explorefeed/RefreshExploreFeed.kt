/*
 * Handles a refresh request: offline it just clears the refreshing flag; online it flushes view
 * events, reloads via the actions and refreshes the paged swim groups.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import androidx.paging.compose.LazyPagingItems

internal fun refreshExploreFeed(
    hasInternetConnection: Boolean,
    actions: ExploreFeedActions,
    feedId: String?,
    lazyPagingItems: LazyPagingItems<SwimGroupState>,
) {
    if (!hasInternetConnection) {
        actions.onSetRefreshing(false)
    } else {
        actions.onFlushViewEvents(feedId.orEmpty())
        actions.onReload()
        lazyPagingItems.refresh()
    }
}
