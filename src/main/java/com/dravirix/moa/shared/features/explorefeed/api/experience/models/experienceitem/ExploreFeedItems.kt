/*
 * Concrete explore feed items of the sealed ExploreFeedExperienceItem hierarchy. Each maps its own
 * fields onto the shared interfaces through getters: id for the base class, teaserId, teaserName
 * and artist for teaser tracking, and title for likeable or bookmarkable items. Event series,
 * event and artist items are teasers; venue items are likeable; city and campaign items extend
 * only the base class.
 */
package com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedArtist
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedArtwork
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedCity
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedDateInfo
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedEventSeries
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedRating
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedVenue

data class ExploreFeedEventSeriesItem(
    val uuid: String,
    override val title: String,
    val dateInfo: ExploreFeedDateInfo?,
    override val artist: ExploreFeedArtist?,
    val artwork: ExploreFeedArtwork?,
    val popularity: Int?,
    val target: ExploreFeedEventSeriesTarget?,
) : ExploreFeedExperienceItem(), ExploreFeedTeaserItem, ExploreFeedBookmarkableItem {
    /**
     * id and teaserId both return uuid, so the item is keyed and tracked by the same value.
     */
    override val id: String get() = uuid
    override val teaserId: String get() = uuid
    override val teaserName: String get() = title
}

/**
 * target defaults to null, the only constructor default among these items.
 */
data class ExploreFeedEventItem(
    val uuid: String,
    override val title: String,
    val dateInfo: ExploreFeedDateInfo?,
    override val artist: ExploreFeedArtist?,
    val series: ExploreFeedEventSeries?,
    val venue: ExploreFeedVenue?,
    val city: ExploreFeedCity?,
    val artwork: ExploreFeedArtwork?,
    val ctaLabel: String?,
    val deeplink: String?,
    val target: ExploreFeedEventTarget? = null,
) : ExploreFeedExperienceItem(), ExploreFeedTeaserItem, ExploreFeedBookmarkableItem {
    override val id: String get() = uuid
    override val teaserId: String get() = uuid
    override val teaserName: String get() = title
}

data class ExploreFeedArtistItem(
    val uuid: String,
    val artistName: String?,
    val artwork: ExploreFeedArtwork?,
    val rating: ExploreFeedRating?,
) : ExploreFeedExperienceItem(), ExploreFeedTeaserItem, ExploreFeedLikeableItem {
    override val id: String get() = uuid
    /**
     * A null artistName gives an empty title and teaserName.
     */
    override val title: String get() = artistName.orEmpty()
    override val teaserId: String get() = uuid
    override val teaserName: String get() = artistName.orEmpty()
    /**
     * Builds a new ExploreFeedArtist on each access from the item's own uuid, name and rating.
     */
    override val artist: ExploreFeedArtist? get() = ExploreFeedArtist(artistId = uuid, artistName = artistName, rating = rating)
}

/**
 * title falls back to an empty string when venueName is null.
 */
data class ExploreFeedVenueItem(
    val uuid: String,
    val venueName: String?,
    val address: String?,
    val artwork: ExploreFeedArtwork?,
) : ExploreFeedExperienceItem(), ExploreFeedLikeableItem {
    override val id: String get() = uuid
    override val title: String get() = venueName.orEmpty()
}

/**
 * Extends only the base class; id is the uuid.
 */
data class ExploreFeedCityItem(
    val uuid: String,
    val cityName: String?,
    val artwork: ExploreFeedArtwork?,
    val ctaLabel: String?,
    val popularity: Int?,
) : ExploreFeedExperienceItem() {
    override val id: String get() = uuid
}

data class ExploreFeedCampaignItem(
    val title: String?,
    val subtitle: String?,
    val target: ExploreFeedCampaignTarget?,
    val backgroundColor: String?,
    val artwork: ExploreFeedArtwork?,
) : ExploreFeedExperienceItem() {
    /**
     * No uuid exists, so id joins title and subtitle with '|', with null shown as empty. For
     * example, title 'Summer' with a null subtitle gives 'Summer|', and two campaigns with the
     * same texts share an id.
     */
    override val id: String get() = listOf(title, subtitle).joinToString(separator = "|") { it.orEmpty() }
}
