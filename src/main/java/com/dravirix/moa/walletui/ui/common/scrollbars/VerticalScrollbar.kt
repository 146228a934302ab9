package com.dravirix.moa.walletui.ui.common.scrollbars

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a scroll indicator at the end edge while the content is scrolled or, with
 * displayWhileTouching, whenever it can scroll.
 */
fun Modifier.drawVerticalScrollbar(
    scrollState: ScrollState,
    color: Color,
    displayWhileTouching: Boolean = false,
    width: Dp = 4.dp,
): Modifier = drawWithContent {
    drawContent()
    val canScroll = scrollState.maxValue > 0
    val visible = canScroll && (scrollState.isScrollInProgress || displayWhileTouching)
    if (!visible) return@drawWithContent
    val viewport = size.height
    val total = viewport + scrollState.maxValue
    val barHeight = (viewport * viewport / total).coerceAtLeast(24.dp.toPx())
    val barTop = (viewport - barHeight) * scrollState.value / scrollState.maxValue
    drawRoundRect(
        color = color,
        topLeft = Offset(size.width - width.toPx(), barTop),
        size = Size(width.toPx(), barHeight),
        cornerRadius = CornerRadius(width.toPx() / 2),
    )
}
