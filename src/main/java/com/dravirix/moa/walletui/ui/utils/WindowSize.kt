/*
 * Measures the current window with WindowMetricsCalculator, converts its size to dp and sorts
 * width and height into three classes each. The result is meant to be shared through
 * LocalWindowSize.
 */
package com.dravirix.moa.walletui.ui.utils

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator

/**
 * Reading this without a provider throws, because the default factory calls error.
 */
val LocalWindowSize: ProvidableCompositionLocal<WindowSizeClass> =
    compositionLocalOf {
        error("CompositionLocal LocalWindowSize not provided")
    }

@Composable
fun Activity.rememberWindowSizeClass(): WindowSizeClass {
    val configuration = LocalConfiguration.current
    // Keyed on the configuration, so the metrics are measured again after a rotation or resize.
    val windowMetrics = remember(configuration) {
        WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
    }
    // Pixels become dp through the current density, e.g. 1080 px at density 2.625 gives about 411
    // dp.
    val size = with(LocalDensity.current) {
        windowMetrics.bounds.toComposeRect().size.toDpSize()
    }
    require(size.width >= 0.dp) { "Dp value cannot be negative" }
    // For example, a 700 dp width is MEDIUM and 840 dp is EXPANDED.
    val widthWindowType = when {
        size.width < 600.dp -> WindowSizeClass.WindowType.COMPACT
        size.width < 840.dp -> WindowSizeClass.WindowType.MEDIUM
        else -> WindowSizeClass.WindowType.EXPANDED
    }
    require(size.height >= 0.dp) { "Dp value cannot be negative" }
    // Height uses lower limits than width, e.g. 500 dp is MEDIUM.
    val heightWindowType = when {
        size.height < 480.dp -> WindowSizeClass.WindowType.COMPACT
        size.height < 900.dp -> WindowSizeClass.WindowType.MEDIUM
        else -> WindowSizeClass.WindowType.EXPANDED
    }
    return WindowSizeClass(widthWindowType, heightWindowType, size.width, size.height)
}

/**
 * True when the width class is MEDIUM or EXPANDED, i.e. at least 600 dp.
 */
fun isWidthMediumOrGreater(windowSize: WindowSizeClass): Boolean {
    return (WindowSizeClass.WindowType.MEDIUM == windowSize.windowWidthSizeClass ||
            WindowSizeClass.WindowType.EXPANDED == windowSize.windowWidthSizeClass)
}

/**
 * Width and height classes of the window (compact below 600/480 dp, expanded from 840/900 dp) and
 * its size.
 */
data class WindowSizeClass(
    val windowWidthSizeClass: WindowType,
    val windowHeightSizeClass: WindowType,
    val width: Dp,
    val height: Dp,
) {
    enum class WindowType { COMPACT, MEDIUM, EXPANDED }
}
