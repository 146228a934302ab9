/*
 * Each lambda calls NoInternetBubbleView with no arguments, so both render identical content.
 */
package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.runtime.Composable

// Preview content for NoInternetBubbleView.
internal val noInternetBubblePreview: @Composable () -> Unit = {
    NoInternetBubbleView()
}

internal val secondNoInternetBubblePreview: @Composable () -> Unit = {
    NoInternetBubbleView()
}
