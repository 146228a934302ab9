package com.dravirix.moa.android.core.ui.theme.tokens.color

/**
 * Represents the color scheme for a container, including its background and border colors.
 *
 * @param background The color scheme defining background colors for the container.
 * @param border The color scheme defining border colors for the container.
 */
data class ColorSchemeContainer(
    val background: ColorSchemeContainerBackground,
    val border: ColorSchemeContainerBorder,
)
