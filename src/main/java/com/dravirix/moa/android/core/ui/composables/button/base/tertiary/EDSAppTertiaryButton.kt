/*
 * Builds the two color sets a tertiary button can use. Each set is read from the theme's current
 * LocalColors and packed into an EDSAppTertiaryButtonColors with container, content and border
 * colors for the enabled, pressed and disabled states. Both functions are composable because
 * reading LocalColors.current needs a composition.
 */
package com.dravirix.moa.android.core.ui.composables.button.base.tertiary

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/**
 * Holds no state, so each call re-reads the theme and follows whichever LocalColors provider is in
 * scope at the call site.
 */
object EDSAppTertiaryButton {
    /**
     * Accent palette: the token path puts the role (background, content, border) before tertiary,
     * and the disabled state maps to the tokens named inactive.
     */
    @Composable
    fun defaultColors(): EDSAppTertiaryButtonColors = EDSAppTertiaryButtonColors(
        containerColorEnabled = LocalColors.current.button.accent.background.tertiary.default,
        contentColorEnabled = LocalColors.current.button.accent.content.tertiary.default,
        borderColorEnabled = LocalColors.current.button.accent.border.tertiary.default,
        containerColorPressed = LocalColors.current.button.accent.background.tertiary.pressed,
        contentColorPressed = LocalColors.current.button.accent.content.tertiary.pressed,
        borderColorPressed = LocalColors.current.button.accent.border.tertiary.pressed,
        containerColorDisabled = LocalColors.current.button.accent.background.tertiary.inactive,
        contentColorDisabled = LocalColors.current.button.accent.content.tertiary.inactive,
        borderColorDisabled = LocalColors.current.button.accent.border.tertiary.inactive
    )

    /**
     * Mono palette: here tertiary comes before the role in the token path, the reverse of
     * defaultColors.
     */
    @Composable
    fun monoColors(): EDSAppTertiaryButtonColors = EDSAppTertiaryButtonColors(
        containerColorEnabled = LocalColors.current.button.mono.tertiary.background.default,
        contentColorEnabled = LocalColors.current.button.mono.tertiary.content.default,
        borderColorEnabled = LocalColors.current.button.mono.tertiary.border.default,
        containerColorPressed = LocalColors.current.button.mono.tertiary.background.pressed,
        contentColorPressed = LocalColors.current.button.mono.tertiary.content.pressed,
        borderColorPressed = LocalColors.current.button.mono.tertiary.border.pressed,
        containerColorDisabled = LocalColors.current.button.mono.tertiary.background.inactive,
        contentColorDisabled = LocalColors.current.button.mono.tertiary.content.inactive,
        borderColorDisabled = LocalColors.current.button.mono.tertiary.border.inactive
    )
}
