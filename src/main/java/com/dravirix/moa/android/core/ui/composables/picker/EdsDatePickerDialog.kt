/*
 * Shows a Material 3 date picker inside a dialog, styled with the app's theme colors and shapes,
 * and returns the chosen day as a LocalDate. EdsDatePickerDialog turns the initial date and the
 * optional min/max millis into UTC dates, uses them to limit which days and years can be picked,
 * and on OK converts the picker's selected millis back into a LocalDate. It then calls
 * onDatePicked before onDismiss. edsDatePickerColors maps theme tokens onto the picker's color
 * slots, and two previews render the dialog opened on today.
 */
package com.dravirix.moa.android.core.ui.composables.picker

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EdsDatePickerDialog(
    initialDate: LocalDate,
    onDismiss: () -> Unit,
    onDatePicked: (LocalDate) -> Unit,
    minDateMillis: Long? = null,
    maxDateMillis: Long? = null,
) {
    // The picker works with millis at UTC midnight, so all conversions use UTC.
    val minLocalDate = minDateMillis?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() }
    // Bounds become whole days, so any millis within a day count as that day. For example, a
    // minDateMillis of 0 gives 1970-01-01 as the earliest allowed day.
    val maxLocalDate = maxDateMillis?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() }

    // Midnight UTC of the initial date, so the day after the epoch becomes 86,400,000, which is
    // the form the picker expects.
    val initialMillis = initialDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    val selectableDates = object : SelectableDates {
        override fun isSelectableDate(utcTimeMillis: Long): Boolean {
            val date = Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate()
            // Both checks are inclusive, so the min and max days themselves stay selectable, and a
            // null bound leaves that side open.
            if (minLocalDate != null && date.isBefore(minLocalDate)) return false
            if (maxLocalDate != null && date.isAfter(maxLocalDate)) return false
            return true
        }

        // The year check only compares years, so a boundary year stays selectable as a whole while
        // isSelectableDate still disables its days outside the range.
        override fun isSelectableYear(year: Int): Boolean {
            return (minLocalDate == null || year >= minLocalDate.year) &&
                (maxLocalDate == null || year <= maxLocalDate.year)
        }
    }
    // The picker state is remembered, so the initial selection is applied only when the state is
    // first created.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialMillis,
        selectableDates = selectableDates,
    )
    // Read here so the dialog container gets the same background that edsDatePickerColors gives
    // the picker.
    val colorScheme = LocalColors.current

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            EDSAppSquareButton(
                hierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
                text = rememberLocalizedTextRes(textRes = TextRes.Button.OK),
                onClick = remember(datePickerState, onDismiss, onDatePicked) {
                    {
                        // If no day is selected, onDatePicked is skipped, but the dialog is still
                        // closed below.
                        datePickerState.selectedDateMillis?.let { millis ->
                            val date = Instant.ofEpochMilli(millis)
                                .atZone(ZoneOffset.UTC)
                                .toLocalDate()
                            onDatePicked(date)
                        }
                        // OK always ends with onDismiss, so callers receive onDatePicked first and
                        // then the dismissal.
                        onDismiss()
                    }
                },
            )
        },
        dismissButton = {
            EDSAppSquareButton(
                hierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
                text = rememberLocalizedTextRes(textRes = TextRes.Button.CANCEL),
                onClick = onDismiss,
            )
        },
        colors = DatePickerDefaults.colors(containerColor = colorScheme.page.background.primary),
        shape = LocalShapes.current.sm,
    ) {
        // Turning off the mode toggle keeps the picker in calendar mode, with no switch to typed
        // input.
        DatePicker(
            state = datePickerState,
            colors = edsDatePickerColors(),
            showModeToggle = false,
        )
    }
}

/**
 * Reads LocalColors, so it must be called during composition under the app theme. All disabled
 * states, selected or not, use the inactive content color, including the containers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun edsDatePickerColors(): DatePickerColors {
    val colorScheme = LocalColors.current
    return DatePickerDefaults.colors(
        containerColor = colorScheme.page.background.primary,
        titleContentColor = colorScheme.content.primary,
        headlineContentColor = colorScheme.content.primary,
        weekdayContentColor = colorScheme.content.secondary,
        subheadContentColor = colorScheme.content.primary,
        navigationContentColor = colorScheme.content.accent,
        yearContentColor = colorScheme.content.primary,
        disabledYearContentColor = colorScheme.content.inactive,
        currentYearContentColor = colorScheme.content.accent,
        selectedYearContentColor = colorScheme.button.accent.content.primary.default,
        disabledSelectedYearContentColor = colorScheme.content.inactive,
        selectedYearContainerColor = colorScheme.button.accent.background.primary.default,
        disabledSelectedYearContainerColor = colorScheme.content.inactive,
        dayContentColor = colorScheme.content.primary,
        disabledDayContentColor = colorScheme.content.inactive,
        selectedDayContentColor = colorScheme.button.accent.content.primary.default,
        disabledSelectedDayContentColor = colorScheme.content.inactive,
        selectedDayContainerColor = colorScheme.button.accent.background.primary.default,
        disabledSelectedDayContainerColor = colorScheme.content.inactive,
        todayContentColor = colorScheme.content.accent,
        todayDateBorderColor = colorScheme.content.accent,
        dayInSelectionRangeContentColor = colorScheme.content.accent,
        dayInSelectionRangeContainerColor = colorScheme.action.emphasized.background.selectable.default,
        dividerColor = colorScheme.container.border.secondary,
    )
}

/**
 * Without min or max, every day and year can be selected, and the initial date is taken from the
 * clock at render time.
 */
@Preview
@PreviewLightDark
@Composable
private fun Preview_EdsDatePickerDialog() {
    // The theme wrapper supplies LocalColors and LocalShapes, which the dialog reads.
    EDSAppTheme {
        EdsDatePickerDialog(
            initialDate = LocalDate.now(),
            onDismiss = {},
            onDatePicked = {},
        )
    }
}

/**
 * Same dialog on a tablet-sized device, to check the picker's layout on a larger screen.
 */
@Preview(device = Devices.TABLET)
@Composable
private fun Preview_EdsDatePickerDialog_TabletLandscape() {
    EDSAppTheme {
        EdsDatePickerDialog(
            initialDate = LocalDate.now(),
            onDismiss = {},
            onDatePicked = {},
        )
    }
}
