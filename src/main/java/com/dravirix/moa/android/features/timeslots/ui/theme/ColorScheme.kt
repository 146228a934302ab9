package com.dravirix.moa.android.features.timeslots.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Default color schemes are in contrast to ArcTheme based on default set colors of SwiftUI and Jetpack Compose.
 * ArcTheme is a manually manipulated coloring.
 * When using the colors from ArcTheme, there's no guarantee we won't get visibility issues in certain themes, e.g. Puntoticket,
 * with components like date picker, pull-to-refresh spinner, etc.
 */

@Deprecated("Replace With DRAVIRIX.Arc implementation")
internal val lightDefaultColorScheme = ColorScheme(
    background = ColorSchemeBackground(
        page = ColorTokens.Background.Page(
            primary = ColorPrimitives.Mono.white,
            secondary = ColorPrimitives.Mono.c50,
        ),
        container = ColorTokens.Background.Container(
            primary = ColorPrimitives.Abyss.c100, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.white, // Based ArcTheme
            tertiary = ColorPrimitives.Mono.white, // Based ArcTheme
            disabled = ColorPrimitives.Mono.white, // Based ArcTheme
            loading = ColorPrimitives.Mono.c45, // Based ArcTheme
            error = ColorPrimitives.Red.c600A15, // Based on SwiftUI
            warning = ColorPrimitives.Yellow.c600A20, // Based on SwiftUI
            info = ColorPrimitives.Blue.c600A10, // Based on SwiftUI
            success = ColorPrimitives.Green.c600A10, // Based on SwiftUI
            successBold = ColorPrimitives.Green.c600, // Based on SwiftUI
            scrimPrimary = ColorPrimitives.Mono.white, // Based on ArcTheme
            scrimSecondary = ColorPrimitives.Mono.whiteA0, // Based on ArcTheme
            gradientTop = ColorPrimitives.Others.petrol, // Based on SwiftUI
            gradientBottom = ColorPrimitives.Others.forest, // Based on SwiftUI
            // Start of secondary color scheme.
            dark = ColorPrimitives.Abyss.c900, // Based on SwiftUI
            pullToRefresh = ColorPrimitives.Mono.c900, // Based on SwiftUI
        ),
        accent = ColorTokens.Background.Accent(
            primaryWeak = ColorPrimitives.Accent.c50, // Based on SwiftUI
            primaryMedium = ColorPrimitives.Accent.c200, // Based on SwiftUI
            primary = ColorPrimitives.Accent.c500, // Based on SwiftUI
            primaryBold = ColorPrimitives.Accent.c600, // Based on SwiftUI
            primaryStrong = ColorPrimitives.Accent.c800, // Based on SwiftUI
            primaryStrongest = ColorPrimitives.Accent.c1000, // Based on SwiftUI
            primaryOnPrimary = ColorPrimitives.Mono.white, // Based on ArcTheme
            primaryInvert = ColorPrimitives.Mono.whiteA0, // Based on ArcTheme
            primaryBackgroundDecentInvert = ColorPrimitives.Mono.c100, // Based on SwiftUI
            primaryToggleInvert = ColorPrimitives.Mono.c700, // Based on SwiftUI
        ),
    ),
    content = ColorSchemeContent(
        page = ColorTokens.Content.Page(
            primary = ColorPrimitives.Abyss.c800, // Based on SwiftUI`
            secondary = ColorPrimitives.Abyss.c700, // Based ArcTheme
            primaryInvert = ColorPrimitives.Abyss.c800, // Based on SwiftUI
            secondaryInvert = ColorPrimitives.Abyss.c700, // Based on SwiftUI
        ),
        container = ColorTokens.Content.Container(
            primary = ColorPrimitives.Abyss.c800, // Based on SwiftUI
            secondary = ColorPrimitives.Abyss.c700, // Based on SwiftUI
            tertiary = ColorPrimitives.Abyss.c800, // Based on SwiftUI
            disabled = ColorPrimitives.Abyss.c800, // Based on SwiftUI
            disabledInvert = ColorPrimitives.Abyss.c800, // Based on SwiftUI
            successBold = ColorPrimitives.Abyss.c700, // Based on SwiftUI
            error = ColorPrimitives.Red.c600, // Based on SwiftUI`
            errorInvert = ColorPrimitives.Mono.white, // Based on ArcTheme`
            warningInvert = ColorPrimitives.Mono.white, // Based on SwiftUI`
            successInvert = ColorPrimitives.Green.c600, // Based on ArcTheme`
            successBoldInvert = ColorPrimitives.Mono.white, // Based on SwiftUI`
            infoInvert = ColorPrimitives.Others.petrol, // Based on SwiftUI`
            primaryInvert = ColorPrimitives.Mono.white, // Based on ArcTheme
        ),
        accent = ColorTokens.Content.Accent(
            primaryWeak = ColorPrimitives.Accent.c50, // Based on SwiftUI
            primaryMedium = ColorPrimitives.Accent.c200, // Based on SwiftUI
            primary = ColorPrimitives.Accent.c500, // Based on SwiftUI`
            primaryWeakInvert = ColorPrimitives.Mono.white, // Based on ArcTheme
            primaryMediumInvert = ColorPrimitives.Accent.c600, // Based on SwiftUI
            primaryStrong = ColorPrimitives.Accent.c800, // Based on SwiftUI
            primaryStrongest = ColorPrimitives.Accent.c1000, // Based on SwiftUI`
            primaryInvert = ColorPrimitives.Mono.white, // Based on ArcTheme
            primaryStrongInvert = ColorPrimitives.Mono.c200, // Based on SwiftUI
            pullToRefreshFill = ColorPrimitives.Mono.c600, // Based on SwiftUI`
        ),
    ),
    border = ColorSchemeBorder(
        container = ColorTokens.Border.Container(
            primary = ColorPrimitives.Mono.c600, // Based on SwiftUI`
            secondary = ColorPrimitives.Mono.c300, // Based ArcTheme
            disabled = ColorPrimitives.Abyss.c700, // Based on SwiftUI
            input = ColorPrimitives.Abyss.c400, // Based on SwiftUI
        ),
        accent = ColorTokens.Border.Accent(
            primaryWeak = ColorPrimitives.Accent.c50, // Based on SwiftUI
            primaryMedium = ColorPrimitives.Accent.c200, // Based on SwiftUI`
            primary = ColorPrimitives.Accent.c500, // Based on SwiftUI`
            primaryWeakInvert = ColorPrimitives.Accent.c600, // Based on SwiftUI
            primaryMediumInvert = ColorPrimitives.Accent.c800, // Based on SwiftUI
            primaryStrong = ColorPrimitives.Accent.c1000, // Based on SwiftUI
            primaryOnPrimaryBackground = ColorPrimitives.Mono.white, // Based on SwiftUI
            primaryToggle = ColorPrimitives.Mono.c200, // Based on SwiftUI
            primaryToggleInverted = ColorPrimitives.Mono.c700, // Based on SwiftUI
        ),
    ),
    custom = ColorSchemeCustom(
        pullToRefresh = ColorTokens.Custom.Token(
            background = ColorPrimitives.Corporate.blue, // Based on SwiftUI
            tint = ColorPrimitives.Mono.white, // Based ArcTheme
        ),
    ),
)

