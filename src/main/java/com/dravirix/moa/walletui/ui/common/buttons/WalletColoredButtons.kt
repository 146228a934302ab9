/*
 * Two fixed-colour variants of BaseButton. One is a white button whose content colour can be set
 * (black by default) and which supports the loading spinner. The other is black with white content
 * and has no loading state.
 */
package com.dravirix.moa.walletui.ui.common.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.common.buttons.base.BaseButton
import com.dravirix.moa.walletui.ui.theme.WalletColors

/**
 * A white button for dark backgrounds (banners, headers).
 */
@Composable
fun WalletButtonWhite(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    color: Color = WalletColors.black,
) {
    // textColor is not passed, so `color` also becomes the text, icon and spinner colour in
    // BaseButton.
    BaseButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        isLoading = isLoading,
        buttonColor = WalletColors.white,
        buttonContentColor = color,
    )
}

/**
 * A dark button for light backgrounds.
 */
@Composable
fun WalletButtonDark(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // No isLoading or icon is passed, so this button never shows a spinner or an icon.
    BaseButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        buttonColor = WalletColors.black,
        buttonContentColor = WalletColors.white,
    )
}
