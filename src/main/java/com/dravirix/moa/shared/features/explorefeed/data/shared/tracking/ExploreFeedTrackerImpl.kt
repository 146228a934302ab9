/*
 * Turns explore feed interactions into analytics events: screen views, item impressions and
 * clicks, like and bookmark taps, swimlane swipes, see-more taps and experiment exposure. Each
 * public method builds a string-keyed parameter map and passes it to the injected TrackingService.
 * Items that are ExploreFeedTeaserItem are reported as item-list events keyed by item_id and
 * index, and every other experience item as a promotion event keyed by promotion_id and
 * creative_slot. Every event except experiments goes through appendFeedContextParams, and passing
 * any feed context params switches the category labels to "Custom Feed". The only state is the set
 * of experiment keys, which limits experiment logging to once per experiment and configuration
 * pair for the life of the instance.
 */
package com.dravirix.moa.shared.features.explorefeed.data.shared.tracking

import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.core.api.analytics.delegate.TrackingEventDispatchMode
import com.dravirix.moa.shared.features.explorefeed.api.common.ExploreFeedTrackingScreenType
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedArtistItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedBookmarkableItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventSeriesItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.getNameForTracking
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedLikeableItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedTeaserItem
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.common.ExploreFeedExperiment
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.trackingValue
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.trackingValue
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedCallToActionType
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedTracker
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedTrackingContext
import com.dravirix.moa.shared.features.explorefeed.api.tracking.FeedContextParams
import com.dravirix.moa.shared.features.explorefeed.api.tracking.SwipeDirection
import com.dravirix.moa.shared.features.explorefeed.data.shared.tracking.enums.ProductType

