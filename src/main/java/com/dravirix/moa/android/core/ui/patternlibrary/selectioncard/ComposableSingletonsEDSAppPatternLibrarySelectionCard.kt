/*
 * Keeps two composable lambdas in a singleton so each is built once. One stacks the selection
 * card's state examples and needs a Column scope to run. The other draws the whole card with
 * default arguments. The stack reads LocalDimens during composition, so its spacing follows the
 * dimensions the surrounding theme provides.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.selectioncard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

object `ComposableSingletons$EDSAppPatternLibrarySelectionCardKt` {
    /**
     * Lists the four states in fixed order; every state, the last included, is followed by the
     * same md gap from LocalDimens.
     */
    internal val allStates: @Composable ColumnScope.() -> Unit =
            {
                SelectedState()
                VerticalSpacer(LocalDimens.current.container.gap.md)
                UnselectedState()
                VerticalSpacer(LocalDimens.current.container.gap.md)
                ToggleableState()
                VerticalSpacer(LocalDimens.current.container.gap.md)
                DisabledState()
                VerticalSpacer(LocalDimens.current.container.gap.md)
            }
    /**
     * Unlike allStates, this lambda has no ColumnScope receiver, so any composable context can
     * invoke it.
     */
    internal val selectionCardPreview: @Composable () -> Unit =
            {
                EDSAppPatternLibrarySelectionCard()
            }
}
