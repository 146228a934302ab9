/*
 * Builds color sets for secondary buttons from the theme color tokens exposed by the LocalColors
 * composition local. Each function returns nine colors (container, content and border for the
 * enabled, pressed and disabled states). Because both read LocalColors.current, they must be
 * called during composition, and the colors follow the nearest provided palette.
 */
package com.dravirix.moa.android.core.ui.composables.button.base.secondary

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/**
 * Secondary button styling derived from design tokens.
 */
object EDSAppSecondaryButton {

    /**
     * Reads the button.accent group, taking each state from the secondary branch of background,
     * content and border.
     */
    @Composable
    fun defaultColors(): EDSAppSecondaryButtonColors {
        // Enabled maps to the default tokens and disabled maps to the inactive tokens.
        return EDSAppSecondaryButtonColors(
            containerColorEnabled = LocalColors.current.button.accent.background.secondary.default,
            contentColorEnabled = LocalColors.current.button.accent.content.secondary.default,
            containerColorPressed = LocalColors.current.button.accent.background.secondary.pressed,
            contentColorPressed = LocalColors.current.button.accent.content.secondary.pressed,
            containerColorDisabled = LocalColors.current.button.accent.background.secondary.inactive,
            contentColorDisabled = LocalColors.current.button.accent.content.secondary.inactive,
            borderColorEnabled = LocalColors.current.button.accent.border.secondary.default,
            borderColorPressed = LocalColors.current.button.accent.border.secondary.pressed,
            borderColorDisabled = LocalColors.current.button.accent.border.secondary.inactive,
        )
    }

    /**
     * Reads the button.mono.primary group, where the state name is the last step of each token
     * path.
     */
    @Composable
    fun monoColors(): EDSAppSecondaryButtonColors {
        return EDSAppSecondaryButtonColors(
            containerColorEnabled = LocalColors.current.button.mono.primary.background.default,
            contentColorEnabled = LocalColors.current.button.mono.primary.content.default,
            containerColorPressed = LocalColors.current.button.mono.primary.background.pressed,
            contentColorPressed = LocalColors.current.button.mono.primary.content.pressed,
            containerColorDisabled = LocalColors.current.button.mono.primary.background.inactive,
            contentColorDisabled = LocalColors.current.button.mono.primary.content.inactive,
            borderColorEnabled = LocalColors.current.button.mono.primary.border.default,
            borderColorPressed = LocalColors.current.button.mono.primary.border.pressed,
            borderColorDisabled = LocalColors.current.button.mono.primary.border.inactive,
        )
    }
}
