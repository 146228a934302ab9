/*
 * Holds the building blocks that the coloured, primary and secondary wallet buttons wrap: a filled
 * button, an outlined button and a text button. The filled and outlined ones merge enabled and
 * isDisabled into one flag, apply the theme's minimum height and medium shape, and draw their
 * inside through the private ButtonContent. ButtonContent shows either a spinner or an optional
 * icon followed by centred text. Colours, sizes, shapes and typography all come from the theme
 * composition locals.
 */
package com.dravirix.moa.walletui.ui.common.buttons.base

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/**
 * The filled button all wallet buttons build on: text, an optional leading icon, an optional
 * loading spinner in place of the content.
 */
@Composable
fun BaseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isDisabled: Boolean = false,
    isLoading: Boolean = false,
    icon: IconResourceEnum? = null,
    buttonColor: Color = LocalAppColorScheme.current.actionBackground,
    buttonContentColor: Color = LocalAppColorScheme.current.actionForeground,
    textColor: Color = buttonContentColor,
) {
    // Either flag can disable the button: enabled = false or isDisabled = true both give false.
    val isEnabled = enabled && !isDisabled
    // While loading, the button stays enabled but the click is swallowed, so a repeated tap does
    // not run onClick again.
    Button(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier.defaultMinSize(minHeight = LocalAppSizes.current.defaultButtonMinHeight),
        enabled = isEnabled,
        shape = LocalAppShapes.current.medium,
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonColor,
            contentColor = buttonContentColor,
            disabledContainerColor = LocalAppColorScheme.current.disabled,
            disabledContentColor = buttonContentColor,
        ),
    ) {
        // Enabled buttons use textColor, and disabled ones fall back to buttonContentColor to
        // match disabledContentColor above. For example, with textColor red and content white, a
        // disabled button shows white text on the disabled container.
        ButtonContent(text, icon, if (isEnabled) textColor else buttonContentColor, isLoading)
    }
}

/**
 * Outlined counterpart of BaseButton, with separate enabled and disabled colours for text, fill
 * and border; it has no loading state.
 */
@Composable
fun BaseButtonOutlined(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isDisabled: Boolean = false,
    icon: IconResourceEnum? = null,
    textColor: Color = LocalAppColorScheme.current.typo,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = LocalAppColorScheme.current.typo,
    disabledTextColor: Color = LocalAppColorScheme.current.disabled,
    disabledBackgroundColor: Color = Color.Transparent,
    disabledBorderColor: Color = LocalAppColorScheme.current.disabled,
) {
    val isEnabled = enabled && !isDisabled
    // The border is not part of the ButtonDefaults colours, so it is switched by hand between
    // borderColor and disabledBorderColor.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = LocalAppSizes.current.defaultButtonMinHeight),
        enabled = isEnabled,
        shape = LocalAppShapes.current.medium,
        border = BorderStroke(1.dp, if (isEnabled) borderColor else disabledBorderColor),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = backgroundColor,
            contentColor = textColor,
            disabledContainerColor = disabledBackgroundColor,
            disabledContentColor = disabledTextColor,
        ),
    ) {
        // The colour matches the button's content colour for the current state; isLoading is
        // always false here.
        ButtonContent(text, icon, if (isEnabled) textColor else disabledTextColor, false)
    }
}

/**
 * A text-only button, optionally underlined and with an icon after the text.
 */
@Composable
fun BaseTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    postfixIcon: IconResourceEnum? = null,
    isUnderlined: Boolean = false,
    textColor: Color = LocalAppColorScheme.current.interaction,
) {
    // No enabled parameter is passed, so this button is always clickable.
    TextButton(onClick = onClick, modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The button typography is copied with an underline when isUnderlined; otherwise
            // textDecoration is set to null.
            WalletText(
                text = text,
                style = LocalAppTypography.current.button.copy(
                    textDecoration = if (isUnderlined) TextDecoration.Underline else null,
                ),
                color = textColor,
            )
            // The optional icon comes after the text, tinted like it and kept apart from it by the
            // theme's tiny size. It is decorative, so it has no content description.
            postfixIcon?.let {
                Icon(
                    painter = rememberIconResourceMapper().painterResourceFromEnum(it),
                    contentDescription = null,
                    tint = textColor,
                    modifier = Modifier.padding(start = LocalAppSizes.current.tiny).size(16.dp),
                )
            }
        }
    }
}

/**
 * Shared inside of the filled and outlined buttons; the caller has already picked the colour for
 * the current enabled state.
 */
@Composable
private fun ButtonContent(text: String, icon: IconResourceEnum?, color: Color, isLoading: Boolean) {
    // Loading replaces both icon and text with a 20dp spinner in the same colour; the early return
    // keeps the row from being drawn as well.
    if (isLoading) {
        CircularProgressIndicator(color = color, strokeWidth = 2.dp, modifier = Modifier.size(20.dp))
        return
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The optional leading icon is decorative and is separated from the text by the theme's
        // small size.
        icon?.let {
            Icon(
                painter = rememberIconResourceMapper().painterResourceFromEnum(it),
                contentDescription = null,
                tint = color,
                modifier = Modifier.padding(end = LocalAppSizes.current.small).size(20.dp),
            )
        }
        WalletText(text = text, style = LocalAppTypography.current.button, color = color, textAlign = TextAlign.Center)
    }
}
