/*
 * Builds the body of a dialog as a themed column: an icon, headline and description, each drawn
 * only when it is non-null, then a right-aligned row of text buttons. Colours, shape, spacing and
 * text styles all come from the app's composition locals, so callers pass only texts, callbacks
 * and optional colour overrides. The view opens no window of its own; PushPermissionDialog places
 * it inside a Dialog.
 */
package com.dravirix.moa.walletui.ui.screens.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/**
 * Body of the wallet's dialogs: an optional icon, headline and description, a confirm button and,
 * when it has a text, a dismiss button.
 */
@Composable
fun BaseDialogView(
    headline: String?,
    description: String?,
    confirmButtonText: String?,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    dismissButtonText: String? = null,
    onDismiss: () -> Unit = {},
    icon: ImageVector? = null,
    iconColor: Color = LocalAppColorScheme.current.foreground,
    confirmButtonColor: Color = LocalAppColorScheme.current.tint,
) {
    // background comes before padding, so the rounded background fills the whole column and the
    // padding only insets the content inside it.
    Column(
        modifier = modifier
            .background(LocalAppColorScheme.current.background, LocalAppShapes.current.medium)
            .padding(LocalAppSizes.current.default),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon?.let {
            // With contentDescription null the icon is decorative and screen readers skip it.
            Icon(imageVector = it, contentDescription = null, tint = iconColor)
            VerticalSpacer(LocalAppSizes.current.small)
        }
        headline?.let {
            WalletText(text = it, style = LocalAppTypography.current.h2)
            VerticalSpacer(LocalAppSizes.current.small)
        }
        description?.let {
            WalletText(text = it, style = LocalAppTypography.current.bodyMedium)
        }
        // This default gap before the buttons is added even when every text above is null.
        VerticalSpacer(LocalAppSizes.current.default)
        // Dismiss is emitted before confirm, so with Arrangement.End the confirm button sits at
        // the far right; when confirmButtonText is null that button is not drawn and onConfirm can
        // never fire.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            dismissButtonText?.let {
                TextButton(onClick = onDismiss) {
                    WalletText(text = it, style = LocalAppTypography.current.button)
                }
            }
            confirmButtonText?.let {
                TextButton(onClick = onConfirm) {
                    WalletText(text = it, style = LocalAppTypography.current.button, color = confirmButtonColor)
                }
            }
        }
    }
}
