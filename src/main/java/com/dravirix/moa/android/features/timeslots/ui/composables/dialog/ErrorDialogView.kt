/*
 * Shows an error dialog: a window Dialog holding BaseDialogView with localized title and
 * description, a close button and a warning icon tinted from the current theme colors. Title
 * defaults to "Error" while description must be given. A preview renders it inside the app theme
 * with an empty description.
 */
package com.dravirix.moa.android.features.timeslots.ui.composables.dialog

import com.dravirix.moa.android.core.ui.composables.dialog.BaseDialogView
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors

@Deprecated("Replace With DRAVIRIX.Arc implementation")
@Composable
fun ErrorDialogView(
    onDismissRequest: () -> Unit,
    title: Translatable = "Error".asTranslatable(),
    description: Translatable,
) {
    // The same onDismissRequest goes to Dialog and to BaseDialogView, so dismissing the window and
    // pressing close reach one callback.
    Dialog(onDismissRequest = onDismissRequest) {
        // Each Translatable becomes display text through rememberLocalizedTextRes, and the close
        // label comes from a fixed TextRes key.
        BaseDialogView(
            title = rememberLocalizedTextRes(title),
            description = rememberLocalizedTextRes(description),
            closeButtonText = rememberLocalizedTextRes(TextRes.Button.CLOSE_MODAL),
            onDismissRequest = onDismissRequest,
            icon = Icons.Default.Warning,
            iconColor = LocalColors.current.content.container.danger
        )
    }
}

@Preview
@Composable
private fun Preview_ErrorDialogView() {
    DravirixAppDesignTheme {
        // A set title with an empty description previews how the dialog looks without body text.
        ErrorDialogView(
            onDismissRequest = {},
            title = "Title".asTranslatable(),
            description = "".asTranslatable()
        )
    }
}
