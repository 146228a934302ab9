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

    internal val unselectedCard: @Composable () -> Unit = {
        EDSAppSelectionCard(
            label = "Card Unselected Label",
            imageUrl = "",
            isSelected = false,
            modifier = Modifier.width(PreviewCardWidth),
            onClick = {},
        )
    }

    /**
     * Differs from the unselected preview only in label and isSelected = true; every preview uses
     * PreviewCardWidth so their sizes match.
     */
    internal val selectedCard: @Composable () -> Unit = {
        EDSAppSelectionCard(
            label = "Card Selected Label",
            imageUrl = "",
            isSelected = true,
            modifier = Modifier.width(PreviewCardWidth),
            onClick = {},
        )
    }

    /**
     * Keeps isSelected = true with enabled = false, so the preview shows a selected card in its
     * disabled state.
     */
    internal val disabledSelectedCard: @Composable () -> Unit = {
        EDSAppSelectionCard(
            label = "Card Disabled Label",
            imageUrl = "",
            isSelected = true,
            modifier = Modifier.width(PreviewCardWidth),
            enabled = false,
            onClick = {},
        )
    }
}
