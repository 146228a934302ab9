/*
 * Renders a Material 3 button whose container and content colors animate between enabled and
 * pressed shades. A remembered interaction source supplies the press state to two private helpers,
 * each returning an animated color State that the button reads as its enabled colors. Disabled
 * colors come straight from the color set with no animation. The animated content color also tints
 * the loading spinner in the shared base button content.
 */
package com.dravirix.moa.android.core.ui.composables.button.base.primary

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import com.dravirix.moa.android.core.ui.composables.button.base.EDSAppBaseButton
import com.dravirix.moa.android.core.ui.composables.button.base.EDSAppButtonStyle
import com.dravirix.moa.android.core.ui.composables.button.base.buttonSizeStyle
import com.dravirix.moa.android.core.ui.composables.button.base.clickLabelSemantics

@Composable
fun EDSAppPrimaryBaseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: Painter?,
    trailingIcon: Painter?,
    enabled: Boolean,
    isLoading: Boolean,
    edsAppButtonStyle: EDSAppButtonStyle,
    colors: EDSAppPrimaryButtonColors,
    shape: Shape,
    clickLabel: String? = null,
) {
    // The same source must also go to Button below, or presses would not reach
    // collectIsPressedAsState and the colors would stay at their enabled shades.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val animatedContainerColor = animatePrimaryButtonContainerColor(
        colors = colors,
        isPressed = isPressed,
    )

    val animatedContentColor = animatePrimaryButtonContentColor(
        colors = colors,
        isPressed = isPressed,
    )

    Button(
        onClick = onClick,
        modifier = modifier
            .buttonSizeStyle(edsAppButtonStyle = edsAppButtonStyle)
            .clickLabelSemantics(
                clickLabel = clickLabel,
                enabled = enabled,
                onClick = onClick
            ),
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = animatedContainerColor.value,
            contentColor = animatedContentColor.value,
            disabledContainerColor = colors.containerColorDisabled,
            disabledContentColor = colors.contentColorDisabled,
        ),
        interactionSource = interactionSource,
    ) {
        EDSAppBaseButton(
            text = text,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            edsAppButtonStyle = edsAppButtonStyle,
            isLoading = isLoading,
            loadingSpinnerColor = animatedContentColor.value
        )
    }
}

@Composable
private fun animatePrimaryButtonContainerColor(
    colors: EDSAppPrimaryButtonColors,
    isPressed: Boolean,
): State<Color> {
    // Keyed on isPressed and colors, so the target is rebuilt when either changes: isPressed true
    // picks containerColorPressed, false picks containerColorEnabled.
    val targetColor = remember(isPressed, colors) {
        derivedStateOf {
            when {
                isPressed -> colors.containerColorPressed
                else -> colors.containerColorEnabled
            }
        }
    }

    // The color animates from its current value to each new target rather than jumping.
    return animateColorAsState(targetValue = targetColor.value)
}

@Composable
private fun animatePrimaryButtonContentColor(
    colors: EDSAppPrimaryButtonColors,
    isPressed: Boolean,
): State<Color> {
    // Same selection as the container helper, applied to the content color, which also colors the
    // spinner.
    val targetColor = remember(isPressed, colors) {
        derivedStateOf {
            when {
                isPressed -> colors.contentColorPressed
                else -> colors.contentColorEnabled
            }
        }
    }

    return animateColorAsState(targetValue = targetColor.value)
}
