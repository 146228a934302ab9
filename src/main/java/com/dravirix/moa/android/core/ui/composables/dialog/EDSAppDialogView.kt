/*
 * Shows a modal dialog whose icon and tint follow a DialogType, and passes translated texts to
 * BaseDialogView inside a Compose Dialog. The icon and tint are remembered, so they are rebuilt
 * only when the dialog type changes, or for the tint, when the colour set changes. Optional texts
 * and click labels stay null when omitted. The close button text always has a value and defaults
 * to the close-modal resource. Three previews render the info, warning and error variants under
 * EDSAppTheme.
 */
package com.dravirix.moa.android.core.ui.composables.dialog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/**
 * Callbacks left null are forwarded as null, so BaseDialogView decides how a missing cancel or
 * action handler is handled.
 */
@Composable
fun EDSAppDialogView(
    onDismissRequest: () -> Unit,
    onCancelButtonClicked: (() -> Unit)? = null,
    title: Translatable?,
    description: Translatable?,
    dialogType: DialogType = DialogType.INFO,
    cancelButtonText: Translatable = TextRes.Button.CLOSE_MODAL.asTranslatable(),
    cancelButtonClickLabel: Translatable? = null,
    onActionButtonClicked: (() -> Unit)? = null,
    actionButtonText: Translatable? = null,
    actionButtonClickLabel: Translatable? = null,
    dialogProperties: DialogProperties = DialogProperties()
) {
    // WARNING and ERROR share the Warning icon, so only the tint below tells them apart.
    val icon = remember(dialogType) {
        when(dialogType) {
            DialogType.INFO -> Icons.Default.Info
            DialogType.WARNING -> Icons.Default.Warning
            DialogType.ERROR   -> Icons.Default.Warning
        }
    }

    // LocalColors is read outside remember and used as a key, so a theme swap recomputes the tint;
    // for example, ERROR maps to colors.content.danger.
    val tint = LocalColors.current.let { colors ->
        remember(dialogType, colors) {
            when(dialogType) {
                DialogType.INFO    -> colors.content.primary
                DialogType.WARNING -> colors.content.warning
                DialogType.ERROR   -> colors.content.danger
            }
        }
    }

    // The same onDismissRequest goes to both the Dialog window and the inner content.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = dialogProperties
    ) {
        // Each nullable Translatable goes through let, so a null is never resolved and stays null;
        // only closeButtonText is always resolved.
        BaseDialogView(
            title = title?.let { rememberLocalizedTextRes(it) },
            description = description?.let { rememberLocalizedTextRes(it) },
            onDismissRequest = onDismissRequest,
            onCancelButtonClicked = onCancelButtonClicked,
            onActionButtonClicked = onActionButtonClicked,
            actionButtonText = actionButtonText?.let { rememberLocalizedTextRes(it) },
            closeButtonText = rememberLocalizedTextRes(cancelButtonText),
            closeButtonClickLabel = cancelButtonClickLabel?.let { rememberLocalizedTextRes(it) },
            actionButtonClickLabel = actionButtonClickLabel?.let { rememberLocalizedTextRes(it) },
            icon = icon,
            iconColor = tint
        )
    }
}

@Preview
@Composable
fun PreviewEDSAppDialog_Info_NoAction() {
    EDSAppTheme {
        EDSAppDialogView(
            dialogType = DialogType.INFO,
            title = "WELCOME_TITLE".asTranslatable(),
            description = "WELCOME_DESCRIPTION".asTranslatable(),
            onDismissRequest = { /* no-op */ }
        )
    }
}

/**
 * Sets both callbacks and replaces the default close text with the cancel resource.
 */
@Preview
@Composable
fun PreviewEDSAppDialog_Warning_WithAction() {
    EDSAppTheme {
        EDSAppDialogView(
            dialogType = DialogType.WARNING,
            title = "WARNING_CITY_TITLE".asTranslatable(),
            description = "WARNING_CITY_DESCRIPTION".asTranslatable(),
            onDismissRequest = { /* no-op */ },
            onActionButtonClicked = { /* no-op */ },
            onCancelButtonClicked = { /* no-op */ },
            actionButtonText = "CONTINUE".asTranslatable(),
            cancelButtonText = TextRes.Button.CANCEL.asTranslatable(),
        )
    }
}

/**
 * Leaves out onCancelButtonClicked, so the cancel callback passed on is null while the action
 * button is still set.
 */
@Preview
@Composable
fun PreviewEDSAppDialog_Error_WithAction() {
    EDSAppTheme {
        EDSAppDialogView(
            dialogType = DialogType.ERROR,
            title = "ERROR_TITLE".asTranslatable(),
            description = "ERROR_GENERIC_DESCRIPTION".asTranslatable(),
            onDismissRequest = { /* no-op */ },
            onActionButtonClicked = { /* no-op */ },
            actionButtonText = "TRY_AGAIN".asTranslatable(),
            cancelButtonText = TextRes.Button.CLOSE_MODAL.asTranslatable(),
        )
    }
}