internal class ExploreFeedTrackerImpl(
    private val trackingService: TrackingService,
) : ExploreFeedTracker {

    /**
     * Experiment keys already logged. Entries are only ever added, so a pair is never logged twice
     * by the same tracker instance.
     */
    private val trackedExperiments = mutableSetOf<ExperimentKey>()

    /**
     * Data class equality compares both ids, so the same experiment id with a different
     * configuration id counts as a new key and is logged again.
     */
    private data class ExperimentKey(val experimentId: String, val configurationId: String)

    /**
     * Joins the group layout and lane layout tracking values with " | ", so values "grid" and
     * "carousel" give "grid | carousel". Every item map in impressions and clicks carries this
     * value.
     */
    private fun locationId(swimGroup: ExploreFeedSwimGroup, swimLane: ExploreFeedSwimlane): String =
        "${swimGroup.layout.layoutType.trackingValue} | ${swimLane.contents.layout.layoutType.trackingValue}"

    /**
     * Keeps each item's original swimlane position, so indexes survive when a mixed list is split
     * into teaser and promotion parts.
     */
    private data class IndexedItem<T>(val index: Int, val item: T)

    /**
     * The `in Any` receiver lets this accept both the `Any` maps and the nullable `Any?`
     * screen-view map. Null params add nothing. Otherwise feed_context is always put, and the
     * three ids are put only when non-null, so absent ids are missing keys rather than null
     * values.
     */
    private fun MutableMap<String, in Any>.appendFeedContextParams(feedContextParams: FeedContextParams?) {
        feedContextParams?.let { params ->
            put("feed_context", params.feedContext)
            params.cityId?.let { put("city_id", it) }
            params.categoryId?.let { put("category_id", it) }
            params.subcategoryId?.let { put("subcategory_id", it) }
        }
    }

    override suspend fun trackScreenView(
        screen: ExploreFeedTrackingScreenType,
        feedId: String?,
        feedContextParams: FeedContextParams?
    ) {
        // The label depends only on whether feed context params were passed, not on the screen:
        // any params give "Custom Feed", none give "home".
        val contentGroup = if (feedContextParams != null) "Custom Feed" else "home"
        // The map allows null values because feedId is nullable. A null feed id is stored under
        // feed_variant_id rather than left out, unlike the other events here, where the id is
        // non-null.
        val params = mutableMapOf<String, Any?>(
            "hit_type" to "screen_view",
            "feed_variant_id" to feedId,
            "screen_name" to screen.stringValue,
            "content_group" to contentGroup
        ).apply {
            appendFeedContextParams(feedContextParams)
        }
        trackingService.logScreen(screen.stringValue, params)
    }

    /**
     * Routes a click by runtime type: teaser items become select_item events and any other
     * experience item becomes a select_promotion event.
     */
    override fun trackExperienceItemClick(
        screen: ExploreFeedTrackingScreenType,
        experienceItem: ExploreFeedExperienceItem,
        itemPositionInSwimLane: Int,
        trackingContext: ExploreFeedTrackingContext,
        feedContextParams: FeedContextParams?
    ) {
        if (experienceItem is ExploreFeedTeaserItem)
            trackTeaserItemClick(screen = screen, teaserItem = experienceItem, itemPositionInSwimLane = itemPositionInSwimLane, trackingContext = trackingContext, feedContextParams = feedContextParams)
        else
            trackPromotionItemClick(screen = screen, promotionItem = experienceItem, itemPositionInSwimLane = itemPositionInSwimLane, trackingContext = trackingContext, feedContextParams = feedContextParams)
    }

    override fun trackItemCardCallToActionTap(
        screen: ExploreFeedTrackingScreenType,
        actionType: ExploreFeedCallToActionType,
        item: ExploreFeedExperienceItem,
        feedContextParams: FeedContextParams?
    ) {
        // A tap whose item lacks the capability its action needs throws IllegalStateException to
        // the caller instead of logging. For example, a LIKE on an item that is not an
        // ExploreFeedLikeableItem throws.
        when (actionType) {
            ExploreFeedCallToActionType.LIKE -> {
                val likeableItem = item as? ExploreFeedLikeableItem ?: throw IllegalStateException("Item must be likeable")
                trackAddFavouriteClick(screen = screen, likeableItem = likeableItem, feedContextParams = feedContextParams)
            }
            ExploreFeedCallToActionType.BOOKMARK -> {
                val bookmarkableItem = item as? ExploreFeedBookmarkableItem ?: throw IllegalStateException("Item must be bookmarkable")
                trackAddBookmarkClick(screen = screen, bookmarkableItem = bookmarkableItem, feedContextParams = feedContextParams)
            }
        }
    }

    override fun trackSwimLaneSwipeRightAndLeft(
        feedId: String,
        direction: SwipeDirection,
        trackingId: String,
        swimlanePosition: Int,
        feedContextParams: FeedContextParams?
    ) {
        // Uses the same category rule as the see-more tap: "Custom Feed" with context params,
        // "Explore Feed" without.
        val sliderCategory = if (feedContextParams != null) "Custom Feed" else "Explore Feed"
        val sliderSubcategory = trackingId
        // Only RIGHT maps to "swipe_right"; every other direction is reported as "swipe_left".
        val swipeDirection = if (direction == SwipeDirection.RIGHT) "swipe_right" else "swipe_left"

        // slider_position is one-based here: a swimlanePosition of 0 is logged as 1.
        val params = mutableMapOf<String, Any>(
            "hit_type" to "slider",
            "feed_variant_id" to feedId,
            "slider_position" to swimlanePosition + 1,
            "slider_category" to sliderCategory,
            "slider_subcategory" to sliderSubcategory,
            "slider_element_selected" to swipeDirection
        ).apply {
            appendFeedContextParams(feedContextParams)
        }
        trackingService.logEvent("slider", params)
    }

    override fun trackSwimLaneImpressionWithIndexes(
        screen: ExploreFeedTrackingScreenType,
        trackingContext: ExploreFeedTrackingContext,
        indexedItems: List<Pair<ExploreFeedExperienceItem, Int>>,
        feedContextParams: FeedContextParams?
    ) {
        // An empty list logs nothing.
        if (indexedItems.isEmpty()) return

        // Splits the list in order and keeps the original indexes. The pairs (teaser,0),
        // (promo,1), (teaser,2) give teasers at indexes 0 and 2 and a promotion at 1, so a single
        // call can emit both view_item_list and view_promotion.
        val teaserItems = indexedItems.mapNotNull { (item, index) ->
            (item as? ExploreFeedTeaserItem)?.let { IndexedItem(index, it) }
        }
        val promotionItems = indexedItems
            .filter { (item, _) -> item !is ExploreFeedTeaserItem }
            .let { pairs -> pairs.map { (item, index) -> IndexedItem(index, item) } }

        // Each event is sent only when its part is non-empty, so a lane made only of teasers emits
        // no view_promotion event.
        if (teaserItems.isNotEmpty()) trackSwimLaneWithTeaserItemsImpression(screen, teaserItems, trackingContext, feedContextParams)
        if (promotionItems.isNotEmpty()) trackSwimLaneWithPromotionItemsImpression(screen, promotionItems, trackingContext, feedContextParams)
    }

    override fun trackExperiment(experiment: ExploreFeedExperiment?) {
        // A null experiment is ignored and the set is not touched.
        if (experiment == null) return
        val key = ExperimentKey(experiment.experimentId, experiment.configurationId)
        // 如果 key 已存在，add 返回 false，直接跳过
        if (!trackedExperiments.add(key)) return
        // These keys hold spaces and capitals, unlike the snake_case keys of the other events.
        val params = mutableMapOf<String, Any>(
            "Experiment name" to experiment.experimentId,
            "Variant name" to experiment.configurationId
        )
        // The backslash stops Kotlin string templating, so the event name starts with a literal
        // dollar sign. Only this event is sent with the RAW_EVENT_NAME dispatch mode; all others
        // use the two-argument logEvent.
        trackingService.logEvent("\$experiment_started", params, TrackingEventDispatchMode.RAW_EVENT_NAME)
    }

    private fun trackSwimLaneWithTeaserItemsImpression(
        screen: ExploreFeedTrackingScreenType,
        teaserItems: List<IndexedItem<ExploreFeedTeaserItem>>,
        trackingContext: ExploreFeedTrackingContext,
        feedContextParams: FeedContextParams?
    ) {
        val feedId = trackingContext.exploreFeedId
        val swimGroup = trackingContext.swimGroup
        val swimLane = trackingContext.swimLane

        // Builds one map per teaser. The index is the item's position in the whole swimlane, not
        // its position within teaserItems. artist_id is added only when both the artist and its id
        // are non-null.
        val analyticsItems = teaserItems.map { (index, teaserItem) ->
            mutableMapOf<String, Any>(
                "item_id" to teaserItem.teaserId,
                "item_name" to teaserItem.teaserName,
                "index" to index,
                "location_id" to locationId(swimGroup, swimLane)
            ).apply {
                teaserItem.artist?.let { artist ->
                    artist.artistId?.let { put("artist_id", it) }
                }
            }
        }

        // All teasers of the lane go out as one event with an items list. item_list_name is added
        // only when the group has details with a headline.
        val params = mutableMapOf<String, Any>(
            "hit_type" to "view_item_list",
            "screen_name" to screen.stringValue,
            "swimgroup_position" to swimGroup.position,
            "feed_variant_id" to feedId,
            "item_list_id" to swimLane.metadata.trackingId,
            "teaser_type" to swimLane.metadata.datasource.stringValue,
            "items" to ArrayList(analyticsItems)
        ).apply {
            swimGroup.details?.headline?.let { put("item_list_name", it) }
            appendFeedContextParams(feedContextParams)
        }
        trackingService.logEvent("view_item_list", params)
    }

    private fun trackSwimLaneWithPromotionItemsImpression(
        screen: ExploreFeedTrackingScreenType,
        promotionItems: List<IndexedItem<ExploreFeedExperienceItem>>,
        trackingContext: ExploreFeedTrackingContext,
        feedContextParams: FeedContextParams?
    ) {
        val feedId = trackingContext.exploreFeedId
        val swimGroup = trackingContext.swimGroup
        val swimLane = trackingContext.swimLane

        // creative_slot carries the original swimlane index. promotion_name is added only when
        // getNameForTracking returns a non-null value.
        val analyticsItems = promotionItems.map { (index, item) ->
            mutableMapOf<String, Any>(
                "promotion_id" to item.id,
                "creative_slot" to index,
                "location_id" to locationId(swimGroup, swimLane)
            ).apply {
                item.getNameForTracking()?.let { put("promotion_name", it) }
            }
        }

        val params = mutableMapOf<String, Any>(
            "hit_type" to "view_promotion",
            "screen_name" to screen.stringValue,
            "swimgroup_position" to swimGroup.position,
            "feed_variant_id" to feedId,
            "item_list_id" to swimLane.metadata.trackingId,
            "teaser_type" to swimLane.metadata.datasource.stringValue,
            "items" to ArrayList(analyticsItems)
        ).apply {
            // The same group headline that teaser events store under item_list_name goes under
            // creative_name for promotion events.
            swimGroup.details?.headline?.let { put("creative_name", it) }
            appendFeedContextParams(feedContextParams)
        }
        trackingService.logEvent("view_promotion", params)
    }

    private fun trackTeaserItemClick(
        screen: ExploreFeedTrackingScreenType,
        teaserItem: ExploreFeedTeaserItem,
        itemPositionInSwimLane: Int,
        trackingContext: ExploreFeedTrackingContext,
        feedContextParams: FeedContextParams?
    ) {
        val feedId = trackingContext.exploreFeedId
        val swimGroup = trackingContext.swimGroup
        val swimLane = trackingContext.swimLane
        // The metadata is optional. Only when it is present does the click carry delivery_uuid,
        // box, product_id and product_type.
        val trackingExtras = trackingContext.experienceFeedMetadata

        val item = mutableMapOf<String, Any>(
            "item_id" to teaserItem.teaserId,
            "item_name" to teaserItem.teaserName,
            "index" to itemPositionInSwimLane,
            "location_id" to locationId(swimGroup, swimLane)
        ).apply {
            // Builds a single item with the same keys as a teaser impression item, so clicks and
            // views share one shape. Here the index comes from the caller's
            // itemPositionInSwimLane.
            teaserItem.artist?.let { artist ->
                artist.artistId?.let { put("artist_id", it) }
            }
        }

        val params = mutableMapOf<String, Any>(
            "hit_type" to "select_item",
            "screen_name" to screen.stringValue,
            "swimgroup_position" to swimGroup.position,
            "feed_variant_id" to feedId,
            "item_list_id" to swimLane.metadata.trackingId,
            "teaser_type" to swimLane.metadata.datasource.stringValue,
            "items" to arrayListOf(item)
        ).apply {
            swimGroup.details?.headline?.let { put("item_list_name", it) }
            // product_id repeats teaserId. The product_type `when` has no else branch, so it
            // compiles only because the three listed types cover every ExploreFeedTeaserItem.
            // Adding a teaser subtype breaks compilation here until a branch is added.
            if (trackingExtras != null) {
                put("delivery_uuid", trackingExtras.deliveryUuid)
                put("box", trackingExtras.box)
                put("product_id", teaserItem.teaserId)
                // Determine product type based on instance
                put("product_type", when (teaserItem) {
                    is ExploreFeedEventSeriesItem -> ProductType.EVENT_SERIES
                    is ExploreFeedEventItem -> ProductType.EVENT
                    is ExploreFeedArtistItem -> ProductType.ARTIST
                }.value)
            }
            appendFeedContextParams(feedContextParams)
        }
        trackingService.logEvent("select_item", params)
    }

    private fun trackPromotionItemClick(
        screen: ExploreFeedTrackingScreenType,
        promotionItem: ExploreFeedExperienceItem,
        itemPositionInSwimLane: Int,
        trackingContext: ExploreFeedTrackingContext,
        feedContextParams: FeedContextParams?
    ) {
        val feedId = trackingContext.exploreFeedId
        val swimGroup = trackingContext.swimGroup
        val swimLane = trackingContext.swimLane

        // creative_slot takes itemPositionInSwimLane directly, with no +1 shift, matching the
        // zero-based index used by promotion impressions.
        val item = mutableMapOf<String, Any>(
            "promotion_id" to promotionItem.id,
            "creative_slot" to itemPositionInSwimLane,
            "location_id" to locationId(swimGroup, swimLane)
        ).apply {
            promotionItem.getNameForTracking()?.let { put("promotion_name", it) }
        }

        // Mirrors the promotion impression payload but with a one-element items list and the
        // select_promotion hit type.
        val params = mutableMapOf<String, Any>(
            "hit_type" to "select_promotion",
            "screen_name" to screen.stringValue,
            "swimgroup_position" to swimGroup.position,
            "feed_variant_id" to feedId,
            "item_list_id" to swimLane.metadata.trackingId,
            "teaser_type" to swimLane.metadata.datasource.stringValue,
            "items" to arrayListOf(item),
        ).apply {
            swimGroup.details?.headline?.let { put("creative_name", it) }
            appendFeedContextParams(feedContextParams)
        }
        trackingService.logEvent("select_promotion", params)
    }

    /**
     * Shares the "slider" event name and category rule with swipes. It carries no feed id or
     * position, and always reports "show_more" as the selected element.
     */
    override fun trackSeeMoreButtonClick(trackingId: String, feedContextParams: FeedContextParams?) {
        val sliderCategory = if (feedContextParams != null) "Custom Feed" else "Explore Feed"
        val sliderSubcategory = trackingId

        val params = mutableMapOf<String, Any>(
            "hit_type" to "slider",
            "slider_category" to sliderCategory,
            "slider_subcategory" to sliderSubcategory,
            "slider_element_selected" to "show_more"
        ).apply {
            appendFeedContextParams(feedContextParams)
        }
        trackingService.logEvent("slider", params)
    }

    private fun trackAddFavouriteClick(
        screen: ExploreFeedTrackingScreenType,
        likeableItem: ExploreFeedLikeableItem,
        feedContextParams: FeedContextParams?
    ) {
        // The screen string fills both screen_name and wishlist_placement. Favourite and bookmark
        // taps share the add_to_wishlist event and differ only in wishlist_type.
        val params = mutableMapOf<String, Any>(
            "hit_type" to "add_to_wishlist",
            "screen_name" to screen.stringValue,
            "wishlist_type" to "favorites",
            "wishlist_placement" to screen.stringValue,
            "item_id" to likeableItem.id,
            "item_name" to likeableItem.title
        ).apply {
            appendFeedContextParams(feedContextParams)
        }
        trackingService.logEvent("add_to_wishlist", params)
    }

    private fun trackAddBookmarkClick(
        screen: ExploreFeedTrackingScreenType,
        bookmarkableItem: ExploreFeedBookmarkableItem,
        feedContextParams: FeedContextParams?
    ) {
        // Same payload as the favourite tap, apart from wishlist_type "bookmarks" and the item
        // being read through the bookmarkable type.
        val params = mutableMapOf<String, Any>(
            "hit_type" to "add_to_wishlist",
            "screen_name" to screen.stringValue,
            "wishlist_type" to "bookmarks",
            "wishlist_placement" to screen.stringValue,
            "item_id" to bookmarkableItem.id,
            "item_name" to bookmarkableItem.title
        ).apply {
            appendFeedContextParams(feedContextParams)
        }
        trackingService.logEvent("add_to_wishlist", params)
    }
}
