/*
 * Draws a square, press-aware icon button in the primary mono colors, with a loading spinner that
 * can stand in for the icon. The public function only picks the mono color set and hands
 * everything to the private content function. That function shares one interaction source between
 * the click handler and the pressed-state reader. The pressed and enabled flags choose the
 * animated container and content colors. The side length comes from the caller, while the icon or
 * spinner size comes from a small pill button style.
 */
package com.dravirix.moa.android.core.ui.composables.button.mono.icon

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.button.base.primary.EDSAppPrimaryButton
import com.dravirix.moa.android.core.ui.composables.button.base.primary.EDSAppPrimaryButtonColors
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.pill.rememberPillButtonStyle
import com.dravirix.moa.android.core.ui.composables.loading.EDSAppLoadingCircleView
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppColorPrimitives
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

/**
 * Only the icon size is read from the style built with this value; the button's outer size always
 * comes from the size parameter.
 */
private val MONO_ICON_BUTTON_STYLE_SIZE = ButtonSize.SMALL

@Composable
fun EDSAppMonoPrimaryIconButton(
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    size: Dp,
) {
    // Swapping this color set is the only thing that separates this entry point from the shared
    // content below.
    MonoPrimaryIconButtonContent(
        icon = icon,
        onClick = onClick,
        modifier = modifier,
        contentDescription = contentDescription,
        enabled = enabled,
        isLoading = isLoading,
        colors = EDSAppPrimaryButton.monoColors(),
        size = size,
    )
}

@Composable
private fun MonoPrimaryIconButtonContent(
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier,
    contentDescription: String?,
    enabled: Boolean,
    isLoading: Boolean,
    colors: EDSAppPrimaryButtonColors,
    size: Dp,
) {
    val style = rememberPillButtonStyle(buttonSize = MONO_ICON_BUTTON_STYLE_SIZE)
    // Remembered so the same source survives recomposition; clickable writes press events into it
    // and collectIsPressedAsState reads them back.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Disabled is checked before pressed, so a disabled button keeps its disabled color whatever
    // the press state; changes animate instead of jumping.
    val containerColor by animateColorAsState(
        targetValue =
            when {
                !enabled -> colors.containerColorDisabled
                isPressed -> colors.containerColorPressed
                else -> colors.containerColorEnabled
            },
    )
    val contentColor by animateColorAsState(
        targetValue =
            when {
                !enabled -> colors.contentColorDisabled
                isPressed -> colors.contentColorPressed
                else -> colors.contentColorEnabled
            },
    )

    // Clip comes before background and clickable, so both the fill and the indication are bounded
    // by the rounded shape.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(size = size))
                .size(size = size)
                .then(
                    if (contentDescription != null) {
                        // The description is set on the box only when one is given; otherwise the
                        // plain Modifier adds nothing.
                        Modifier.semantics {
                            this.contentDescription = contentDescription
                        }
                    } else {
                        Modifier
                    }
                )
                .background(color = containerColor, shape = LocalShapes.current.full)
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    enabled = enabled,
                    onClick = onClick,
                ),
        contentAlignment = Alignment.Center,
    ) {
        // Loading swaps only the content: enabled still decides clicks, so onClick keeps firing
        // while the spinner shows, tinted with the same animated content color.
        if (isLoading) {
            EDSAppLoadingCircleView(
                modifier = Modifier.size(size = style.iconSize),
                trackBackgroundColor = EDSAppColorPrimitives.Base.transparent,
                trackAnimationColor = contentColor,
                strokeWidth = LocalDimens.current.container.border.s,
            )
        } else {
            // The icon's own description is null because any description is already attached to
            // the clickable box.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(size = style.iconSize),
                tint = contentColor,
            )
        }
    }
}

/**
 * Both previews use a 48.dp side, one with the default enabled state and one disabled.
 */
@Preview
@Composable
private fun Preview_EDSAppMonoPrimaryIconButton_Default() {
    EDSAppTheme {
        EDSAppMonoPrimaryIconButton(
            icon = painterResource(id = R.drawable.ic_check),
            onClick = {},
            size = 48.dp,
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppMonoPrimaryIconButton_Disabled() {
    EDSAppTheme {
        EDSAppMonoPrimaryIconButton(
            icon = painterResource(id = R.drawable.ic_check),
            enabled = false,
            onClick = {},
            size = 48.dp,
        )
    }
}
