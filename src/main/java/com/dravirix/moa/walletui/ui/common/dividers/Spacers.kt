/*
 * Fixed-size empty gaps for Compose layouts, one vertical and one horizontal.
 */
package com.dravirix.moa.walletui.ui.common.dividers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun VerticalSpacer(height: Dp, modifier: Modifier = Modifier) {
    // Sets only the height; the width comes from the modifier.
    Spacer(modifier = modifier.height(height))
}

@Composable
fun HorizontalSpacer(width: Dp, modifier: Modifier = Modifier) {
    // Sets only the width; the height comes from the modifier.
    Spacer(modifier = modifier.width(width))
}
