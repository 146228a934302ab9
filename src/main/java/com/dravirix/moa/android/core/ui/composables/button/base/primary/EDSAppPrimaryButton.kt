/*
 * Builds the primary button's preset colour sets from the theme's colour tokens. Both functions
 * fill the same nine slots: container, content and border colours for each of the enabled, pressed
 * and disabled states. Each takes its values from one branch of the token tree. As
 * @ReadOnlyComposable functions, they can only be called from composable code, and they read
 * composition locals without emitting any UI.
 */
package com.dravirix.moa.android.core.ui.composables.button.base.primary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/**
 * Preset colour sets for this button. Each reads LocalColors.current when called, so the result
 * follows the theme in effect at the call site.
 */
object EDSAppPrimaryButton {
    /**
     * Takes its values from the accent branch, where the background, content and border level
     * comes before primary; the inactive tokens fill the Disabled slots.
     */
    @Composable
    @ReadOnlyComposable
    fun defaultColors(): EDSAppPrimaryButtonColors = EDSAppPrimaryButtonColors(
        containerColorEnabled = LocalColors.current.button.accent.background.primary.default,
        contentColorEnabled = LocalColors.current.button.accent.content.primary.default,
        borderColorEnabled = LocalColors.current.button.accent.border.primary.default,
        containerColorPressed = LocalColors.current.button.accent.background.primary.pressed,
        contentColorPressed = LocalColors.current.button.accent.content.primary.pressed,
        borderColorPressed = LocalColors.current.button.accent.border.primary.pressed,
        containerColorDisabled = LocalColors.current.button.accent.background.primary.inactive,
        contentColorDisabled = LocalColors.current.button.accent.content.primary.inactive,
        borderColorDisabled = LocalColors.current.button.accent.border.primary.inactive,
    )

    /**
     * Takes its values from the mono branch, where primary comes before the background, content
     * and border level, so the token paths differ from defaultColors even though the slot mapping
     * is the same.
     */
    @Composable
    @ReadOnlyComposable
    fun monoColors(): EDSAppPrimaryButtonColors = EDSAppPrimaryButtonColors(
        containerColorEnabled = LocalColors.current.button.mono.primary.background.default,
        contentColorEnabled = LocalColors.current.button.mono.primary.content.default,
        borderColorEnabled = LocalColors.current.button.mono.primary.border.default,
        containerColorPressed = LocalColors.current.button.mono.primary.background.pressed,
        contentColorPressed = LocalColors.current.button.mono.primary.content.pressed,
        borderColorPressed = LocalColors.current.button.mono.primary.border.pressed,
        containerColorDisabled = LocalColors.current.button.mono.primary.background.inactive,
        contentColorDisabled = LocalColors.current.button.mono.primary.content.inactive,
        borderColorDisabled = LocalColors.current.button.mono.primary.border.inactive,
    )
}
