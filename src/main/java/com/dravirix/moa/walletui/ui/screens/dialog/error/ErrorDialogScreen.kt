/*
 * Declares a navigation destination that shows an error as a dialog: ErrorDialogScreen reads a
 * translatable message from its navigation arguments and hands it to ErrorDialogScreenContent,
 * which resolves it to text and renders the shared base dialog. Dismissing pops the destination
 * off the back stack rather than changing caller state, unlike ErrorDialog, which takes a ready
 * string and leaves closing to its caller.
 */
package com.dravirix.moa.walletui.ui.screens.dialog.error

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatable
import com.dravirix.moa.walletui.ui.screens.dialog.BaseDialogView
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * The Dialog destination style makes the navigation library draw this screen as a dialog over the
 * previous destination instead of replacing it.
 */
@Destination<RootGraph>(style = DestinationStyle.Dialog::class)
@Composable
fun ErrorDialogScreen(
    navigator: DestinationsNavigator,
    navArgs: ErrorDialogNavArgs,
) {
    // Popping the back stack removes this destination, so the confirm button closes the dialog
    // through navigation alone.
    ErrorDialogScreenContent(navArgs.errorWalletTranslatable) { navigator.popBackStack() }
}

@Composable
internal fun ErrorDialogScreenContent(
    translatable: WalletTranslatable,
    onDismissRequest: () -> Unit,
) {
    BaseDialogView(
        headline = rememberLocalizedTextRes(WalletTextRes.alert_info_headline),
        description = rememberTranslatable(translatable),
        confirmButtonText = rememberLocalizedTextRes(WalletTextRes.button_ok),
        onConfirm = onDismissRequest,
        icon = Icons.Default.Warning,
        iconColor = localAppColorScheme.current.error,
    )
}

@PreviewLightDark
@Composable
private fun Preview_ErrorDialogScreenPreview() {
    DynamicWalletAppTheme {
        val translatable = CommonErrorMessage.UNKNOWN.asTranslatable()
        ErrorDialogScreenContent(translatable) {}
    }
}
