package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/**
 * Helper class to hide spinner when screen is paused or disposed.
 */
class HideSpinnerOnPauseResult(
    private val scope: LifecycleResumePauseEffectScope,
    private val viewModel: ExploreFeedViewModel,
) : LifecyclePauseOrDisposeEffectResult {

    /**
     * Runs on both pause and dispose, so a loading spinner shown before leaving the screen is
     * hidden.
     */
    override fun runPauseOrOnDisposeEffect() {
        viewModel.hideLoadingSpinner()
    }
}
