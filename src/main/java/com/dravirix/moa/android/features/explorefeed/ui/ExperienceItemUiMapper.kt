package com.dravirix.moa.android.features.explorefeed.ui

import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedArtistItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedCampaignItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedCityItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedEventItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedEventSeriesItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedMessageItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedVenueItemUiModel
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedArtistItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCityItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventSeriesItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedMessageItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedVenueItem
import kotlin.time.ExperimentalTime

/**
 * Maps a shared-layer feed item to its UI model, or returns null for item types that have no UI
 * model. Callers must handle the null, for example by using mapNotNull over a list of items. Every
 * UI model keeps the source item as domainItem, so later actions can still reach fields this
 * mapping leaves out.
 */
@OptIn(ExperimentalTime::class)
fun ExploreFeedExperienceItem.toUiModel(): ExploreFeedExperienceItemUiModel? {
    // For event and event-series items, the rating and rating count come from the attached artist,
    // not from the item itself. Any missing link in a nullable chain gives a null field rather than
    // throwing. Only the highResolution variant of each artwork format is passed on. Fields the
    // shared models do not carry (labels, tour flag, end date, event count) stay null.
    return when (this) {
        is ExploreFeedArtistItem -> ExploreFeedArtistItemUiModel(
            id = id,
            domainItem = this,
            name = artistName.orEmpty(),
            ratingAverage = rating?.rating,
            ratingCount = rating?.ratings,
            onTour = null,
            squareImageUrl = artwork?.square?.highResolution,
            landscapeImageUrl = artwork?.landscape?.highResolution,
            portraitImageUrl = artwork?.portrait?.highResolution,
            labels = null,
        )
        // A campaign without a target has nowhere to lead, so it gets no card.
        is ExploreFeedCampaignItem -> ExploreFeedCampaignItemUiModel(
            id = id,
            domainItem = this,
            heading = title,
            subheading = subtitle,
            target = target ?: return null,
            labels = null,
            squareImageUrl = artwork?.square?.highResolution,
            landscapeImageUrl = artwork?.landscape?.highResolution,
            portraitImageUrl = artwork?.portrait?.highResolution,
            bannerImageUrl = artwork?.widescreen?.highResolution,
        )
        is ExploreFeedCityItem -> ExploreFeedCityItemUiModel(
            id = id,
            domainItem = this,
            name = cityName.orEmpty(),
            squareImageUrl = artwork?.square?.highResolution,
            landscapeImageUrl = artwork?.landscape?.highResolution,
            portraitImageUrl = artwork?.portrait?.highResolution,
            labels = null,
        )
        is ExploreFeedEventItem -> ExploreFeedEventItemUiModel(
            id = id,
            domainItem = this,
            name = title,
            dateStart = dateInfo?.isoCodeStartDateTimeUTC,
            dateEnd = null,
            timeZone = dateInfo?.timezone,
            eventSeriesName = series?.seriesName,
            artistName = artist?.artistName,
            artistRatingAverage = artist?.rating?.rating,
            artistRatingCount = artist?.rating?.ratings,
            venueName = venue?.venueName,
            cityName = city?.cityName,
            squareImageUrl = artwork?.square?.highResolution,
            landscapeImageUrl = artwork?.landscape?.highResolution,
            portraitImageUrl = artwork?.portrait?.highResolution,
            labels = null,
            target = target,
        )
        is ExploreFeedEventSeriesItem -> ExploreFeedEventSeriesItemUiModel(
            id = id,
            domainItem = this,
            name = title,
            dateStart = dateInfo?.isoCodeStartDateTimeUTC,
            dateEnd = null,
            timeZone = dateInfo?.timezone,
            artistName = artist?.artistName,
            artistRatingAverage = artist?.rating?.rating,
            artistRatingCount = artist?.rating?.ratings,
            squareImageUrl = artwork?.square?.highResolution,
            landscapeImageUrl = artwork?.landscape?.highResolution,
            portraitImageUrl = artwork?.portrait?.highResolution,
            labels = null,
            eventCount = null,
            target = target,
        )
        is ExploreFeedMessageItem -> ExploreFeedMessageItemUiModel(
            id = id,
            domainItem = this,
            title = title,
            summary = summary,
            description = description,
        )
        is ExploreFeedVenueItem -> ExploreFeedVenueItemUiModel(
            id = id,
            domainItem = this,
            name = venueName.orEmpty(),
            street = address,
            cityName = null,
            ratingAverage = null,
            ratingCount = null,
            squareImageUrl = artwork?.square?.highResolution,
            landscapeImageUrl = artwork?.landscape?.highResolution,
            portraitImageUrl = artwork?.portrait?.highResolution,
            labels = null,
        )
        // Item types without a UI representation
        else -> null
    }
}