/**
 * This is the only default scheme with a literal: pull-to-refresh background 0xFF181818. Every
 * other token here, and every token in lightDefaultColorScheme, refers to ColorPrimitives, so a
 * palette change there reaches both default schemes but not this value.
 */
@Deprecated("Replace With DRAVIRIX.Arc implementation")
internal val darkDefaultColorScheme = ColorScheme(
    background = ColorSchemeBackground(
        page = ColorTokens.Background.Page(
            primary = ColorPrimitives.Mono.black, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c900, // Based on ArcTheme`
        ),
        container = ColorTokens.Background.Container(
            primary = ColorPrimitives.Mono.c800, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c700, // Based ArcTheme
            tertiary = ColorPrimitives.Mono.c800, // Based on SwiftUI
            disabled = ColorPrimitives.Mono.c800, // Based on SwiftUI
            loading = ColorPrimitives.Mono.c900, // Based on SwiftUI
            error = ColorPrimitives.Red.c600A30, // Based on SwiftUI
            warning = ColorPrimitives.Yellow.c600A30, // Based on SwiftUI
            info = ColorPrimitives.Blue.c600A30, // Based on SwiftUI
            success = ColorPrimitives.Green.c600A30, // Based on SwiftUI
            successBold = ColorPrimitives.Green.c500, // Based on SwiftUI
            scrimPrimary = ColorPrimitives.Mono.black, // Based on SwiftUI`
            scrimSecondary = ColorPrimitives.Mono.blackAlpha0, // Based on ArcTheme
            gradientTop = ColorPrimitives.Others.petrol, // Based on SwiftUI
            gradientBottom = ColorPrimitives.Others.forest, // Based on SwiftUI
            // Start of secondary color scheme.
            dark = ColorPrimitives.Abyss.c900, // Based on SwiftUI
            pullToRefresh = ColorPrimitives.Mono.c900, // Based on SwiftUI`
        ),
        accent = ColorTokens.Background.Accent(
            primaryWeak = ColorPrimitives.Accent.c900, // Based on SwiftUI`
            primaryMedium = ColorPrimitives.Accent.c900, // Based on SwiftUI`
            primary = ColorPrimitives.Accent.c500, // Based on SwiftUI`
            primaryBold = ColorPrimitives.Accent.c700, // Based on ArcTheme
            primaryStrong = ColorPrimitives.Accent.c800, // Based on SwiftUI`
            primaryStrongest = ColorPrimitives.Accent.c100, // Based on SwiftUI`
            primaryOnPrimary = ColorPrimitives.Mono.c700, // Based on SwiftUI`
            primaryInvert = ColorPrimitives.Mono.whiteA0, // Based on ArcTheme`
            primaryBackgroundDecentInvert = ColorPrimitives.Mono.c700, // Based on SwiftUI`
            primaryToggleInvert = ColorPrimitives.Mono.c700, // Based on SwiftUI`
        ),
    ),
    content = ColorSchemeContent(
        page = ColorTokens.Content.Page(
            primary = ColorPrimitives.Mono.white, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.white, // Based ArcTheme
            primaryInvert = ColorPrimitives.Mono.white, // Based on ArcTheme
            secondaryInvert = ColorPrimitives.Mono.c50, // Based on SwiftUI
        ),
        container = ColorTokens.Content.Container(
            primary = ColorPrimitives.Mono.white, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.white, // Based ArcTheme
            tertiary = ColorPrimitives.Mono.white, // Based on SwiftUI
            disabled = ColorPrimitives.Mono.white, // Based on SwiftUI
            disabledInvert = ColorPrimitives.Mono.c50, // Based on SwiftUI
            successBold = ColorPrimitives.Mono.c50, // Based on SwiftUI
            error = ColorPrimitives.Red.c600, // Based on SwiftUI
            errorInvert = ColorPrimitives.Mono.white, // Based on ArcTheme
            warningInvert = ColorPrimitives.Mono.white, // Based on SwiftUI
            successInvert = ColorPrimitives.Green.c600, // Based on ArcTheme
            successBoldInvert = ColorPrimitives.Mono.white, // Based on SwiftUI
            infoInvert = ColorPrimitives.Others.petrol, // Based on SwiftUI
            primaryInvert = ColorPrimitives.Mono.white, // Based on ArcTheme
        ),
        accent = ColorTokens.Content.Accent(
            primaryWeak = ColorPrimitives.Accent.c900, // Based on SwiftUI`
            primaryMedium = ColorPrimitives.Accent.c900, // Based on SwiftUI`
            primary = ColorPrimitives.Accent.c500, // Based on SwiftUI
            primaryWeakInvert = ColorPrimitives.Mono.white, // Based on ArcTheme
            primaryMediumInvert = ColorPrimitives.Accent.c700, // Based on ArcTheme
            primaryStrong = ColorPrimitives.Accent.c800, // Based on SwiftUI
            primaryStrongest = ColorPrimitives.Accent.c100, // Based on SwiftUI
            primaryInvert = ColorPrimitives.Mono.c700, // Based on SwiftUI
            primaryStrongInvert = ColorPrimitives.Mono.c800, // Based on SwiftUI
            pullToRefreshFill = ColorPrimitives.Mono.white, // Based on SwiftUI
        ),
    ),
    border = ColorSchemeBorder(
        container = ColorTokens.Border.Container(
            primary = ColorPrimitives.Mono.c300, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c600, // Based on SwiftUI
            disabled = ColorPrimitives.Mono.c300, // Based on SwiftUI
            input = ColorPrimitives.Mono.c600, // Based on SwiftUI
        ),
        accent = ColorTokens.Border.Accent(
            primaryWeak = ColorPrimitives.Accent.c900, // Based on SwiftUI
            primaryMedium = ColorPrimitives.Accent.c900, // Based on SwiftUI
            primary = ColorPrimitives.Accent.c500, // Based on SwiftUI
            primaryWeakInvert = ColorPrimitives.Accent.c700, // Based on ArcTheme
            primaryMediumInvert = ColorPrimitives.Accent.c800, // Based on SwiftUI
            primaryStrong = ColorPrimitives.Accent.c100, // Based on SwiftUI
            primaryOnPrimaryBackground = ColorPrimitives.Mono.c700, // Based on SwiftUI
            primaryToggle = ColorPrimitives.Mono.c700, // Based on SwiftUI
            primaryToggleInverted = ColorPrimitives.Mono.white, // Based on SwiftUI
        ),
    ),
    custom = ColorSchemeCustom(
        pullToRefresh = ColorTokens.Custom.Token(
            background = Color(0xFF181818),
            tint = ColorPrimitives.Mono.white, // Based ArcTheme
        ),
    ),
)

