/*
 * Supplies one complete flavour of WalletAppTheme: light and dark colour schemes, typography,
 * shapes, sizes and feature switches, all passed in a single call. Content inside it reads these
 * through the theme's composition locals. The dark scheme is a copy of the light one with only the
 * listed roles replaced, so every role it doesn't override is shared by both modes.
 */
package com.dravirix.moa.walletui.ui.theme.dravirix

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dravirix.moa.walletui.ui.theme.WalletAppTheme
import com.dravirix.moa.walletui.ui.theme.WalletAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.WalletColorScheme
import com.dravirix.moa.walletui.ui.theme.WalletShape
import com.dravirix.moa.walletui.ui.theme.WalletSize
import com.dravirix.moa.walletui.ui.theme.WalletTypography

/**
 * The MOA (Dravirix) flavour of the wallet theme.
 */
@Composable
fun DravirixWalletAppTheme(content: @Composable () -> Unit) {
    // The typography, shape and size builders run each time this composable runs and return fresh
    // data-class instances equal to the previous ones. Of the eight switches, only isMOA,
    // useTicketImageFilter and showFanSaleView are on.
    WalletAppTheme(
        lightColorScheme = dravirixLightColorScheme,
        darkColorScheme = dravirixDarkColorScheme,
        typography = walletTypography(),
        shapes = walletShapes(),
        sizes = walletSizes(),
        featureToggle = WalletAppUIFeatureToggle(
            isMOA = true,
            showSponsorsView = false,
            roundNextScreenButton = false,
            showGamesAppBanner = false,
            showTicketsBanner = false,
            useTicketImageFilter = true,
            showFanSaleView = true,
            showSouvenirTicketView = false,
        ),
        content = content,
    )
}

/**
 * Several roles share one value here, including accent, interaction, tint, actionBackground and
 * tabIndicator, so changing one of them means checking the others.
 */
internal val dravirixLightColorScheme = WalletColorScheme(
    primary = Color(0xFF002B5C),
    secondary = Color(0xFF5A6270),
    accent = Color(0xFF0064D2),
    background = Color(0xFFFFFFFF),
    foreground = Color(0xFF1A1C20),
    typo = Color(0xFF1A1C20),
    typoHeader = Color(0xFF002B5C),
    interaction = Color(0xFF0064D2),
    tint = Color(0xFF0064D2),
    onTint = Color(0xFFE8F0FB),
    onPrimary = Color(0xFFFFFFFF),
    onSecondary = Color(0xFFFFFFFF),
    alwaysPrimary = Color(0xFFE8F0FB),
    disabled = Color(0xFF6E727A),
    error = Color(0xFFD0021B),
    warning = Color(0xFFF5A623),
    success = Color(0xFF2E8540),
    cardBackground = Color(0xFFF5F6F8),
    cardBackgroundShade = Color(0xFFE9EBEF),
    cardOutline = Color(0xFFD8DBE0),
    actionBackground = Color(0xFF0064D2),
    actionForeground = Color(0xFFFFFFFF),
    actionNegativeBackground = Color(0xFFD0021B),
    tabIndicator = Color(0xFF0064D2),
    scrollBarColor = Color(0x66000000),
    labelNeutralText = Color(0xFF5A6270),
    imageBorder = Color(0xFFD8DBE0),
    eventImgBG = Color(0xFFE9EBEF),
)

/**
 * Overrides 15 of the 28 roles. The other 13, among them accent, actionBackground, tabIndicator,
 * error and success, keep their light values. Interaction and tint change in dark mode while
 * actionBackground and tabIndicator do not.
 */
internal val dravirixDarkColorScheme = dravirixLightColorScheme.copy(
    background = Color(0xFF121316),
    foreground = Color(0xFFF2F3F5),
    typo = Color(0xFFF2F3F5),
    typoHeader = Color(0xFFFFFFFF),
    tint = Color(0xFF6FA8F0),
    alwaysPrimary = Color(0xFF1F2A3A),
    onTint = Color(0xFF1F2A3A),
    primary = Color(0xFF6FA8F0),
    interaction = Color(0xFF6FA8F0),
    cardBackground = Color(0xFF1D1F24),
    cardBackgroundShade = Color(0xFF26292F),
    cardOutline = Color(0xFF33363D),
    scrollBarColor = Color(0x66FFFFFF),
    imageBorder = Color(0xFF33363D),
    eventImgBG = Color(0xFF26292F),
)

/**
 * Every style copies base (14 sp, 20 sp line height), so anything a style doesn't set stays at
 * base. For example, button gets 16 sp but keeps a 20 sp line height, and overviewSeperator is 12
 * sp on a 20 sp line. bodyMedium is base itself.
 */
internal fun walletTypography(): WalletTypography {
    val base = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
    val bold = FontWeight.Bold
    return WalletTypography(
        h1 = base.copy(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = bold),
        h2 = base.copy(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = bold),
        specialTitle = base.copy(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = bold),
        fanSaleTitle = base.copy(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = bold),
        bodyLarge = base.copy(fontSize = 16.sp, lineHeight = 22.sp),
        bodyLargeBold = base.copy(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = bold),
        bodyLargeExtraLineHeight = base.copy(fontSize = 16.sp, lineHeight = 26.sp),
        bodyMedium = base,
        bodyMediumBold = base.copy(fontWeight = bold),
        bodyMediumLight = base.copy(fontWeight = FontWeight.Light),
        bodyMediumExtraLineHeight = base.copy(lineHeight = 24.sp),
        bodySmall = base.copy(fontSize = 12.sp, lineHeight = 16.sp),
        bodyExtraSmall = base.copy(fontSize = 10.sp, lineHeight = 14.sp),
        button = base.copy(fontSize = 16.sp, fontWeight = bold),
        overlayContentText = base.copy(fontSize = 16.sp, lineHeight = 24.sp),
        overviewSeperator = base.copy(fontSize = 12.sp, fontWeight = bold),
    )
}

/**
 * bottomSheet rounds only the top corners, leaving the bottom ones square.
 */
internal fun walletShapes() = WalletShape(
    extraSmall = RoundedCornerShape(2.dp),
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(12.dp),
    extraLarge = RoundedCornerShape(16.dp),
    circle = CircleShape,
    bottomSheet = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
)

/**
 * small (8 dp) and default (16 dp) are the spacer and padding steps that views such as the
 * transfer ticket card read.
 */
internal fun walletSizes() = WalletSize(
    zero = 0.dp,
    shortest = 1.dp,
    mini = 2.dp,
    tiny = 4.dp,
    xs = 6.dp,
    small = 8.dp,
    default = 16.dp,
    large = 24.dp,
    big = 32.dp,
    xl = 40.dp,
    xxxl = 64.dp,
    huge = 80.dp,
    heartSize = 24.dp,
    defaultButtonMinHeight = 48.dp,
    logoScreenVSpacing = 85.dp,
    sponsorsVSpacing = 41.dp,
)
