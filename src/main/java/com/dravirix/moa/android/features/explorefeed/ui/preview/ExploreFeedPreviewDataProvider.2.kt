package com.dravirix.moa.android.features.explorefeed.ui.preview

import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedCampaignItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedEventItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedEventSeriesItemUiModel
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventSeriesItem

/**
 * Preview-only mapping that keeps the source as item and copies only the high-resolution artwork
 * variants. A missing artwork, or a missing shape inside it, leaves that field null instead of
 * failing.
 */
private fun ExploreFeedCampaignItem.toPreviewUiModel() =
    ExploreFeedCampaignItemUiModel(
        id = id,
        item = this,
        heading = heading,
        subheading = subheading,
        target = target,
        labels = labels,
        artworkSquareHighResolution = artwork?.square?.highResolution,
        artworkLandscapeHighResolution = artwork?.landscape?.highResolution,
        artworkPortraitHighResolution = artwork?.portrait?.highResolution,
        artworkBannerHighResolution = artwork?.banner?.highResolution,
    )

/**
 * The same null rule applies here. Without dateInfo or artist, the dates, timezone and both rating
 * values become null. eventCount is passed through unchanged.
 */
private fun ExploreFeedEventSeriesItem.toPreviewUiModel() =
    ExploreFeedEventSeriesItemUiModel(
        id = id,
        item = this,
        name = name,
        startDate = dateInfo?.start,
        endDate = dateInfo?.end,
        timezone = dateInfo?.timeZone,
        artistName = artist?.name,
        artistRatingAverage = artist?.rating?.average,
        artistRatingCount = artist?.rating?.count,
        artworkSquareHighResolution = artwork?.square?.highResolution,
        artworkLandscapeHighResolution = artwork?.landscape?.highResolution,
        artworkPortraitHighResolution = artwork?.portrait?.highResolution,
        labels = labels,
        eventCount = eventCount,
        target = target,
    )

/**
 * Unlike the campaign mapping, no banner artwork is carried here. A missing venue, city or
 * eventSeries nulls only its own name field.
 */
private fun ExploreFeedEventItem.toPreviewUiModel() =
    ExploreFeedEventItemUiModel(
        id = id,
        item = this,
        name = name,
        startDate = dateInfo?.start,
        endDate = dateInfo?.end,
        timezone = dateInfo?.timeZone,
        eventSeriesName = eventSeries?.name,
        artistName = artist?.name,
        artistRatingAverage = artist?.rating?.average,
        artistRatingCount = artist?.rating?.count,
        venueName = venue?.name,
        cityName = city?.name,
        artworkSquareHighResolution = artwork?.square?.highResolution,
        artworkLandscapeHighResolution = artwork?.landscape?.highResolution,
        artworkPortraitHighResolution = artwork?.portrait?.highResolution,
        labels = labels,
        target = target,
    )
