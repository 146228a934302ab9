/*
 * Primary-styled wrappers. One is a filled button in the scheme's action colours, with an optional
 * icon and a loading spinner. The other is a text button tinted with the interaction colour.
 */
package com.dravirix.moa.walletui.ui.common.buttons.primary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.walletui.ui.common.buttons.base.BaseButton
import com.dravirix.moa.walletui.ui.common.buttons.base.BaseTextButton
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

/**
 * The main action of a screen.
 */
@Composable
fun WalletPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    icon: IconResourceEnum? = null,
    enabled: Boolean = true,
) {
    // These are the same action colours BaseButton uses as defaults, so this looks like BaseButton
    // called without colours.
    BaseButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        isLoading = isLoading,
        icon = icon,
        buttonColor = LocalAppColorScheme.current.actionBackground,
        buttonContentColor = LocalAppColorScheme.current.actionForeground,
    )
}

/**
 * A text button whose optional icon follows the text; tintColor colours both the text and the
 * icon.
 */
@Composable
fun WalletPrimaryTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconRes: IconResourceEnum? = null,
    tintColor: Color = LocalAppColorScheme.current.interaction,
) {
    // isUnderlined is not passed, so this button is never underlined.
    BaseTextButton(text = text, onClick = onClick, modifier = modifier, postfixIcon = iconRes, textColor = tintColor)
}
