/*
 * Renders the inner content of a button: either a centered loading spinner or a row of optional
 * leading icon, label text and optional trailing icon. AnimatedContent switches between the two
 * layouts whenever isLoading changes. Icon and spinner sizes come from the passed
 * EDSAppButtonStyle, while the icon-to-text gap and spinner border width come from LocalDimens.
 * sampleButtonStyle builds a style from theme tokens, and the previews use it inside EDSAppTheme
 * to show each icon combination and the loading state.
 */
package com.dravirix.moa.android.core.ui.composables.button.base

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.loading.EDSAppLoadingCircleView
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppColorPrimitives
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Draws only the content, with no click handling, background or padding, so the caller supplies
 * the surrounding surface; loadingSpinnerColor matters only while loading.
 */
@Composable
internal fun EDSAppBaseButton(
    text: String,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    edsAppButtonStyle: EDSAppButtonStyle,
    isLoading: Boolean = false,
    loadingSpinnerColor: Color,
    ) {
    // The lambda reads isLoadingAnim rather than isLoading so that the outgoing layout keeps
    // drawing its own state while the transition animates.
    AnimatedContent(
        targetState = isLoading
    ) { isLoadingAnim ->
        if(isLoadingAnim) {
            // The 100 dp minimum width keeps the row from shrinking to the spinner's size when the
            // label is hidden; for example, a 24 dp spinner still sits centered in a row at least
            // 100 dp wide.
            Row(
                modifier = Modifier.widthIn(min = 100.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Arguments are positional: the modifier sizing the spinner to match the style's
                // icons, a transparent color, the spinner color and the theme's small border
                // width.
                EDSAppLoadingCircleView(
                    Modifier.size(edsAppButtonStyle.iconSize),
                    EDSAppColorPrimitives.Base.transparent,
                    loadingSpinnerColor,
                    LocalDimens.current.container.border.s
                )
            }
        } else {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The spacer is added only together with the icon, so a text-only button gets no
                // stray gap; a null contentDescription marks the icon as decorative for
                // accessibility.
                leadingIcon?.let {
                    Icon(
                        painter = leadingIcon,
                        contentDescription = null,
                        modifier = Modifier.size(edsAppButtonStyle.iconSize),
                    )
                    Spacer(Modifier.width(LocalDimens.current.container.gap.xxxs))
                }
                EDSAppText(
                    style = edsAppButtonStyle.textStyle,
                    text = text,
                    textAlign = TextAlign.Center
                )
                // Mirrors the leading case, with the spacer placed before the trailing icon so
                // that the gap always sits between text and icon.
                trailingIcon?.let {
                    Spacer(Modifier.width(LocalDimens.current.container.gap.xxxs))
                    Icon(
                        painter = trailingIcon,
                        contentDescription = null,
                        modifier = Modifier.size(edsAppButtonStyle.iconSize),
                    )
                }
            }
        }
    }
}

/**
 * Marked ReadOnlyComposable because it only reads composition locals, so it must be called from
 * within a composition that provides them; the base button reads just iconSize and textStyle from
 * the result.
 */
@Composable
@ReadOnlyComposable
internal fun sampleButtonStyle() = EDSAppButtonStyle(
    minHeight = 56.dp,
    iconSize = 24.dp,
    textStyle = LocalTextStyles.current.label.emphasize.medium,
    textIconSpacing = LocalDimens.current.container.padding.md,
    padding = LocalDimens.current.container.padding.md
)

@Preview
@Composable
private fun Preview_EDSAppBaseButton_Default() {
    EDSAppTheme {
        EDSAppBaseButton(
            text = "Button",
            edsAppButtonStyle = sampleButtonStyle(),
            loadingSpinnerColor = EDSAppColorPrimitives.Mono.white
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppBaseButton_LeadingIcon() {
    EDSAppTheme {
        EDSAppBaseButton(
            text = "Button",
            leadingIcon = rememberVectorPainter(image = Icons.Filled.Person),
            edsAppButtonStyle = sampleButtonStyle(),
            loadingSpinnerColor = EDSAppColorPrimitives.Mono.white
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppBaseButton_TrailingIcon() {
    EDSAppTheme {
        EDSAppBaseButton(
            text = "Button",
            trailingIcon = rememberVectorPainter(image = Icons.Filled.ArrowForward),
            edsAppButtonStyle = sampleButtonStyle(),
            loadingSpinnerColor = EDSAppColorPrimitives.Mono.white
        )
    }
}

@Preview
@Composable
private fun Preview_EDSAppBaseButton_BothIcons() {
    EDSAppTheme {
        EDSAppBaseButton(
            text = "Button",
            leadingIcon = rememberVectorPainter(image = Icons.Filled.Person),
            trailingIcon = rememberVectorPainter(image = Icons.Filled.ArrowForward),
            edsAppButtonStyle = sampleButtonStyle(),
            loadingSpinnerColor = EDSAppColorPrimitives.Mono.white
        )
    }
}

/**
 * The text is passed but not drawn here, since the loading branch shows only the spinner.
 */
@Preview
@Composable
private fun Preview_EDSAppBaseButton_Loading() {
    EDSAppTheme {
        EDSAppBaseButton(
            text = "Button",
            edsAppButtonStyle = sampleButtonStyle(),
            isLoading = true,
            loadingSpinnerColor = EDSAppColorPrimitives.Mono.white
        )
    }
}
