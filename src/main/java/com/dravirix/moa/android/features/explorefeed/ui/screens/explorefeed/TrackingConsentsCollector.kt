/*
 * Reloads the view model and refreshes the paged swim groups when tracking consents changed and
 * the edit module is enabled, then resets the changed flag on the view model.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import androidx.paging.compose.LazyPagingItems

import kotlinx.coroutines.flow.FlowCollector

internal class TrackingConsentsCollector(
    private val viewModel: ExploreFeedViewModel,
    private val lazyPagingItems: LazyPagingItems<SwimGroupState>,
) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        val (trackingConsentsChanged, isEditModuleEnabled) = value
        if (trackingConsentsChanged && isEditModuleEnabled) {
            viewModel.reload()
            lazyPagingItems.refresh()
            viewModel.setTrackingConsentsChanged(false)
        }
    }
}
