package com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem

/** An item of a swim lane; [id] identifies it within the lane. */
sealed class ExploreFeedExperienceItem {
    abstract val id: String
}

/** The name sent to analytics for a promotion item, when it has one. */
fun ExploreFeedExperienceItem.getNameForTracking(): String? =
    when (this) {
        is ExploreFeedCampaignItem -> title
        is ExploreFeedMessageItem -> title
        is ExploreFeedCityItem -> cityName
        is ExploreFeedVenueItem -> venueName
        is ExploreFeedTeaserItem -> teaserName
    }

/** Delivery data of a personalised lane, sent with item clicks. */
data class ExperienceFeedMetadata(
    val deliveryUuid: String,
    val box: String,
)

/** Items the user can like (a heart on the card). */
interface ExploreFeedLikeableItem {
    val id: String
    val title: String
}

/** Items the user can bookmark (products and product groups). */
interface ExploreFeedBookmarkableItem {
    val id: String
    val title: String
}
