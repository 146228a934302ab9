/*
 * Demo screen for the switch: one interactive switch that starts on, and two disabled switches
 * fixed on and off, all in a single section of a scrollable column.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.switch_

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
import com.dravirix.moa.android.core.ui.composables.switch_.EDSAppSwitch

/** The switch on, off and disabled. */
@Composable
fun EDSAppPatternLibrarySwitchView(modifier: Modifier = Modifier) {
    var checked by remember { mutableStateOf(true) }
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
    ) {
        EDSAppPatternSection(key = "switch", title = "Switch") {
            // The callback writes the new value into the remembered state, so the switch flips on
            // each tap and keeps its position across recompositions.
            EDSAppSwitch(checked = checked, onCheckedChange = { checked = it })
            // These two pass no callback and have enabled = false, so together they show the
            // disabled look in both positions.
            EDSAppSwitch(checked = true, enabled = false)
            EDSAppSwitch(checked = false, enabled = false)
        }
    }
}
