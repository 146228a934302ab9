/*
 * Builds a primary-styled button with the theme's small corner shape by passing every argument
 * except size unchanged to EDSAppPrimaryBaseButton. It adds only two values of its own: a style
 * derived from the size preset and the shape read from LocalShapes. Rendering is left to the base
 * button, and nothing here holds state between calls. The private previews below show the button
 * inside EDSAppTheme in enabled, disabled, loading, icon and size variants.
 */
package com.dravirix.moa.android.core.ui.composables.button.styles.square

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.ui.composables.button.base.primary.EDSAppPrimaryBaseButton
import com.dravirix.moa.android.core.ui.composables.button.base.primary.EDSAppPrimaryButton
import com.dravirix.moa.android.core.ui.composables.button.base.primary.EDSAppPrimaryButtonColors
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes

/**
 * EDSAppSquarePrimaryButton is a primary button component using the small
 * shape of the current theme shapes.
 *
 * @param text Button label.
 * @param onClick Click callback.
 * @param modifier Optional modifier.
 * @param leadingIcon Optional icon before the label.
 * @param trailingIcon Optional icon after the label.
 * @param enabled Enables or disables button interactions.
 * @param isLoading Shows a progress indicator instead of content.
 * @param size Button size preset.
 * @param colors Button colors (background, text, disabled state).
 * @param clickLabel Optional accessibility label for the click action.
 */
@Composable
public fun EDSAppSquarePrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    size: ButtonSize = ButtonSize.MEDIUM,
    colors: EDSAppPrimaryButtonColors = EDSAppPrimaryButton.defaultColors(),
    clickLabel: String? = null,
) {
    // The size preset is not passed on directly; it reaches the base button only through this
    // style, so any size-dependent look must come from what rememberSquareButtonStyle returns.
    val style = rememberSquareButtonStyle(size)
    // Reading a CompositionLocal ties this call to the nearest provider above it, so the corner
    // shape follows whichever theme wraps the button, and this composable recomposes when that
    // value changes.
    val shapes = LocalShapes.current

    // Named arguments keep this call correct even if the base button's parameter order changes.
    // Only edsAppButtonStyle and shape come from this function rather than straight from the
    // caller.
    EDSAppPrimaryBaseButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        isLoading = isLoading,
        edsAppButtonStyle = style,
        colors = colors,
        shape = shapes.sm,
        clickLabel = clickLabel,
    )
}

@Preview
@Composable
private fun Preview_EDSAppSquarePrimaryButton_Enabled() {
    // Each preview wraps the button in EDSAppTheme so it renders under the app theme as it would
    // in use, and so LocalShapes is read from that context.
    EDSAppTheme {
        EDSAppSquarePrimaryButton(
            text = "Square Primary",
            onClick = {},
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquarePrimaryButton_Disabled() {
    EDSAppTheme {
        // Disabling with the default colors shows the disabled-state colors that
        // EDSAppPrimaryButton.defaultColors supplies.
        EDSAppSquarePrimaryButton(
            text = "Disabled",
            onClick = {},
            enabled = false,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquarePrimaryButton_WithLeadingIcon_Enabled() {
    EDSAppTheme {
        EDSAppSquarePrimaryButton(
            text = "With Icon",
            onClick = {},
            leadingIcon = painterResource(com.dravirix.moa.android.core.ui.R.drawable.ic_image),
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquarePrimaryButton_WithTrailingIcon_Enabled() {
    EDSAppTheme {
        EDSAppSquarePrimaryButton(
            text = "With Icon",
            onClick = {},
            trailingIcon = painterResource(com.dravirix.moa.android.core.ui.R.drawable.ic_image),
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquarePrimaryButton_WithLeadingAndTrailingIcon_Enabled() {
    EDSAppTheme {
        // Both icons at once checks spacing and layout when the label sits between two painters.
        EDSAppSquarePrimaryButton(
            text = "With Icon",
            onClick = {},
            leadingIcon = painterResource(com.dravirix.moa.android.core.ui.R.drawable.ic_image),
            trailingIcon = painterResource(com.dravirix.moa.android.core.ui.R.drawable.ic_image),
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquarePrimaryButton_WithLeadingIcon_Disabled() {
    EDSAppTheme {
        // Combines a leading icon with the disabled state, so the icon's disabled look can be
        // checked next to the label's.
        EDSAppSquarePrimaryButton(
            text = "With Icon Disabled",
            onClick = {},
            enabled = false,
            leadingIcon = painterResource(com.dravirix.moa.android.core.ui.R.drawable.ic_image),
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquarePrimaryButton_WithLeadingIcon_Loading() {
    EDSAppTheme {
        // Sets isLoading together with a leading icon to show how the loading state treats content
        // that includes an icon.
        EDSAppSquarePrimaryButton(
            text = "With Icon Loading",
            onClick = {},
            isLoading = true,
            leadingIcon = painterResource(com.dravirix.moa.android.core.ui.R.drawable.ic_image),
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquarePrimaryButton_SMALL() {
    EDSAppTheme {
        // SMALL and LARGE are passed explicitly, and together with the MEDIUM preview they cover
        // all three presets used in these previews.
        EDSAppSquarePrimaryButton(
            text = "Small",
            onClick = {},
            size = ButtonSize.SMALL,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquarePrimaryButton_MEDIUM() {
    EDSAppTheme {
        // No size is passed here, so this preview relies on the MEDIUM default; changing that
        // default changes what it shows.
        EDSAppSquarePrimaryButton(
            text = "Medium",
            onClick = {},
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquarePrimaryButton_LARGE() {
    EDSAppTheme {
        EDSAppSquarePrimaryButton(
            text = "Large",
            onClick = {},
            size = ButtonSize.LARGE,
        )
    }
}
