package com.dravirix.moa.network.experienceservice.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * One item; [type] tells which of the optional parts are filled.
 */
@Serializable
data class ESV1ExperienceItemDTO(
    val type: ESV1ExperienceItemType,
    val uuid: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val dateInfo: ESV1DateInfoDTO? = null,
    val artist: ESV1ArtistDTO? = null,
    val series: ESV1EventSeriesDTO? = null,
    val venue: ESV1VenueDTO? = null,
    val city: ESV1CityDTO? = null,
    val artwork: ESV1ArtworkDTO? = null,
    val rating: ESV1RatingDTO? = null,
    val popularity: Int? = null,
    val ctaLabel: String? = null,
    val deeplink: String? = null,
    val backgroundColor: String? = null,
    val target: ESV1TargetDTO? = null,
)
