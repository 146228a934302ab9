/*
 * Shows a tertiary-colored button in the pill style by handing every caller argument to
 * EDSAppTertiaryBaseButton, adding only a style picked by ButtonSize and the theme's full shape.
 * The private previews below render it inside EDSAppTheme in the enabled, disabled, loading, icon
 * and size cases.
 */
package com.dravirix.moa.android.core.ui.composables.button.styles.pill

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.ui.composables.button.base.tertiary.EDSAppTertiaryBaseButton
import com.dravirix.moa.android.core.ui.composables.button.base.tertiary.EDSAppTertiaryButton
import com.dravirix.moa.android.core.ui.composables.button.base.tertiary.EDSAppTertiaryButtonColors
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes

/**
 * Passes all arguments through unchanged; only style and shape are fixed here, so callers can't
 * pick another shape. If colors is omitted, Kotlin evaluates EDSAppTertiaryButton.defaultColors()
 * again on each call.
 */
@Composable
fun EDSAppPillTertiaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    size: ButtonSize = ButtonSize.MEDIUM,
    colors: EDSAppTertiaryButtonColors = EDSAppTertiaryButton.defaultColors()
) {
    // The style depends only on size; text, icons and state never change it.
    val style = rememberPillButtonStyle(size)

    // The shape is read from LocalShapes.current at composition, so the corners follow the theme
    // around the call site. Every preview below is wrapped in EDSAppTheme.
    EDSAppTertiaryBaseButton(
        text = text,
        modifier = modifier,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onClick = onClick,
        enabled = enabled,
        isLoading = isLoading,
        edsAppButtonStyle = style,
        shape = LocalShapes.current.full,
        colors = colors
    )
}


//region Previews

@Preview
@Composable
private fun Preview_EDSAppPillTertiaryButton_Enabled() = EDSAppTheme {
    // The baseline case uses every default: enabled, not loading, MEDIUM size, default colors and
    // no icons.
    EDSAppPillTertiaryButton(text = "Hello", onClick = {})
}

@Preview
@Composable
private fun Preview_EDSAppPillTertiaryButton_Disabled() = EDSAppTheme {
    // Differs from the baseline only in enabled = false.
    EDSAppPillTertiaryButton(text = "Hello", onClick = {}, enabled = false)
}

@Preview
@Composable
private fun Preview_EDSAppPillTertiaryButton_WithLeadingIcon_Enabled() = EDSAppTheme {
    // rememberVectorPainter is composable, so it must be called inside the EDSAppTheme content
    // lambda and not outside it.
    EDSAppPillTertiaryButton(
        text = "Hello",
        onClick = {},
        leadingIcon = rememberVectorPainter(Icons.Default.Add)
    )
}

@Preview
@Composable
private fun Preview_EDSAppPillTertiaryButton_WithTrailingIcon_Enabled() = EDSAppTheme {
    EDSAppPillTertiaryButton(
        text = "Hello",
        onClick = {},
        trailingIcon = rememberVectorPainter(Icons.Default.Add)
    )
}

@Preview
@Composable
private fun Preview_EDSAppPillTertiaryButton_WithLeadingAndTrailingIcon_Enabled() = EDSAppTheme {
    // Each icon slot gets its own painter, even though both use the same vector.
    EDSAppPillTertiaryButton(
        text = "Hello",
        onClick = {},
        leadingIcon = rememberVectorPainter(Icons.Default.Add),
        trailingIcon = rememberVectorPainter(Icons.Default.Add),
    )
}

@Preview
@Composable
private fun Preview_EDSAppPillTertiaryButton_WithLeadingIcon_Disabled() = EDSAppTheme {
    // Combines a leading icon with the disabled state.
    EDSAppPillTertiaryButton(
        text = "Hello",
        onClick = {},
        leadingIcon = rememberVectorPainter(Icons.Default.Add),
        enabled = false
    )
}

@Preview
@Composable
private fun Preview_EDSAppPillTertiaryButton_WithLeadingIcon_Loading() = EDSAppTheme {
    // isLoading is true while enabled keeps its default of true, so this shows loading and enabled
    // together.
    EDSAppPillTertiaryButton(
        text = "Hello",
        onClick = {},
        leadingIcon = rememberVectorPainter(Icons.Default.Add),
        isLoading = true
    )
}

@Preview
@Composable
private fun Preview_EDSAppPillTertiaryButton_SMALL() = EDSAppTheme {
    // The size previews differ only in size, so any visual difference comes from
    // rememberPillButtonStyle.
    EDSAppPillTertiaryButton(text = "Hello", onClick = {}, size = ButtonSize.SMALL)
}

@Preview
@Composable
private fun Preview_EDSAppPillTertiaryButton_MEDIUM() = EDSAppTheme {
    // MEDIUM is the default size, so this should match the baseline preview.
    EDSAppPillTertiaryButton(text = "Hello", onClick = {}, size = ButtonSize.MEDIUM)
}

@Preview
@Composable
private fun Preview_EDSAppPillTertiaryButton_LARGE() = EDSAppTheme {
    // LARGE is the only preview of the largest size.
    EDSAppPillTertiaryButton(text = "Hello", onClick = {}, size = ButtonSize.LARGE)
}

//endregion
