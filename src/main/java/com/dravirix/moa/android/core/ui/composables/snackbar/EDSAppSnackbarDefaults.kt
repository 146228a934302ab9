/*
 * Picks the background, border and content colors for a snackbar from the theme's color tokens.
 * colors() dispatches on the type to one of four builders, and each builder reads
 * LocalColors.current, so every call has to happen inside composition.
 */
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
        backgroundColor = LocalColors.current.container.background.success,
        borderColor = LocalColors.current.container.border.success,
        contentColor = LocalColors.current.content.success
    )

    @Composable
    fun infoColors(): EDSAppSnackbarColors = EDSAppSnackbarColors(
        backgroundColor = LocalColors.current.container.background.info,
        borderColor = LocalColors.current.container.border.info,
        contentColor = LocalColors.current.content.info
    )

    /**
     * Each builder takes all three colors from one token group, so a type's background, border and
     * text stay matched within a theme.
     */
    @Composable
    fun warningColors(): EDSAppSnackbarColors = EDSAppSnackbarColors(
        backgroundColor = LocalColors.current.container.background.warning,
        borderColor = LocalColors.current.container.border.warning,
        contentColor = LocalColors.current.content.warning
    )

    /**
     * Alert snackbars use the danger token group for all three colors.
     */
    @Composable
    fun alertColors(): EDSAppSnackbarColors = EDSAppSnackbarColors(
        backgroundColor = LocalColors.current.container.background.danger,
        borderColor = LocalColors.current.container.border.danger,
        contentColor = LocalColors.current.content.danger
    )
}
