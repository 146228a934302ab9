/*
 * Draws a determinate circular progress indicator whose progress is driven by an infinite
 * transition, so the arc fills from empty to full over 900 ms and then starts again, forever. The
 * animated float is read through property delegation, so each new frame value recomposes the
 * indicator. Callers can override the modifier, the color (which defaults to the theme's
 * interaction color) and the stroke width. The preview shows it inside the app theme at 80 dp.
 */
package com.dravirix.moa.walletui.ui.common.loading

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme

@Composable
fun CircularProgressAnimated(
    modifier: Modifier = Modifier,
    color: Color = localAppColorScheme.current.interaction,
    strokeWidth: Dp = 6.dp
) {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Start partly filled in previews so the indicator is visible without running the animation
    val inspectionMode = LocalInspectionMode.current
    // Progress goes from 0 to 1, or from 0.8 to 1 in inspection mode, in 900 ms;
    // infiniteRepeatable restarts by default, so at 1 the arc jumps back to its start value rather
    // than shrinking back.
    val progress by infiniteTransition.animateFloat(
        initialValue = if (inspectionMode) 0.80F else 0F,
        targetValue = 1F,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 900)
        ),
        label = "CircleAnimation"
    )
    // Passing an explicit progress makes the indicator determinate, so the arc length follows the
    // transition instead of the indicator's own built-in spin.
    CircularProgressIndicator(
        progress = progress,
        modifier = modifier,
        color = color,
        strokeWidth = strokeWidth,
    )
}

@Preview
@Composable
private fun CircularProgressAnimatedPreview() {
    DynamicWalletAppTheme {
        CircularProgressAnimated(
            modifier = Modifier
                .size(80.dp)
                .background(Color.Gray.copy(alpha = 0F))
        )
    }
}
