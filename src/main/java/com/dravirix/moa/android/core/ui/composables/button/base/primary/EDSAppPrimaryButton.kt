package com.dravirix.moa.android.core.ui.composables.button.base.primary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors

/**
 * Preset colour sets for this button. Each reads localColors.current when called, so the result
 * follows the theme in effect at the call site.
 */
object EDSAppPrimaryButton {
    /**
     * ReadOnlyComposable allows only reads such as composition locals, so remember or state must
     * not be added here. The disabled slots take the "inactive" tokens.
     */
    @Composable
    @ReadOnlyComposable
    fun defaultColors(): EDSAppPrimaryButtonColors = EDSAppPrimaryButtonColors(
        containerColorEnabled = localColors.current.button.accent.background.primary.default,
        contentColorEnabled = localColors.current.button.accent.content.primary.default,
        borderColorEnabled = localColors.current.button.accent.border.primary.default,
        containerColorPressed = localColors.current.button.accent.background.primary.pressed,
        contentColorPressed = localColors.current.button.accent.content.primary.pressed,
        borderColorPressed = localColors.current.button.accent.border.primary.pressed,
        containerColorDisabled = localColors.current.button.accent.background.primary.inactive,
        contentColorDisabled = localColors.current.button.accent.content.primary.inactive,
        borderColorDisabled = localColors.current.button.accent.border.primary.inactive,
    )

    /**
     * In the mono tokens, primary sits before background, content and border. This is the reverse
     * of the accent path above.
     */
    @Composable
    @ReadOnlyComposable
    fun monoColors(): EDSAppPrimaryButtonColors = EDSAppPrimaryButtonColors(
        containerColorEnabled = localColors.current.button.mono.primary.background.default,
        contentColorEnabled = localColors.current.button.mono.primary.content.default,
        borderColorEnabled = localColors.current.button.mono.primary.border.default,
        containerColorPressed = localColors.current.button.mono.primary.background.pressed,
        contentColorPressed = localColors.current.button.mono.primary.content.pressed,
        borderColorPressed = localColors.current.button.mono.primary.border.pressed,
        containerColorDisabled = localColors.current.button.mono.primary.background.inactive,
        contentColorDisabled = localColors.current.button.mono.primary.content.inactive,
        borderColorDisabled = localColors.current.button.mono.primary.border.inactive,
    )
}
