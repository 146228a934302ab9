/*
 * Maps a button size to a pill button style. Fixed dp sizes are mixed with spacing and a text
 * style read from the current theme composition locals, so this can only run inside composition.
 */
package com.dravirix.moa.android.core.ui.composables.button.styles.pill

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.composables.button.base.EDSAppButtonStyle
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

@Composable
fun rememberPillButtonStyle(
    buttonSize: ButtonSize,
): EDSAppButtonStyle {
    return when (buttonSize) {
        // SMALL matches MEDIUM in everything except minHeight, which is 20.dp versus 26.dp.
        ButtonSize.SMALL -> EDSAppButtonStyle(
            minHeight = 20.dp,
            iconSize = 20.dp,
            textStyle = LocalTextStyles.current.label.emphasize.medium,
            textIconSpacing = LocalDimens.current.container.padding.xxs,
            padding = LocalDimens.current.container.padding.xs
        )

        ButtonSize.MEDIUM -> EDSAppButtonStyle(
            minHeight = 26.dp,
            iconSize = 20.dp,
            textStyle = LocalTextStyles.current.label.emphasize.medium,
            textIconSpacing = LocalDimens.current.container.padding.xxs,
            padding = LocalDimens.current.container.padding.xs
        )

        // LARGE is the only size with a 24.dp icon and the wider md padding instead of xs. The
        // text style and the text-icon spacing are the same for all three sizes.
        ButtonSize.LARGE -> EDSAppButtonStyle(
            minHeight = 40.dp,
            iconSize = 24.dp,
            textStyle = LocalTextStyles.current.label.emphasize.medium,
            textIconSpacing = LocalDimens.current.container.padding.xxs,
            padding = LocalDimens.current.container.padding.md
        )
    }
}
