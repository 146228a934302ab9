/*
 * Demo screen for chips: a scrollable column with one titled section. Its row holds two toggleable
 * chips with a close icon and one disabled chip. Each toggleable chip owns a remembered Boolean,
 * which its onClick inverts and its isSelected reads back.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.patternlibrary.EDSAppPatternSection
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.dravirix.moa.android.core.ui.composables.chip.EDSAppChip
import com.dravirix.moa.android.core.ui.composables.icon.EDSAppIcon
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons

/** Chips, selectable, with a close icon and disabled. */
@Composable
fun EDSAppPatternLibraryChipView(modifier: Modifier = Modifier) {
    // Hamburg starts selected and Rock unselected, so both selection looks appear on first
    // display. Each click flips only its own chip's flag.
    var hamburg by remember { mutableStateOf(true) }
    var rock by remember { mutableStateOf(false) }
    // Read once from the icon theme and shared by both trailing icons.
    val close = LocalIcons.current.action.close
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
    ) {
        EDSAppPatternSection(key = "chip", title = "Chip") {
            // All three chips sit in one Row spaced by the xs gap token. A Row neither wraps nor
            // scrolls, so long labels can run past the screen edge.
            Row(horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs)) {
                EDSAppChip(
                    text = "Hamburg",
                    onClick = { hamburg = !hamburg },
                    isSelected = hamburg,
                    trailingIcon = { EDSAppIcon(icon = close) },
                )
                EDSAppChip(
                    text = "Rock",
                    onClick = { rock = !rock },
                    isSelected = rock,
                    trailingIcon = { EDSAppIcon(icon = close) },
                )
                // Has no selection state and an empty click handler. enabled = false is what shows
                // the disabled look.
                EDSAppChip(text = "Disabled", onClick = {}, enabled = false)
            }
        }
    }
}
