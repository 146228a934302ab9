package com.dravirix.moa.android.core.ui.composables.button.styles.square

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize

/**
 * Wraps EDSAppSquareButton with the hierarchy fixed to TERTIARY. Text, click handler, modifier,
 * both icons, enabled and loading state are forwarded unchanged.
 */
@Composable
internal fun EDSAppSquareTertiaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    endIcon: Painter? = null,
    isRounded: Boolean = false,
    isLoading: Boolean = false,
    size: ButtonSize = ButtonSize.SMALL,
    enabled: Boolean = true,
    showBorder: Boolean = false,
) {
    // The shape is passed explicitly as null rather than left to the callee's default.
    EDSAppSquareButton(
        buttonHierarchy = EDSAppSquareButtonHierarchy.TERTIARY,
        text = text,
        onClick = onClick,
        modifier = modifier,
        icon = icon,
        endIcon = endIcon,
        enabled = enabled,
        isLoading = isLoading,
        shape = null
    )
}

@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_Enabled_AllSizes() {
    // The previews call EDSAppSquareButton directly with TERTIARY rather than going through the
    // wrapper. Anything left out here takes the callee's default.
    EDSAppSquareButton(
        text = "Button Enabled",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        buttonHierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}

@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_Disabled_AllSizes() {
    EDSAppSquareButton(
        text = "Button Disabled",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        enabled = false,
        buttonHierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}
@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_WithStartIcon() {
    // rememberVectorPainter keeps the same painter across recompositions, so it must be called
    // inside a composable.
    val painter = rememberVectorPainter(Icons.Default.ShoppingCart)
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        icon = painter,
        buttonHierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}

@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_WithEndIcon() {
    val painter = rememberVectorPainter(Icons.Default.ShoppingCart)
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        endIcon = painter,
        buttonHierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}



@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_WithBothIcons() {
    // Start and end each get their own painter instance, even though they use the same vector.
    val painterStart = rememberVectorPainter(Icons.Default.ShoppingCart)
    val painterEnd = rememberVectorPainter(Icons.Default.ShoppingCart)
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        icon = painterStart,
        endIcon = painterEnd,
        buttonHierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}

@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_Disabled_WithIcon() {
    val painter = rememberVectorPainter(Icons.Default.ShoppingCart)
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        icon = painter,
        enabled = false,
        buttonHierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}



@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_Loading_AllSizes() {
    val painter = rememberVectorPainter(Icons.Default.ShoppingCart)
    // The loading state is shown with a start icon set, so the preview covers how loading and an
    // icon render together.
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        icon = painter,
        isLoading = true,
        enabled = true,
        buttonHierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}

/**
 * The Small, Medium and Large previews all pass isLoading = false. They show the idle button with
 * a start icon at each explicit size.
 */
@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_Loading_AllSizes_Small() {
    val painter = rememberVectorPainter(Icons.Default.ShoppingCart)
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        icon = painter,
        isLoading = false,
        enabled = true,
        size = ButtonSize.SMALL,
        buttonHierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}

@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_Loading_AllSizes_Medium() {
    val painter = rememberVectorPainter(Icons.Default.ShoppingCart)
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        icon = painter,
        isLoading = false,
        enabled = true,
        size = ButtonSize.MEDIUM,
        buttonHierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}

@Suppress("ktlint")
@Preview(showBackground = true)
@Composable
private fun EDSAppSquareTertiaryButtonPreview_Loading_AllSizes_Large() {
    val painter = rememberVectorPainter(Icons.Default.ShoppingCart)
    EDSAppSquareButton(
        text = "Button with Icon",
        onClick = {},
        modifier = Modifier.wrapContentSize(),
        icon = painter,
        isLoading = false,
        enabled = true,
        size = ButtonSize.LARGE,
        buttonHierarchy = EDSAppSquareButtonHierarchy.TERTIARY
    )
}
