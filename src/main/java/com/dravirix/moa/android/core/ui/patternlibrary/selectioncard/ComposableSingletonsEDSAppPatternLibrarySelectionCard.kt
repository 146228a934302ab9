package com.dravirix.moa.android.core.ui.patternlibrary.selectioncard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens

object `ComposableSingletons$EDSAppPatternLibrarySelectionCardKt` {
    /**
     * Lists the four states in fixed order; every state, the last included, is followed by the
     * same md gap from localDimens.
     */
    internal val `lambda$1987138264`: @Composable ColumnScope.() -> Unit =
            {
                SelectedState()
                VerticalSpacer(localDimens.current.container.gap.md)
                UnselectedState()
                VerticalSpacer(localDimens.current.container.gap.md)
                ToggleableState()
                VerticalSpacer(localDimens.current.container.gap.md)
                DisabledState()
                VerticalSpacer(localDimens.current.container.gap.md)
            }
    /**
     * One shared lambda instance wrapping the whole selection card screen.
     */
    internal val `lambda$2078728098`: @Composable () -> Unit =
            {
                EDSAppPatternLibrarySelectionCard()
            }
}
