/*
 * Defines button size presets and a layout modifier that turns the preset's minHeight into pixels,
 * clamps it to the parent's range, and measures the content with it as minimum height.
 */
package com.dravirix.moa.android.core.ui.composables.button.base

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

fun Modifier.buttonSizeStyle(
    edsAppButtonStyle: EDSAppButtonStyle,
): Modifier {
    return this.then(

        Modifier.layout { measurable, constraints ->
            val minHeightPx = edsAppButtonStyle.minHeight.roundToPx()
            // Example: 48 dp at density 2 gives 96 px; with maxHeight 80 it becomes 80, and a
            // negative value becomes 0.
            val height =
                minHeightPx.coerceAtLeast(0).coerceAtMost(constraints.maxHeight)
            val placeable = measurable.measure(
                constraints.copy(
                    minHeight = height,
                ),
            )
            // Uses the measured size, so content taller than the minimum keeps its height.
            layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        },
    )
}

/**
 * Size preset of a button: minimum height, icon size, label style, gap between icon and label,
 * and the horizontal padding.
 */
data class EDSAppButtonStyle(
    val minHeight: Dp,
    val iconSize: Dp,
    val textStyle: TextStyle,
    val textIconSpacing: Dp,
    val padding: Dp,
)
