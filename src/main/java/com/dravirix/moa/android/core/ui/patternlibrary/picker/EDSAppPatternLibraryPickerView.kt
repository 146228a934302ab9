/*
 * Shows a scrollable pattern-library page with two titled sections, one demonstrating a date
 * picker dialog and one a time picker dialog. Each demo keeps its own remembered open flag: its
 * button sets the flag to true, the dialog is composed only while it is true, and dismissing the
 * dialog sets it back to false. The preview renders the page inside the app theme.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.picker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.picker.EdsAppTimePickerDialog
import com.dravirix.moa.android.core.ui.composables.picker.EdsDatePickerDialog
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.patternlibrary.EDSAppPatternSection
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import java.time.LocalDate

/**
 * Pattern library content for date & time pickers.
 */
@Composable
fun EDSAppPatternLibraryPickerView(modifier: Modifier = Modifier) {
    // The container gap token comes from the composition local; its md size separates the two
    // sections.
    val gap = LocalDimens.current.container.gap

    // The remembered scroll state keeps the scroll position across recompositions, so both
    // sections stay reachable when they are taller than the screen.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        EDSAppPatternSection(
            key = "DatePickerSection",
            title = "Date Picker",
            modifier = Modifier.fillMaxWidth()
        ) {
            DatePickerDemo()
        }

        VerticalSpacer(gap.md)

        EDSAppPatternSection(
            key = "TimePickerSection",
            title = "Time Picker",
            modifier = Modifier.fillMaxWidth()
        ) {
            TimePickerDemo()
        }
    }
}

@Composable
internal fun DatePickerDemo() {
    // Without remember, each recomposition would reset the flag to false and the dialog would
    // disappear as soon as it opened.
    var isOpen by remember { mutableStateOf(false) }

    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
        text = "Open date picker",
        onClick = { isOpen = true }
    )

    if (isOpen) {
        // The date is read each time this block composes, so the dialog starts on the current day.
        val today = LocalDate.now()
        EdsDatePickerDialog(
            initialDate = today,
            onDismiss = { isOpen = false },
            onDatePicked = { }
        )
    }
}

@Composable
internal fun TimePickerDemo() {
    var isOpen by remember { mutableStateOf(false) }
    
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
        text = "Open time picker",
        onClick = { isOpen = true }
    )

    if (isOpen) {
        // The dialog always starts at the fixed time 14:30.
        EdsAppTimePickerDialog(
            initialHour = 14,
            initialMinute = 30,
            onDismiss = { isOpen = false },
            onTimePicked = { _, _ -> }
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppPatternLibraryPickerView() {
    // The view is wrapped in the app theme so the preview renders with it.
    EDSAppTheme {
        EDSAppPatternLibraryPickerView()
    }
}
