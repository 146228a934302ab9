/*
 * Converts each explore-feed item UI model into the display data for one of six feed layouts:
 * poster wall, poster wall swiper, swiper, card, in-app banner and quick tile. Every converter is
 * an extension on ExploreFeedExperienceItemUiModel that picks a branch with a `when` over the
 * concrete item subtypes and returns null for any subtype it does not list. Missing optional
 * strings become empty strings. Missing ratings and counts become the zero fallbacks declared
 * below. The title rule differs between layouts, so the same event can show a different headline
 * in a card than in a poster wall.
 */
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
 * Used only when the rating average is null; a present average goes through floorTo1Decimal, but
 * this fallback is used as it stands.
 */
private const val RATING_FALLBACK = 0.0
/**
 * Shown as the rating count when the item has no count, so a card with no ratings reads as zero
 * ratings rather than failing.
 */
private const val NUM_RATINGS_FALLBACK = 0
/**
 * Substituted for a null event count on event series cards.
 */
private const val EVENT_COUNT_FALLBACK = 0

/**
 * Builds poster wall data from the landscape image and a title. For events the title prefers the
 * artist, then the series, then the event's own name. For example, artistName null and
 * eventSeriesName "Tour" gives "Tour". A null campaign heading becomes an empty title.
 */
internal fun ExploreFeedExperienceItemUiModel.toPosterWallData(): PosterWallData? =
    when (this) {
        is ExploreFeedArtistItemUiModel -> PosterWallData(
            imageLandscapeUrl = landscapeImageUrl,
            title = name
        )
        is ExploreFeedCampaignItemUiModel -> PosterWallData(
            imageLandscapeUrl = landscapeImageUrl,
            title = heading ?: ""
        )
        is ExploreFeedCityItemUiModel -> PosterWallData(
            imageLandscapeUrl = landscapeImageUrl,
            title = name
        )
        is ExploreFeedEventItemUiModel -> PosterWallData(
            imageLandscapeUrl = landscapeImageUrl,
            title = artistName ?: eventSeriesName ?: name
        )
        is ExploreFeedEventSeriesItemUiModel -> PosterWallData(
            imageLandscapeUrl = landscapeImageUrl,
            title = artistName ?: name
        )
        is ExploreFeedVenueItemUiModel -> PosterWallData(
            imageLandscapeUrl = landscapeImageUrl,
            title = name
        )
        else -> null
    }

/**
 * Uses the same title precedence as the poster wall and also carries the portrait image, passing
 * both image URLs through without any empty-string default.
 */
internal fun ExploreFeedExperienceItemUiModel.toPosterWallSwiperData(): PosterWallSwiperData? =
    when (this) {
        is ExploreFeedArtistItemUiModel -> PosterWallSwiperData(
            title = name,
            imageLandscapeUrl = landscapeImageUrl,
            imagePortraitUrl = portraitImageUrl
        )
        is ExploreFeedCampaignItemUiModel -> PosterWallSwiperData(
            title = heading ?: "",
            imageLandscapeUrl = landscapeImageUrl,
            imagePortraitUrl = portraitImageUrl
        )
        is ExploreFeedCityItemUiModel -> PosterWallSwiperData(
            title = name,
            imageLandscapeUrl = landscapeImageUrl,
            imagePortraitUrl = portraitImageUrl
        )
        is ExploreFeedEventItemUiModel -> PosterWallSwiperData(
            title = artistName ?: eventSeriesName ?: name,
            imageLandscapeUrl = landscapeImageUrl,
            imagePortraitUrl = portraitImageUrl
        )
        is ExploreFeedEventSeriesItemUiModel -> PosterWallSwiperData(
            title = artistName ?: name,
            imageLandscapeUrl = landscapeImageUrl,
            imagePortraitUrl = portraitImageUrl
        )
        is ExploreFeedVenueItemUiModel -> PosterWallSwiperData(
            title = name,
            imageLandscapeUrl = landscapeImageUrl,
            imagePortraitUrl = portraitImageUrl
        )
        else -> null
    }

/**
 * Builds swiper data from the square image, using an empty string when it is missing. Only events
 * add start and end dates, time zone and city; the other types leave those arguments to
 * SwiperData's defaults.
 */
