package com.dravirix.moa.walletui.ui

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes

/**
 * The wallet's card outline: one dp in the outline colour, with the medium corners.
 */
fun Modifier.walletBorder(): Modifier = composed {
    border(1.dp, LocalAppColorScheme.current.cardOutline, LocalAppShapes.current.medium)
}
