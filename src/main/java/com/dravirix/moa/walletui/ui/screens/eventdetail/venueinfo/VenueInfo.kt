package com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo

import com.dravirix.moa.service.catalogcontent.models.catalog.VenueInfoItem

/** Which venue information the user asked for. */
enum class VenueDestination {
    TRANSPORT,
    PARKING,
    BARRIER_FREE,
}

/** A tap on a venue information box: the venue, the kind of information and its item. */
data class VenueInfoClickData(
    val venueId: String,
    val venueDestination: VenueDestination,
    val venueInfoItem: VenueInfoItem,
)

/** Arguments of the venue information page. */
data class VenueInfoNavArgs(
    val venueId: String,
    val imageUrl: String?,
    val text: String?,
    val destination: VenueDestination,
)
