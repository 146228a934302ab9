/*
 * Reloads the view model and refreshes the paged swim groups on every emitted signal; the Unit
 * value carries no data, only the trigger.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import androidx.paging.compose.LazyPagingItems

import kotlinx.coroutines.flow.FlowCollector

internal class ReloadFeedCollector(
    private val viewModel: ExploreFeedViewModel,
    private val lazyPagingItems: LazyPagingItems<SwimGroupState>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.reload()
        lazyPagingItems.refresh()
    }
}
