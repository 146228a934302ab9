/*
 * Provides ready-made button contents for previews, each a composable lambda that renders
 * EDSAppBaseButton as plain, with a leading icon, trailing icon, both icons, or loading. Every
 * lambda gets its style from sampleButtonStyle and the same spinner color from LocalColors, so it
 * must run inside a composition.
 */
package com.dravirix.moa.android.core.ui.composables.button.base

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

// Sample button contents used by the button previews.
object ComposableSingletons {
    /**
     * Baseline sample with text only and no icons, the reference the other samples vary from.
     */
    internal val defaultButton: @Composable (() -> Unit) = {
        val buttonStyle = sampleButtonStyle()

        EDSAppBaseButton(
            text = "Default Button",
            edsAppButtonStyle = buttonStyle,
            loadingSpinnerColor = LocalColors.current.button.accent.content.secondary.default,
        )
    }
    /**
     * rememberVectorPainter keeps the Star painter across recompositions instead of building a new
     * one each time.
     */
    internal val leadingIconButton: @Composable (() -> Unit) = {
        val startIcon = rememberVectorPainter(image = Icons.Filled.Star)
        val buttonStyle = sampleButtonStyle()

        EDSAppBaseButton(
            text = "With Leading Icon",
            leadingIcon = startIcon,
            edsAppButtonStyle = buttonStyle,
            loadingSpinnerColor = LocalColors.current.button.accent.content.secondary.default,
        )
    }
    /**
     * Same as the leading sample except the painter goes to trailingIcon.
     */
    internal val trailingIconButton: @Composable (() -> Unit) = {
        val endIcon = rememberVectorPainter(image = Icons.Filled.Star)
        val buttonStyle = sampleButtonStyle()

        EDSAppBaseButton(
            text = "With Trailing Icon",
            trailingIcon = endIcon,
            edsAppButtonStyle = buttonStyle,
            loadingSpinnerColor = LocalColors.current.button.accent.content.secondary.default,
        )
    }
    /**
     * Two painters are remembered from the same Star vector, one per icon parameter.
     */
    internal val bothIconsButton: @Composable (() -> Unit) = {
        val startIcon = rememberVectorPainter(image = Icons.Filled.Star)
        val endIcon = rememberVectorPainter(image = Icons.Filled.Star)
        val buttonStyle = sampleButtonStyle()

        EDSAppBaseButton(
            text = "Both Icons",
            leadingIcon = startIcon,
            trailingIcon = endIcon,
            edsAppButtonStyle = buttonStyle,
            loadingSpinnerColor = LocalColors.current.button.accent.content.secondary.default,
        )
    }
    /**
     * Only this sample sets isLoading to true; the others leave it at the base button's default.
     */
    internal val loadingButton: @Composable (() -> Unit) = {
        val buttonStyle = sampleButtonStyle()

        EDSAppBaseButton(
            text = "Loading...",
            edsAppButtonStyle = buttonStyle,
            isLoading = true,
            loadingSpinnerColor = LocalColors.current.button.accent.content.secondary.default,
        )
    }
}
