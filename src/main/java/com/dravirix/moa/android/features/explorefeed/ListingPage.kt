package com.dravirix.moa.android.features.explorefeed

import kotlinx.serialization.Serializable

/**
 * Route of the listing page ("see more" of a swim lane). The lane itself comes from the shared
 * view model; the route carries what the listing page view model reads from saved state.
 *
 * @param id The swim lane id.
 * @param sourceUrl The url the lane's items are paged from.
 * @param feedId The id of the feed the lane belongs to.
 * @param hasInternetConnection Connectivity when the lane was opened, shown until the live status arrives.
 */
@Serializable
data class ListingPage(
    val id: String,
    val sourceUrl: String,
    val title: String,
    val subtitle: String,
    val feedId: String,
    val hasInternetConnection: Boolean,
)
