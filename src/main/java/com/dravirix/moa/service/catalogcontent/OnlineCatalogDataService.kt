/*
 * Declares the public catalog content contract, where each suspend call loads one kind of catalog
 * data by an id string and wraps the outcome in ServiceResult.
 */
package com.dravirix.moa.service.catalogcontent

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.service.catalogcontent.models.CatalogEvent
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.CatalogDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.EventOptInItem
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueDetailModel

interface OnlineCatalogDataService {
    /**
     * Unlike the other event calls, this one is keyed by a tdlEventId, not a webEventId.
     */
    suspend fun loadCatalogEvent(tdlEventId: String): ServiceResult<CatalogEvent>
    suspend fun loadCatalogDetailModel(webEventId: String): ServiceResult<CatalogDetailModel>
    suspend fun loadArtistDetails(artistId: String): ServiceResult<ArtistDetailModel>
    suspend fun loadVenueDetails(venueId: String): ServiceResult<VenueDetailModel>
    /**
     * Returns a single String, while loadOptInList returns a list of items for the same event id.
     */
    suspend fun loadOptIn(webEventId: String): ServiceResult<String>
    suspend fun loadOptInList(webEventId: String): ServiceResult<List<EventOptInItem>>
}
