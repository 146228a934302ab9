/*
 * Reports a screen view for the past-events overview through the given callback whenever invoked.
 */
package com.dravirix.moa.walletui.ui.screens.overview

import com.dravirix.moa.core.api.analytics.TrackingScreenKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingScreenKey
import kotlinx.coroutines.CoroutineScope

internal class OverviewPastTracking(private val onTrackScreenView: (TrackingScreenKey) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The scope is unused and nothing suspends; the callback runs at once with the fixed
        // OVERVIEW_PAST key.
        onTrackScreenView(WalletTrackingScreenKey.OVERVIEW_PAST)
    }
}