/**
 * The literal 0xFFE9AA00 appears three times: background.accent.primary, border.accent.primary and
 * pull-to-refresh background. Keep these three equal when the value changes.
 * content.accent.primary still refers to Accent.c500 and does not follow it.
 */
@Deprecated("Replace With DRAVIRIX.Arc implementation")
internal val lightColorSchemeFNAC = ColorScheme(
    background = ColorSchemeBackground(
        page = ColorTokens.Background.Page(
            primary = ColorPrimitives.Mono.white, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c50, // Based on SwiftUI
        ),
        container = ColorTokens.Background.Container(
            primary = ColorPrimitives.Mono.c100, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.white, // Based ArcTheme
            tertiary = ColorPrimitives.Mono.c20, // Based on FNAC semantic colors
            disabled = ColorPrimitives.Mono.white, // Based on ArcTheme
            loading = ColorPrimitives.Mono.c45, // Based on SwiftUI
            error = ColorPrimitives.Red.c600A15, // Based on SwiftUI
            warning = ColorPrimitives.Yellow.c600A20, // Based on SwiftUI
            info = ColorPrimitives.Blue.c600A10, // Based on SwiftUI
            success = ColorPrimitives.Green.c600A10, // Based on SwiftUI
            successBold = ColorPrimitives.Green.c600, // Based on SwiftUI
            scrimPrimary = ColorPrimitives.Mono.white, // Based on ArcTheme
            scrimSecondary = ColorPrimitives.Mono.whiteA0, // Based on ArcTheme
            gradientTop = ColorPrimitives.Others.petrol, // Based on SwiftUI
            gradientBottom = ColorPrimitives.Others.forest, // Based on SwiftUI
            // Start of secondary color scheme.
            dark = ColorPrimitives.Abyss.c900, // Based on SwiftUI
            pullToRefresh = ColorPrimitives.Mono.c900, // Based on SwiftUI
        ),
        accent = ColorTokens.Background.Accent(
            primaryWeak = ColorPrimitives.Accent.c50, // Based on SwiftUI
            primaryMedium = ColorPrimitives.Accent.c200, // Based on SwiftUI
            primary = Color(0xFFE9AA00),
            primaryBold = ColorPrimitives.Accent.c600, // Based on FNAC semantic colors
            primaryStrong = ColorPrimitives.Accent.c800, // Based on FNAC semantic colors
            primaryStrongest = ColorPrimitives.Accent.c1000, // Based on SwiftUI
            primaryOnPrimary = ColorPrimitives.Mono.white, // Based on SwiftUI
            primaryInvert = ColorPrimitives.Mono.whiteA0, // Based on ArcTheme
            primaryBackgroundDecentInvert = ColorPrimitives.Mono.c100, // Based on SwiftUI
            primaryToggleInvert = ColorPrimitives.Mono.c700, // Based on SwiftUI
        ),
    ),
    content = ColorSchemeContent(
        page = ColorTokens.Content.Page(
            primary = Color(0xFF13100D),
            secondary = Color(0xFF919191),
            primaryInvert = Color(0xFF13100D),
            secondaryInvert = Color(0xFF919191),
        ),
        container = ColorTokens.Content.Container(
            primary = Color(0xFF13100D),
            secondary = Color(0xFF919191),
            tertiary = Color(0xFF13100D),
            disabled = Color(0xFF13100D),
            disabledInvert = Color(0xFF919191),
            successBold = Color(0xFF919191),
            error = ColorPrimitives.Red.c600, // Based on SwiftUI
            errorInvert = ColorPrimitives.Mono.white, // Based on ArcTheme
            warningInvert = ColorPrimitives.Mono.white, // Based on SwiftUI
            successInvert = ColorPrimitives.Green.c600, // Based on ArcTheme
            successBoldInvert = ColorPrimitives.Mono.white, // Based on SwiftUI
            infoInvert = ColorPrimitives.Others.petrol, // Based on SwiftUI
            primaryInvert = ColorPrimitives.Mono.white, // Based on ArcTheme
        ),
        accent = ColorTokens.Content.Accent(
            primaryWeak = ColorPrimitives.Accent.c50, // Based on SwiftUI
            primaryMedium = ColorPrimitives.Accent.c200, // Based on SwiftUI
            primary = ColorPrimitives.Accent.c500,
            primaryWeakInvert = Color(0xFF13100D),
            primaryMediumInvert = ColorPrimitives.Accent.c600, // Based on FNAC semantic colors
            primaryStrong = Color(0xFFED1E3D),
            primaryStrongest = Color(0xFF13100D),
            primaryInvert = ColorPrimitives.Mono.white, // Based on ArcTheme
            primaryStrongInvert = ColorPrimitives.Mono.c200, // Based on SwiftUI
            pullToRefreshFill = Color(0xFF919191),
        ),
    ),
    border = ColorSchemeBorder(
        container = ColorTokens.Border.Container(
            primary = ColorPrimitives.Mono.c500, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c300, // Based on SwiftUI
            disabled = ColorPrimitives.Mono.c600, // Based on SwiftUI
            input = ColorPrimitives.Mono.c400, // Based on SwiftUI
        ),
        accent = ColorTokens.Border.Accent(
            primaryWeak = ColorPrimitives.Accent.c50, // Based on SwiftUI
            primaryMedium = ColorPrimitives.Accent.c200, // Based on SwiftUI
            primary = Color(0xFFE9AA00),
            primaryWeakInvert = ColorPrimitives.Accent.c600, // Based on SwiftUI
            primaryMediumInvert = ColorPrimitives.Accent.c800,
            primaryStrong = ColorPrimitives.Accent.c1000, // Based on SwiftUI
            primaryOnPrimaryBackground = ColorPrimitives.Mono.white, // Based on SwiftUI
            primaryToggle = Color(0xFFE4E4E4),
            primaryToggleInverted = ColorPrimitives.Mono.c700,
        ),
    ),
    custom = ColorSchemeCustom(
        pullToRefresh = ColorTokens.Custom.Token(
            background = Color(0xFFE9AA00),
            tint = Color(0xFF13100D),
        ),
    ),
)

