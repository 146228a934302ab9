/*
 * Combines the feed's load phase with refresh and connectivity flags; defaults mean loading, not
 * refreshing, and online.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.contextualfeed

data class ContextualExploreFeedState(
    val uiState: ContextualExploreFeedUiState = ContextualExploreFeedUiState.Loading,
    val isRefreshing: Boolean = false,
    val hasInternetConnection: Boolean = true,
)
