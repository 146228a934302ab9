/*
 * Heights and icon sizes are fixed here, while text style, gap and padding come from theme tokens;
 * each size step adds 8dp of height and 4dp of icon. A new style object is built on every call.
 */
package com.dravirix.moa.android.core.ui.composables.button.styles.square

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.button.base.EDSAppButtonStyle
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Size presets of the square buttons; reads theme locals, so it runs inside composition.
 */
@Composable
fun rememberSquareButtonStyle(size: ButtonSize): EDSAppButtonStyle = when (size) {
    // Small: 32dp high with a 16dp icon, the xxxs gap and xs padding.
    ButtonSize.SMALL -> EDSAppButtonStyle(
        minHeight = 32.dp,
        iconSize = 16.dp,
        textStyle = LocalTextStyles.current.label.emphasize.small,
        textIconSpacing = LocalDimens.current.container.gap.xxxs,
        padding = LocalDimens.current.container.padding.xs,
    )
    // Medium keeps small's xxxs gap but moves to 40dp, a 20dp icon and sm padding.
    ButtonSize.MEDIUM -> EDSAppButtonStyle(
        minHeight = 40.dp,
        iconSize = 20.dp,
        textStyle = LocalTextStyles.current.label.emphasize.medium,
        textIconSpacing = LocalDimens.current.container.gap.xxxs,
        padding = LocalDimens.current.container.padding.sm,
    )
    // Only large widens the gap, to xxs.
    ButtonSize.LARGE -> EDSAppButtonStyle(
        minHeight = 48.dp,
        iconSize = 24.dp,
        textStyle = LocalTextStyles.current.label.emphasize.large,
        textIconSpacing = LocalDimens.current.container.gap.xxs,
        padding = LocalDimens.current.container.padding.md,
    )
}
