/*
 * Overrides the colors read through LocalColors for the wrapped content only, leaving composition
 * outside it unchanged.
 */
package com.dravirix.moa.android.core.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.dravirix.moa.android.core.ui.theme.tokens.color.EDSAppColorScheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

@Composable
fun EDSAppForceColorScheme(colorScheme: EDSAppColorScheme, content: @Composable () -> Unit) {
    // The innermost provider wins, so nested calls override outer ones.
    CompositionLocalProvider(
        value = LocalColors provides colorScheme,
        content = content
    )
}
