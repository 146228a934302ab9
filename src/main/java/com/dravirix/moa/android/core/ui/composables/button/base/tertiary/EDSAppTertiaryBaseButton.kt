/*
 * Draws a tertiary text button whose container and content colors animate between enabled and
 * pressed values. A remembered interaction source is given to TextButton, and its press state
 * drives the two private helpers, which pick a target color and animate toward it. The animated
 * content color also tints the loading spinner inside EDSAppBaseButton. Disabled colors are passed
 * straight to the Material defaults without animation.
 */
package com.dravirix.moa.android.core.ui.composables.button.base.tertiary

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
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
internal fun EDSAppTertiaryBaseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    edsAppButtonStyle: EDSAppButtonStyle,
    shape: Shape,
    colors: EDSAppTertiaryButtonColors,
    clickLabel: String? = null,
) {
    // Remembering keeps one source across recompositions, so the pressed state read below stays
    // tied to the source TextButton actually reports presses to.
    val interactionSource = remember { MutableInteractionSource() }
    // This State is true while a press is in progress on the source and false otherwise, and
    // reading its value here makes this composable recompose when it flips.
    val isPressed = interactionSource.collectIsPressedAsState()

    val animatedContainerColor =
        animateTertiaryButtonContainerColor(
            colors = colors,
            isPressed = isPressed.value,
        )

    val animatedContentColor =
        animateTertiaryButtonContentColor(
            colors = colors,
            isPressed = isPressed.value,
        )

    // Size and click-label semantics are added after the caller's modifier, so they follow
    // whatever the caller already set.
    val buttonModifier =
        modifier
            .buttonSizeStyle(edsAppButtonStyle)
            .clickLabelSemantics(
                clickLabel = clickLabel,
                enabled = enabled,
                onClick = onClick,
            )

    // While enabled is false, TextButton uses the disabled colors, so the animated values only
    // show when enabled.
    TextButton(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled,
        shape = shape,
        colors =
            ButtonDefaults.textButtonColors(
                containerColor = animatedContainerColor.value,
                contentColor = animatedContentColor.value,
                disabledContainerColor = colors.containerColorDisabled,
                disabledContentColor = colors.contentColorDisabled,
            ),
        // custom interactionSource (we can consume it ,for example for animation)
        interactionSource = interactionSource,
    ) {
        // Passing the animated content color keeps the spinner in step with the text color as it
        // fades.
        EDSAppBaseButton(
            text = text,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            edsAppButtonStyle = edsAppButtonStyle,
            isLoading = isLoading,
            loadingSpinnerColor = animatedContentColor.value,
        )
    }
}

/**
 * Keying remember on isPressed and colors picks a new target whenever either changes. For example,
 * pressing moves the target from containerColorEnabled to containerColorPressed, and
 * animateColorAsState then eases from the old color to it.
 */
@Composable
private fun animateTertiaryButtonContainerColor(
    colors: EDSAppTertiaryButtonColors,
    isPressed: Boolean,
) = remember(isPressed, colors) {
    derivedStateOf {
        if (isPressed) {
            colors.containerColorPressed
        } else {
            colors.containerColorEnabled
        }
    }
}.run {
    animateColorAsState(this.value)
}

/**
 * Works like the container helper, choosing between contentColorPressed and contentColorEnabled as
 * the animation target.
 */
@Composable
private fun animateTertiaryButtonContentColor(
    colors: EDSAppTertiaryButtonColors,
    isPressed: Boolean,
) = remember(isPressed, colors) {
    derivedStateOf {
        if (isPressed) {
            colors.contentColorPressed
        } else {
            colors.contentColorEnabled
        }
    }
}.run {
    animateColorAsState(this.value)
}
