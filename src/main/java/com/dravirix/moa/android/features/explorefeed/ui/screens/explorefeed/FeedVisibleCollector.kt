/*
 * Reports the feed as visible to the view model, using the first swim group's feed id, whenever
 * the collected pair says the screen is effectively visible and showing data.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import androidx.paging.compose.LazyPagingItems

import kotlinx.coroutines.flow.FlowCollector

internal class FeedVisibleCollector(
    private val lazyPagingItems: LazyPagingItems<SwimGroupState>,
    private val viewModel: ExploreFeedViewModel,
) : FlowCollector<Pair<Boolean, ExploreExperienceUiState>> {
    override suspend fun emit(value: Pair<Boolean, ExploreExperienceUiState>) {
        val (isEffectivelyVisible, uiState) = value
        if (isEffectivelyVisible && uiState == ExploreExperienceUiState.Data) {
            // A null first item skips the report for this emission.
            val firstSwimGroup = lazyPagingItems[0] ?: return
            viewModel.onFeedVisible(firstSwimGroup.feedId)
        }
    }
}
