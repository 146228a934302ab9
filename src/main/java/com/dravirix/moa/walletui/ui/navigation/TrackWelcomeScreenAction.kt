/*
 * Reports the welcome login screen visit one second after being invoked, as a suspend action.
 */
package com.dravirix.moa.walletui.ui.navigation

import com.dravirix.moa.core.api.analytics.TrackingScreenKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingScreenKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Reports the welcome login screen visit after a short delay.
 */
internal class TrackWelcomeScreenAction(
    private val onScreenVisit: (TrackingScreenKey) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during this delay, delay throws and no visit is reported.
        delay(1_000L)
        onScreenVisit(
            WalletTrackingScreenKey.WELCOME_LOGIN,
        )
    }
}
