/*
 * Turns the items of two remote sources into OnboardingArtist values, always with isFavored false;
 * the favoured flag is set later by OnboardingArtistServiceImpl.withFavorites. Both methods keep
 * the source's Result, so a failed call passes through unchanged and only a successful response is
 * mapped here.
 */
package com.dravirix.moa.shared.features.onboarding.data.artist

import com.dravirix.moa.network.experienceservice.ExperienceServiceApi
import com.dravirix.moa.network.experienceservice.model.generated.dto.ESV1ExperienceItemType
import com.dravirix.moa.network.search.SearchRemoteApi
import com.dravirix.moa.shared.features.onboarding.api.artist.models.OnboardingArtist
import com.dravirix.moa.shared.features.onboarding.domain.artist.OnboardingArtistRepository

/**
 * Recommended artists come from the experience service's onboarding artist feed (a source path
 * resolved against its configured base URL); the search uses the search API's attractions.
 */
internal class OnboardingArtistRepositoryImpl(
    private val experienceServiceApi: ExperienceServiceApi,
    private val searchRemoteApi: SearchRemoteApi,
) : OnboardingArtistRepository {

    /**
     * Reads only the first page (offset 0, at most 30 items) and keeps items typed as artist;
     * every other item type in the feed is dropped.
     */
    override suspend fun getRecommendedArtists(): Result<List<OnboardingArtist>> =
        experienceServiceApi.getItemFeed(
            swimLaneId = RECOMMENDED_ARTISTS_FEED_ID,
            url = RECOMMENDED_ARTISTS_SOURCE,
            offset = 0,
            limit = RECOMMENDED_ARTISTS_LIMIT,
        ).map { response ->
            response.dto.items
                .filter { it.type == ESV1ExperienceItemType.artist }
                .mapNotNull { item ->
                    val id = item.artist?.artistId ?: item.uuid ?: return@mapNotNull null
                    // The id falls back from the artist id to the item uuid, and an item with
                    // neither is skipped. The name prefers the artist name, then the title, then
                    // an empty string; the image prefers square over portrait artwork.
                    OnboardingArtist(
                        id = id,
                        name = item.artist?.artistName ?: item.title.orEmpty(),
                        imageUrl = item.artwork?.square ?: item.artwork?.portrait,
                        isFavored = false,
                    )
                }
        }

    /**
     * Fetches only page 0 with up to 20 results; a missing attraction list gives an empty list,
     * and attractions without an id are skipped.
     */
    override suspend fun searchArtists(query: String): Result<List<OnboardingArtist>> =
        searchRemoteApi.getAttractions(searchTerm = query, pageNo = 0, pageSize = SEARCH_PAGE_SIZE).map { result ->
            result.attractions.orEmpty().mapNotNull { attraction ->
                val id = attraction.attractionId ?: return@mapNotNull null
                OnboardingArtist(
                    id = id,
                    name = attraction.name.orEmpty(),
                    imageUrl = attraction.imageUrl,
                    isFavored = false,
                )
            }
        }

    private companion object {
        const val RECOMMENDED_ARTISTS_FEED_ID = "onboarding_artists"
        const val RECOMMENDED_ARTISTS_SOURCE = "onboarding/artists"
        const val RECOMMENDED_ARTISTS_LIMIT = 30
        const val SEARCH_PAGE_SIZE = 20
    }
}
