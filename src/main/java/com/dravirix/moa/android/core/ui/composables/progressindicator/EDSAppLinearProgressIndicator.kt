package com.dravirix.moa.android.core.ui.composables.progressindicator

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/**
 * A determinate progress bar in the design-system progress colours. [progress] runs from 0 to 1
 * and is clamped; with [animated] the bar eases to a new value instead of jumping.
 */
@Composable
fun EDSAppLinearProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    animated: Boolean = true,
) {
    val target = progress.coerceIn(0f, 1f)
    val animatedProgress by animateFloatAsState(targetValue = target, label = "progress")
    val shown = if (animated) animatedProgress else target
    val colors = LocalColors.current.progress
    LinearProgressIndicator(
        progress = { shown },
        modifier = modifier,
        color = colors.content.default,
        trackColor = colors.background.default,
    )
}
