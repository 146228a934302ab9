package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.runtime.Composable

// Preview content for ReconciliationBanner in both states.
internal val onlineReconciliationBanner: @Composable () -> Unit = {
    ReconciliationBanner(online = true)
}

/**
 * Offline state; the lambda above shows the online one.
 */
internal val offlineReconciliationBanner: @Composable () -> Unit = {
    ReconciliationBanner(online = false)
}
