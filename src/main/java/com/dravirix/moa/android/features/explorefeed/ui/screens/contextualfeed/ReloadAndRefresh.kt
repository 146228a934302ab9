/*
 * Reloads the view model first, then refreshes the paged swim groups; the collector in this
 * package calls it after each login emission.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.contextualfeed

import androidx.paging.compose.LazyPagingItems

import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimGroupState

internal suspend fun reloadAndRefresh(viewModel: ContextualExploreFeedViewModel, lazyPagingItems: LazyPagingItems<SwimGroupState>) {
    viewModel.reload()
    lazyPagingItems.refresh()
}