internal fun ExploreFeedExperienceItemUiModel.toSwiperData(): SwiperData? =
    when (this) {
        is ExploreFeedArtistItemUiModel -> SwiperData(
            title = name,
            imageUrl = squareImageUrl ?: ""
        )
        is ExploreFeedCampaignItemUiModel -> SwiperData(
            title = heading ?: "",
            imageUrl = squareImageUrl ?: ""
        )
        is ExploreFeedCityItemUiModel -> SwiperData(
            title = name,
            imageUrl = squareImageUrl ?: ""
        )
        is ExploreFeedEventItemUiModel -> SwiperData(
            title = artistName ?: eventSeriesName ?: name,
            imageUrl = squareImageUrl ?: "",
            dateStart = dateStart,
            dateEnd = dateEnd,
            timeZone = timeZone,
            cityName = cityName
        )
        is ExploreFeedEventSeriesItemUiModel -> SwiperData(
            title = artistName ?: name,
            imageUrl = squareImageUrl ?: ""
        )
        is ExploreFeedVenueItemUiModel -> SwiperData(
            title = name,
            imageUrl = squareImageUrl ?: ""
        )
        else -> null
    }

/**
 * Builds card data, the most detailed layout. Event titles skip the artist name and use the series
 * name, then the event name. Events and event series show the artist's rating, while artists and
 * venues show their own rating. Venues pass no image URL, so CardData's default applies. Campaigns
 * use the subheading as a subtitle.
 */
internal fun ExploreFeedExperienceItemUiModel.toCardData(): CardData? =
    when (this) {
        is ExploreFeedArtistItemUiModel -> CardData(
            imageUrl = squareImageUrl ?: "",
            title = name,
            rating = ratingAverage?.floorTo1Decimal() ?: RATING_FALLBACK,
            numRatings = ratingCount ?: NUM_RATINGS_FALLBACK
        )
        is ExploreFeedCampaignItemUiModel -> CardData(
            imageUrl = squareImageUrl ?: "",
            title = heading ?: "",
            subtitle = subheading ?: ""
        )
        is ExploreFeedCityItemUiModel -> CardData(
            imageUrl = squareImageUrl ?: "",
            title = name
        )
        is ExploreFeedEventItemUiModel -> CardData(
            imageUrl = squareImageUrl ?: "",
            title = eventSeriesName ?: name,
            dateStart = dateStart,
            dateEnd = dateEnd,
            timeZone = timeZone,
            city = cityName ?: "",
            rating = artistRatingAverage?.floorTo1Decimal() ?: RATING_FALLBACK,
            numRatings = artistRatingCount ?: NUM_RATINGS_FALLBACK,
            venue = venueName ?: ""
        )
        is ExploreFeedEventSeriesItemUiModel -> CardData(
            imageUrl = squareImageUrl ?: "",
            title = name,
            numEvents = eventCount ?: EVENT_COUNT_FALLBACK,
            dateStart = dateStart,
            dateEnd = dateEnd,
            timeZone = timeZone,
            rating = artistRatingAverage?.floorTo1Decimal() ?: RATING_FALLBACK,
            numRatings = artistRatingCount ?: NUM_RATINGS_FALLBACK
        )
        is ExploreFeedVenueItemUiModel -> CardData(
            title = name,
            rating = ratingAverage?.floorTo1Decimal() ?: RATING_FALLBACK,
            numRatings = ratingCount ?: NUM_RATINGS_FALLBACK,
            city = cityName ?: ""
        )
        else -> null
    }

/**
 * Only campaigns yield a banner, built from the banner image and heading; every other type returns
 * null.
 */
internal fun ExploreFeedExperienceItemUiModel.toInAppBannerData(): InAppBannerData? =
    when (this) {
        is ExploreFeedCampaignItemUiModel -> InAppBannerData(
            imageBannerUrl = bannerImageUrl ?: "",
            title = heading ?: ""
        )
        else -> null
    }

/**
 * Builds quick tiles for campaigns, events and event series. Events and event series wrap their
 * target only when it is non-null and otherwise pass a null target. The campaign target is passed
 * into CampaignTarget directly.
 */
internal fun ExploreFeedExperienceItemUiModel.toQuickTileData(): QuickTileData? =
    when (this) {
        is ExploreFeedCampaignItemUiModel -> QuickTileData(
            heading = heading ?: "",
            target = CampaignTarget(target)
        )
        is ExploreFeedEventItemUiModel -> QuickTileData(
            heading = eventSeriesName ?: name,
            target = target?.let { EventTarget(it) }
        )
        is ExploreFeedEventSeriesItemUiModel -> QuickTileData(
            heading = name,
            target = target?.let { EventSeriesTarget(it) }
        )
        else -> null
    }
