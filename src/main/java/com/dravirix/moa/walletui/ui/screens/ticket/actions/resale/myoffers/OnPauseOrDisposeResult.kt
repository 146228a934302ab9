/*
 * Pause-or-dispose result with an empty cleanup, for lifecycle resume effects that have nothing to
 * undo when paused or disposed.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class OnPauseOrDisposeResult(
    private val scope: LifecycleResumePauseEffectScope
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        // Nothing to do on pause or dispose.
    }
}
