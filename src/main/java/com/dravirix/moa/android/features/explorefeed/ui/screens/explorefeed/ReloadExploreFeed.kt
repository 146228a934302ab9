/*
 * Reloads the feed by refreshing the paged swim groups first, then the view model's own data.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import androidx.paging.compose.LazyPagingItems

internal fun reloadExploreFeed(
    lazyPagingItems: LazyPagingItems<SwimGroupState>,
    viewModel: ExploreFeedViewModel,
) {
    lazyPagingItems.refresh()
    viewModel.reload()
}
