package com.dravirix.moa.android.features.explorefeed.ui

import com.dravirix.moa.android.core.ui.composables.helpers.floorTo1Decimal
import com.dravirix.moa.android.features.explorefeed.ui.models.CampaignTarget
import com.dravirix.moa.android.features.explorefeed.ui.models.CardData
import com.dravirix.moa.android.features.explorefeed.ui.models.EventSeriesTarget
import com.dravirix.moa.android.features.explorefeed.ui.models.EventTarget
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedArtistItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedCampaignItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedCityItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedEventItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedEventSeriesItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedVenueItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.InAppBannerData
import com.dravirix.moa.android.features.explorefeed.ui.models.PosterWallData
import com.dravirix.moa.android.features.explorefeed.ui.models.PosterWallSwiperData
import com.dravirix.moa.android.features.explorefeed.ui.models.QuickTileData
import com.dravirix.moa.android.features.explorefeed.ui.models.SwiperData

/**
 * Shown when an artist or venue has no average rating, so a missing rating reads as 0.0.
 */
private const val RATING_FALLBACK = 0.0
/**
 * Paired with RATING_FALLBACK, so a missing count shows as zero ratings.
 */
private const val NUM_RATINGS_FALLBACK = 0
/**
 * Used when an event series has no event count.
 */
private const val EVENT_COUNT_FALLBACK = 0

/**
 * The title prefers the artist, then the event series, then the item's own name, so an event with
 * an artist is always shown under the artist's name. Subtypes not listed here map to null and get
 * no poster wall entry.
 */
internal fun ExploreFeedExperienceItemUiModel.toPosterWallData(): PosterWallData? =
    when (this) {
        is ExploreFeedArtistItemUiModel -> PosterWallData(
            backgroundImageUrl = landscapeImageUrl,
            text = name
        )
        is ExploreFeedCampaignItemUiModel -> PosterWallData(
            backgroundImageUrl = landscapeImageUrl,
            text = heading ?: ""
        )
        is ExploreFeedCityItemUiModel -> PosterWallData(
            backgroundImageUrl = landscapeImageUrl,
            text = name
        )
        is ExploreFeedEventItemUiModel -> PosterWallData(
            backgroundImageUrl = landscapeImageUrl,
            text = artistName ?: eventSeriesName ?: name
        )
        is ExploreFeedEventSeriesItemUiModel -> PosterWallData(
            backgroundImageUrl = landscapeImageUrl,
            text = artistName ?: name
        )
        is ExploreFeedVenueItemUiModel -> PosterWallData(
            backgroundImageUrl = landscapeImageUrl,
            text = name
        )
        else -> null
    }

/**
 * Uses the same title order as toPosterWallData, so both poster wall styles show the same text for
 * an item. Any change to that order should be made in both.
 */
internal fun ExploreFeedExperienceItemUiModel.toPosterWallSwiperData(): PosterWallSwiperData? =
    when (this) {
        is ExploreFeedArtistItemUiModel -> PosterWallSwiperData(
            text = name,
            backgroundImageUrl = landscapeImageUrl,
            portraitImageUrl = portraitImageUrl
        )
        is ExploreFeedCampaignItemUiModel -> PosterWallSwiperData(
            text = heading ?: "",
            backgroundImageUrl = landscapeImageUrl,
            portraitImageUrl = portraitImageUrl
        )
        is ExploreFeedCityItemUiModel -> PosterWallSwiperData(
            text = name,
            backgroundImageUrl = landscapeImageUrl,
            portraitImageUrl = portraitImageUrl
        )
        is ExploreFeedEventItemUiModel -> PosterWallSwiperData(
            text = artistName ?: eventSeriesName ?: name,
            backgroundImageUrl = landscapeImageUrl,
            portraitImageUrl = portraitImageUrl
        )
        is ExploreFeedEventSeriesItemUiModel -> PosterWallSwiperData(
            text = artistName ?: name,
            backgroundImageUrl = landscapeImageUrl,
            portraitImageUrl = portraitImageUrl
        )
        is ExploreFeedVenueItemUiModel -> PosterWallSwiperData(
            text = name,
            backgroundImageUrl = landscapeImageUrl,
            portraitImageUrl = portraitImageUrl
        )
        else -> null
    }

/**
 * Only event items carry dates, time zone and city into the swiper. A missing square image becomes
 * an empty URL rather than null.
 */
