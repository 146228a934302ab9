/*
 * When the lifecycle pauses or the effect leaves composition, passes the first feed id to the
 * flush callback.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.contextualfeed

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

private class ContextualExploreFeedContentOnPauseOrDispose(
    private val scope: LifecycleResumePauseEffectScope,
    private val firstFeedId: String?,
    private val onFlushViewEvents: (String) -> Unit,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        // A null first feed id means the flush callback is never invoked.
        firstFeedId?.let { onFlushViewEvents(it) }
    }
}
