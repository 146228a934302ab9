/*
 * Internal data-source contract behind the catalog service, with six loads whose value types match
 * the service's, returned as Kotlin Result instead of ServiceResult so that a failure carries a
 * Throwable.
 */
package com.dravirix.moa.service.catalogcontent.internal

import com.dravirix.moa.service.catalogcontent.models.CatalogEvent
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.CatalogDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.EventOptInItem
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueDetailModel

internal interface OnlineCatalogDataRepository {
    suspend fun loadEventModel(webEventId: String): Result<CatalogDetailModel>
    /**
     * The short model is fetched by tdlEventId and yields a CatalogEvent, whereas loadEventModel
     * takes a webEventId and yields a CatalogDetailModel.
     */
    suspend fun loadEventModelShort(tdlEventId: String): Result<CatalogEvent>
    suspend fun loadArtistDetails(artistId: String): Result<ArtistDetailModel>
    suspend fun loadVenueDetails(venueId: String): Result<VenueDetailModel>
    suspend fun loadOptIn(webEventId: String): Result<String>
    suspend fun loadOptInList(webEventId: String): Result<List<EventOptInItem>>
}
