/*
 * Demo screen showing the loading spinner at two fixed sizes, within one section of a scrollable
 * column.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.progressindicator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.patternlibrary.EDSAppPatternSection
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.loading.EDSAppLoadingCircleView

/** The loading spinner in its sizes. */
@Composable
fun EDSAppPatternLibraryProgressIndicator(modifier: Modifier = Modifier) {
    // The md gap token spaces sections in this column, but with a single section it has no visible
    // effect yet.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
    ) {
        EDSAppPatternSection(key = "progress-circle", title = "Loading circle") {
            // Only the modifier sets the size, 24 dp here and 48 dp below. How the spinner draws
            // within that box is left to EDSAppLoadingCircleView.
            EDSAppLoadingCircleView(modifier = Modifier.size(24.dp))
            EDSAppLoadingCircleView(modifier = Modifier.size(48.dp))
        }
    }
}
