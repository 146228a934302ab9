/*
 * Declares suspend calls to the event content service, each returning a Result so failures arrive
 * as values instead of thrown exceptions.
 */
package com.dravirix.moa.network.eventcontentservice

import com.dravirix.moa.network.eventcontentservice.dto.ECSV1ArtistModel
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventModel
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventOptInItem
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventShort
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1VenueModel

interface ECSRemoteApi {
    suspend fun loadEventInfoShort(tdlEventId: String): Result<ECSV1EventShort>

    /**
     * Catalog, artist and venue lookups accept a null id, and the handling of null rests with the
     * implementation.
     */
    suspend fun fetchCatalogInfo(webEventId: String?): Result<ECSV1EventModel>

    suspend fun fetchArtistInfo(artistId: String?): Result<ECSV1ArtistModel>

    suspend fun fetchVenueInfo(venueId: String?): Result<ECSV1VenueModel>

    /**
     * Returns the opt-in as a plain String, whereas fetchOptInList returns parsed items.
     */
    suspend fun fetchOptIn(webEventId: String): Result<String>

    suspend fun fetchOptInList(webEventId: String): Result<List<ECSV1EventOptInItem>>
}
