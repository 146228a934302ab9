/*
 * Builds a secondary button whose corner shape is fixed to the theme's sm shape and whose style
 * comes from the chosen size, then hands all drawing and behaviour to EDSAppSecondaryBaseButton.
 * Every other argument, including colors, loading state and icons, is forwarded unchanged, so this
 * wrapper sets only shape and style. The private previews render it inside EDSAppTheme in enabled,
 * disabled, loading, icon and size variants.
 */
package com.dravirix.moa.android.core.ui.composables.button.styles.square

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.button.base.secondary.EDSAppSecondaryBaseButton
import com.dravirix.moa.android.core.ui.composables.button.base.secondary.EDSAppSecondaryButton
import com.dravirix.moa.android.core.ui.composables.button.base.secondary.EDSAppSecondaryButtonColors
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes

/**
 * Callers cannot override the shape here; to get another corner shape they must call
 * EDSAppSecondaryBaseButton directly. Colors default to EDSAppSecondaryButton.defaultColors() and
 * size to MEDIUM when omitted.
 */
@Composable
fun EDSAppSquareSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    size: ButtonSize = ButtonSize.MEDIUM,
    colors: EDSAppSecondaryButtonColors = EDSAppSecondaryButton.defaultColors(),
    clickLabel: String? = null
) {
    // Size is not passed on to the base button, so it affects the result only through this style
    // object; changing what rememberSquareButtonStyle returns for a size changes every square
    // secondary button of that size.
    val style = rememberSquareButtonStyle(size)
    // The shapes are read from the composition at call time, so the corner shape follows whichever
    // theme encloses this call rather than a fixed value.
    val shapes = LocalShapes.current

    // Loading, enabled state, icon placement and click handling are all decided inside the base
    // button; this call adds only the sm shape and the size style to the caller's arguments.
    EDSAppSecondaryBaseButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        isLoading = isLoading,
        colors = colors,
        shape = shapes.sm,
        edsAppButtonStyle = style,
        clickLabel = clickLabel
    )
}

/**
 * Each preview is wrapped in EDSAppTheme so that LocalShapes.current and the theme values used by
 * the button come from the app theme when rendered in the IDE.
 */
@Preview
@Composable
private fun Preview_EDSAppSquareSecondaryButton_Enabled() {
    EDSAppTheme {
        EDSAppSquareSecondaryButton(
            text = "Secondary Button",
            onClick = {},
            leadingIcon = null,
            trailingIcon = null,
            enabled = true,
            size = ButtonSize.MEDIUM
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareSecondaryButton_Disabled() {
    EDSAppTheme {
        EDSAppSquareSecondaryButton(
            text = "Disabled Button",
            onClick = {},
            leadingIcon = null,
            trailingIcon = null,
            enabled = false,
            size = ButtonSize.MEDIUM
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareSecondaryButton_WithLeadingIcon_Enabled() {
    EDSAppTheme {
        EDSAppSquareSecondaryButton(
            text = "Button with Leading Icon",
            onClick = {},
            leadingIcon = painterResource(id = R.drawable.ic_image),
            trailingIcon = null,
            enabled = true,
            size = ButtonSize.MEDIUM
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareSecondaryButton_WithTrailingIcon_Enabled() {
    EDSAppTheme {
        EDSAppSquareSecondaryButton(
            text = "Button with Trailing Icon",
            onClick = {},
            leadingIcon = null,
            trailingIcon = painterResource(id = R.drawable.ic_image),
            enabled = true,
            size = ButtonSize.MEDIUM
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareSecondaryButton_WithLeadingAndTrailingIcon_Enabled() {
    EDSAppTheme {
        EDSAppSquareSecondaryButton(
            text = "Button with Leading and Trailing Icon",
            onClick = {},
            leadingIcon = painterResource(id = R.drawable.ic_image),
            trailingIcon = painterResource(id = R.drawable.ic_image),
            enabled = true,
            size = ButtonSize.MEDIUM
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareSecondaryButton_WithLeadingIcon_Disabled() {
    EDSAppTheme {
        EDSAppSquareSecondaryButton(
            text = "Disabled with Leading Icon",
            onClick = {},
            leadingIcon = painterResource(id = R.drawable.ic_image),
            trailingIcon = null,
            enabled = false,
            size = ButtonSize.MEDIUM
        )
    }
}

/**
 * This is the only preview that sets isLoading to true, showing how a loading state combines with
 * a leading icon.
 */
@Preview
@Composable
private fun Preview_EDSAppSquareSecondaryButton_WithLeadingIcon_Loading() {
    EDSAppTheme {
        EDSAppSquareSecondaryButton(
            text = "Loading with Leading Icon",
            onClick = {},
            leadingIcon = painterResource(id = R.drawable.ic_image),
            trailingIcon = null,
            enabled = true,
            size = ButtonSize.MEDIUM,
            isLoading = true,
        )
    }
}

/**
 * The SMALL, MEDIUM and LARGE previews differ only in text and size, so comparing them shows the
 * effect of the size style alone.
 */
@Preview
@Composable
private fun Preview_EDSAppSquareSecondaryButton_SMALL() {
    EDSAppTheme {
        EDSAppSquareSecondaryButton(
            text = "Small Secondary Button",
            onClick = {},
            leadingIcon = null,
            trailingIcon = null,
            enabled = true,
            size = ButtonSize.SMALL
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareSecondaryButton_MEDIUM() {
    EDSAppTheme {
        EDSAppSquareSecondaryButton(
            text = "Medium Secondary Button",
            onClick = {},
            leadingIcon = null,
            trailingIcon = null,
            enabled = true,
            size = ButtonSize.MEDIUM
        )
    }
}

/**
 * LARGE completes the set of sizes shown; the icon and state previews above all use MEDIUM.
 */
@Preview
@Composable
private fun Preview_EDSAppSquareSecondaryButton_LARGE() {
    EDSAppTheme {
        EDSAppSquareSecondaryButton(
            text = "Large Secondary Button",
            onClick = {},
            leadingIcon = null,
            trailingIcon = null,
            enabled = true,
            size = ButtonSize.LARGE
        )
    }
}
