/*
 * Paints the theme's three-stop corporate gradient behind content, as a standalone Box composable
 * or as a Modifier extension. Both read the stop colors from LocalColors, so the theme in effect
 * at composition decides the palette. The modifier version builds its brush in a draw cache,
 * rebuilding only when the stop colors or the drawn size change. Previews render the Box under the
 * default and two forced schemes.
 */
package com.dravirix.moa.android.core.ui.composables.background

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.puntoticketEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore

/**
 * TODO Fix gradient
 */
@Composable
fun EncoreGradientBackground(modifier: Modifier = Modifier) {
    // Reading the composition local ties this composable to the surrounding theme, so a forced
    // scheme swaps all three stops.
    val colorScheme = LocalColors.current
    // The Box has no content, so its size comes entirely from the caller's modifier; the previews
    // pass a fixed height and full width.
    Box(
        modifier = modifier
            .background(
                brush =
                    Brush.linearGradient(
                        colors =
                            listOf(
                                colorScheme.gradient.corporate.zero,
                                colorScheme.gradient.corporate.fifty,
                                colorScheme.gradient.corporate.hundred,
                            ),
                        start = Offset.Infinite, // TODO pass start as parameter if needed
                        end = Offset.Zero, // TODO pass end as parameter if needed
                    ),
            ),
    )
}

/**
 * composed lets this factory read LocalColors and call remember, which a plain modifier chain
 * cannot do.
 */
fun Modifier.encoreGradientBackground(): Modifier =
    composed {
        val colorScheme = LocalColors.current

        // The three stops are held in locals so they can key the remember below.
        val gradientColor = colorScheme.gradient.corporate
        val zeroColor = gradientColor.zero
        val fiftyColor = gradientColor.fifty
        val hundredColor = gradientColor.hundred

        // Gradient runs from the top-right corner to the bottom-left corner of the drawn area
        val onBuildDrawCache: CacheDrawScope.() -> DrawResult =
            remember(zeroColor, fiftyColor, hundredColor) {
                {
                    // Inside the cache block size is the drawn area, e.g. 400x100 gives start
                    // (400,0) and end (0,100); a new size rebuilds the brush.
                    val brush =
                        Brush.linearGradient(
                            colors = listOf(zeroColor, fiftyColor, hundredColor),
                            start = Offset(size.width, 0f), // TODO pass start as parameter if needed
                            end = Offset(0f, size.height), // TODO pass end as parameter if needed
                        )
                    // The brush is captured once per cache build, so each frame only draws the
                    // rect behind the content.
                    onDrawBehind {
                        drawRect(brush)
                    }
                }
            }

        // then appends to the receiver, keeping any modifiers applied before this one.
        then(Modifier.drawWithCache(onBuildDrawCache))
    }

@Preview
@Composable
private fun Preview_EncoreGradientBackground() {
    EDSAppTheme { EncoreGradientBackground(Modifier.height(100.dp).fillMaxWidth()) }
}

@Preview
@Composable
private fun Preview_EncoreGradientPuntoticketBackground() {
    // Forcing a scheme shows the same gradient with that scheme's corporate stops.
    EDSAppTheme(forceColorScheme = puntoticketEncore) { EncoreGradientBackground(Modifier.height(100.dp).fillMaxWidth()) }
}

@Preview
@Composable
private fun Preview_EncoreGradientFnacBackground() {
    EDSAppTheme(forceColorScheme = fnacEncore) { EncoreGradientBackground(Modifier.height(100.dp).fillMaxWidth()) }
}
