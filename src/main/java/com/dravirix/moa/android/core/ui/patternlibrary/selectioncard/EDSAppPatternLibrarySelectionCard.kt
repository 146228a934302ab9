/*
 * Demo screen for the selection card: a scrollable column with one section holding two rows of two
 * cards. The cards are fixed selected, fixed unselected, one whose selection toggles on click, and
 * a disabled one. Every card passes imageUrl = null and the same 120 dp square size, so the four
 * line up as a two-by-two grid.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.selectioncard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.patternlibrary.EDSAppPatternSection
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.selectioncard.EDSAppSelectionCard

/** The selection card selected, unselected, toggleable and disabled. */
@Composable
fun EDSAppPatternLibrarySelectionCard(modifier: Modifier = Modifier) {
    // Only the Toggleable card reads this flag. It starts false, each click inverts it, and
    // remember keeps it across recompositions.
    var toggled by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
    ) {
        EDSAppPatternSection(key = "selection-card-states", title = "Selection card") {
            // Both rows use the xs gap token between cards, while sections in the column are
            // spaced by the larger md token.
            Row(horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs)) {
                // These two have a fixed isSelected and an empty onClick, so tapping them never
                // changes what they show.
                EDSAppSelectionCard(label = "Selected", imageUrl = null, isSelected = true, modifier = Modifier.size(120.dp), onClick = {})
                EDSAppSelectionCard(label = "Unselected", imageUrl = null, isSelected = false, modifier = Modifier.size(120.dp), onClick = {})
            }
            Row(horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs)) {
                EDSAppSelectionCard(
                    label = "Toggleable",
                    imageUrl = null,
                    isSelected = toggled,
                    modifier = Modifier.size(120.dp),
                    onClick = { toggled = !toggled },
                )
                // Apart from its label, enabled = false is the only difference from the Unselected
                // card.
                EDSAppSelectionCard(label = "Disabled", imageUrl = null, isSelected = false, modifier = Modifier.size(120.dp), enabled = false, onClick = {})
            }
        }
    }
}