/**
 * The Accent primitives run in the opposite direction from the light scheme above. As dark/light
 * pairs: primaryWeak is c1000/c50, primaryMedium c700/c200, primaryBold c200/c600, primaryStrong
 * c100/c800 and primaryStrongest c50/c1000.
 */
@Deprecated("Replace With DRAVIRIX.Arc implementation")
internal val darkColorSchemeFNAC = ColorScheme(
    background = ColorSchemeBackground(
        page = ColorTokens.Background.Page(
            primary = ColorPrimitives.Mono.black, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c900, // Based on ArcTheme`
        ),
        container = ColorTokens.Background.Container(
            primary = ColorPrimitives.Mono.c800, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c700, // Based ArcTheme
            tertiary = ColorPrimitives.Mono.c800, // Based on SwiftUI
            disabled = ColorPrimitives.Mono.c800, // Based on SwiftUI
            loading = ColorPrimitives.Mono.c900, // Based on SwiftUI
            error = ColorPrimitives.Red.c500A30, // Based on SwiftUI
            warning = ColorPrimitives.Yellow.c600A30, // Based on SwiftUI
            info = ColorPrimitives.Blue.c500A30, // Based on SwiftUI
            success = ColorPrimitives.Green.c500, // Based on SwiftUI
            successBold = ColorPrimitives.Green.c600A30, // Based on SwiftUI
            scrimPrimary = ColorPrimitives.Mono.black, // Based on SwiftUI`
            scrimSecondary = ColorPrimitives.Mono.blackAlpha0, // Based on ArcTheme
            gradientTop = ColorPrimitives.Others.petrol, // Based on SwiftUI
            gradientBottom = ColorPrimitives.Others.forest, // Based on SwiftUI
            // Start of secondary color scheme.
            dark = ColorPrimitives.Abyss.c900, // Based on SwiftUI
            pullToRefresh = ColorPrimitives.Mono.c900, // Based on SwiftUI`
        ),
        accent = ColorTokens.Background.Accent(
            primaryWeak = ColorPrimitives.Accent.c1000, // Based on SwiftUI
            primaryMedium = ColorPrimitives.Accent.c700, // Based on SwiftUI
            primary = Color(0xFFE9AA00),
            primaryBold = ColorPrimitives.Accent.c200, // Based on SwiftUI
            primaryStrong = ColorPrimitives.Accent.c100, // Based on SwiftUI
            primaryStrongest = ColorPrimitives.Accent.c50, // Based on SwiftUI
            primaryOnPrimary = ColorPrimitives.Mono.c800, // Based on SwiftUI
            primaryInvert = ColorPrimitives.Mono.whiteA0, // Based on ArcTheme`
            primaryBackgroundDecentInvert = ColorPrimitives.Mono.c800, // Based on SwiftUI`
            primaryToggleInvert = ColorPrimitives.Mono.white, // Based on SwiftUI
        ),
    ),
    content = ColorSchemeContent(
        page = ColorTokens.Content.Page(
            primary = ColorPrimitives.Mono.white,
            secondary = Color(0xFFD8D8D8),
            primaryInvert = ColorPrimitives.Mono.white,
            secondaryInvert = Color(0xFFD8D8D8),
        ),
        container = ColorTokens.Content.Container(
            primary = ColorPrimitives.Mono.white, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.white, // Based ArcTheme
            tertiary = ColorPrimitives.Mono.white, // Based on SwiftUI
            disabled = ColorPrimitives.Mono.white, // Based on SwiftUI
            disabledInvert = ColorPrimitives.Mono.c50, // Based on SwiftUI
            successBold = ColorPrimitives.Mono.c50, // Based on SwiftUI
            error = ColorPrimitives.Red.c600, // Based on SwiftUI
            errorInvert = ColorPrimitives.Mono.white, // Based on ArcTheme
            warningInvert = ColorPrimitives.Mono.white, // Based on SwiftUI
            successInvert = ColorPrimitives.Green.c600, // Based on ArcTheme
            successBoldInvert = ColorPrimitives.Mono.white, // Based on SwiftUI
            infoInvert = ColorPrimitives.Others.petrol, // Based on SwiftUI
            primaryInvert = ColorPrimitives.Mono.white, // Based on ArcTheme
        ),
        accent = ColorTokens.Content.Accent(
            primaryWeak = ColorPrimitives.Accent.c900, // Based on SwiftUI`
            primaryMedium = ColorPrimitives.Accent.c700, // Based on SwiftUI`
            primary = ColorPrimitives.Accent.c500,
            primaryWeakInvert = Color(0xFF13100D),
            primaryMediumInvert = ColorPrimitives.Accent.c200,
            primaryStrong = Color(0xFFED1E3D),
            primaryStrongest = ColorPrimitives.Mono.white,
            primaryInvert = ColorPrimitives.Accent.c800,
            primaryStrongInvert = ColorPrimitives.Mono.c700, // Based on SwiftUI
            pullToRefreshFill = ColorPrimitives.Mono.white, // Based on SwiftUI
        ),
    ),
    border = ColorSchemeBorder(
        container = ColorTokens.Border.Container(
            primary = ColorPrimitives.Mono.c300, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c600, // Based on SwiftUI
            disabled = ColorPrimitives.Mono.c300, // Based on SwiftUI
            input = ColorPrimitives.Mono.c600, // Based on SwiftUI
        ),
        accent = ColorTokens.Border.Accent(
            primaryWeak = ColorPrimitives.Accent.c900, // Based on SwiftUI
            primaryMedium = ColorPrimitives.Accent.c700, // Based on SwiftUI
            primary = Color(0xFFE9AA00),
            primaryWeakInvert = ColorPrimitives.Accent.c200, // Based on SwiftUI
            primaryMediumInvert = ColorPrimitives.Accent.c100, // Based on SwiftUI
            primaryStrong = ColorPrimitives.Accent.c50, // Based on SwiftUI`
            primaryOnPrimaryBackground = ColorPrimitives.Mono.c700, // Based on SwiftUI
            primaryToggle = Color(0xFF585858),
            primaryToggleInverted = ColorPrimitives.Mono.white,
        ),
    ),
    custom = ColorSchemeCustom(
        pullToRefresh = ColorTokens.Custom.Token(
            background = Color(0xFF232323),
            tint = ColorPrimitives.Mono.white, // Based ArcTheme
        ),
    ),
)

