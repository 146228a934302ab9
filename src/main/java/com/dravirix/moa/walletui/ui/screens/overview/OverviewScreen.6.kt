package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.core.api.analytics.TrackingScreenKey
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.theme.localAppUIFeatureToggle
import kotlinx.collections.immutable.ImmutableList

// Builds the logged-in overview content: the tab list, the pager, the header and the tab selection row.
@Suppress("LongParameterList")
@Composable
private fun OverviewLoggedInContent(
    state: OverviewScreenState,
    onSetTabIndex: (Int) -> Unit,
    onTrackScreenView: (TrackingScreenKey) -> Unit,
    loginState: LoginState,
    onPerformLogin: () -> Unit,
    onTrackEvent: (TrackingEventKey) -> Unit,
    isLoadingLoginData: Boolean,
    isOnTop: Boolean,
    onShowEventDetailScreen: (String) -> Unit,
    onShowMessageHub: (messageId: String) -> Unit,
    onOpenWebOrder: () -> Unit,
    customerName: String,
    isCalledFromErrorScreen: Boolean,
    onDismiss: () -> Unit,
    onShowMenu: () -> Unit,
    onTanAction: () -> Unit,
    onTanActionCancel: () -> Unit,
    showHeader: Boolean,
    onSetJumpedToTopForBubbleText: (bubbleText: String) -> Unit,
    onSetJumpedToTopForLoginState: (loggedInState: LoginState) -> Unit,
    onSetJumpedToTopForMessages: (messages: ImmutableList<Message>) -> Unit,
    onMyOffersClicked: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    val isMoa = localAppUIFeatureToggle.current.isMOA
    // Keyed on the feature toggle, so the tab list is rebuilt only when isMOA changes, not on
    // every recomposition.
    val tabs = remember(localAppUIFeatureToggle.current.isMOA) {
        if (isMoa) {
            listOf(
                TabInfo(
                    titleRes = WalletTextRes.tabs_future,
                    identifier = MainTabIdentifier.FUTURE
                ),
                TabInfo(
                    titleRes = WalletTextRes.tabs_past,
                    identifier = MainTabIdentifier.PAST
                )
            )
        } else {
            listOf(
                TabInfo(
                    titleRes = WalletTextRes.tabs_future,
                    identifier = MainTabIdentifier.FUTURE
                ),
                TabInfo(
                    titleRes = WalletTextRes.tabs_past,
                    identifier = MainTabIdentifier.PAST
                )
            )
        }
    }
    val currentTabIndex = state.overviewTabIndex
    // Read once as the pager's starting page. With two tabs it is 0 for FUTURE or 1 for PAST;
    // later changes to overviewTabIndex do not move an already remembered pager.
    val pagerState = rememberPagerState(
        initialPage = currentTabIndex,
        pageCount = { tabs.size }
    )

    // Top and Start keep header, tab row and pager stacked from the top-left edge, with no extra
    // spacing between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Created even when the header is hidden, because every pager page still receives
        // scrollConnection for its nested scrolling.
        val (headerHeight, scrollConnection) = overviewHeaderScrollConnection()
        // Declared before the tab row so the Column places the header above the tabs.
        if (showHeader) {
            OverviewHeaderView(
                headerHeight = headerHeight,
                customerName = customerName,
                isCalledFromErrorScreen = isCalledFromErrorScreen,
                onDismiss = onDismiss,
                onShowMenu = onShowMenu
            )
        }
        // Tab row

        SessionTabSelectionRow(
            tabs = tabs,
            pagerState = pagerState,
            modifier = Modifier.fillMaxWidth(),
            onTabSelected = onSetTabIndex
        )

        // Content
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            pageSpacing = 0.dp
        ) { page ->
            OverviewLoggedInPage(
                tabs,
                onTrackScreenView,
                state,
                isOnTop,
                onTanAction,
                onTanActionCancel,
                loginState,
                onPerformLogin,
                onTrackEvent,
                isLoadingLoginData,
                onShowEventDetailScreen,
                onShowMessageHub,
                onOpenWebOrder,
                onMyOffersClicked,
                scrollConnection,
                pagerState,
                onSetJumpedToTopForBubbleText,
                onSetJumpedToTopForMessages,
                onSetJumpedToTopForLoginState,
                page
            )
        }
    }
}
