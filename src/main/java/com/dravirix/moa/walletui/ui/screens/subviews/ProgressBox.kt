/*
 * Shows a spinner centred across the full available width, with the theme's default padding around
 * it and the theme tint as the default colour.
 */
package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

/** A centred spinner, shown while something loads. */
@Composable
fun ProgressBox(
    modifier: Modifier = Modifier,
    color: Color = LocalAppColorScheme.current.tint,
) {
    // fillMaxWidth is added after the caller's modifier, so the box spans its parent's width and
    // the centre alignment places the spinner in that whole width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(LocalAppSizes.current.default),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = color)
    }
}
