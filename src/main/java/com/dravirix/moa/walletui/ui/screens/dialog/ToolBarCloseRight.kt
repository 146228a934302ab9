/*
 * Draws a row in the given colour holding one close icon button at its end edge, which calls
 * onClose when tapped.
 */
package com.dravirix.moa.walletui.ui.screens.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

/** A tool bar with only a close button, on the right. */
@Composable
fun ToolBarCloseRight(
    backgroundColor: Color,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Arrangement.End only moves the button right when the row is wider than the button, so that
    // width has to come from the caller's modifier.
    Row(modifier = modifier.background(backgroundColor), horizontalArrangement = Arrangement.End) {
        IconButton(onClick = onClose) {
            // The localized description lets screen readers announce the button as close.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = rememberLocalizedTextRes(WalletTextRes.button_close),
                tint = LocalAppColorScheme.current.foreground,
            )
        }
    }
}
