package com.dravirix.moa.android.core.ui.composables.snackbar

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors

object EDSAppSnackbarDefaults {

    @Composable
    fun colors(type: EDSAppSnackbarType): EDSAppSnackbarColors = when(type) {
        EDSAppSnackbarType.SUCCESS -> successColors()
        EDSAppSnackbarType.INFO -> infoColors()
        EDSAppSnackbarType.WARNING -> warningColors()
        EDSAppSnackbarType.ALERT -> alertColors()
    }

    /**
     * Each set reads localColors.current, so the colors follow whichever theme the call site
     * provides.
     */
    @Composable
    fun successColors(): EDSAppSnackbarColors = EDSAppSnackbarColors(
        containerBackgroundColor = localColors.current.container.background.success,
        containerBorderColor = localColors.current.container.border.success,
        contentColor = localColors.current.content.success
    )

    @Composable
    fun infoColors(): EDSAppSnackbarColors = EDSAppSnackbarColors(
        containerBackgroundColor = localColors.current.container.background.info,
        containerBorderColor = localColors.current.container.border.info,
        contentColor = localColors.current.content.info
    )

    @Composable
    fun warningColors(): EDSAppSnackbarColors = EDSAppSnackbarColors(
        containerBackgroundColor = localColors.current.container.background.warning,
        containerBorderColor = localColors.current.container.border.warning,
        contentColor = localColors.current.content.warning
    )

    /**
     * ALERT has no token group of its own and uses the danger background, border and content
     * colors.
     */
    @Composable
    fun alertColors(): EDSAppSnackbarColors = EDSAppSnackbarColors(
        containerBackgroundColor = localColors.current.container.background.danger,
        containerBorderColor = localColors.current.container.border.danger,
        contentColor = localColors.current.content.danger
    )
}
