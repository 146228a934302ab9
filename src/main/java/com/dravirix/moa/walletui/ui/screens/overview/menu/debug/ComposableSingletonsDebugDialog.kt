/*
 * Holds ready-made composable lambdas for the debug dialog: two button labels drawn with
 * WalletText in the theme's bodyMedium style, and a preview that renders DebugDialog. The Refresh
 * label keeps a fixed black color, while Delete Events follows the theme's foreground color.
 */
package com.dravirix.moa.walletui.ui.screens.overview.menu.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.theme.WalletColors
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppTypography

/**
 * Because this is an object, each val is built once and the same lambda instance is reused
 * wherever it is referenced.
 */
internal object ComposableSingletonsDebugDialogKt {
    // Label of the "Refresh" button
    internal val refreshLabel: @Composable RowScope.() -> Unit = {
        WalletText(
            text = "Refresh",
            color = WalletColors.Black,
            style = localAppTypography.current.bodyMedium
        )
    }

    // Label of the "Delete Events" button
    internal val deleteEventsLabel: @Composable RowScope.() -> Unit = {
        WalletText(
            text = "Delete Events",
            color = localAppColorScheme.current.foreground,
            style = localAppTypography.current.bodyMedium
        )
    }

    // Preview content: the debug dialog for a logged-in user with no-op callbacks
    internal val debugDialogPreview: @Composable () -> Unit = {
        DebugDialog({}, {}, {}, LoginState(true, false), null)
    }
}