internal fun ExploreFeedExperienceItemUiModel.toSwiperData(): SwiperData? =
    when (this) {
        is ExploreFeedArtistItemUiModel -> SwiperData(
            title = name,
            bannerImageUrl = squareImageUrl ?: ""
        )
        is ExploreFeedCampaignItemUiModel -> SwiperData(
            title = heading ?: "",
            bannerImageUrl = squareImageUrl ?: ""
        )
        is ExploreFeedCityItemUiModel -> SwiperData(
            title = name,
            bannerImageUrl = squareImageUrl ?: ""
        )
        is ExploreFeedEventItemUiModel -> SwiperData(
            title = artistName ?: eventSeriesName ?: name,
            bannerImageUrl = squareImageUrl ?: "",
            dateStart = dateStart,
            dateEnd = dateEnd,
            timeZone = timeZone,
            cityName = cityName
        )
        is ExploreFeedEventSeriesItemUiModel -> SwiperData(
            title = artistName ?: name,
            bannerImageUrl = squareImageUrl ?: ""
        )
        is ExploreFeedVenueItemUiModel -> SwiperData(
            title = name,
            bannerImageUrl = squareImageUrl ?: ""
        )
        else -> null
    }

/**
 * Event cards are titled by eventSeriesName, then name, skipping artistName, unlike the poster
 * wall and swiper titles. Venue cards set no imageUrl. A missing rating or count shows as the zero
 * fallback, which looks the same as a real zero.
 */
internal fun ExploreFeedExperienceItemUiModel.toCardData(): CardData? =
    when (this) {
        is ExploreFeedArtistItemUiModel -> CardData(
            imageUrl = squareImageUrl ?: "",
            name = name,
            rating = ratingAverage?.floorTo1Decimal() ?: RATING_FALLBACK,
            ratingCount = ratingCount ?: NUM_RATINGS_FALLBACK
        )
        is ExploreFeedCampaignItemUiModel -> CardData(
            imageUrl = squareImageUrl ?: "",
            name = heading ?: "",
            subtitle = subheading ?: ""
        )
        is ExploreFeedCityItemUiModel -> CardData(
            imageUrl = squareImageUrl ?: "",
            name = name
        )
        is ExploreFeedEventItemUiModel -> CardData(
            imageUrl = squareImageUrl ?: "",
            name = eventSeriesName ?: name,
            startDate = dateStart,
            endDate = dateEnd,
            timeZone = timeZone,
            cityName = cityName ?: "",
            rating = artistRatingAverage?.floorTo1Decimal() ?: RATING_FALLBACK,
            ratingCount = artistRatingCount ?: NUM_RATINGS_FALLBACK,
            venueName = venueName ?: ""
        )
        is ExploreFeedEventSeriesItemUiModel -> CardData(
            imageUrl = squareImageUrl ?: "",
            name = name,
            eventCount = eventCount ?: EVENT_COUNT_FALLBACK,
            startDate = dateStart,
            endDate = dateEnd,
            timeZone = timeZone,
            rating = artistRatingAverage?.floorTo1Decimal() ?: RATING_FALLBACK,
            ratingCount = artistRatingCount ?: NUM_RATINGS_FALLBACK
        )
        is ExploreFeedVenueItemUiModel -> CardData(
            name = name,
            rating = ratingAverage?.floorTo1Decimal() ?: RATING_FALLBACK,
            ratingCount = ratingCount ?: NUM_RATINGS_FALLBACK,
            cityName = cityName ?: ""
        )
        else -> null
    }

/**
 * Only campaigns can appear as in-app banners, and they use the banner image, not the square one.
 */
internal fun ExploreFeedExperienceItemUiModel.toInAppBannerData(): InAppBannerData? =
    when (this) {
        is ExploreFeedCampaignItemUiModel -> InAppBannerData(
            backgroundImageUrl = bannerImageUrl ?: "",
            slogan = heading ?: ""
        )
        else -> null
    }

/**
 * Only campaigns, events and event series become quick tiles. A campaign always gets a
 * CampaignTarget wrapping its target as it is, while an event or series with a null target gets no
 * target object at all.
 */
internal fun ExploreFeedExperienceItemUiModel.toQuickTileData(): QuickTileData? =
    when (this) {
        is ExploreFeedCampaignItemUiModel -> QuickTileData(
            name = heading ?: "",
            target = CampaignTarget(target)
        )
        is ExploreFeedEventItemUiModel -> QuickTileData(
            name = eventSeriesName ?: name,
            target = target?.let { EventTarget(it) }
        )
        is ExploreFeedEventSeriesItemUiModel -> QuickTileData(
            name = name,
            target = target?.let { EventSeriesTarget(it) }
        )
        else -> null
    }
