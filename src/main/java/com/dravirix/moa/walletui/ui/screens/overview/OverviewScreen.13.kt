package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.FanSaleView
import com.dravirix.moa.walletui.ui.screens.overview.views.WebOrderButtonView
import com.dravirix.moa.walletui.ui.screens.p24only.SponsorsView
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider

// Bottom list items of the overview screen: the optional fan sale banner
// followed by the web order button.
@Composable
internal fun LazyItemScope.addBottomOrdersOrSponsorsLambda0(canSell: Boolean, onFanSellClicked: () -> Unit, openWebView: () -> Unit) {
    // When canSell is false the banner is left out entirely, but the web order button below is
    // still shown.
    if (canSell) {
        FanSaleView(
            bannerTitle = rememberLocalizedTextRes(
                WalletTextRes.detail_my_offers_banner_title
            ),
            bannerBody = rememberLocalizedTextRes(
                WalletTextRes.detail_my_offers_banner_text
            ),
            buttonTitle = rememberLocalizedTextRes(
                WalletTextRes.detail_my_offers_banner_button_text
            ),
            onFanSellClicked = onFanSellClicked,
            Modifier
                .fillMaxWidth()
                .padding(localAppSizes.current.default)
        )
    }

    WebOrderButtonView(
        onClick = remember(openWebView) { {
            Log.d(tag = "OverviewScreen", "Open WebView")
            openWebView()
        } },
        Modifier
            .fillMaxWidth()
            .padding(localAppSizes.current.default)
    )

    // This spacer keeps the sponsorsVSpacing gap below the web order button, matching the gap that
    // opens the sponsor item.
    Spacer(modifier = Modifier.height(localAppSizes.current.sponsorsVSpacing))
}

// Bottom list item showing the sponsor banner.
@Composable
internal fun LazyItemScope.addBottomOrdersOrSponsorsLambda1(sponsorBannerFlag: Boolean, openSponsorUrl: (url: String) -> Unit) {
    Spacer(modifier = Modifier.height(localAppSizes.current.sponsorsVSpacing))
    // The banner content is chosen by sponsorBannerFlag and spans the full width.
    SponsorsView(
        P24InfoProvider.getSponsorBanner(sponsorBannerFlag),
        openSponsorUrl,
        modifier = Modifier.fillMaxWidth()
    )
}

// -----------------------------------------------------
// Components: No-Events State
//    Empty state when a tab has no events.
// -----------------------------------------------------
/**
 * A view which displays on the Wallet screen if no events are found for the selected tabs.
 */
@Composable
private fun DravirixNoEventsView(identifier: MainTabIdentifier, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The message comes from the tab identifier, so each tab shows its own empty-state text.
        WalletText(
            textRes = rememberLocalizedTextRes(identifier.noContentTextRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(localAppSizes.current.default)
        )
        // One mapper resolves the resource ids for all three icons below.
        val mapper = rememberIconResourceMapper()

        // SpaceAround gives each of the three icons equal space on both sides across the full
        // width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(localAppSizes.current.default),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painterResource(id = mapper.resourceIdFromEnum(IconResourceEnum.MUSIC)),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = localAppColorScheme.current.typo
            )
            Icon(
                painterResource(
                    id = mapper.resourceIdFromEnum(
                        IconResourceEnum.SPORT
                    )
                ),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = localAppColorScheme.current.typo
            )
            Icon(
                painterResource(
                    id = mapper.resourceIdFromEnum(
                        IconResourceEnum.THEATRE
                    )
                ),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = localAppColorScheme.current.typo
            )
        }
    }
}
