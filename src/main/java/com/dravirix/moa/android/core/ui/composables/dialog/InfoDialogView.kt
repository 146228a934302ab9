/*
 * Shows a modal dialog with a caller-supplied title and description and a localized close-button
 * label, all drawn by BaseDialogView. The caller's dismiss callback serves both the dialog window
 * and BaseDialogView, and a preview renders it inside the app theme.
 */
package com.dravirix.moa.android.core.ui.composables.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme

@Composable
fun InfoDialogView(
    onDismissRequest: () -> Unit,
    title: String,
    description: String,
) {
    // The window's own dismiss events, such as back press or an outside tap, and BaseDialogView
    // get the same callback.
    Dialog(onDismissRequest = onDismissRequest) {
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
    // Wrapped in EDSAppTheme so the preview uses app theme values.
    EDSAppTheme {
        InfoDialogView(
            onDismissRequest = {},
            title = "Title",
            description = "Description",
        )
    }
}
