package com.dravirix.moa.android.core.ui.composables.button.mono.text

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.dravirix.moa.android.core.ui.composables.button.base.tertiary.EDSAppTertiaryBaseButton
import com.dravirix.moa.android.core.ui.composables.button.base.tertiary.EDSAppTertiaryButton
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.pill.rememberPillButtonStyle
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes

/**
 * A pill-shaped tertiary button with monochrome appearance.
 *
 * @param text The button label.
 * @param onClick Called when the button is clicked.
 * @param modifier Modifiers to be applied to the button layout.
 * @param leadingIcon Optional icon shown before the text.
 * @param trailingIcon Optional icon shown after the text.
 * @param enabled Controls the enabled state of the button.
 * @param isLoading Whether the button shows its loading state.
 * @param size Visual size tier (height, padding, content densities).
 * @param clickLabel Optional accessibility label describing what happens after the click.
 */
@Composable
fun EDSAppMonoTertiaryButton(
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: () -> Unit,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    size: ButtonSize = ButtonSize.MEDIUM,
    clickLabel: String? = null,
) {
    // Size is the only input to the style, so height, padding and content densities change only
    // through ButtonSize. With the default empty text, an icon-only call still passes an empty
    // label to the base button.
    val style = rememberPillButtonStyle(size = size)
    // The mono colors are what set this apart from the other tertiary variants. The shape below is
    // the theme's full rounding, which gives the pill look.
    val colors = EDSAppTertiaryButton.monoColors()
    // Every argument except style, shape and colors is forwarded unchanged, so the enabled,
    // loading and accessibility behaviour is whatever the base button does.
    EDSAppTertiaryBaseButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        isLoading = isLoading,
        style = style,
        shape = LocalShapes.current.full,
        colors = colors,
        clickLabel = clickLabel,
    )
}

/**
 * Each preview wraps the button in EDSAppTheme so LocalShapes and the theme colors come from the
 * app theme.
 */
@Preview
@Composable
private fun Preview_EDSAppMonoTertiaryButton_Enabled() {
    EDSAppTheme {
        EDSAppMonoTertiaryButton(
            text = "Explore",
            onClick = {},
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppMonoTertiaryButton_Disabled() {
    EDSAppTheme {
        EDSAppMonoTertiaryButton(
            text = "Explore",
            onClick = {},
            enabled = false,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppMonoTertiaryButton_WithLeadingIcon_Enabled() {
    EDSAppTheme {
        EDSAppMonoTertiaryButton(
            text = "Explore",
            onClick = {},
            leadingIcon = ComposePreviewIcons.DefaultLeadingIcon,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppMonoTertiaryButton_WithTrailingIcon_Enabled() {
    EDSAppTheme {
        EDSAppMonoTertiaryButton(
            text = "Explore",
            onClick = {},
            trailingIcon = ComposePreviewIcons.DefaultTrailingIcon,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppMonoTertiaryButton_WithLeadingAndTrailingIcon_Enabled() {
    EDSAppTheme {
        EDSAppMonoTertiaryButton(
            text = "Explore",
            onClick = {},
            leadingIcon = ComposePreviewIcons.DefaultLeadingIcon,
            trailingIcon = ComposePreviewIcons.DefaultTrailingIcon,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppMonoTertiaryButton_WithLeadingIcon_Disabled() {
    EDSAppTheme {
        EDSAppMonoTertiaryButton(
            text = "Explore",
            onClick = {},
            leadingIcon = ComposePreviewIcons.DefaultLeadingIcon,
            enabled = false,
        )
    }
}

/**
 * The loading state is shown with a leading icon, so the preview shows how loading renders next to
 * icon content.
 */
@Preview
@Composable
private fun Preview_EDSAppMonoTertiaryButton_WithLeadingIcon_Loading() {
    EDSAppTheme {
        EDSAppMonoTertiaryButton(
            text = "Explore",
            onClick = {},
            leadingIcon = ComposePreviewIcons.DefaultLeadingIcon,
            isLoading = true,
        )
    }
}

/**
 * The size previews all keep the leading icon, so icon and text scaling can be compared across
 * tiers.
 */
@Preview
@Composable
private fun Preview_EDSAppMonoTertiaryButton_SMALL() {
    EDSAppTheme {
        EDSAppMonoTertiaryButton(
            text = "Explore",
            onClick = {},
            leadingIcon = ComposePreviewIcons.DefaultLeadingIcon,
            size = ButtonSize.SMALL,
        )
    }
}

/**
 * MEDIUM is the default size, so this matches a call that leaves size out.
 */
@Preview
@Composable
private fun Preview_EDSAppMonoTertiaryButton_MEDIUM() {
    EDSAppTheme {
        EDSAppMonoTertiaryButton(
            text = "Explore",
            onClick = {},
            leadingIcon = ComposePreviewIcons.DefaultLeadingIcon,
            size = ButtonSize.MEDIUM,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppMonoTertiaryButton_LARGE() {
    EDSAppTheme {
        EDSAppMonoTertiaryButton(
            text = "Explore",
            onClick = {},
            leadingIcon = ComposePreviewIcons.DefaultLeadingIcon,
            size = ButtonSize.LARGE,
        )
    }
}
