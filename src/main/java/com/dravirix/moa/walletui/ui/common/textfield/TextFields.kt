/*
 * Provides two read-only outlined text fields. CopyTextField copies its text to the clipboard from
 * its trailing icon and shows a check mark while the caller reports CopiedToClipboard; the caller
 * owns that state and changes it from onCopied. ReadOnlyTextField shows a value chosen elsewhere,
 * lays a clickable layer over the field, and turns an optional error into a line of error-coloured
 * text below it.
 */
package com.dravirix.moa.walletui.ui.common.textfield

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatableOpt
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

/**
 * Disabled greys the icon and blocks copying. CopiedToClipboard only swaps the icon for a check
 * mark; copying still works in that state.
 */
enum class CopyTextFieldState {
    Enabled,
    Disabled,
    CopiedToClipboard,
}

/**
 * A read-only field whose text the user copies with the trailing icon (a transfer link, a code).
 */
@Composable
fun CopyTextField(
    label: String,
    text: String,
    state: CopyTextFieldState,
    modifier: Modifier = Modifier,
    onCopied: () -> Unit = {},
) {
    // The clipboard manager is read during composition because it is a composition local; the
    // click lambda below captures it.
    val clipboard = LocalClipboardManager.current
    val enabled = state != CopyTextFieldState.Disabled
    OutlinedTextField(
        value = text,
        onValueChange = {},
        readOnly = true,
        enabled = enabled,
        label = { WalletText(text = label) },
        trailingIcon = {
            Icon(
                imageVector = if (state == CopyTextFieldState.CopiedToClipboard) Icons.Default.Check else Icons.Default.ContentCopy,
                contentDescription = null,
                tint = if (enabled) LocalAppColorScheme.current.interaction else LocalAppColorScheme.current.disabled,
                modifier = Modifier.clickable(enabled = enabled) {
                    // This copies the text as passed at the last composition, then tells the
                    // caller, which may switch the state to CopiedToClipboard.
                    clipboard.setText(AnnotatedString(text))
                    onCopied()
                },
            )
        },
        modifier = modifier,
    )
}

/**
 * A field that only shows a value (chosen elsewhere, e.g. in a picker), with its error below.
 */
@Composable
fun ReadOnlyTextField(
    text: String,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    error: WalletTranslatable? = null,
    onClick: () -> Unit = {},
) {
    // A null error gives a null errorText, which both clears the field's error outline and hides
    // the message line below.
    val errorText = rememberTranslatableOpt(error)
    Column(modifier = modifier) {
        Box {
            OutlinedTextField(
                value = text,
                onValueChange = {},
                readOnly = true,
                isError = errorText != null,
                trailingIcon = icon?.let { { Icon(imageVector = it, contentDescription = null) } },
                modifier = Modifier.fillMaxWidth(),
            )
            // The text field takes the taps it gets, so the click sits on a layer over it.
            Box(modifier = Modifier.matchParentSize().clickable(onClick = onClick))
        }
        errorText?.let { WalletText(text = it, color = LocalAppColorScheme.current.error) }
    }
}
