/*
 * Draws a thin rounded scroll indicator on top of scrolling content, with one overload for a plain
 * ScrollState and one for a LazyListState. Both draw the content first and the bar after it, at
 * the end edge. Both keep the bar at least 24 dp long so it stays visible on long content. They
 * differ only in how they derive the bar's length and offset.
 */
package com.dravirix.moa.walletui.ui.common.scrollbars

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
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
    // The bar's length is the viewport's share of the whole content: a 1000 px viewport with
    // maxValue 3000 gives a total of 4000 and a 250 px bar.
    val barHeight = (viewport * viewport / total).coerceAtLeast(24.dp.toPx())
    // The scroll offset maps linearly onto the track the bar leaves free. For example, value 1500
    // of 3000 with a 250 px bar puts its top at 750 × 0.5 = 375 px. Visibility already requires
    // maxValue above zero, so this division never hits zero.
    val barTop = (viewport - barHeight) * scrollState.value / scrollState.maxValue
    drawRoundRect(
        color = color,
        topLeft = Offset(size.width - width.toPx(), barTop),
        size = Size(width.toPx(), barHeight),
        cornerRadius = CornerRadius(width.toPx() / 2),
    )
}

/**
 * The same indicator for a lazy list, sized from the visible share of its items; with alwaysShowScrollBar it is
 * drawn whenever the list can scroll.
 */
fun Modifier.drawVerticalScrollbar(
    state: LazyListState,
    alwaysShowScrollBar: Boolean,
    color: Color,
    width: Dp = 4.dp,
): Modifier = drawWithContent {
    drawContent()
    val info = state.layoutInfo
    val total = info.totalItemsCount
    val visibleItems = info.visibleItemsInfo.size
    val canScroll = state.canScrollForward || state.canScrollBackward
    if (total == 0 || !canScroll || !(alwaysShowScrollBar || state.isScrollInProgress)) return@drawWithContent
    val viewport = size.height
    // The length comes from item counts, not pixels: 5 visible items of 20 on a 1000 px viewport
    // give a 250 px bar, so uneven item heights make it approximate.
    val barHeight = (viewport * visibleItems / total).coerceAtLeast(24.dp.toPx())
    // The value is at least 1 so the next line never divides by zero when every item is visible.
    // The index is capped at scrollable so the bar never leaves the track.
    val scrollable = (total - visibleItems).coerceAtLeast(1)
    val barTop = (viewport - barHeight) * state.firstVisibleItemIndex.coerceAtMost(scrollable) / scrollable
    drawRoundRect(
        color = color,
        topLeft = Offset(size.width - width.toPx(), barTop),
        size = Size(width.toPx(), barHeight),
        cornerRadius = CornerRadius(width.toPx() / 2),
    )
}
