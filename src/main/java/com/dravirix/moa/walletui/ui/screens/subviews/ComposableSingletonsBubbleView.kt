/*
 * Parameterless composable lambdas, each calling BubbleView with fixed text and a highlight value,
 * so they can be passed as @Composable () -> Unit content.
 */
package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.runtime.Composable
import com.dravirix.moa.wallet.api.ticket.models.InfoHighlightEnum

// Preview content for BubbleView in the available highlight colors.
internal val pinkBubblePreview: @Composable () -> Unit = {
    BubbleView(text = "Bubble Text und so weiter", infoHighlight = InfoHighlightEnum.PINK)
}

/**
 * Takes the same arguments as pinkBubblePreview, so both render the same bubble.
 */
internal val secondPinkBubblePreview: @Composable () -> Unit = {
    BubbleView(text = "Bubble Text und so weiter", infoHighlight = InfoHighlightEnum.PINK)
}

internal val yellowBubblePreview: @Composable () -> Unit = {
    BubbleView(text = "Bubble Text und so weiter, MiCo Yellow", infoHighlight = InfoHighlightEnum.YELLOW)
}

/**
 * Uses the same YELLOW highlight as above, with shorter offline text.
 */
internal val yellowOfflineBubblePreview: @Composable () -> Unit = {
    BubbleView(text = "You are offline - Please check", infoHighlight = InfoHighlightEnum.YELLOW)
}