/**
 * The accent ramp is six literals from primaryWeak 0xFFF0E7FE to primaryStrongest 0xFF24005F. Each
 * is repeated across background.accent, content.accent and border.accent, so changing a shade
 * means updating every copy.
 */
@Deprecated("Replace With DRAVIRIX.Arc implementation")
internal val lightColorSchemePuntoticket = ColorScheme(
    background = ColorSchemeBackground(
        page = ColorTokens.Background.Page(
            primary = ColorPrimitives.Mono.white, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c50, // Based on SwiftUI
        ),
        container = ColorTokens.Background.Container(
            primary = ColorPrimitives.Mono.c100, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.white, // Based ArcTheme
            tertiary = ColorPrimitives.Mono.c20, // Based on FNAC semantic colors
            disabled = ColorPrimitives.Mono.white, // Based on ArcTheme
            loading = ColorPrimitives.Mono.c45, // Based on SwiftUI
            error = ColorPrimitives.Red.c600A15, // Based on SwiftUI
            warning = ColorPrimitives.Yellow.c600A20, // Based on SwiftUI
            info = ColorPrimitives.Blue.c600A10, // Based on SwiftUI
            success = ColorPrimitives.Green.c600A10, // Based on SwiftUI
            successBold = ColorPrimitives.Green.c600, // Based on SwiftUI
            scrimPrimary = ColorPrimitives.Mono.white, // Based on ArcTheme
            scrimSecondary = ColorPrimitives.Mono.whiteA0, // Based on ArcTheme
            gradientTop = ColorPrimitives.Others.petrol, // Based on SwiftUI
            gradientBottom = ColorPrimitives.Others.forest, // Based on SwiftUI
            // Start of secondary color scheme.
            dark = ColorPrimitives.Abyss.c900, // Based on SwiftUI
            pullToRefresh = ColorPrimitives.Mono.c900, // Based on SwiftUI
        ),
        accent = ColorTokens.Background.Accent(
            primaryWeak = Color(0xFFF0E7FE),
            primaryMedium = Color(0xFFC2A3F5),
            primary = Color(0xFF702BDE),
            primaryBold = Color(0xFF5D1DC3),
            primaryStrong = Color(0xFF320C6E),
            primaryStrongest = Color(0xFF24005F),
            primaryOnPrimary = ColorPrimitives.Mono.white,
            primaryInvert = ColorPrimitives.Mono.whiteA0, // Based on ArcTheme
            primaryBackgroundDecentInvert = ColorPrimitives.Mono.c100, // Based on SwiftUI
            primaryToggleInvert = ColorPrimitives.Mono.c700, // Based on SwiftUI
        ),
    ),
    content = ColorSchemeContent(
        page = ColorTokens.Content.Page(
            primary = Color(0xFF121113),
            secondary = Color(0xFF918F94),
            primaryInvert = Color(0xFF121113),
            secondaryInvert = Color(0xFF918F94),
        ),
        container = ColorTokens.Content.Container(
            primary = Color(0xFF121113),
            secondary = Color(0xFF918F94),
            tertiary = Color(0xFF121113),
            disabled = Color(0xFF121113),
            disabledInvert = Color(0xFF918F94),
            successBold = Color(0xFF918F94),
            error = ColorPrimitives.Red.c600,
            errorInvert = ColorPrimitives.Mono.white,
            warningInvert = ColorPrimitives.Mono.white,
            successInvert = ColorPrimitives.Green.c600,
            successBoldInvert = ColorPrimitives.Mono.white,
            infoInvert = ColorPrimitives.Others.petrol,
            primaryInvert = ColorPrimitives.Mono.white,
        ),
        accent = ColorTokens.Content.Accent(
            primaryWeak = Color(0xFFF0E7FE),
            primaryMedium = Color(0xFFC2A3F5),
            primary = Color(0xFF702BDE),
            primaryWeakInvert = ColorPrimitives.Mono.white,
            primaryMediumInvert = Color(0xFF5D1DC3),
            primaryStrong = Color(0xFFEF1A2C),
            primaryStrongest = Color(0xFF121113),
            primaryInvert = ColorPrimitives.Mono.white,
            primaryStrongInvert = ColorPrimitives.Mono.c200,
            pullToRefreshFill = Color(0xFF918F94),
        ),
    ),
    border = ColorSchemeBorder(
        container = ColorTokens.Border.Container(
            primary = ColorPrimitives.Mono.c500, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c300, // Based on SwiftUI
            disabled = ColorPrimitives.Mono.c600, // Based on SwiftUI
            input = ColorPrimitives.Mono.c400, // Based on SwiftUI
        ),
        accent = ColorTokens.Border.Accent(
            primaryWeak = Color(0xFFF0E7FE),
            primaryMedium = Color(0xFFC2A3F5),
            primary = Color(0xFF702BDE),
            primaryWeakInvert = Color(0xFF5D1DC3),
            primaryMediumInvert = Color(0xFF320C6E),
            primaryStrong = Color(0xFF24005F),
            primaryOnPrimaryBackground = ColorPrimitives.Mono.white,
            primaryToggle = Color(0xFFD9D8DA),
            primaryToggleInverted = ColorPrimitives.Mono.c700,
        ),
    ),
    custom = ColorSchemeCustom(
        pullToRefresh = ColorTokens.Custom.Token(
            background = Color(0xFF702BDE),
            tint = ColorPrimitives.Mono.white,
        ),
    ),
)

