/*
 * Demo screen showing the same gradient reached two ways, each in its own section of a scrollable
 * column: the EncoreGradientBackground composable and the encoreGradientBackground modifier on a
 * plain Box. Both samples share full width and a fixed 120 dp height, so they can be compared
 * directly.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.gradient

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.patternlibrary.EDSAppPatternSection
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.background.EncoreGradientBackground
import com.dravirix.moa.android.core.ui.composables.background.encoreGradientBackground
import androidx.compose.foundation.layout.Box

/** The corporate gradient, as a component and as a modifier. */
@Composable
fun EDSAppPatternLibraryGradientView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
    ) {
        EDSAppPatternSection(key = "gradient-component", title = "Encore gradient background") {
            // The size comes in through the composable's own modifier parameter, not from the
            // caller's modifier.
            EncoreGradientBackground(modifier = Modifier.fillMaxWidth().height(120.dp))
        }
        EDSAppPatternSection(key = "gradient-modifier", title = "Encore gradient modifier") {
            // The modifier follows the size modifiers in the chain, and the Box has no content, so
            // the 120 dp area shows only what the gradient modifier draws.
            Box(modifier = Modifier.fillMaxWidth().height(120.dp).encoreGradientBackground())
        }
    }
}
