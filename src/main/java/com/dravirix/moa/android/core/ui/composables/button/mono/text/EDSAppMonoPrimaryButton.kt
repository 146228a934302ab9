/*
 * Renders a primary button in the mono color scheme by fixing three design choices and handing
 * everything else unchanged to EDSAppPrimaryBaseButton. The public composable takes its style from
 * rememberPillButtonStyle for the given size, its colors from EDSAppPrimaryButton.monoColors() and
 * the full shape from the current LocalShapes. It then forwards text, icons, click handler,
 * enabled and loading flags exactly as given. The private preview functions call it inside
 * EDSAppTheme with different mixes of icons, enabled, loading and size.
 */
package com.dravirix.moa.android.core.ui.composables.button.mono.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.button.base.primary.EDSAppPrimaryBaseButton
import com.dravirix.moa.android.core.ui.composables.button.base.primary.EDSAppPrimaryButton
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.pill.rememberPillButtonStyle
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes

/**
 * Only onClick has no default, so by default the button is enabled, not loading, medium sized and
 * has no icons. How text, icons and the loading flag are laid out is decided by
 * EDSAppPrimaryBaseButton, not here.
 */
@Composable
fun EDSAppMonoPrimaryButton(
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: () -> Unit,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    size: ButtonSize = ButtonSize.MEDIUM,
) {
    // The style depends only on size, so switching size, for example from MEDIUM to LARGE, is the
    // only way a caller changes it.
    val style = rememberPillButtonStyle(size)
    // Colors are not a parameter, so every caller of this function gets the same mono palette.
    val colors = EDSAppPrimaryButton.monoColors()

    // This is read from the composition local, so the shape follows whatever shapes the enclosing
    // theme provides rather than a fixed value. Only its full member is passed on below.
    val shape = LocalShapes.current

    EDSAppPrimaryBaseButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        isLoading = isLoading,
        edsAppButtonStyle = style,
        colors = colors,
        shape = shape.full,
    )
}

/**
 * Every preview wraps the button in EDSAppTheme so that theme values read above, such as
 * LocalShapes, are present when the preview renders.
 */
@Preview
@Composable
private fun Preview_EDSAppMonoPrimaryButton_Enabled(){
    EDSAppTheme {
        EDSAppMonoPrimaryButton(
            text = "Primary mono button",
            leadingIcon = null,
            trailingIcon = null,
            onClick = {},
        )
    }
}
@Preview
@Composable
private fun Preview_EDSAppMonoPrimaryButton_Disabled(){
    EDSAppTheme {
        EDSAppMonoPrimaryButton(
            text = "Primary mono button",
            leadingIcon = null,
            trailingIcon = null,
            enabled = false,
            onClick = {},
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppMonoPrimaryButton_WithLeadingIcon_Enabled(){
    EDSAppTheme {
        EDSAppMonoPrimaryButton(
            text = "Primary mono button",
            leadingIcon = painterResource(id = R.drawable.ic_image),
            trailingIcon = null,
            enabled = true,
            onClick = {},
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppMonoPrimaryButton_WithTrailingIcon_Enabled(){
    EDSAppTheme {
        EDSAppMonoPrimaryButton(
            text = "Primary mono button",
            leadingIcon = null,
            trailingIcon = painterResource(id = R.drawable.ic_image),
            enabled = true,
            onClick = {},
        )
    }
}
@Preview
@Composable
private fun Preview_EDSAppMonoPrimaryButton_WithLeadingAndTrailingIcon_Enabled(){
    EDSAppTheme {
        EDSAppMonoPrimaryButton(
            text = "Primary mono button",
            leadingIcon = painterResource(id = R.drawable.ic_image),
            trailingIcon = painterResource(id = R.drawable.ic_image),
            enabled = true,
            onClick = {},
        )
    }
}

/**
 * This pairs a leading icon with enabled set to false, to show how the mono colors look with an
 * icon while disabled.
 */
@Preview
@Composable
private fun Preview_EDSAppMonoPrimaryButton_WithLeadingIcon_Disabled() {
    EDSAppTheme {
        EDSAppMonoPrimaryButton(
            text = "Primary mono button",
            leadingIcon = painterResource(id = R.drawable.ic_image),
            trailingIcon = null,
            enabled = false,
            onClick = {},
        )
    }
}

/**
 * This sets isLoading while leaving enabled true, so the loading look can be checked apart from
 * the disabled one.
 */
@Preview
@Composable
private fun Preview_EDSAppMonoPrimaryButton_WithLeadingIcon_Loading(){
    EDSAppTheme {
        EDSAppMonoPrimaryButton(
            text = "Primary mono button",
            leadingIcon = painterResource(id = R.drawable.ic_image),
            trailingIcon = null,
            enabled = true,
            onClick = {},
            isLoading = true,
        )
    }
}

/**
 * This preview and the next two differ only in size, each with a leading icon, so the three
 * ButtonSize values can be compared side by side.
 */
@Preview
@Composable
private fun Preview_EDSAppMonoPrimaryButton_SMALL(){
    EDSAppTheme {
        EDSAppMonoPrimaryButton(
            text = "Primary mono button",
            leadingIcon = painterResource(id = R.drawable.ic_image),
            trailingIcon = null,
            enabled = true,
            onClick = {},
            size = ButtonSize.SMALL
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppMonoPrimaryButton_MEDIUM() {
    EDSAppTheme {
        EDSAppMonoPrimaryButton(
            text = "Primary mono button",
            leadingIcon = painterResource(id = R.drawable.ic_image),
            trailingIcon = null,
            enabled = true,
            onClick = {},
            size = ButtonSize.MEDIUM,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppMonoPrimaryButton_LARGE(){
    EDSAppTheme {
        EDSAppMonoPrimaryButton(
            text = "Primary mono button",
            leadingIcon = painterResource(id = R.drawable.ic_image),
            trailingIcon = null,
            enabled = true,
            onClick = {},
            size = ButtonSize.LARGE,
        )
    }
}
