/*
 * Declares the static composition locals through which composables read the wallet's colors,
 * typography, shapes, sizes and UI feature flags. Each factory lambda builds the default that
 * readers get when no enclosing provider supplies a value. Because these locals are static,
 * providing a new value recomposes the whole subtree under the provider rather than tracking
 * individual readers.
 */
package com.dravirix.moa.walletui.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Every color defaults to Color.Unspecified, so a composable that reads the scheme outside a
 * providing theme gets unspecified colors rather than any brand palette.
 */
val LocalAppColorScheme = staticCompositionLocalOf {
    WalletColorScheme(
        primary = Color.Unspecified,
        secondary = Color.Unspecified,
        accent = Color.Unspecified,
        background = Color.Unspecified,
        foreground = Color.Unspecified,
        typo = Color.Unspecified,
        typoHeader = Color.Unspecified,
        interaction = Color.Unspecified,
        tint = Color.Unspecified,
        onTint = Color.Unspecified,
        onPrimary = Color.Unspecified,
        onSecondary = Color.Unspecified,
        alwaysPrimary = Color.Unspecified,
        disabled = Color.Unspecified,
        error = Color.Unspecified,
        warning = Color.Unspecified,
        success = Color.Unspecified,
        cardBackground = Color.Unspecified,
        cardBackgroundShade = Color.Unspecified,
        cardOutline = Color.Unspecified,
        actionBackground = Color.Unspecified,
        actionForeground = Color.Unspecified,
        actionNegativeBackground = Color.Unspecified,
        tabIndicator = Color.Unspecified,
        scrollBarColor = Color.Unspecified,
        labelNeutralText = Color.Unspecified,
        imageBorder = Color.Unspecified,
        eventImgBG = Color.Unspecified,
    )
}

/**
 * Every style falls back to TextStyle.Default, so text stays unstyled until a theme provides a
 * real typography.
 */
val LocalAppTypography = staticCompositionLocalOf {
    WalletTypography(
        h1 = TextStyle.Default,
        h2 = TextStyle.Default,
        specialTitle = TextStyle.Default,
        fanSaleTitle = TextStyle.Default,
        bodyLarge = TextStyle.Default,
        bodyLargeBold = TextStyle.Default,
        bodyLargeExtraLineHeight = TextStyle.Default,
        bodyMedium = TextStyle.Default,
        bodyMediumBold = TextStyle.Default,
        bodyMediumLight = TextStyle.Default,
        bodyMediumExtraLineHeight = TextStyle.Default,
        bodySmall = TextStyle.Default,
        bodyExtraSmall = TextStyle.Default,
        button = TextStyle.Default,
        overlayContentText = TextStyle.Default,
        overviewSeperator = TextStyle.Default,
    )
}

/**
 * Unlike the color and text defaults, these shapes carry concrete radii, so reading them works
 * even without a provider; circle and bottomSheet default to 0 dp corners.
 */
val LocalAppShapes = staticCompositionLocalOf {
    WalletShape(
        extraSmall = RoundedCornerShape(2.dp),
        small = RoundedCornerShape(3.dp),
        medium = RoundedCornerShape(5.dp),
        large = RoundedCornerShape(4.dp),
        extraLarge = RoundedCornerShape(8.dp),
        circle = RoundedCornerShape(0.dp),
        bottomSheet = RoundedCornerShape(0.dp),
    )
}

/**
 * Sizes also have concrete defaults, running from zero up to huge at 80 dp, plus fixed values such
 * as a 48 dp minimum button height.
 */
val LocalAppSizes = staticCompositionLocalOf {
    WalletSize(
        zero = 0.dp,
        shortest = 1.dp,
        mini = 2.dp,
        tiny = 4.dp,
        xs = 6.dp,
        small = 8.dp,
        default = 16.dp,
        large = 24.dp,
        big = 32.dp,
        xl = 36.dp,
        xxxl = 70.dp,
        huge = 80.dp,
        heartSize = 24.dp,
        defaultButtonMinHeight = 48.dp,
        logoScreenVSpacing = 85.dp,
        sponsorsVSpacing = 41.dp,
    )
}

/**
 * Without a provider, isMOA and showFanSaleView default to true and every other flag to false.
 */
val LocalAppUIFeatureToggle = staticCompositionLocalOf {
    WalletAppUIFeatureToggle(
        isMOA = true,
        showSponsorsView = false,
        roundNextScreenButton = false,
        showGamesAppBanner = false,
        showTicketsBanner = false,
        useTicketImageFilter = false,
        showFanSaleView = true,
        showSouvenirTicketView = false,
    )
}
