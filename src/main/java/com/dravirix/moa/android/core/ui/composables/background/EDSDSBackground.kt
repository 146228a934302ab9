/*
 * Paints one of the theme's page background tokens behind arbitrary composable content.
 */
package com.dravirix.moa.android.core.ui.composables.background

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.android.core.ui.theme.tokens.color.EDSAppColorScheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/** The page background levels, each a page background token. */
enum class EDSDSBackgroundDefaults(val color: (EDSAppColorScheme) -> Color) {
    /**
     * Each entry keeps a lambda rather than a colour, so the token is read from whichever scheme
     * is current.
     */
    PRIMARY_LEVEL_1({ it.page.background.primary }),
    SECONDARY_LEVEL_1({ it.page.background.secondary }),
}

/** Paints [backgroundType] behind [content]. */
@Composable
fun EDSDSBackground(
    backgroundType: EDSDSBackgroundDefaults,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The caller's modifiers come first, so padding they set sits outside the painted area.
    Box(modifier = modifier.background(backgroundType.color(LocalColors.current))) {
        content()
    }
}
