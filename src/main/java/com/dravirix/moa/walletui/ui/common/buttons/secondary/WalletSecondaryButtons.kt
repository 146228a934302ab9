/*
 * Secondary-styled wrappers. One is a filled button in the scheme's secondary and onSecondary
 * colours, the other an outlined button drawn in the interaction colour.
 */
package com.dravirix.moa.walletui.ui.common.buttons.secondary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.common.buttons.base.BaseButton
import com.dravirix.moa.walletui.ui.common.buttons.base.BaseButtonOutlined
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

/**
 * Filled secondary button; it offers no loading state.
 */
@Composable
fun WalletSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconResourceEnum: IconResourceEnum? = null,
) {
    BaseButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        icon = iconResourceEnum,
        buttonColor = LocalAppColorScheme.current.secondary,
        buttonContentColor = LocalAppColorScheme.current.onSecondary,
    )
}

/**
 * While enabled, the text and border share the interaction colour; when disabled,
 * BaseButtonOutlined's disabled colours apply.
 */
@Composable
fun WalletSecondaryButtonOutlined(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconResourceEnum: IconResourceEnum? = null,
) {
    // The fill and disabled colours keep BaseButtonOutlined's defaults: a transparent fill and the
    // scheme's disabled colour.
    BaseButtonOutlined(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        icon = iconResourceEnum,
        textColor = LocalAppColorScheme.current.interaction,
        borderColor = LocalAppColorScheme.current.interaction,
    )
}
