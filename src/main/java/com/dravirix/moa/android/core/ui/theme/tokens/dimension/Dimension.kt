/*
 * Token types for spacing, shape and layout sizes, all in Dp. EDSAppDimension holds three
 * wrappers, container, page and size, whose fields point at the scale classes nested under the
 * Dimension object. No values are set here; they come from wherever instances are constructed. The
 * pattern library views read them through LocalDimens, e.g. LocalDimens.current.container.gap.md.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.dimension

import androidx.compose.ui.unit.Dp

/**
 * The dimension tokens of a theme: container spacing and shape, page padding and layout breakpoints.
 */
data class EDSAppDimension(
    val container: DimensionContainer,
    val page: DimensionPage,
    val size: DimensionSize,
)

/**
 * Groups the four container scales, which callers reach by name, as in container.border.s.
 */
data class DimensionContainer(
    val radius: Dimension.Container.Radius,
    val padding: Dimension.Container.Padding,
    val gap: Dimension.Container.Gap,
    val border: Dimension.Container.Border,
)

/**
 * The page wrapper has only a padding scale. That scale starts at xxs and has no none step, unlike
 * container padding.
 */
data class DimensionPage(val padding: Dimension.Page.Padding)

data class DimensionSize(val breakpoint: Dimension.Size.Breakpoint)

/**
 * The token scales, from smallest to largest.
 */
object Dimension {
    /**
     * Dimension and its nested objects hold no values, only the nested data class types.
     */
    object Container {
        data class Radius(
            val none: Dp,
            val xs: Dp,
            val sm: Dp,
            val md: Dp,
            val lg: Dp,
            val xl: Dp,
            val xxl: Dp,
            val full: Dp,
        )

        /**
         * Twelve padding steps, all required with no defaults, so adding or removing a step means
         * changing every constructor call.
         */
        data class Padding(
            val none: Dp,
            val xxxxs: Dp,
            val xxxs: Dp,
            val xxs: Dp,
            val xs: Dp,
            val sm: Dp,
            val md: Dp,
            val lg: Dp,
            val xl: Dp,
            val xxl: Dp,
            val xxxl: Dp,
            val xxxxl: Dp,
        )

        /** Gaps between siblings; the minus steps pull siblings together. */
        data class Gap(
            val minus16: Dp,
            val minus12: Dp,
            val minus8: Dp,
            val minus4: Dp,
            val xxxxs: Dp,
            val xxxs: Dp,
            val xxs: Dp,
            val xs: Dp,
            val sm: Dp,
            val md: Dp,
            val lg: Dp,
            val xl: Dp,
            val xxl: Dp,
            val xxxl: Dp,
            val xxxxl: Dp,
        )

        /**
         * The border widths use the step names s, m and l, unlike the other scales.
         */
        data class Border(
            val none: Dp,
            val xs: Dp,
            val s: Dp,
            val m: Dp,
            val l: Dp,
        )
    }

    object Page {
        data class Padding(
            val xxs: Dp,
            val xs: Dp,
            val sm: Dp,
            val md: Dp,
            val lg: Dp,
            val xl: Dp,
            val xxl: Dp,
            val xxxl: Dp,
            val xxxxl: Dp,
        )
    }

    /**
     * Six named breakpoint widths. Nothing shown here compares them with the screen size.
     */
    object Size {
        data class Breakpoint(
            val mobileLarge: Dp,
            val tablet: Dp,
            val tablet900: Dp,
            val tabletLarge: Dp,
            val desktop: Dp,
            val desktopLarge: Dp,
        )
    }
}