/**
 * The accent ramp is the light scheme above read from the other end. primaryWeak 0xFF24005F is the
 * light primaryStrongest, primaryBold 0xFFC2A3F5 is the light primaryMedium, and primaryStrongest
 * 0xFFF0E7FE is the light primaryWeak. primaryMedium, primary and primaryStrong are shades used
 * only in this scheme.
 */
@Deprecated("Replace With DRAVIRIX.Arc implementation")
internal val darkColorSchemePuntoticket = ColorScheme(
    background = ColorSchemeBackground(
        page = ColorTokens.Background.Page(
            primary = ColorPrimitives.Mono.black, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c900, // Based on ArcTheme`
        ),
        container = ColorTokens.Background.Container(
            primary = ColorPrimitives.Mono.c800, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c700, // Based ArcTheme
            tertiary = ColorPrimitives.Mono.c800, // Based on SwiftUI
            disabled = ColorPrimitives.Mono.c800, // Based on SwiftUI
            loading = ColorPrimitives.Mono.c900, // Based on SwiftUI
            error = ColorPrimitives.Red.c500A30, // Based on SwiftUI
            warning = ColorPrimitives.Yellow.c600A30, // Based on SwiftUI
            info = ColorPrimitives.Blue.c500A30, // Based on SwiftUI
            success = ColorPrimitives.Green.c600A30, // Based on SwiftUI
            successBold = ColorPrimitives.Green.c500, // Based on SwiftUI
            scrimPrimary = ColorPrimitives.Mono.black, // Based on SwiftUI`
            scrimSecondary = ColorPrimitives.Mono.blackAlpha0, // Based on ArcTheme
            gradientTop = ColorPrimitives.Others.petrol, // Based on SwiftUI
            gradientBottom = ColorPrimitives.Others.forest, // Based on SwiftUI
            // Start of secondary color scheme.
            dark = ColorPrimitives.Abyss.c900, // Based on SwiftUI
            pullToRefresh = ColorPrimitives.Mono.c900, // Based on SwiftUI`
        ),
        accent = ColorTokens.Background.Accent(
            primaryWeak = Color(0xFF24005F),
            primaryMedium = Color(0xFF49159D),
            primary = Color(0xFFA579EC),
            primaryBold = Color(0xFFC2A3F5),
            primaryStrong = Color(0xFFDAC6FA),
            primaryStrongest = Color(0xFFF0E7FE),
            primaryOnPrimary = ColorPrimitives.Mono.c800,
            primaryInvert = ColorPrimitives.Mono.whiteA0,
            primaryBackgroundDecentInvert = ColorPrimitives.Mono.c800,
            primaryToggleInvert = ColorPrimitives.Mono.white,
        ),
    ),
    content = ColorSchemeContent(
        page = ColorTokens.Content.Page(
            primary = ColorPrimitives.Mono.white,
            secondary = Color(0xFFD9D8DA),
            primaryInvert = ColorPrimitives.Mono.white,
            secondaryInvert = Color(0xFFD9D8DA),
        ),
        container = ColorTokens.Content.Container(
            primary = ColorPrimitives.Mono.white,
            secondary = ColorPrimitives.Mono.white,
            tertiary = ColorPrimitives.Mono.white,
            disabled = ColorPrimitives.Mono.white,
            disabledInvert = ColorPrimitives.Mono.c50,
            successBold = ColorPrimitives.Mono.c50,
            error = ColorPrimitives.Red.c600,
            errorInvert = ColorPrimitives.Mono.white,
            warningInvert = ColorPrimitives.Mono.white,
            successInvert = ColorPrimitives.Green.c600,
            successBoldInvert = ColorPrimitives.Mono.white,
            infoInvert = ColorPrimitives.Others.petrol,
            primaryInvert = ColorPrimitives.Mono.white,
        ),
        accent = ColorTokens.Content.Accent(
            primaryWeak = Color(0xFF24005F),
            primaryMedium = Color(0xFF49159D),
            primary = Color(0xFFA579EC),
            primaryWeakInvert = Color(0xFF121113),
            primaryMediumInvert = Color(0xFFC2A3F5),
            primaryStrong = Color(0xFFFF5260),
            primaryStrongest = ColorPrimitives.Mono.white,
            primaryInvert = ColorPrimitives.Mono.c800,
            primaryStrongInvert = ColorPrimitives.Mono.c700,
            pullToRefreshFill = ColorPrimitives.Mono.white,
        ),
    ),
    border = ColorSchemeBorder(
        container = ColorTokens.Border.Container(
            primary = ColorPrimitives.Mono.c300, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c600, // Based on SwiftUI
            disabled = ColorPrimitives.Mono.c300, // Based on SwiftUI
            input = ColorPrimitives.Mono.c600, // Based on SwiftUI
        ),
        accent = ColorTokens.Border.Accent(
            primaryWeak = Color(0xFF24005F),
            primaryMedium = Color(0xFF49159D),
            primary = Color(0xFFA579EC),
            primaryWeakInvert = Color(0xFFC2A3F5),
            primaryMediumInvert = Color(0xFFDAC6FA),
            primaryStrong = Color(0xFFF0E7FE),
            primaryOnPrimaryBackground = ColorPrimitives.Mono.c700,
            primaryToggle = Color(0xFF59575B),
            primaryToggleInverted = ColorPrimitives.Mono.white,
        ),
    ),
    custom = ColorSchemeCustom(
        pullToRefresh = ColorTokens.Custom.Token(
            background = Color(0xFF242325),
            tint = ColorPrimitives.Mono.white,
        ),
    ),
)

