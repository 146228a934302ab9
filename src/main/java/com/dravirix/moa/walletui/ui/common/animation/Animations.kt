package com.dravirix.moa.walletui.ui.common.animation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

/**
 * Shows content for the current state; a new state bounces in.
 */
@Composable
fun <T> BounceInAnimated(
    targetState: T,
    label: String,
    content: @Composable (T) -> Unit,
) {
    AnimatedContent(
        targetState = targetState,
        label = label,
        transitionSpec = {
            (fadeIn() + scaleIn(animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy)))
                .togetherWith(fadeOut())
        },
    ) { state -> content(state) }
}

/**
 * A moving diagonal gradient over a square of the given size, which shows that a code is live and
 * not a screenshot.
 */
@Composable
fun p24AnimatedGradientBrush(size: Dp): Brush {
    val sizePx = with(LocalDensity.current) { size.toPx() }
    val shift by rememberInfiniteTransition(label = "p24Gradient").animateFloat(
        initialValue = 0f,
        targetValue = sizePx,
        animationSpec = infiniteRepeatable(tween(durationMillis = 3000, easing = LinearEasing), RepeatMode.Reverse),
        label = "p24GradientShift",
    )
    // Pale tints over the page colour, so that the clock drawn over the gradient in the content colour stays readable.
    val page = LocalAppColorScheme.current.background
    return Brush.linearGradient(
        colors = listOf(Color(0xFF00843D), Color(0xFF0064D2), Color(0xFFE4003A)).map { it.copy(alpha = 0.3f).compositeOver(page) },
        start = Offset(shift - sizePx, 0f),
        end = Offset(shift + sizePx, sizePx),
    )
}
