/*
 * Turns experience service DTOs into explore feed domain models. The page mapper checks the page,
 * then passes each item through a private per-type mapper. Returning null from that mapper makes
 * mapNotNull skip the item. Small helpers map artist, rating, date info and artwork, and campaign
 * targets are chosen by a case-insensitive type string. Mapping throws only for a null page;
 * otherwise missing fields become empty strings, fall back to another field, or stay null.
 */
package com.dravirix.moa.shared.features.explorefeed.data.experience

import com.dravirix.moa.network.experienceservice.model.generated.dto.ESV1ArtistDTO
import com.dravirix.moa.network.experienceservice.model.generated.dto.ESV1ArtworkDTO
import com.dravirix.moa.network.experienceservice.model.generated.dto.ESV1DateInfoDTO
import com.dravirix.moa.network.experienceservice.model.generated.dto.ESV1ExperienceDTO
import com.dravirix.moa.network.experienceservice.model.generated.dto.ESV1ExperienceItemDTO
import com.dravirix.moa.network.experienceservice.model.generated.dto.ESV1ExperienceItemType
import com.dravirix.moa.network.experienceservice.model.generated.dto.ESV1RatingDTO
import com.dravirix.moa.network.experienceservice.model.generated.dto.ESV1TargetDTO
import com.dravirix.moa.shared.features.explorefeed.api.common.ExploreFeedImage
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedArtist
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedArtwork
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedCity
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedDateInfo
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedEventSeries
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedExperienceFeedResponse
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedRating
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedVenue
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedArtistItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTarget
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTargetDeepLink
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTargetExternal
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTargetNewsPage
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTargetPromo
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTargetSeasonal
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCityItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventSeriesItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedMOAEventSeriesTarget
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedMOAEventTarget
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedVenueItem
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/**
 * Maps one page of the experience service to the domain model. A null page (nothing cached for the
 * lane while offline) is an error. Items without an id are dropped.
 */
internal fun toDomainModel(dto: ESV1ExperienceDTO?): ExploreFeedExperienceFeedResponse {
    // Throws IllegalStateException with this message when dto is null, so the caller gets an
    // exception rather than an empty response.
    checkNotNull(dto) { "No experience feed page available" }
    // The page id becomes an empty string when absent. Metadata stays null when the page has none,
    // but a present metadata object with a missing deliveryUuid or box gets empty strings for
    // them. nextOffset passes through unchanged.
    return ExploreFeedExperienceFeedResponse(
        items = dto.items.mapNotNull { it.toDomainModel() },
        nextOffset = dto.nextOffset,
        id = dto.id.orEmpty(),
        metadata = dto.metadata?.let { ExperienceFeedMetadata(deliveryUuid = it.deliveryUuid.orEmpty(), box = it.box.orEmpty()) },
    )
}

/**
 * The when has no else branch, so it must cover every item type; a new type in the enum fails
 * compilation here until it gets a branch.
 */