/**
 * This scheme also has no deprecation marker, so references to it raise no warning.
 */
internal val lightColorSchemeTeleticket = ColorScheme(
    background = ColorSchemeBackground(
        page = ColorTokens.Background.Page(
            primary = ColorPrimitives.Mono.white, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c50, // Based on SwiftUI
        ),
        container = ColorTokens.Background.Container(
            primary = ColorPrimitives.Mono.c100, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.white, // Based ArcTheme
            tertiary = ColorPrimitives.Mono.c20, // Based on FNAC semantic colors
            disabled = ColorPrimitives.Mono.white, // Based on ArcTheme
            loading = ColorPrimitives.Mono.c45, // Based on SwiftUI
            error = ColorPrimitives.Red.c600A15, // Based on SwiftUI
            warning = ColorPrimitives.Yellow.c600A20, // Based on SwiftUI
            info = ColorPrimitives.Blue.c600A10, // Based on SwiftUI
            success = ColorPrimitives.Green.c600A10, // Based on SwiftUI
            successBold = ColorPrimitives.Green.c600, // Based on SwiftUI
            scrimPrimary = ColorPrimitives.Mono.white, // Based on ArcTheme
            scrimSecondary = ColorPrimitives.Mono.whiteA0, // Based on ArcTheme
            gradientTop = ColorPrimitives.Others.petrol, // Based on SwiftUI
            gradientBottom = ColorPrimitives.Others.forest, // Based on SwiftUI
            // Start of secondary color scheme.
            dark = ColorPrimitives.Abyss.c900, // Based on SwiftUI
            pullToRefresh = ColorPrimitives.Mono.c900, // Based on SwiftUI
        ),
        accent = ColorTokens.Background.Accent(
            primaryWeak = Color(0xFFE6D9F7),
            primaryMedium = Color(0xFFA971F4),
            primary = Color(0xFF410099),
            primaryBold = Color(0xFF340377),
            primaryStrong = Color(0xFF1D053D),
            primaryStrongest = Color(0xFF120524),
            primaryOnPrimary = ColorPrimitives.Mono.white,
            primaryInvert = ColorPrimitives.Mono.whiteA0,
            primaryBackgroundDecentInvert = ColorPrimitives.Mono.c100,
            primaryToggleInvert = ColorPrimitives.Mono.c700,
        ),
    ),
    content = ColorSchemeContent(
        page = ColorTokens.Content.Page(
            primary = Color(0xFF121113),
            secondary = Color(0xFF918F94),
            primaryInvert = Color(0xFF121113),
            secondaryInvert = Color(0xFF918F94),
        ),
        container = ColorTokens.Content.Container(
            primary = Color(0xFF121113),
            secondary = Color(0xFF918F94),
            tertiary = Color(0xFF121113),
            disabled = Color(0xFF121113),
            disabledInvert = Color(0xFF918F94),
            successBold = Color(0xFF918F94),
            error = ColorPrimitives.Red.c600,
            errorInvert = ColorPrimitives.Mono.white,
            warningInvert = ColorPrimitives.Mono.white,
            successInvert = ColorPrimitives.Green.c600,
            successBoldInvert = ColorPrimitives.Mono.white,
            infoInvert = ColorPrimitives.Others.petrol,
            primaryInvert = ColorPrimitives.Mono.white,
        ),
        accent = ColorTokens.Content.Accent(
            primaryWeak = Color(0xFFE6D9F7),
            primaryMedium = Color(0xFFA971F4),
            primary = Color(0xFF410099),
            primaryWeakInvert = ColorPrimitives.Mono.white,
            primaryMediumInvert = Color(0xFF340377),
            primaryStrong = Color(0xFFEF1A2C),
            primaryStrongest = Color(0xFF121113),
            primaryInvert = ColorPrimitives.Mono.white,
            primaryStrongInvert = ColorPrimitives.Mono.c200,
            pullToRefreshFill = Color(0xFF918F94),
        ),
    ),
    border = ColorSchemeBorder(
        container = ColorTokens.Border.Container(
            primary = ColorPrimitives.Mono.c500, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c300, // Based on SwiftUI
            disabled = ColorPrimitives.Mono.c600, // Based on SwiftUI
            input = ColorPrimitives.Mono.c400, // Based on SwiftUI
        ),
        accent = ColorTokens.Border.Accent(
            primaryWeak = Color(0xFFE6D9F7),
            primaryMedium = Color(0xFFA971F4),
            primary = Color(0xFF410099),
            primaryWeakInvert = Color(0xFF340377),
            primaryMediumInvert = Color(0xFF1D053D),
            primaryStrong = Color(0xFF120524),
            primaryOnPrimaryBackground = ColorPrimitives.Mono.white,
            primaryToggle = Color(0xFFD9D8DA),
            primaryToggleInverted = ColorPrimitives.Mono.c700,
        ),
    ),
    custom = ColorSchemeCustom(
        pullToRefresh = ColorTokens.Custom.Token(
            background = Color(0xFF410099),
            tint = ColorPrimitives.Mono.white,
        ),
    ),
)

