/*
 * Demo screen for the divider: one section of a scrollable column showing the default divider, one
 * at the theme's small border thickness, and one in the secondary border colour.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.divider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.patternlibrary.EDSAppPatternSection
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.composables.divider.EDSAppDivider
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/** The divider in the border widths of the theme. */
@Composable
fun EDSAppPatternLibraryDividerView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
    ) {
        EDSAppPatternSection(key = "divider", title = "Divider") {
            // Takes no arguments, so its thickness and colour come from EDSAppDivider's defaults.
            // Each of the next two overrides only one of them, so each differs from this baseline
            // in one respect.
            EDSAppDivider()
            EDSAppDivider(thickness = LocalDimens.current.container.border.s)
            EDSAppDivider(color = LocalColors.current.container.border.secondary)
        }
    }
}
