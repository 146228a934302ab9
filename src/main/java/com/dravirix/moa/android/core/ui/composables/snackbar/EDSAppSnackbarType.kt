/*
 * Lists the four snackbar styles that EDSAppSnackbarDefaults.colors maps to colors.
 */
package com.dravirix.moa.android.core.ui.composables.snackbar

enum class EDSAppSnackbarType {
    SUCCESS,
    INFO,
    WARNING,
    ALERT
}
