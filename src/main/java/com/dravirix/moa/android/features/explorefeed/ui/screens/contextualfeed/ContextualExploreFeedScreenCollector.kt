/*
 * Collects a Unit flow. On each emission it notifies the shared view model of a login success,
 * then reloads the view model and refreshes the paged swim groups.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.contextualfeed

import androidx.paging.compose.LazyPagingItems

import com.dravirix.moa.android.features.explorefeed.ui.screens.ExploreFeedSharedViewModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimGroupState

import kotlinx.coroutines.flow.FlowCollector

private class ContextualExploreFeedScreenCollector(
    private val exploreFeedSharedViewModel: ExploreFeedSharedViewModel,
    private val viewModel: ContextualExploreFeedViewModel,
    private val lazyPagingItems: LazyPagingItems<SwimGroupState>,
) : FlowCollector<Unit> {
    /**
     * The emitted value carries no data; only the emission itself triggers the work.
     */
    override suspend fun emit(value: Unit) {
        exploreFeedSharedViewModel.notifyLoginSuccess()
        reloadAndRefresh(viewModel, lazyPagingItems)
    }
}
