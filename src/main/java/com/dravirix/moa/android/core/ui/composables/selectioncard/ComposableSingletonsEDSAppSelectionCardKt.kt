package com.dravirix.moa.android.core.ui.composables.selectioncard

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * ComposableSingletons for [EDSAppSelectionCard] previews.
 */
object `ComposableSingletons$EDSAppSelectionCardKt` {
    // ----------------------------------------------------------------
    // Preview Lambdas
    // ----------------------------------------------------------------

    internal val `lambda$-23602513`: @Composable () -> Unit = {
        EDSAppSelectionCard(
            text = "Card Unselected Label",
            selected = false,
            modifier = Modifier.width(PreviewCardWidth),
            onCardClick = {},
        )
    }

    /**
     * Differs from the unselected preview only in text and selected = true; every preview uses
     * PreviewCardWidth so their sizes match.
     */
    internal val `lambda$1918828694`: @Composable () -> Unit = {
        EDSAppSelectionCard(
            text = "Card Selected Label",
            selected = true,
            modifier = Modifier.width(PreviewCardWidth),
            onCardClick = {},
        )
    }

    /**
     * Keeps selected = true with enabled = false, so the preview shows a selected card in its
     * disabled state.
     */
    internal val `lambda$2062548087`: @Composable () -> Unit = {
        EDSAppSelectionCard(
            text = "Card Disabled Label",
            selected = true,
            modifier = Modifier.width(PreviewCardWidth),
            enabled = false,
            onCardClick = {},
        )
    }
}
