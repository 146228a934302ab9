package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.runtime.Composable

// Preview content for NoInternetBubbleView.
internal val lambda493401912: @Composable () -> Unit = {
    NoInternetBubbleView()
}

/**
 * Same content as the lambda above, with no arguments.
 */
internal val lambda1797086251: @Composable () -> Unit = {
    NoInternetBubbleView()
}
