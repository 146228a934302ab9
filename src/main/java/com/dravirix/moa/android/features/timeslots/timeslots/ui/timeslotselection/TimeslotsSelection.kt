/*
 * Renders the event's timeslots as a single-choice radio list, with the flex-day timeslots in a
 * second titled group below. The parent owns the selected id and receives the tapped timeslot
 * through onTimeslotSelected. Both groups share one selection: one selectedTimeslotId marks the
 * row in either group. Each row formats its own text from the timeslot's label or its times.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.formatting.time.rememberTimeFormatter
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

/**
 * The timeslots of the event, one row each, then the flex-day timeslots under their own title.
 * Each row shows its label, or else its time range; an unavailable timeslot cannot be picked.
 */
@Composable
fun TimeslotsSelection(
    onTimeslotSelected: (TimeslotUiModel) -> Unit,
    selectedTimeslotId: String?,
    timeslots: List<TimeslotUiModel>,
    flexTimeslots: List<TimeslotUiModel>,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // A row is marked when its id equals selectedTimeslotId, so null marks none, and an id
        // present in both lists would mark a row in each group.
        timeslots.forEach { TimeslotRow(it, it.id == selectedTimeslotId, onTimeslotSelected) }
        // The spacer and flex title appear only when there is at least one flex timeslot, so an
        // event without them shows just the regular rows.
        if (flexTimeslots.isNotEmpty()) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.s16))
            DravirixText(
                text = rememberLocalizedTextRes(TextRes.Timeslots.FLEXTICKET_TITLE),
                style = LocalTypographies.current.heading.xSmall,
                color = LocalColors.current.content.page.mainDefault,
            )
            flexTimeslots.forEach { TimeslotRow(it, it.id == selectedTimeslotId, onTimeslotSelected) }
        }
    }
}

@Composable
private fun TimeslotRow(
    timeslot: TimeslotUiModel,
    isSelected: Boolean,
    onTimeslotSelected: (TimeslotUiModel) -> Unit,
) {
    val timeFormatter = rememberTimeFormatter()
    // With enabled set to isAvailable, an unavailable timeslot ignores taps and is reported as
    // disabled, so onTimeslotSelected only ever receives available timeslots.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = isSelected,
                enabled = timeslot.isAvailable,
                role = Role.RadioButton,
                onClick = { onTimeslotSelected(timeslot) },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio button only mirrors the row's selected and enabled state; its null onClick
        // leaves taps to the row.
        RadioButton(selected = isSelected, onClick = null, enabled = timeslot.isAvailable)
        // A label that is null or blank, such as "  ", falls back to the time range, formatted in
        // the timeslot's own time zone rather than the device's.
        DravirixText(
            text = timeslot.label?.takeIf { it.isNotBlank() }
                ?: timeFormatter.formatTimeRange(timeslot.fromDateTime, timeslot.toDateTime, timeslot.timeZone),
            color = LocalColors.current.content.page.mainDefault,
        )
    }
}
