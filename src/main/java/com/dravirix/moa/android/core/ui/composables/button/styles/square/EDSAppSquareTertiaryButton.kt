/*
 * Defines a square-cornered tertiary button for Compose and a set of previews for it. The public
 * composable turns the requested ButtonSize into a style through rememberSquareButtonStyle. It
 * takes the small corner shape from the current LocalShapes and hands both, with every caller
 * argument, to EDSAppTertiaryBaseButton. The first preview group calls the button directly inside
 * EDSAppTheme, covering enabled, disabled, icon, loading and size cases. The second group renders
 * through EDSAppSquareButton with the TERTIARY hierarchy and no theme wrapper.
 */
package com.dravirix.moa.android.core.ui.composables.button.styles.square

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.ui.composables.button.base.tertiary.EDSAppTertiaryBaseButton
import com.dravirix.moa.android.core.ui.composables.button.base.tertiary.EDSAppTertiaryButton
import com.dravirix.moa.android.core.ui.composables.button.base.tertiary.EDSAppTertiaryButtonColors
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.icons.EDSAppIcons
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes


/**
 * Square-shaped tertiary button.
 *
 * @param text text that is displayed on button.
 * @param onClick this will be called when button is clicked.
 * @param modifier modifier for this button.
 * @param leadingIcon icon that is displayed on left side from button text.
 * @param trailingIcon icon that is displayed on right side from button text.
 * @param enabled controls button availability. [enabled] = true - default state, user can interact with button,
 * [enabled] = false - button is not available for user interactions.
 * @param isLoading show indicator while async action is being performed.
 * @param size size of button defined by [ButtonSize] enum.
 * @param colors colors of background and foreground for all available button states.
 * @param clickLabel label for the click action, or null.
 */
@Composable
public fun EDSAppSquareTertiaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    size: ButtonSize = ButtonSize.MEDIUM,
    colors: EDSAppTertiaryButtonColors = EDSAppTertiaryButton.defaultColors(),
    clickLabel: String? = null,
) {
    // The style is derived from size alone, so size is the only input that changes it. Colors,
    // enabled and loading are not folded in here; they reach the base button as separate arguments
    // below.
    val buttonStyle = rememberSquareButtonStyle(size = size)

    // Everything except the style and shape passes straight through to the shared tertiary base
    // button. What makes this variant square is the size-based buttonStyle above and the theme's
    // small corner shape read from LocalShapes.
    EDSAppTertiaryBaseButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        isLoading = isLoading,
        edsAppButtonStyle = buttonStyle,
        shape = LocalShapes.current.sm,
        colors = colors,
        clickLabel = clickLabel,
    )
}

/**
 * Each preview in this group sets only the arguments it exercises and leaves every other parameter
 * at the default declared on the public function.
 */