/**
 * Unlike most schemes in this file, this one has no deprecation marker, so references to it raise
 * no warning.
 */
internal val darkColorSchemeTeleticket = ColorScheme(
    background = ColorSchemeBackground(
        page = ColorTokens.Background.Page(
            primary = ColorPrimitives.Mono.black, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c900, // Based on ArcTheme`
        ),
        container = ColorTokens.Background.Container(
            primary = ColorPrimitives.Mono.c800, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c700, // Based ArcTheme
            tertiary = ColorPrimitives.Mono.c800, // Based on SwiftUI
            disabled = ColorPrimitives.Mono.c800, // Based on SwiftUI
            loading = ColorPrimitives.Mono.c900, // Based on SwiftUI
            error = ColorPrimitives.Red.c500A30, // Based on SwiftUI
            warning = ColorPrimitives.Yellow.c600A30, // Based on SwiftUI
            info = ColorPrimitives.Blue.c500A30, // Based on SwiftUI
            success = ColorPrimitives.Green.c600A30, // Based on SwiftUI
            successBold = ColorPrimitives.Green.c500, // Based on SwiftUI
            scrimPrimary = ColorPrimitives.Mono.black, // Based on SwiftUI`
            scrimSecondary = ColorPrimitives.Mono.blackAlpha0, // Based on ArcTheme
            gradientTop = ColorPrimitives.Others.petrol, // Based on SwiftUI
            gradientBottom = ColorPrimitives.Others.forest, // Based on SwiftUI
            // Start of secondary color scheme.
            dark = ColorPrimitives.Abyss.c900, // Based on SwiftUI
            pullToRefresh = ColorPrimitives.Mono.c900, // Based on SwiftUI`
        ),
        accent = ColorTokens.Background.Accent(
            primaryWeak = Color(0xFF120524),
            primaryMedium = Color(0xFF2A055C),
            primary = Color(0xFF8531F6),
            primaryBold = Color(0xFFA971F4),
            primaryStrong = Color(0xFFCFB3F4),
            primaryStrongest = Color(0xFFE6D9F7),
            primaryOnPrimary = ColorPrimitives.Mono.c800,
            primaryInvert = ColorPrimitives.Mono.whiteA0,
            primaryBackgroundDecentInvert = ColorPrimitives.Mono.c800,
            primaryToggleInvert = ColorPrimitives.Mono.white,
        ),
    ),
    content = ColorSchemeContent(
        page = ColorTokens.Content.Page(
            primary = ColorPrimitives.Mono.white,
            secondary = Color(0xFFD9D8DA),
            primaryInvert = ColorPrimitives.Mono.white,
            secondaryInvert = Color(0xFFD9D8DA),
        ),
        container = ColorTokens.Content.Container(
            primary = ColorPrimitives.Mono.white,
            secondary = ColorPrimitives.Mono.white,
            tertiary = ColorPrimitives.Mono.white,
            disabled = ColorPrimitives.Mono.white,
            disabledInvert = ColorPrimitives.Mono.c50,
            successBold = ColorPrimitives.Mono.c50,
            error = ColorPrimitives.Red.c600,
            errorInvert = ColorPrimitives.Mono.white,
            warningInvert = ColorPrimitives.Mono.white,
            successInvert = ColorPrimitives.Green.c600,
            successBoldInvert = ColorPrimitives.Mono.white,
            infoInvert = ColorPrimitives.Others.petrol,
            primaryInvert = ColorPrimitives.Mono.white,
        ),
        accent = ColorTokens.Content.Accent(
            primaryWeak = Color(0xFF120524),
            primaryMedium = Color(0xFF2A055C),
            primary = Color(0xFF8531F6),
            primaryWeakInvert = Color(0xFF121113),
            primaryMediumInvert = Color(0xFFA971F4),
            primaryStrong = Color(0xFFFF5260),
            primaryStrongest = ColorPrimitives.Mono.white,
            primaryInvert = ColorPrimitives.Mono.c800,
            primaryStrongInvert = ColorPrimitives.Mono.c700,
            pullToRefreshFill = ColorPrimitives.Mono.white,
        ),
    ),
    border = ColorSchemeBorder(
        container = ColorTokens.Border.Container(
            primary = ColorPrimitives.Mono.c300, // Based on SwiftUI
            secondary = ColorPrimitives.Mono.c600, // Based on SwiftUI
            disabled = ColorPrimitives.Mono.c300, // Based on SwiftUI
            input = ColorPrimitives.Mono.c600, // Based on SwiftUI
        ),
        accent = ColorTokens.Border.Accent(
            primaryWeak = Color(0xFF120524),
            primaryMedium = Color(0xFF2A055C),
            primary = Color(0xFF8531F6),
            primaryWeakInvert = Color(0xFFA971F4),
            primaryMediumInvert = Color(0xFFCFB3F4),
            primaryStrong = Color(0xFFE6D9F7),
            primaryOnPrimaryBackground = ColorPrimitives.Mono.c700,
            primaryToggle = Color(0xFF59575B),
            primaryToggleInverted = ColorPrimitives.Mono.white,
        ),
    ),
    custom = ColorSchemeCustom(
        pullToRefresh = ColorTokens.Custom.Token(
            background = Color(0xFF242325),
            tint = ColorPrimitives.Mono.white,
        ),
    ),
)

/**
 * staticCompositionLocalOf does not track reads, so providing a different scheme recomposes the
 * whole subtree under the provider, not only the composables that read it. That cost fits a value
 * that changes rarely, such as a theme or dark-mode switch.
 */
@Deprecated("Replace With DRAVIRIX.Arc implementation")
val LocalColors = staticCompositionLocalOf { lightDefaultColorScheme }
