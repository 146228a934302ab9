/*
 * Groups the input background, border and content token sets into one immutable value.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

data class ColorSchemeInput(
    val background: ColorSchemeInputBackground,
    val border: ColorSchemeInputBorder,
    val content: ColorSchemeInputContent,

    )
