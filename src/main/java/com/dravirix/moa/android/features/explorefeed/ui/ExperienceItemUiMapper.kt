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

/**
 * Maps a shared-layer feed item to its UI model, or returns null for item types that have no UI
 * model. Callers must handle the null, for example by using mapNotNull over a list of items. Every
 * UI model keeps the source item as apiModel, so later actions can still reach fields this mapping
 * leaves out.
 */
fun ExploreFeedExperienceItem.toUiModel(): ExploreFeedExperienceItemUiModel? {
    // A new ExploreFeedExperienceItem subtype falls into the else branch and maps to null until it
    // gets its own branch here, so it disappears from the feed without any error. For event and
    // event-series items, the rating and rating count come from the attached artist, not from the
    // item itself. Any missing link in a nullable chain gives a null field rather than throwing.
    // For example, a null artwork, a null square or a null highResolution all leave imageSquare
    // null. Only the highResolution variant of each artwork format is passed on.
    return when (this) {
        is ExploreFeedArtistItem -> ExploreFeedArtistItemUiModel(
            artistId = id,
            apiModel = this,
            name = name,
            rating = rating?.average,
            ratingCount = rating?.count,
            onTour = onTour,
            imageSquare = artwork?.square?.highResolution,
            imageLandscape = artwork?.landscape?.highResolution,
            imagePortrait = artwork?.portrait?.highResolution,
            labels = labels,
        )
        is ExploreFeedCampaignItem -> ExploreFeedCampaignItemUiModel(
            campaignId = id,
            apiModel = this,
            headline = heading,
            subheadline = subheading,
            target = target,
            labels = labels,
            imageSquare = artwork?.square?.highResolution,
            imageLandscape = artwork?.landscape?.highResolution,
            imagePortrait = artwork?.portrait?.highResolution,
            imageBanner = artwork?.banner?.highResolution,
        )
        is ExploreFeedCityItem -> ExploreFeedCityItemUiModel(
            eventId = id,
            apiModel = this,
            name = name,
            imageSquare = artwork?.square?.highResolution,
            imageLandscape = artwork?.landscape?.highResolution,
            imagePortrait = artwork?.portrait?.highResolution,
            labels = labels,
        )
        is ExploreFeedEventItem -> ExploreFeedEventItemUiModel(
            eventId = id,
            apiModel = this,
            name = name,
            start = dateInfo?.start,
            end = dateInfo?.end,
            timeZone = dateInfo?.timeZone,
            eventSeriesName = eventSeries?.name,
            artistName = artist?.name,
            averageRating = artist?.rating?.average,
            ratingCount = artist?.rating?.count,
            venueName = venue?.name,
            cityName = city?.name,
            imageSquare = artwork?.square?.highResolution,
            imageLandscape = artwork?.landscape?.highResolution,
            imagePortrait = artwork?.portrait?.highResolution,
            labels = labels,
            target = target,
        )
        is ExploreFeedEventSeriesItem -> ExploreFeedEventSeriesItemUiModel(
            eventSeriesId = id,
            apiModel = this,
            name = name,
            start = dateInfo?.start,
            end = dateInfo?.end,
            timeZone = dateInfo?.timeZone,
            artistName = artist?.name,
            averageRating = artist?.rating?.average,
            ratingCount = artist?.rating?.count,
            imageSquare = artwork?.square?.highResolution,
            imageLandscape = artwork?.landscape?.highResolution,
            imagePortrait = artwork?.portrait?.highResolution,
            labels = labels,
            eventCount = eventCount,
            target = target,
        )
        is ExploreFeedMessageItem -> ExploreFeedMessageItemUiModel(
            messageId = id,
            apiModel = this,
            title = title,
            summary = summary,
            description = description,
        )
        is ExploreFeedVenueItem -> ExploreFeedVenueItemUiModel(
            venueId = id,
            apiModel = this,
            name = name,
            streetName = street,
            cityName = city?.name,
            averageRating = rating?.average,
            ratingCount = rating?.count,
            imageSquare = artwork?.square?.highResolution,
            imageLandscape = artwork?.landscape?.highResolution,
            imagePortrait = artwork?.portrait?.highResolution,
            labels = labels,
        )
        // Item types without a UI representation
        else -> null
    }
}
