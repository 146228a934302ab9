/*
 * Records timing spans for explore feed work; each start call pairs with its end call, swim lanes
 * are matched by key, and end calls carry counts or an outcome.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed

interface ExploreFeedSpanTracker {
    fun startApiSpan()
    fun endApiSpan(swimGroupCount: Int, hasPagination: Boolean, error: String?)
    fun startSwimLaneSpan(
        key: String,
        id: String?,
        layoutType: String?,
        name: String?,
    )
    fun endSwimLaneSpan(key: String, itemCount: Int, outcome: SwimLaneOutcome)
    fun startLoadSpan(isRefresh: Boolean)
    fun endLoadSpan(outcome: FeedLoadOutcome)
    fun cancelIfActive()
    fun onAppBackgrounded()
}
