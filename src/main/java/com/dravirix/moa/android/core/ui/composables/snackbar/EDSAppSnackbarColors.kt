/*
 * Groups the background, border and content colours of a snackbar.
 */
package com.dravirix.moa.android.core.ui.composables.snackbar

import androidx.compose.ui.graphics.Color

data class EDSAppSnackbarColors(
    val backgroundColor: Color,
    val borderColor: Color,
    val contentColor: Color
)
