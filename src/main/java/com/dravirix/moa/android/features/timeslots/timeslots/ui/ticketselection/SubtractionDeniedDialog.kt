/*
 * Shows a themed dialog telling the user that a ticket change is not available. Its translated
 * title and body are fixed and take no arguments, and closing it goes only through the caller's
 * onDismissRequest.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.dialog.EDSAppDialogView
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme

@Composable
fun TimeslotsSubtractionDeniedDialog(onDismissRequest: () -> Unit) {
    EDSAppDialogView(
        onDismissRequest = onDismissRequest,
        title = TextRes.Timeslots.CTT_CHANGE_NOT_AVAILABLE_TITLE.asTranslatable(),
        description = TextRes.Timeslots.CTT_CHANGE_NOT_AVAILABLE_INFO.asTranslatable()
    )
}

@Preview
@Composable
private fun Preview_TimeslotsSubtractionDeniedDialog() =
    DravirixAppDesignTheme {
        // The preview passes an empty callback, so dismissing it there does nothing.
        TimeslotsSubtractionDeniedDialog(
            onDismissRequest = {},
        )
    }
