/*
 * Draws a dashed vertical line down the middle of a Canvas as wide as the stroke, across whatever
 * height the caller's modifier or parent gives it.
 */
package com.dravirix.moa.walletui.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

/**
 * A vertical dotted line, as between the stub and the body of a ticket.
 */
@Composable
fun DottedLineDivider(
    modifier: Modifier = Modifier,
    color: Color = LocalAppColorScheme.current.cardOutline,
    thickness: Dp = 1.dp,
) {
    // Only the width is set here, so the height comes entirely from the modifier or the layout
    // around it.
    Canvas(modifier = modifier.width(thickness)) {
        // Dashes and gaps are 4 dp each, converted to pixels for the current density. At a density
        // of 2 that is 8 px on and 8 px off.
        drawLine(
            color = color,
            start = Offset(size.width / 2, 0f),
            end = Offset(size.width / 2, size.height),
            strokeWidth = thickness.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx())),
        )
    }
}
