/*
 * Demo screen for the checkbox: a scrollable column holding one titled section with four
 * checkboxes. Only the first of them is wired to state that can change.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.checkbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.patternlibrary.EDSAppPatternSection
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.dravirix.moa.android.core.ui.composables.checkbox.EDSAppCheckbox

/** The checkbox in its states. */
@Composable
fun EDSAppPatternLibraryCheckboxView(modifier: Modifier = Modifier) {
    // Held with remember, so the first checkbox keeps its value across recompositions but starts
    // unchecked again once this screen leaves composition.
    var checked by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
    ) {
        EDSAppPatternSection(key = "checkbox", title = "Checkbox") {
            EDSAppCheckbox(checked = checked, onCheckedChange = { checked = it }, labelText = "Toggle me")
            // This row and the next two pass fixed values and no change callback, so no code here
            // ever changes what they show.
            EDSAppCheckbox(checked = true, onCheckedChange = null, labelText = "Checked")
            // Passes checked = false together with indeterminate = true. How the two flags combine
            // is decided inside EDSAppCheckbox.
            EDSAppCheckbox(checked = false, onCheckedChange = null, labelText = "Indeterminate", indeterminate = true)
            EDSAppCheckbox(checked = false, onCheckedChange = null, labelText = "Disabled", enabled = false)
        }
    }
}