@Preview
@Composable
private fun Preview_EDSAppSquareTertiaryButton_Enabled() {
    // Wrapping in EDSAppTheme means composition locals read inside the button, such as LocalShapes
    // for the corner shape, resolve under the app theme rather than outside it.
    EDSAppTheme {
        // With only text and onClick given, the defaults apply: MEDIUM size, enabled, not loading,
        // no icons, default tertiary colors and a null clickLabel.
        EDSAppSquareTertiaryButton(
            text = "Test button",
            onClick = {},
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareTertiaryButton_Disabled() {
    EDSAppTheme {
        // The empty onClick is still passed while enabled is false, so the disabled look comes
        // from the enabled flag the base button receives, not from a missing handler.
        EDSAppSquareTertiaryButton(
            text = "Test button",
            onClick = {},
            enabled = false,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareTertiaryButton_WithLeadingIcon_Enabled() {
    EDSAppTheme {
        // rememberVectorPainter keeps the painter across recompositions of the preview instead of
        // rebuilding it from the vector each time.
        EDSAppSquareTertiaryButton(
            text = "Test button",
            onClick = {},
            leadingIcon = rememberVectorPainter(EDSAppIcons.Icons.EDS_Plus),
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareTertiaryButton_WithTrailingIcon_Enabled() {
    EDSAppTheme {
        // Same icon as the leading case but passed as trailingIcon, so the two previews differ
        // only in which side of the text it occupies.
        EDSAppSquareTertiaryButton(
            text = "Test button",
            onClick = {},
            trailingIcon = rememberVectorPainter(EDSAppIcons.Icons.EDS_Plus),
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareTertiaryButton_WithLeadingAndTrailingIcon_Enabled() {
    EDSAppTheme {
        // Both slots get their own painter built from the same vector, and each
        // rememberVectorPainter call keeps its own remembered instance.
        EDSAppSquareTertiaryButton(
            text = "Test button",
            onClick = {},
            leadingIcon = rememberVectorPainter(EDSAppIcons.Icons.EDS_Plus),
            trailingIcon = rememberVectorPainter(EDSAppIcons.Icons.EDS_Plus),
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareTertiaryButton_WithLeadingIcon_Disabled() {
    EDSAppTheme {
        // Combines a leading icon with enabled = false to show how the disabled state treats icon
        // content as well as text.
        EDSAppSquareTertiaryButton(
            text = "Test button",
            onClick = {},
            leadingIcon = rememberVectorPainter(EDSAppIcons.Icons.EDS_Plus),
            enabled = false,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareTertiaryButton_WithLeadingIcon_Loading() {
    EDSAppTheme {
        // isLoading = true with a leading icon; how the indicator and the icon share space is
        // decided by the base button.
        EDSAppSquareTertiaryButton(
            text = "Test button",
            onClick = {},
            leadingIcon = rememberVectorPainter(EDSAppIcons.Icons.EDS_Plus),
            isLoading = true,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareTertiaryButton_SMALL() {
    EDSAppTheme {
        // SMALL reaches rememberSquareButtonStyle, so comparing this preview with the MEDIUM and
        // LARGE ones shows only the size-driven style change.
        EDSAppSquareTertiaryButton(
            text = "Test button",
            onClick = {},
            size = ButtonSize.SMALL,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareTertiaryButton_MEDIUM() {
    EDSAppTheme {
        // MEDIUM is also the default, so this renders the same as the plain enabled preview.
        EDSAppSquareTertiaryButton(
            text = "Test button",
            onClick = {},
            size = ButtonSize.MEDIUM,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppSquareTertiaryButton_LARGE() {
    EDSAppTheme {
        EDSAppSquareTertiaryButton(
            text = "Test button",
            onClick = {},
            size = ButtonSize.LARGE,
        )
    }
}

@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_Enabled_AllSizes() {
    // wrapContentSize lets the preview measure to the button's own content instead of filling the
    // canvas.
    EDSAppSquareButton(
        text = "Button Enabled",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}

@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_Disabled_AllSizes() {
    // Same call as the enabled case except enabled = false, which gives a side-by-side check of
    // the disabled state through the hierarchy-based entry point.
    EDSAppSquareButton(
        text = "Button Disabled",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        enabled = false,
        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}
@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_WithStartIcon() {
    // These previews use the Material ShoppingCart icon rather than EDSAppIcons, so the painter
    // comes from the standard material icon set.
    val painter = rememberVectorPainter(Icons.Default.ShoppingCart)
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        leadingIcon = painter,
        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}

@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_WithEndIcon() {
    val painter = rememberVectorPainter(Icons.Default.ShoppingCart)
    // Only trailingIcon is set, which mirrors the start-icon preview above.
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        trailingIcon = painter,
        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}



@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_WithBothIcons() {
    // Two painters from the same vector fill both slots, matching the earlier two-icon preview in
    // the first group.
    val painterStart = rememberVectorPainter(Icons.Default.ShoppingCart)
    val painterEnd = rememberVectorPainter(Icons.Default.ShoppingCart)
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        leadingIcon = painterStart,
        trailingIcon = painterEnd,
        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}

@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_Disabled_WithIcon() {
    val painter = rememberVectorPainter(Icons.Default.ShoppingCart)
    // Passes a leading icon together with enabled = false through the hierarchy-based entry point.
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        leadingIcon = painter,
        enabled = false,
        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}



@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_Loading_AllSizes() {
    val painter = rememberVectorPainter(Icons.Default.ShoppingCart)
    // Sets isLoading = true and enabled = true explicitly and leaves size at the entry point's own
    // default.
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        leadingIcon = painter,
        isLoading = true,
        enabled = true,
        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}

@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_Loading_AllSizes_Small() {
    val painter = rememberVectorPainter(Icons.Default.ShoppingCart)
    // Passes size SMALL with isLoading = false and enabled = true, so the rendered button shows
    // the small style with a leading icon and no indicator.
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        leadingIcon = painter,
        isLoading = false,
        enabled = true,
        size = ButtonSize.SMALL,
        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}

@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_Loading_AllSizes_Medium() {
    val painter = rememberVectorPainter(Icons.Default.ShoppingCart)
    // Identical to the previous preview except for size = MEDIUM.
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        leadingIcon = painter,
        isLoading = false,
        enabled = true,
        size = ButtonSize.MEDIUM,
        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}

@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_Loading_AllSizes_Large() {
    val painter = rememberVectorPainter(Icons.Default.ShoppingCart)
    // Identical again except for size = LARGE, which completes the three ButtonSize values for
    // this entry point.
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        leadingIcon = painter,
        isLoading = false,
        enabled = true,
        size = ButtonSize.LARGE,
        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}
