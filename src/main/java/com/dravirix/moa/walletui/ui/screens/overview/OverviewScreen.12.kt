package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingEventKey
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.p24only.BannerView
import com.dravirix.moa.walletui.ui.screens.p24only.FAQButtonView
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider

private fun LazyListScope.addBottomOrdersOrSponsors(
    isMOA: Boolean,
    loginState: LoginState,
    mainTabIdentifier: MainTabIdentifier,
    showFanSaleBanner: Boolean,
    onMyOffersClicked: () -> Unit,
    onOpenWebOrder: () -> Unit,
    isShowSponsorsView: Boolean,
    isPreviewMode: Boolean,
    onTrackEvent: (TrackingEventKey) -> Unit,
) {
    // The orders view needs all of these: the MOA flag, a logged-in state whose login is not
    // broken, and the FUTURE or PAST tab. In every other case it falls through to the sponsors
    // check.
    if (isMOA && loginState.isLoggedIn() && !loginState.isLoginBroken() &&
        (MainTabIdentifier.FUTURE == mainTabIdentifier || MainTabIdentifier.PAST == mainTabIdentifier)
    ) {
        // The fixed keys keep item identity stable when the list changes.
        item(key = "ordersView") {
            OrdersViewP24Only(
                hasAFanSaleBanner = showFanSaleBanner,
                myOffersClicked = onMyOffersClicked,
                openWebOrderButtonClicked = onOpenWebOrder,
            )
        }
        // Returning here keeps the orders view and the sponsors view mutually exclusive, so
        // sponsors are never added once the orders item is.
        return
    }

    if (isShowSponsorsView) {
        item(key = "sponsors") {
            SponsorsView(
                isPreviewMode = isPreviewMode,
                onTrackEvent = onTrackEvent,
            )
        }
    }
}

private fun LazyListScope.addP24InfoBanners(
    isPreviewMode: Boolean,
    onTrackEvent: (TrackingEventKey) -> Unit,
) {
    // All banners and the FAQ button form one keyless list item, so they scroll and recompose as a
    // unit.
    item {
        Column {
            Spacer(modifier = Modifier.height(LocalAppSizes.current.default * 2))

            // The games banner is gated by showSponsorsView, while showGamesAppBanner is passed on
            // to the provider.
            if (LocalAppUIFeatureToggle.current.showSponsorsView) {
                BannerView(
                    banner = P24InfoProvider.getGamesAppBanner(
                        isPreviewMode,
                        LocalAppUIFeatureToggle.current.showGamesAppBanner
                    ),
                    onEvent = onTrackEvent,
                    trackingEventKey = WalletTrackingEventKey.BANNER_PARIS_2024,
                    accessibilityHint = WalletTextRes.a11y_banner_hint_games_app,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                )
            }

            // Each spacer sits inside its let block, so a null banner leaves no extra gap.
            P24InfoProvider.getTicketsBanner(isPreviewMode, LocalAppUIFeatureToggle.current.showTicketsBanner)?.let {
                Spacer(modifier = Modifier.height(LocalAppSizes.current.default * 2))
                BannerView(
                    banner = it,
                    onEvent = onTrackEvent,
                    trackingEventKey = WalletTrackingEventKey.BANNER_TICKETS,
                    accessibilityHint = WalletTextRes.menu_action_buy_tickets,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                )
            }

            P24InfoProvider.getWebshopBanner(isPreviewMode)?.let { banner ->
                Spacer(modifier = Modifier.height(LocalAppSizes.current.default * 2))
                BannerView(
                    banner = banner,
                    onEvent = onTrackEvent,
                    trackingEventKey = WalletTrackingEventKey.MC26_WEBSHOP_BANNER,
                    accessibilityHint = WalletTextRes.a11y_banner_hint_tickets_banner,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                )
            }

            Spacer(modifier = Modifier.height(LocalAppSizes.current.default))

            // With the spacer above, the FAQ button ends up two default sizes below the last
            // banner: one from the spacer and one from the top padding.
            FAQButtonView(
                onEvent = onTrackEvent,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default)
                    .padding(top = LocalAppSizes.current.default)
            )
        }
    }
}
