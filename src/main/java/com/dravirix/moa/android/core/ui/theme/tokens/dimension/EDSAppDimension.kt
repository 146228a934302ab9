/*
 * Maps named dimension steps for containers, pages and screen breakpoints onto
 * EDSAppSizePrimitives values and keeps them in one private instance. That instance is handed out
 * in two ways: through a top-level property for code outside composition, and as the default of
 * LocalDimens. Both paths read the same object unless a provider supplies another.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.dimension

import androidx.compose.runtime.staticCompositionLocalOf

import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppSizePrimitives

/**
 * Padding and Gap share the same positive scale, from xxxxs at s2 to xxxxl at s56. Gap has no none
 * step but adds four negative steps built with unary minus, so minus8 is -s8. Breakpoints rise
 * from mobileLarge at s390 to desktopLarge at s1280, and radius full uses s9999.
 */
private val dravirixDimensionsValue = EDSAppDimension(
    container = DimensionContainer(
        radius = Dimension.Container.Radius(
            none = EDSAppSizePrimitives.s0,
            xs = EDSAppSizePrimitives.s4,
            sm = EDSAppSizePrimitives.s8,
            md = EDSAppSizePrimitives.s12,
            lg = EDSAppSizePrimitives.s16,
            xl = EDSAppSizePrimitives.s24,
            xxl = EDSAppSizePrimitives.s40,
            full = EDSAppSizePrimitives.s9999
        ),
        padding = Dimension.Container.Padding(
            none = EDSAppSizePrimitives.s0,
            xxxxs = EDSAppSizePrimitives.s2,
            xxxs = EDSAppSizePrimitives.s4,
            xxs = EDSAppSizePrimitives.s8,
            xs = EDSAppSizePrimitives.s12,
            sm = EDSAppSizePrimitives.s14,
            md = EDSAppSizePrimitives.s16,
            lg = EDSAppSizePrimitives.s24,
            xl = EDSAppSizePrimitives.s32,
            xxl = EDSAppSizePrimitives.s40,
            xxxl = EDSAppSizePrimitives.s48,
            xxxxl = EDSAppSizePrimitives.s56
        ),
        gap = Dimension.Container.Gap(
            minus16 = -EDSAppSizePrimitives.s16,
            minus12 = -EDSAppSizePrimitives.s12,
            minus8 = -EDSAppSizePrimitives.s8,
            minus4 = -EDSAppSizePrimitives.s4,
            xxxxs = EDSAppSizePrimitives.s2,
            xxxs = EDSAppSizePrimitives.s4,
            xxs = EDSAppSizePrimitives.s8,
            xs = EDSAppSizePrimitives.s12,
            sm = EDSAppSizePrimitives.s14,
            md = EDSAppSizePrimitives.s16,
            lg = EDSAppSizePrimitives.s24,
            xl = EDSAppSizePrimitives.s32,
            xxl = EDSAppSizePrimitives.s40,
            xxxl = EDSAppSizePrimitives.s48,
            xxxxl = EDSAppSizePrimitives.s56
        ),
        border = Dimension.Container.Border(
            none = EDSAppSizePrimitives.s0,
            xs = EDSAppSizePrimitives.s1,
            s = EDSAppSizePrimitives.s2,
            m = EDSAppSizePrimitives.s3,
            l = EDSAppSizePrimitives.s4
        )
    ),
    page = DimensionPage(
        padding = Dimension.Page.Padding(
            xxs = EDSAppSizePrimitives.s16,
            xs = EDSAppSizePrimitives.s24,
            sm = EDSAppSizePrimitives.s32,
            md = EDSAppSizePrimitives.s40,
            lg = EDSAppSizePrimitives.s48,
            xl = EDSAppSizePrimitives.s56,
            xxl = EDSAppSizePrimitives.s64,
            xxxl = EDSAppSizePrimitives.s72,
            xxxxl = EDSAppSizePrimitives.s80
        )
    ),
    size = DimensionSize(
        breakpoint = Dimension.Size.Breakpoint(
            mobileLarge = EDSAppSizePrimitives.s390,
            tablet = EDSAppSizePrimitives.s480,
            tablet900 = EDSAppSizePrimitives.s660,
            tabletLarge = EDSAppSizePrimitives.s950,
            desktop = EDSAppSizePrimitives.s1040,
            desktopLarge = EDSAppSizePrimitives.s1280
        )
    )
)

/**
 * The getter returns the same stored instance on each read, so nothing is rebuilt per access.
 */
val dravirixDimensions: EDSAppDimension
    get() = dravirixDimensionsValue

/**
 * Because this local is static, providing a new value recomposes the whole subtree under the
 * provider rather than only its readers, so it suits values that rarely change.
 */
val LocalDimens = staticCompositionLocalOf { dravirixDimensionsValue }
