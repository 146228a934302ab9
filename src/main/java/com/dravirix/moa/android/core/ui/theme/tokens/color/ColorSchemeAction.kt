/*
 * Groups action colors into an emphasized set and a subtle set.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeAction (
    val emphasized: ColorSchemeActionEmphasized,
    val subtle: ColorSchemeActionSubtle
)
