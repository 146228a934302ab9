/*
 * Tap destinations of explore feed cards as sealed types, one family each for event series, event
 * and campaign cards, so a when over a family must cover every subtype.
 */
package com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem

/** Where a tap on an event series card leads. */
sealed interface ExploreFeedEventSeriesTarget {
    val uuid: String
    val context: String?
}

/**
 * The three series targets carry the same required uuid and optional context and differ only by
 * class.
 */
data class ExploreFeedMOAEventSeriesTarget(override val uuid: String, override val context: String?) : ExploreFeedEventSeriesTarget

data class ExploreFeedMOAEventSeriesPromoTarget(override val uuid: String, override val context: String?) : ExploreFeedEventSeriesTarget

data class ExploreFeedMOAEventSeriesPromoOnlyTarget(override val uuid: String, override val context: String?) : ExploreFeedEventSeriesTarget

/** Where a tap on an event card leads. */
sealed interface ExploreFeedEventTarget {
    val uuid: String
    val context: String?
}

/**
 * The two event targets differ only by class; both carry a uuid and an optional context.
 */
data class ExploreFeedMOAEventTarget(override val uuid: String, override val context: String?) : ExploreFeedEventTarget

data class ExploreFeedMOAEventPromoTarget(override val uuid: String, override val context: String?) : ExploreFeedEventTarget

/** Where a tap on a campaign banner or tile leads. */
sealed interface ExploreFeedCampaignTarget

/**
 * The external, deep link and news page targets each hold only a url and are told apart by class
 * alone.
 */
data class ExploreFeedCampaignTargetExternal(val url: String) : ExploreFeedCampaignTarget

data class ExploreFeedCampaignTargetDeepLink(val url: String) : ExploreFeedCampaignTarget

data class ExploreFeedCampaignTargetNewsPage(val url: String) : ExploreFeedCampaignTarget

/**
 * Holds a season key instead of a url.
 */
data class ExploreFeedCampaignTargetSeasonal(val campaignSeason: String) : ExploreFeedCampaignTarget

/**
 * The only campaign target with a uuid and context, like the event promo targets.
 */
data class ExploreFeedCampaignTargetPromo(val uuid: String, val context: String?) : ExploreFeedCampaignTarget
