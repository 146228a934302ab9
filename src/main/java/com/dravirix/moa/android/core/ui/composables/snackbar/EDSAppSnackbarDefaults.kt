package com.dravirix.moa.android.core.ui.composables.snackbar

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

object EDSAppSnackbarDefaults {

    @Composable
    fun colors(type: EDSAppSnackbarType): EDSAppSnackbarColors = when(type) {
        EDSAppSnackbarType.SUCCESS -> successColors()
        EDSAppSnackbarType.INFO -> infoColors()
        EDSAppSnackbarType.WARNING -> warningColors()
        EDSAppSnackbarType.ALERT -> alertColors()
    }

    /**
     * Each set reads LocalColors.current, so the colors follow whichever theme the call site
     * provides.
     */
    @Composable
    fun successColors(): EDSAppSnackbarColors = EDSAppSnackbarColors(
        containerBackgroundColor = LocalColors.current.container.background.success,
        containerBorderColor = LocalColors.current.container.border.success,
        contentColor = LocalColors.current.content.success
    )

    @Composable
    fun infoColors(): EDSAppSnackbarColors = EDSAppSnackbarColors(
        containerBackgroundColor = LocalColors.current.container.background.info,
        containerBorderColor = LocalColors.current.container.border.info,
        contentColor = LocalColors.current.content.info
    )

    @Composable
    fun warningColors(): EDSAppSnackbarColors = EDSAppSnackbarColors(
        containerBackgroundColor = LocalColors.current.container.background.warning,
        containerBorderColor = LocalColors.current.container.border.warning,
        contentColor = LocalColors.current.content.warning
    )

    /**
     * ALERT has no token group of its own and uses the danger background, border and content
     * colors.
     */
    @Composable
    fun alertColors(): EDSAppSnackbarColors = EDSAppSnackbarColors(
        containerBackgroundColor = LocalColors.current.container.background.danger,
        containerBorderColor = LocalColors.current.container.border.danger,
        contentColor = LocalColors.current.content.danger
    )
}
