package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.screens.p24only.NotLoggedInEventsView
import com.dravirix.moa.walletui.ui.screens.p24only.SponsorsView
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider

private val dravirixMaxHeaderHeight = 120.dp

// Logged-out content of the overview: the login header, the login card,
// the no-events view and the sponsors section, laid out in a lazy column.
@Composable
private fun OverviewLoggedOutContent(
    isLoadingLoginData: Boolean,
    onPerformLogin: () -> Unit,
    onTrackEvent: (key: TrackingEventKey) -> Unit,
    customerName: String,
    onShowMenu: () -> Unit,
    showHeader: Boolean,
    isCalledFromErrorScreen: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Feature toggles come from composition locals; changing them recomposes and adds or removes
    // items.
    val isMOA = LocalAppUIFeatureToggle.current.isMOA
    // Read at composable level and handed to the banner lookup, which is called inside the item.
    val isInspectionMode = LocalInspectionMode.current
    val showSponsorsView = LocalAppUIFeatureToggle.current.showSponsorsView

    LazyColumn(
        modifier = modifier,
    ) {
        if (showHeader) {
            // Sticky header stays pinned at the top while the cards below scroll under it.
            stickyHeader(key = "loginStickyHeader") {
                OverviewHeaderView(
                    headerHeight = dravirixMaxHeaderHeight,
                    customerName = customerName,
                    isCalledFromErrorScreen = isCalledFromErrorScreen,
                    onDismiss = onDismiss,
                    onShowMenu = onShowMenu,
                )
            }
        }

        // Each item has a fixed key because the items around it are conditional, so toggling one
        // keeps the others' identity and state in the list.
        item(key = "loginCard") {
            NotLoggedInEventsView(
                { onPerformLogin() },
                false,
                isLoadingLoginData,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default)
                    .padding(top = LocalAppSizes.current.default),
            )
        }

        if (isMOA) {
            item(key = "no_events_view") {
                NoEventsView()
            }
        }

        if (showSponsorsView) {
            item(key = "sponsors") {
                // The spacer sits inside the sponsors item, so the gap only appears when sponsors
                // are shown.
                VerticalSpacer(LocalAppSizes.current.sponsorsVSpacing)
                val sponsorBanner = P24InfoProvider.getSponsorBanner(isInspectionMode)
                SponsorsView(
                    sponsorBanner,
                    onTrackEvent = {
                        onTrackEvent(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                )
            }
        }
    }
}
