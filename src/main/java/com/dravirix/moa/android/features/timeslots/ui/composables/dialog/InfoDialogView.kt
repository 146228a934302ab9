/*
 * Shows a modal dialog with a title, a description and a localized close label, plus a themed
 * preview of it.
 */
package com.dravirix.moa.android.features.timeslots.ui.composables.dialog

import com.dravirix.moa.android.core.ui.composables.dialog.BaseDialogView
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme

@Composable
@Deprecated(message = "Replace With DRAVIRIX.Arc implementation")
public fun InfoDialogView(
    onDismissRequest: () -> Unit,
    title: String,
    description: String,
) {
    // Dismissal only calls onDismissRequest; the dialog stays on screen until the caller stops
    // composing InfoDialogView.
    Dialog(onDismissRequest = onDismissRequest) {
        // The same callback goes to BaseDialogView, and the close label is looked up from
        // TextRes.Button.CLOSE_MODAL rather than passed in.
        BaseDialogView(
            title = title,
            description = description,
            closeButtonText = rememberLocalizedTextRes(TextRes.Button.CLOSE_MODAL),
            onDismissRequest = onDismissRequest
        )
    }
}

@Preview
@Composable
private fun Preview_InfoDialogView() {
    // The theme and Surface give the preview the app's styling, and dismissal is a no-op.
    DravirixAppDesignTheme {
        Surface {
            InfoDialogView(
                onDismissRequest = {},
                title = "title",
                description = "description"
            )
        }
    }
}
