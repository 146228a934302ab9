/*
 * Serves online catalog data by passing each request's identifier straight to an
 * OnlineCatalogDataRepository and converting the repository's answer with mapToServiceResult. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.dravirix.moa.service.catalogcontent.internal

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.common.mapToServiceResult
import com.dravirix.moa.service.catalogcontent.OnlineCatalogDataService
import com.dravirix.moa.service.catalogcontent.models.CatalogEvent
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.CatalogDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.EventOptInItem
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueDetailModel

/**
 * No caching or validation happens here, so an empty or malformed identifier reaches the
 * repository unchanged.
 */
internal class OnlineCatalogDataServiceImpl(private val onlineEventDataRepository: OnlineCatalogDataRepository) :
    OnlineCatalogDataService {

    override suspend fun loadArtistDetails(artistId: String): ServiceResult<ArtistDetailModel> =
        onlineEventDataRepository.loadArtistDetails(artistId).mapToServiceResult()

    override suspend fun loadVenueDetails(venueId: String): ServiceResult<VenueDetailModel> =
        onlineEventDataRepository.loadVenueDetails(venueId).mapToServiceResult()

    /**
     * The opt-in comes back as a plain String, while loadOptInList returns structured items for
     * the same webEventId.
     */
    override suspend fun loadOptIn(webEventId: String): ServiceResult<String> =
        onlineEventDataRepository.loadOptIn(webEventId).mapToServiceResult()

    override suspend fun loadOptInList(webEventId: String): ServiceResult<List<EventOptInItem>> =
        onlineEventDataRepository.loadOptInList(webEventId).mapToServiceResult()


    /**
     * The detail model comes from loadEventModel, while the short CatalogEvent below comes from
     * loadEventModelShort and is keyed by tdlEventId instead.
     */
    override suspend fun loadCatalogDetailModel(webEventId: String): ServiceResult<CatalogDetailModel> =
        onlineEventDataRepository.loadEventModel(webEventId).mapToServiceResult()

    override suspend fun loadCatalogEvent(tdlEventId: String): ServiceResult<CatalogEvent> =
        onlineEventDataRepository.loadEventModelShort(tdlEventId).mapToServiceResult()
}
