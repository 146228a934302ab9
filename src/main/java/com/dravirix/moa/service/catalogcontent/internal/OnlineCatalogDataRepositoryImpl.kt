/*
 * Adapts the event content remote API to the catalog repository contract: each load method
 * forwards its id to one API call and, apart from the opt-in text, turns the response into a
 * catalog domain model through mapToDomainObject. The class holds no state beyond the injected
 * API, so its calls need no particular order.
 */
package com.dravirix.moa.service.catalogcontent.internal

import com.dravirix.moa.network.eventcontentservice.ECSRemoteApi
import com.dravirix.moa.service.catalogcontent.internal.mapper.toCatalogEvent
import com.dravirix.moa.service.catalogcontent.internal.mapper.toDomainModel
import com.dravirix.moa.service.catalogcontent.models.CatalogEvent
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.CatalogDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.EventOptInItem
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueDetailModel

internal class OnlineCatalogDataRepositoryImpl(private val eventContentApi: ECSRemoteApi) :
    OnlineCatalogDataRepository {

    override suspend fun loadArtistDetails(artistId: String): Result<ArtistDetailModel> {
        return eventContentApi.fetchArtistInfo(artistId).mapToDomainObject { artistDetail -> artistDetail.toDomainModel() }
    }

    override suspend fun loadVenueDetails(venueId: String): Result<VenueDetailModel> {
        return eventContentApi.fetchVenueInfo(venueId).mapToDomainObject { venueDetail -> venueDetail.toDomainModel() }
    }

    override suspend fun loadOptIn(webEventId: String): Result<String> {
        // The API already returns a Result of String, so the result is passed through without
        // mapping.
        return eventContentApi.fetchOptIn(webEventId)
    }

    override suspend fun loadOptInList(webEventId: String): Result<List<EventOptInItem>> {
        // Each opt-in entry is copied into an EventOptInItem that keeps only its text and
        // mandatory flag.
        return eventContentApi.fetchOptInList(webEventId).mapToDomainObject { optIns ->
            optIns.map { EventOptInItem(text = it.text, mandatory = it.mandatory) }
        }
    }

    override suspend fun loadEventModel(webEventId: String): Result<CatalogDetailModel> {
        return eventContentApi.fetchCatalogInfo(webEventId).mapToDomainObject { it.toDomainModel() }
    }

    override suspend fun loadEventModelShort(tdlEventId: String): Result<CatalogEvent> {
        // The requested tdlEventId goes to the mapper as well as to the API call, so the mapper
        // receives that id alongside the response.
        return eventContentApi.loadEventInfoShort(tdlEventId).mapToDomainObject { it.toCatalogEvent(tdlEventId) }
    }
}
