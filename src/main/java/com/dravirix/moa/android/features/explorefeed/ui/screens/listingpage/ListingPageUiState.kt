/*
 * State holders for the listing page: a sealed UI state in which every variant carries the title
 * and subtitle, a screen state that wraps it with refresh, connectivity and screen-view flags, and
 * the chosen group and lane.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane

/**
 * Because each variant carries the title and subtitle, the header can stay filled while loading
 * and after an error.
 */
sealed interface ListingPageUiState {
    val title: String
    val subtitle: String

    data class Loading(override val title: String = "", override val subtitle: String = "") : ListingPageUiState

    data class Data(override val title: String = "", override val subtitle: String = "") : ListingPageUiState

    data class Error(
        val message: Translatable,
        override val title: String = "",
        override val subtitle: String = "",
    ) : ListingPageUiState
}

/**
 * Starts in Loading with an empty title, assumes a connection until told otherwise, and has not
 * tracked its screen view yet.
 */
data class ListingPageState(
    val listingPageUiState: ListingPageUiState = ListingPageUiState.Loading(),
    val isRefreshing: Boolean = false,
    val hasInternetConnection: Boolean = true,
    val hasTrackedScreenView: Boolean = false,
)

/**
 * The swim group and lane the listing page shows, set by the feed before it navigates.
 */
data class SelectedListingContext(
    val swimGroup: ExploreFeedSwimGroup,
    val swimLane: ExploreFeedSwimlane,
    val experienceFeedMetadata: ExperienceFeedMetadata?,
)
