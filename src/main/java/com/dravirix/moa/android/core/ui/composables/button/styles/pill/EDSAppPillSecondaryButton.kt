package com.dravirix.moa.android.core.ui.composables.button.styles.pill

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
 * Creates a pill-shaped secondary button.
 *
 * Features:
 * - Optional leading and trailing icons
 * - Loading, enabled, and disabled states
 *
 * @param text The main text to display on the button.
 * @param onClick Callback to be invoked when the button is clicked.
 * @param modifier Modifier for the button.
 * @param leadingIcon Optional icon to display at the start of the button (before text).
 * @param trailingIcon Optional icon to display at the end of the button (after text).
 * @param enabled Controls the enabled state of the button. Default is true.
 * @param isLoading Controls whether the button is in loading state. Default is false.
 * @param size ButtonSize enum value determining the button size from which padding and other values will be set. Default is MEDIUM.
 * @param colors Color scheme for different button states.
 */
@Composable
public fun EDSAppPillSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    size: ButtonSize = ButtonSize.MEDIUM,
    colors: EDSAppSecondaryButtonColors = EDSAppSecondaryButton.defaultColors(),
) {
    // Padding and the other size-dependent values come from size alone. The shape is passed
    // separately below, so choosing SMALL, MEDIUM or LARGE never changes the rounded outline.
    val style = rememberPillButtonStyle(size)

    // The pill outline comes only from the theme's full shape, read from the current composition,
    // so it follows whichever theme wraps this call. Every other visual rule, including the
    // loading and disabled handling, is left to the shared secondary base button.
    EDSAppSecondaryBaseButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        isLoading = isLoading,
        colors = colors,
        shape = LocalShapes.current.full,
        style = style,
    )
}
// region Previews

@Preview
@Composable
private fun Preview_EDSAppPillSecondaryButton_Enabled() {
    // Both theme flags are pinned in every preview, so each one renders with the same light
    // palette whatever the host's system settings are.
    EDSAppTheme( darkTheme = false) {
        EDSAppPillSecondaryButton(
            text = "Click me",
            onClick = { },
            enabled = true,
        )
    }
}

/**
 * This preview differs from the enabled one only in enabled = false, so it isolates the disabled
 * colors.
 */
@Preview
@Composable
private fun Preview_EDSAppPillSecondaryButton_Disabled() {
    EDSAppTheme( darkTheme = false) {
        EDSAppPillSecondaryButton(
            text = "Click me",
            onClick = { },
            enabled = false,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppPillSecondaryButton_WithLeadingIcon_Enabled() {
    EDSAppTheme( darkTheme = false) {
        EDSAppPillSecondaryButton(
            text = "Click me",
            onClick = { },
            leadingIcon = painterResource(R.drawable.ic_app_logo),
            enabled = true,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppPillSecondaryButton_WithTrailingIcon_Enabled() {
    EDSAppTheme( darkTheme = false) {
        EDSAppPillSecondaryButton(
            text = "Click me",
            onClick = { },
            trailingIcon = painterResource(R.drawable.ic_app_logo),
            enabled = true,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppPillSecondaryButton_WithLeadingAndTrailingIcon_Enabled() {
    EDSAppTheme( darkTheme = false) {
        EDSAppPillSecondaryButton(
            text = "Click me",
            onClick = { },
            leadingIcon = painterResource(R.drawable.ic_app_logo),
            trailingIcon = painterResource(R.drawable.ic_app_logo),
            enabled = true,
        )
    }
}

/**
 * This is the only preview that combines an icon with the disabled state.
 */
@Preview
@Composable
private fun Preview_EDSAppPillSecondaryButton_WithLeadingIcon_Disabled() {
    EDSAppTheme( darkTheme = false) {
        EDSAppPillSecondaryButton(
            text = "Click me",
            onClick = { },
            leadingIcon = painterResource(R.drawable.ic_app_logo),
            enabled = false,
        )
    }
}

/**
 * Loading is shown together with enabled = true, so this preview shows the loading state rather
 * than a disabled button.
 */
@Preview
@Composable
private fun Preview_EDSAppPillSecondaryButton_WithLeadingIcon_Loading() {
    EDSAppTheme( darkTheme = false) {
        EDSAppPillSecondaryButton(
            text = "Click me",
            onClick = { },
            isLoading = true,
            enabled = true,
        )
    }
}

// Size previews
@Preview
@Composable
private fun Preview_EDSAppPillSecondaryButton_SMALL() {
    // The three size previews pass the same text and leading icon, so size is the only thing that
    // differs between them.
    EDSAppTheme( darkTheme = false) {
        EDSAppPillSecondaryButton(
            text = "Click me",
            onClick = { },
            leadingIcon = painterResource(R.drawable.ic_app_logo),
            size = ButtonSize.SMALL,
            enabled = true,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppPillSecondaryButton_MEDIUM() {
    EDSAppTheme( darkTheme = false) {
        EDSAppPillSecondaryButton(
            text = "Click me",
            onClick = { },
            leadingIcon = painterResource(R.drawable.ic_app_logo),
            size = ButtonSize.MEDIUM,
            enabled = true,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppPillSecondaryButton_LARGE() {
    EDSAppTheme( darkTheme = false) {
        EDSAppPillSecondaryButton(
            text = "Click me",
            onClick = { },
            leadingIcon = painterResource(R.drawable.ic_app_logo),
            size = ButtonSize.LARGE,
            enabled = true,
        )
    }
}

// endregion
