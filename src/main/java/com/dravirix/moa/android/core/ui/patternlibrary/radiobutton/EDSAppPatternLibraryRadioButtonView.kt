/*
 * Demo screen for a single-choice radio group built on Material3 RadioButton, coloured with the
 * theme's emphasized action tokens, plus one disabled row. The group stays single-choice because
 * every row compares its option with one remembered selected string, and each row's onClick writes
 * its own option into that string.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.radiobutton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.patternlibrary.EDSAppPatternSection
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/** Radio buttons in the action colours of the theme; one option of the group is selected. */
@Composable
fun EDSAppPatternLibraryRadioButtonView(modifier: Modifier = Modifier) {
    // The option strings double as identities. Two equal strings would show as selected together.
    val options = listOf("Option A", "Option B", "Option C")
    // Starts on the first option, "Option A", and keeps the choice across recompositions.
    var selected by remember { mutableStateOf(options.first()) }
    val action = LocalColors.current.action.emphasized
    // Selected circles use the selected background token and unselected ones the selectable border
    // token. The inactive variants supply the disabled colours, which only the last row uses.
    val colors = RadioButtonDefaults.colors(
        selectedColor = action.background.selected.default,
        unselectedColor = action.border.selectable.default,
        disabledSelectedColor = action.background.selected.inactive,
        disabledUnselectedColor = action.border.selectable.inactive,
    )
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
    ) {
        EDSAppPatternSection(key = "radio-button", title = "Radio button") {
            options.forEach { option ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = option == selected, onClick = { selected = option }, colors = colors)
                    // The text is a plain sibling in the Row with no click handler, so only the
                    // circle reacts to taps.
                    EDSAppText(text = option)
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Fixed at selected = false with no click handler and enabled = false, so it
                // always draws in disabledUnselectedColor and never joins the group.
                RadioButton(selected = false, onClick = null, enabled = false, colors = colors)
                EDSAppText(text = "Disabled")
            }
        }
    }
}
