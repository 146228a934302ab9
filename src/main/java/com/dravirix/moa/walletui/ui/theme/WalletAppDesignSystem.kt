package com.dravirix.moa.walletui.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * The Color.Unspecified defaults let a screen composed with no theme around it still compose, but
 * without real colors, so every theme must provide this. Being static, a newly provided value
 * recomposes the whole subtree, not just its readers.
 */
val LocalAppColorScheme = staticCompositionLocalOf {
    WalletColorScheme(
        primary = Color.Unspecified,
        primaryVariant = Color.Unspecified,
        primaryOnGradient = Color.Unspecified,
        secondary = Color.Unspecified,
        secondaryVariant = Color.Unspecified,
        background = Color.Unspecified,
        surface = Color.Unspecified,
        error = Color.Unspecified,
        onPrimary = Color.Unspecified,
        onSecondary = Color.Unspecified,
        onBackground = Color.Unspecified,
        onSurface = Color.Unspecified,
        onError = Color.Unspecified,
        divider = Color.Unspecified,
        scrim = Color.Unspecified,
        scrimAlt = Color.Unspecified,
        onSecondaryActionEnabled = Color.Unspecified,
        onSecondaryActionDisabled = Color.Unspecified,
        onPrimaryActionEnabled = Color.Unspecified,
        onPrimaryActionDisabled = Color.Unspecified,
        iconTint = Color.Unspecified,
        iconTintAlt = Color.Unspecified,
        positive = Color.Unspecified,
        negative = Color.Unspecified,
        ticketReimbursement = Color.Unspecified,
        ticketExchanged = Color.Unspecified,
        ticketInStock = Color.Unspecified,
        ticketCheckedIn = Color.Unspecified,
        seatCategoryTagBackground = Color.Unspecified,
        onSeatCategoryTagBackground = Color.Unspecified,
        onSurfaceNegative = Color.Unspecified,
    )
}

/**
 * The TextStyle.Default placeholders mean text outside a theme keeps its default styling instead
 * of failing.
 */
val LocalAppTypography = staticCompositionLocalOf {
    WalletTypography(
        h1 = TextStyle.Default,
        h2 = TextStyle.Default,
        h3 = TextStyle.Default,
        h4 = TextStyle.Default,
        h5 = TextStyle.Default,
        h6 = TextStyle.Default,
        bodyLarge = TextStyle.Default,
        bodyMedium = TextStyle.Default,
        bodySmall = TextStyle.Default,
        subtitle1 = TextStyle.Default,
        subtitle2 = TextStyle.Default,
        caption1 = TextStyle.Default,
        caption2 = TextStyle.Default,
        button = TextStyle.Default,
        buttonSmall = TextStyle.Default,
        navBar = TextStyle.Default,
        navBarSmall = TextStyle.Default,
        buttonSmallSeatSeller = TextStyle.Default,
        buttonLarge = TextStyle.Default,
        bodyXLarge = TextStyle.Default,
        labelNormal = TextStyle.Default,
        labelSmall = TextStyle.Default,
        labelLarge = TextStyle.Default,
    )
}

/**
 * Unlike the colors, these defaults are usable as they are. Circle and bottomSheet have 0.dp
 * corners here, so they are square unless a theme overrides them.
 */
val LocalAppShapes = staticCompositionLocalOf {
    WalletShape(
        small = RoundedCornerShape(3.dp),
        medium = RoundedCornerShape(5.dp),
        large = RoundedCornerShape(4.dp),
        circle = RoundedCornerShape(0.dp),
        bottomSheet = RoundedCornerShape(0.dp),
    )
}

/**
 * These real dp defaults apply wherever no theme provides its own sizes.
 */
val LocalAppSizes = staticCompositionLocalOf {
    WalletSize(
        width0 = 0.dp,
        width2 = 2.dp,
        width4 = 4.dp,
        width8 = 8.dp,
        width12 = 12.dp,
        width16 = 16.dp,
        width20 = 20.dp,
        width24 = 24.dp,
        width36 = 36.dp,
        widthXXLarge = 70.dp,
        widthXLarge = 80.dp,
        widthLarge = 85.dp,
        navBarIconSize = 41.dp,
    )
}

/**
 * Changing a default here changes every screen composed without a provided toggle set.
 */
val LocalAppUIFeatureToggle = staticCompositionLocalOf {
    WalletAppUIFeatureToggle(
        isMailHandlerEnabled = true,
        isMailHandlerSendSupportButtonInverted = true,
        isManageTicketEnabled = false,
        isActionEnabledFalseAsDefault = false,
        isFilterButtonWithoutIcon = false,
        isBackButtonEnabledForErrorScreen = false,
        isCloseButtonEnabledForErrorScreen = false,
        hideProjectSwitcherFromTabBar = true,
        shouldClearBottomSheetAfterMailResponse = false,
        showTabNameInToolbar = true,
        showManageContactButton = true,
        hideInStockSection = true,
    )
}
