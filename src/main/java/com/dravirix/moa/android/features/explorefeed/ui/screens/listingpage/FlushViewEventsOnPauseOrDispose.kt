/*
 * Acts as the pause-or-dispose result of a resume/pause lifecycle effect, calling the view model's
 * flushViewEvents whenever the screen pauses or leaves composition.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

private class FlushViewEventsOnPauseOrDispose(
    private val scope: LifecycleResumePauseEffectScope,
    private val viewModel: ListingPageViewModel,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() = with(scope) { viewModel.flushViewEvents() }
}
