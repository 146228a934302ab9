/*
 * Declares the contract for reporting explore feed analytics: screen views, swim lane impressions,
 * card call-to-action taps, item clicks, lane swipes, see-more taps and experiment exposure. Only
 * trackScreenView is suspend, so only it has to be called from a coroutine. Every method except
 * trackExperiment takes an optional FeedContextParams that defaults to null, so callers can leave
 * out feed context.
 */
package com.dravirix.moa.shared.features.explorefeed.api.tracking

import com.dravirix.moa.shared.features.explorefeed.api.common.ExploreFeedTrackingScreenType
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.common.ExploreFeedExperiment

/**
 * Stops the static-analysis limit on function count from flagging this interface.
 */
@Suppress("TooManyFunctions")
public interface ExploreFeedTracker {
    public suspend fun trackScreenView(
        screen: ExploreFeedTrackingScreenType,
        feedId: String?,
        feedContextParams: FeedContextParams? = null
    )

    public fun trackSwimLaneImpressionWithIndexes(
        screen: ExploreFeedTrackingScreenType,
        trackingContext: ExploreFeedTrackingContext,
        indexedItems: List<Pair<ExploreFeedExperienceItem, Int>>,
        feedContextParams: FeedContextParams? = null,
    )

    public fun trackItemCardCallToActionTap(
        screen: ExploreFeedTrackingScreenType,
        actionType: ExploreFeedCallToActionType,
        item: ExploreFeedExperienceItem,
        feedContextParams: FeedContextParams? = null
    )

    public fun trackExperienceItemClick(
        screen: ExploreFeedTrackingScreenType,
        experienceItem: ExploreFeedExperienceItem,
        itemPositionInSwimLane: Int,
        trackingContext: ExploreFeedTrackingContext,
        feedContextParams: FeedContextParams? = null
    )

    /**
     * Unlike trackScreenView, this method takes a non-null feedId, so a swipe cannot be reported
     * without a feed id.
     */
    public fun trackSwimLaneSwipeRightAndLeft(
        feedId: String,
        direction: SwipeDirection,
        trackingId: String,
        swimlanePosition: Int,
        feedContextParams: FeedContextParams? = null
    )

    public fun trackSeeMoreButtonClick(
        trackingId: String,
        feedContextParams: FeedContextParams? = null
    )

    public fun trackExperiment(experiment: ExploreFeedExperiment?)
}
