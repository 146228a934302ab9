/*
 * Draws a pill-shaped, clickable tile that shows one line of text, taking its shape, colors,
 * border width and padding from the current theme locals. Two screenshot previews render the same
 * tile under different forced color schemes, so the tile's look depends on the theme that encloses
 * it.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.tiles

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow

import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

@Composable
fun Tile(modifier: Modifier = Modifier, text: String, onItemClick: () -> Unit) {
    val shapes = LocalShapes.current
    val colors = LocalColors.current
    val dimens = LocalDimens.current

    // Modifier order matters here: clip comes before background and clickable so the fill and
    // click feedback stay inside the full shape, and padding comes last so the padded area around
    // the text is still part of the click target.
    Box(
        modifier =
            modifier
                .clip(shape = shapes.full)
                .background(color = colors.action.emphasized.background.selectable.default)
                .border(
                    width = dimens.container.border.xs,
                    color = colors.action.emphasized.border.selectable.default,
                    shape = shapes.full
                )
                .clickable(onClick = onItemClick)
                .padding(horizontal = dimens.container.padding.xxxs + dimens.container.padding.xxs, vertical = dimens.container.padding.xxs),
        contentAlignment = Alignment.TopStart
    ) {
        // The with scope makes medium below refer to the medium entry of the emphasized label text
        // style.
        with (LocalTextStyles.current.label.emphasize) {
            // With maxLines 1 and Ellipsis, a label too long for the tile is cut off with an
            // ellipsis instead of wrapping to a second line.
            EDSAppText(
                style = medium,
                text = text,
                maxLines = 1,
                color = colors.action.subtle.content.selectable.default,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Both previews use the same text and a no-op click, so their screenshots differ only in the color
 * scheme passed to the theme.
 */
@ScreenshotTest
@Composable
fun Tile_Preview_DravirixEncore() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        Tile(
            modifier = Modifier,
            text = "Rock and roll",
            onItemClick = {},
        )
    }
}

@ScreenshotTest
@Composable
fun Tile_Preview_FnacEncore() {
    EDSAppTheme(forceColorScheme = fnacEncore) {
        Tile(
            modifier = Modifier,
            text = "Rock and roll",
            onItemClick = {},
        )
    }
}
