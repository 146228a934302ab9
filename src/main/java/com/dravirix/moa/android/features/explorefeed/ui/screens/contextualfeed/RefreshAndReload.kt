/*
 * Refreshes the paged swim groups before reloading the view model, the reverse of
 * reloadAndRefresh's order.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.contextualfeed

import androidx.paging.compose.LazyPagingItems

import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimGroupState

private suspend fun refreshAndReload(
    lazyPagingItems: LazyPagingItems<SwimGroupState>,
    viewModel: ContextualExploreFeedViewModel,
) {
    lazyPagingItems.refresh()
    viewModel.reload()
}
