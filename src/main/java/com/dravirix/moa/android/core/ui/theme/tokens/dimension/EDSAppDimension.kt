package com.dravirix.moa.android.core.ui.theme.tokens.dimension

import androidx.compose.runtime.staticCompositionLocalOf

import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppSizePrimitives

/**
 * Built once when this file is first loaded and shared by every reader. The gap scale also holds
 * negated primitives (minus16 is -s16), so a gap can be negative as well as positive.
 */
private val dravirixDimensionsValue = EDSAppDimension(
    container = DimensionContainer(
        radius = Dimension.Container.Radius(
            none = EDSAppSizePrimitives.s0,
            xxxSmall = EDSAppSizePrimitives.s4,
            xxSmall = EDSAppSizePrimitives.s8,
            xSmall = EDSAppSizePrimitives.s12,
            small = EDSAppSizePrimitives.s16,
            medium = EDSAppSizePrimitives.s24,
            large = EDSAppSizePrimitives.s40,
            xxxLarge = EDSAppSizePrimitives.s9999
        ),
        padding = Dimension.Container.Padding(
            none = EDSAppSizePrimitives.s0,
            xxxxSmall = EDSAppSizePrimitives.s2,
            xxxSmall = EDSAppSizePrimitives.s4,
            xxSmall = EDSAppSizePrimitives.s8,
            xSmall = EDSAppSizePrimitives.s12,
            small = EDSAppSizePrimitives.s14,
            medium = EDSAppSizePrimitives.s16,
            large = EDSAppSizePrimitives.s24,
            xLarge = EDSAppSizePrimitives.s32,
            xxLarge = EDSAppSizePrimitives.s40,
            xxxLarge = EDSAppSizePrimitives.s48,
            maxLarge = EDSAppSizePrimitives.s56
        ),
        gap = Dimension.Container.Gap(
            minus16 = -EDSAppSizePrimitives.s16,
            minus12 = -EDSAppSizePrimitives.s12,
            minus8 = -EDSAppSizePrimitives.s8,
            minus4 = -EDSAppSizePrimitives.s4,
            xxxxSmall = EDSAppSizePrimitives.s2,
            xxxSmall = EDSAppSizePrimitives.s4,
            xxSmall = EDSAppSizePrimitives.s8,
            xSmall = EDSAppSizePrimitives.s12,
            small = EDSAppSizePrimitives.s14,
            medium = EDSAppSizePrimitives.s16,
            large = EDSAppSizePrimitives.s24,
            xLarge = EDSAppSizePrimitives.s32,
            xxLarge = EDSAppSizePrimitives.s40,
            xxxLarge = EDSAppSizePrimitives.s48,
            maxLarge = EDSAppSizePrimitives.s56
        ),
        stroke = Dimension.Container.Border(
            none = EDSAppSizePrimitives.s0,
            stroke = EDSAppSizePrimitives.s1,
            divider = EDSAppSizePrimitives.s2,
            focus = EDSAppSizePrimitives.s3,
            error = EDSAppSizePrimitives.s4
        )
    ),
    page = DimensionPage(
        padding = Dimension.Page.Padding(
            compact = EDSAppSizePrimitives.s16,
            small = EDSAppSizePrimitives.s24,
            medium = EDSAppSizePrimitives.s32,
            large = EDSAppSizePrimitives.s40,
            mobileLarge = EDSAppSizePrimitives.s48,
            mobileXlarge = EDSAppSizePrimitives.s56,
            tablet = EDSAppSizePrimitives.s64,
            tabletLarge = EDSAppSizePrimitives.s72,
            desktop = EDSAppSizePrimitives.s80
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
 * Returns that same single instance on every read, so callers outside composition see exactly the
 * values LocalDimens provides by default.
 */
val dravirixDimensions: EDSAppDimension
    get() = dravirixDimensionsValue

/**
 * Reading this without a provider falls back to the shared instance instead of failing. Being
 * static, providing a different value recomposes the whole subtree below it, not only the readers.
 */
val LocalDimens = staticCompositionLocalOf { dravirixDimensionsValue }
