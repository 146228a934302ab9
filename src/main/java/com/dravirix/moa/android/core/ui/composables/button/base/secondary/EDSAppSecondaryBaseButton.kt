/*
 * Draws an outlined secondary button whose container, content and border colours animate between
 * enabled, pressed and, for the border, disabled values. The press state comes from one
 * interaction source shared with the Material button, and three private helpers turn it into
 * animated colour states. The main composable feeds these states into the outlined button's
 * colours and border. It also passes the content colour to the shared inner button content, where
 * it serves as the loading spinner colour.
 */
package com.dravirix.moa.android.core.ui.composables.button.base.secondary

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter

import com.dravirix.moa.android.core.ui.composables.button.base.clickLabelSemantics
import com.dravirix.moa.android.core.ui.composables.button.base.EDSAppBaseButton
import com.dravirix.moa.android.core.ui.composables.button.base.EDSAppButtonStyle
import com.dravirix.moa.android.core.ui.composables.button.base.buttonSizeStyle
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

@Composable
fun EDSAppSecondaryBaseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: Painter?,
    trailingIcon: Painter?,
    enabled: Boolean,
    isLoading: Boolean,
    colors: EDSAppSecondaryButtonColors,
    shape: Shape,
    edsAppButtonStyle: EDSAppButtonStyle,
    clickLabel: String? = null
) {
    // The same remembered source is handed to OutlinedButton below, which emits press interactions
    // into it; without sharing it, isPressed would stay false and no pressed colours would appear.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Animated colors
    val containerColor = animateSecondaryButtonContainerColor(colors, isPressed)
    val contentColor = animateSecondaryButtonContentColor(colors, isPressed)
    // Only the border helper takes enabled, because the disabled container and content colours go
    // through the Material disabled colour slots instead.
    val borderColor = animateSecondaryButtonBorderColor(colors, isPressed, enabled)

    // Accessibility modifier
    val accessibilityModifier = modifier
        .buttonSizeStyle(edsAppButtonStyle)
        .clickLabelSemantics(
            clickLabel = clickLabel,
            enabled = enabled,
            onClick = onClick
        )

    // SecondaryButton Colors
    val buttonColors = ButtonDefaults.outlinedButtonColors(
        containerColor = containerColor.value,
        contentColor = contentColor.value,
        disabledContainerColor = colors.containerColorDisabled,
        disabledContentColor = colors.contentColorDisabled
    )

    // Read here to size the border stroke from the xs container border token.
    val dimens = LocalDimens.current

    OutlinedButton(
        modifier = accessibilityModifier,
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
        border = BorderStroke(dimens.container.border.xs, borderColor.value),
        interactionSource = interactionSource,
        content = {
            EDSAppBaseButton(
                text = text,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                edsAppButtonStyle = edsAppButtonStyle,
                isLoading = isLoading,
                loadingSpinnerColor = contentColor.value
            )
        }
    )
}

@Composable
private fun animateSecondaryButtonContainerColor(
    colors: EDSAppSecondaryButtonColors,
    isPressed: Boolean
): State<Color> {
    // Keyed on both inputs, so a new derived state is built whenever the press state or the colour
    // set changes.
    val containerColor = remember(isPressed, colors) {
        derivedStateOf {
            if (isPressed) colors.containerColorPressed
            else colors.containerColorEnabled
        }
    }
    // Animates from the previous target to the new one, so pressing moves the colour from
    // containerColorEnabled towards containerColorPressed instead of switching at once.
    return animateColorAsState(containerColor.value)
}

@Composable
private fun animateSecondaryButtonContentColor(
    colors: EDSAppSecondaryButtonColors,
    isPressed: Boolean
): State<Color> {
    val contentColor = remember(isPressed, colors) {
        derivedStateOf {
            // Same press-driven choice as the container colour; the result also tints the loading
            // spinner.
            if (isPressed) colors.contentColorPressed
            else colors.contentColorEnabled
        }
    }
    return animateColorAsState(contentColor.value)
}

@Composable
private fun animateSecondaryButtonBorderColor(
    colors: EDSAppSecondaryButtonColors,
    isPressed: Boolean,
    enabled: Boolean
): State<Color> {
    val borderColor = remember (colors, isPressed, enabled) {
        derivedStateOf {
            // Disabled is checked first, so enabled false with isPressed true still yields
            // borderColorDisabled.
            if (!enabled) colors.borderColorDisabled
            else if (isPressed) colors.borderColorPressed
            else colors.borderColorEnabled
        }
    }
    return animateColorAsState(borderColor.value)
}
