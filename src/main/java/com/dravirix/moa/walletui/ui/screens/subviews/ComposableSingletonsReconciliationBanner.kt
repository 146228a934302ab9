package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.runtime.Composable

// Preview content for ReconciliationBanner in both states.
internal val lambda1544299217: @Composable () -> Unit = {
    ReconciliationBanner(online = true)
}

/**
 * Offline state; the lambda above shows the online one.
 */
internal val lambda560865494: @Composable () -> Unit = {
    ReconciliationBanner(online = false)
}
