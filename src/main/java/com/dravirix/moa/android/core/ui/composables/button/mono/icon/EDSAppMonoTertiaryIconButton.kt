package com.dravirix.moa.android.core.ui.composables.button.mono.icon

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.dravirix.moa.android.core.ui.composables.button.base.tertiary.EDSAppTertiaryButton
import com.dravirix.moa.android.core.ui.composables.button.base.tertiary.EDSAppTertiaryButtonColors
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.pill.rememberPillButtonStyle
import com.dravirix.moa.android.core.ui.composables.loading.EDSAppLoadingCircleView
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppColorPrimitives
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

/**
 * Default circle diameter; callers may override it per button, but the icon size does not follow.
 */
private val MONO_ICON_BUTTON_SIZE = Dp(40f)
private val MONO_ICON_BUTTON_STYLE_SIZE = ButtonSize.SMALL

@Composable
fun EDSAppMonoTertiaryIconButton(
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    size: Dp = MONO_ICON_BUTTON_SIZE,
) {
    // Colors are fixed to the mono tertiary palette; only the content and state come from the
    // caller.
    MonoTertiaryIconButtonContent(
        icon = icon,
        onClick = onClick,
        modifier = modifier,
        contentDescription = contentDescription,
        enabled = enabled,
        isLoading = isLoading,
        colors = EDSAppTertiaryButton.monoColors(),
        size = size,
    )
}

@Composable
private fun MonoTertiaryIconButtonContent(
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier,
    contentDescription: String?,
    enabled: Boolean,
    isLoading: Boolean,
    colors: EDSAppTertiaryButtonColors,
    size: Dp,
) {
    // Icon and spinner sizes come from the SMALL pill style, never from `size`, so a larger button
    // keeps the same glyph size and only grows its circle.
    val style = rememberPillButtonStyle(MONO_ICON_BUTTON_STYLE_SIZE)
    val interactionSource = remember { MutableInteractionSource() }
    // Pressed state only updates because this same source is passed to `clickable` below; a
    // different source would leave the pressed colors unused.
    val isPressed = interactionSource.collectIsPressedAsState()

    val containerColor by animateColorAsState(
        targetValue = when {
            // Disabled is checked first, so it wins over pressed.
            !enabled -> colors.containerColorDisabled
            isPressed.value -> colors.containerColorPressed
            else -> colors.containerColorEnabled
        },
    )
    val contentColor by animateColorAsState(
        targetValue = when {
            // Same priority as the container color, so content and background always reach the
            // same state.
            !enabled -> colors.contentColorDisabled
            isPressed.value -> colors.contentColorPressed
            else -> colors.contentColorEnabled
        },
    )

    // The corner radius equals the full size, which is clamped to half the side, so the clip is
    // always a circle. Clipping before `clickable` keeps the ripple inside it.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(size))
            .size(size)
            .then(contentDescription?.let { 
                // Mergeless semantics are added only when a description is given; the inner icon
                // passes null, so without a description the button has no spoken label.
                Modifier.semantics(mergeDescendants = false) {
                    this.contentDescription = contentDescription
                }
            } ?: Modifier)
            .background(
                containerColor,
                shape = LocalShapes.current.full,
            )
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner replaces the icon at the same size, so toggling loading does not change the
        // layout.
        if (isLoading) {
            EDSAppLoadingCircleView(
                modifier = Modifier.size(style.iconSize),
                backgroundColor = EDSAppColorPrimitives.Base.transparent,
                accentColor = contentColor,
                strokeWidth = LocalDimens.current.container.border.s,
            )
        } else {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(style.iconSize),
                tint = contentColor,
            )
        }
    }
}

@Composable
@Preview
private fun Preview_EDSAppMonoTertiaryIconButton_Default() {
    EDSAppTheme {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs)
        ) {
            EDSAppMonoTertiaryIconButton(
                onClick = {},
                icon = painterResource(id = R.drawable.ic_filter_24),
            )

            EDSAppMonoTertiaryIconButton(
                onClick = {},
                icon = painterResource(id = R.drawable.ic_filter_24),
                isLoading = true,
            )

            EDSAppMonoTertiaryIconButton(
                onClick = {},
                icon = painterResource(id = R.drawable.ic_filter_24),
                enabled = false,
            )

            EDSAppMonoTertiaryIconButton(
                onClick = {},
                icon = painterResource(id = R.drawable.ic_filter_24),
                size = MONO_ICON_BUTTON_SIZE + 40.dp,
            )
        }
    }
}

@Composable
@Preview
private fun Preview_EDSAppMonoTertiaryIconButton_Disabled() {
    EDSAppTheme {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs)
        ) {
            EDSAppMonoTertiaryIconButton(
                onClick = {},
                icon = painterResource(id = R.drawable.ic_filter_24),
                enabled = false,
            )

            EDSAppMonoTertiaryIconButton(
                onClick = {},
                icon = painterResource(id = R.drawable.ic_filter_24),
                isLoading = true,
                enabled = false,
            )
        }
    }
}
