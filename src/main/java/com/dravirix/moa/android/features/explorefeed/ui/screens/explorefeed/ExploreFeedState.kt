package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import com.braze.events.BannersUpdatedEvent
import com.dravirix.moa.android.features.explorefeed.ui.checkout.ExploreFeedCheckoutState

/**
 * State of the explore feed screen.
 */
data class ExploreFeedState(
    val exploreExperienceUiState: ExploreExperienceUiState = ExploreExperienceUiState.Loading,
    val exploreFeedCheckoutState: ExploreFeedCheckoutState = ExploreFeedCheckoutState(),
    val isRefreshing: Boolean = false,
    val hasInternetConnection: Boolean = true,
    val showScreenBlockingLoadingSpinner: Boolean = false,
    val bannersUpdatedEvent: BannersUpdatedEvent? = null,
)