private fun ESV1ExperienceItemDTO.toDomainModel(): ExploreFeedExperienceItem? =
    when (type) {
        // Events need the item uuid. The target keeps the DTO target's context but falls back to
        // the item id for its uuid: item "e1" with a target of uuid null and context "c" gives a
        // target ("e1", "c"). Without a DTO target, the target is null.
        ESV1ExperienceItemType.event -> uuid?.let { id ->
            ExploreFeedEventItem(
                uuid = id,
                title = title.orEmpty(),
                dateInfo = dateInfo?.toDomainModel(),
                artist = artist?.toDomainModel(),
                series = series?.let { ExploreFeedEventSeries(uuid = it.uuid, seriesName = it.seriesName) },
                venue = venue?.let { ExploreFeedVenue(venueId = it.venueId, venueName = it.venueName, address = it.address) },
                city = city?.let { ExploreFeedCity(cityId = it.cityId, cityName = it.cityName) },
                artwork = artwork?.toDomainModel(),
                ctaLabel = ctaLabel,
                deeplink = deeplink,
                target = target?.let { ExploreFeedMOAEventTarget(uuid = it.uuid ?: id, context = it.context) },
            )
        }
        // Unlike events, a series always gets a target: with no DTO target it uses the item uuid
        // and a null context, so item "s1" gives a target ("s1", null).
        ESV1ExperienceItemType.eventSeries -> uuid?.let { id ->
            ExploreFeedEventSeriesItem(
                uuid = id,
                title = title.orEmpty(),
                dateInfo = dateInfo?.toDomainModel(),
                artist = artist?.toDomainModel(),
                artwork = artwork?.toDomainModel(),
                popularity = popularity,
                target = ExploreFeedMOAEventSeriesTarget(uuid = target?.uuid ?: id, context = target?.context),
            )
        }
        // The id prefers the nested artistId over the item uuid, the name prefers artistName over
        // the title, and the nested artist's rating wins over the item's rating. Example: artist
        // null, uuid "a9", title "Name" gives id "a9" and name "Name".
        ESV1ExperienceItemType.artist -> (artist?.artistId ?: uuid)?.let { id ->
            ExploreFeedArtistItem(
                uuid = id,
                artistName = artist?.artistName ?: title,
                artwork = artwork?.toDomainModel(),
                rating = (artist?.rating ?: rating)?.toDomainModel(),
            )
        }
        // Same fallback as artists: venueId then uuid for the id, and venueName then title for the
        // name. The item is dropped only when both ids are missing.
        ESV1ExperienceItemType.venue -> (venue?.venueId ?: uuid)?.let { id ->
            ExploreFeedVenueItem(uuid = id, venueName = venue?.venueName ?: title, address = venue?.address, artwork = artwork?.toDomainModel())
        }
        // Uses cityId then uuid for the id, and cityName then title for the name; the item is
        // dropped only when neither id exists.
        ESV1ExperienceItemType.city -> (city?.cityId ?: uuid)?.let { id ->
            ExploreFeedCityItem(
                uuid = id,
                cityName = city?.cityName ?: title,
                artwork = artwork?.toDomainModel(),
                ctaLabel = ctaLabel,
                popularity = popularity,
            )
        }
        // Campaigns need no id and are never dropped here. Their target is null when the DTO has
        // none or when toCampaignTarget rejects it.
        ESV1ExperienceItemType.campaign -> ExploreFeedCampaignItem(
            title = title,
            subtitle = subtitle,
            target = target?.toCampaignTarget(),
            backgroundColor = backgroundColor,
            artwork = artwork?.toDomainModel(),
        )
    }

/**
 * Matches the type after lowercasing, so "DeepLink" and "DEEPLINK" both pick the deep link branch.
 * Each branch needs its own field (url, campaignSeason or uuid) and yields null without it. Promo
 * keeps context even when context is null. A null or unlisted type also yields null.
 */
private fun ESV1TargetDTO.toCampaignTarget(): ExploreFeedCampaignTarget? =
    when (type?.lowercase()) {
        "external" -> url?.let { ExploreFeedCampaignTargetExternal(it) }
        "deeplink" -> url?.let { ExploreFeedCampaignTargetDeepLink(it) }
        "newspage" -> url?.let { ExploreFeedCampaignTargetNewsPage(it) }
        "seasonal" -> campaignSeason?.let { ExploreFeedCampaignTargetSeasonal(it) }
        "promo" -> uuid?.let { ExploreFeedCampaignTargetPromo(uuid = it, context = context) }
        else -> null
    }

/**
 * Nested artist mapping; the rating goes through the rating mapper only when present.
 */
private fun ESV1ArtistDTO.toDomainModel() =
    ExploreFeedArtist(artistId = artistId, artistName = artistName, rating = rating?.toDomainModel())

/**
 * Copies both rating fields unchanged.
 */
private fun ESV1RatingDTO.toDomainModel() = ExploreFeedRating(rating = rating, ratings = ratings)

/** An unreadable date or time zone is left out rather than failing the item. */
private fun ESV1DateInfoDTO.toDomainModel() =
    ExploreFeedDateInfo(
        timeZoneId = timeZoneId,
        isoCodeStartDateTimeUTC = isoCodeStartDateTimeUTC?.let { runCatching { Instant.parse(it) }.getOrNull() },
        timezone = (timezone ?: timeZoneId)?.let { runCatching { TimeZone.of(it) }.getOrNull() },
    )

/**
 * Each artwork format has one source value, which fills both the low and high resolution slots.
 * Formats absent in the DTO stay null.
 */
private fun ESV1ArtworkDTO.toDomainModel() =
    ExploreFeedArtwork(
        alt = alt,
        square = square?.let { ExploreFeedImage(lowResolution = it, highResolution = it) },
        portrait = portrait?.let { ExploreFeedImage(lowResolution = it, highResolution = it) },
        landscape = landscape?.let { ExploreFeedImage(lowResolution = it, highResolution = it) },
        widescreen = widescreen?.let { ExploreFeedImage(lowResolution = it, highResolution = it) },
    )
