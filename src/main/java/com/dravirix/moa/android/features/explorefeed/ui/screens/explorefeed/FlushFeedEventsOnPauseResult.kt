package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/**
 * Helper class to flush feed events when screen is paused or disposed.
 */
class FlushFeedEventsOnPauseResult(
    private val scope: LifecycleResumePauseEffectScope,
    private val feedId: String?,
    private val actions: ExploreFeedActions,
) : LifecyclePauseOrDisposeEffectResult {

    /**
     * Runs on both pause and dispose, flushing view events each time the screen stops.
     */
    override fun runPauseOrOnDisposeEffect() {
        // Skipped without a feed id.
        if (feedId != null) {
            actions.onFlushViewEvents(feedId)
        }
    }
}
