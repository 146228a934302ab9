/*
 * Shows a modal time picker in a themed card and reports the chosen hour and minute through a
 * callback. The public dialog holds the picker state, lays out the picker above a Cancel/OK button
 * row, and styles the picker with a private color helper that maps theme tokens onto Material 3
 * picker slots. Cancel and tapping outside only dismiss. OK first reports the current selection
 * and then dismisses. Two previews render the same noon dialog on phone and tablet devices.
 */
package com.dravirix.moa.android.core.ui.composables.picker

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

/**
 * The caller owns visibility: it shows this composable while a flag is set and clears that flag in
 * onDismiss, which every path out of the dialog calls.
 */
@Composable
fun EdsAppTimePickerDialog(
    initialHour: Int,
    initialMinute: Int,
    onDismiss: () -> Unit,
    onTimePicked: (hour: Int, minute: Int) -> Unit,
) {
    // The initial values only seed the state when it is first created. The 12- or 24-hour display
    // follows the device's time-format setting.
    val timePickerState = rememberTimePickerState(
        initialHour = initialHour,
        initialMinute = initialMinute,
        is24Hour = DateFormat.is24HourFormat(LocalContext.current),
    )

    // With the platform default width turned off, the dialog does not impose its usual width, so
    // the card sizes to its content and the card's horizontal padding keeps it away from the
    // screen edges.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Card(
            modifier = Modifier.padding(horizontal = LocalDimens.current.page.padding.xxs),
            shape = LocalShapes.current.sm,
            colors = CardDefaults.cardColors(
                containerColor = LocalColors.current.container.background.opaque,
                contentColor = LocalColors.current.content.primary,
            )
        ) {
            // The column takes the widest child's maximum intrinsic width, which in practice is
            // the picker, so the button row's fillMaxWidth matches the picker instead of
            // stretching across the window.
            Column(
                modifier = Modifier.width(intrinsicSize = IntrinsicSize.Max),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The picker has no bottom padding, so the button row's own padding controls the
                // gap below the clock.
                TimePicker(
                    state = timePickerState,
                    modifier = Modifier.padding(
                        start = LocalDimens.current.container.padding.lg,
                        top = LocalDimens.current.container.padding.lg,
                        end = LocalDimens.current.container.padding.lg
                    ),
                    colors = edsTimePickerColors()
                )
                // Both buttons get weight 1, so after the md gap they split the row's width
                // equally.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = LocalDimens.current.container.padding.lg,
                            end = LocalDimens.current.container.padding.lg,
                            bottom = LocalDimens.current.container.padding.md,
                        ),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = LocalDimens.current.container.gap.md
                    ),
                    verticalAlignment = Alignment.Top,
                ) {
                    EDSAppSquareButton(
                        modifier = Modifier.weight(weight = 1.0f),
                        hierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
                        text = rememberLocalizedTextRes(TextRes.Button.CANCEL),
                        onClick = onDismiss,
                    )
                    // The click lambda is remembered against its three inputs, so it is rebuilt
                    // only if a callback or the state object changes.
                    EDSAppSquareButton(
                        modifier = Modifier.weight(weight = 1.0f),
                        hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                        text = rememberLocalizedTextRes(TextRes.Button.OK),
                        onClick = remember(onTimePicked, timePickerState, onDismiss) {
                            {
                                // Hour and minute are read when the button is clicked, so the live
                                // selection is reported, not the initial values. The hour is in
                                // the 0 to 23 range in either display mode, so 7:30 PM is reported
                                // as (19, 30).
                                onTimePicked(timePickerState.hour, timePickerState.minute)
                                // Dismissal comes after the time is delivered, so the caller
                                // receives the value before it hides the dialog.
                                onDismiss()
                            }
                        },
                    )
                }
            }
        }
    }
}


/**
 * Reads the current theme colors on each call, so the picker follows theme changes. Slots that are
 * not listed keep the Material defaults.
 */
@Composable
private fun edsTimePickerColors(): TimePickerColors =
    TimePickerDefaults.colors(
        selectorColor = LocalColors.current.button.accent.background.primary.default,
        containerColor = LocalColors.current.container.background.opaque,
        periodSelectorBorderColor = LocalColors.current.container.border.primary,
        clockDialColor = LocalColors.current.container.background.secondary,
        clockDialSelectedContentColor = LocalColors.current.button.accent.content.primary.default,
        clockDialUnselectedContentColor = LocalColors.current.content.primary,
        periodSelectorSelectedContainerColor = LocalColors.current.button.accent.background.primary.default,
        periodSelectorUnselectedContainerColor = LocalColors.current.page.background.primary,
        periodSelectorSelectedContentColor = LocalColors.current.button.accent.content.primary.default,
        periodSelectorUnselectedContentColor = LocalColors.current.content.primary,
        timeSelectorSelectedContainerColor = LocalColors.current.action.emphasized.background.selectable.default,
        timeSelectorUnselectedContainerColor = LocalColors.current.container.background.primary,
        timeSelectorSelectedContentColor = LocalColors.current.content.accent,
        timeSelectorUnselectedContentColor = LocalColors.current.content.primary,
    )



/**
 * Previews the dialog at noon inside the app theme, with callbacks that do nothing.
 */
@Preview(device = Devices.PHONE)
@Composable
private fun Preview_EdsAppTimePickerDialog() {
    EDSAppTheme {
        EdsAppTimePickerDialog(
            initialHour = 12,
            initialMinute = 0,
            onDismiss = {},
            onTimePicked = {hour, minute -> },
        )
    }
}

/**
 * Uses the same arguments as the phone preview, so any difference between the two comes only from
 * the tablet device size.
 */
@Preview(device = Devices.TABLET)
@Composable
private fun Preview_EdsAppTimePickerDialog_TabletLandscape() {
    EDSAppTheme {
        EdsAppTimePickerDialog(
            initialHour = 12,
            initialMinute = 0,
            onDismiss = {},
            onTimePicked = {hour, minute -> },
        )
    }
}
