/*
 * Builds the P24 flavour of the wallet theme by handing its content to WalletAppTheme. It uses the
 * Dravirix light and dark colour schemes as a base, a set of colour overrides, the shared
 * typography, shapes and sizes, and the flavour's own feature switches.
 */
package com.dravirix.moa.walletui.ui.theme.p24

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.walletui.ui.theme.WalletAppTheme
import com.dravirix.moa.walletui.ui.theme.WalletAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.dravirix.dravirixDarkColorScheme
import com.dravirix.moa.walletui.ui.theme.dravirix.dravirixLightColorScheme
import com.dravirix.moa.walletui.ui.theme.dravirix.walletShapes
import com.dravirix.moa.walletui.ui.theme.dravirix.walletSizes
import com.dravirix.moa.walletui.ui.theme.dravirix.walletTypography

/**
 * The P24 flavour: its own accent colours, sponsors, banners and the souvenir ticket.
 */
@Composable
fun P24WalletAppTheme(content: @Composable () -> Unit) {
    // In the dark scheme, alwaysPrimary and actionBackground take the same value as in the light
    // scheme, so those two roles look alike in both themes. Tint, onTint and typoHeader are not
    // overridden there and keep the Dravirix dark values. Setting isMOA to false marks this as the
    // non-Dravirix flavour for any code that checks the toggle.
    WalletAppTheme(
        lightColorScheme = dravirixLightColorScheme.copy(
            primary = Color(0xFF00843D),
            accent = Color(0xFF00A651),
            interaction = Color(0xFF00843D),
            typoHeader = Color(0xFF00843D),
            alwaysPrimary = Color(0xFF00843D),
            actionBackground = Color(0xFF00843D),
            tabIndicator = Color(0xFF00843D),
            tint = Color(0xFFE5F3EB),
            onTint = Color(0xFF00843D),
        ),
        darkColorScheme = dravirixDarkColorScheme.copy(
            primary = Color(0xFF4CC47F),
            accent = Color(0xFF4CC47F),
            interaction = Color(0xFF4CC47F),
            alwaysPrimary = Color(0xFF00843D),
            actionBackground = Color(0xFF00843D),
            tabIndicator = Color(0xFF4CC47F),
        ),
        typography = walletTypography(),
        shapes = walletShapes(),
        sizes = walletSizes(),
        featureToggle = WalletAppUIFeatureToggle(
            isMOA = false,
            showSponsorsView = true,
            roundNextScreenButton = true,
            showGamesAppBanner = true,
            showTicketsBanner = true,
            useTicketImageFilter = false,
            showFanSaleView = true,
            showSouvenirTicketView = true,
        ),
        content = content,
    )
}
