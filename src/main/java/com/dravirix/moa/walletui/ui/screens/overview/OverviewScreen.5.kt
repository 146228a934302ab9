package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.core.api.analytics.TrackingScreenKey
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.walletui.ui.common.edgetoedge.navigationBarEdgeToEdge
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.p24only.SponsorsView
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun OverviewScreenContent(
    onShowMenu: () -> Unit,
    onShowEventDetailScreen: (String) -> Unit,
    onShowMessageHub: (String) -> Unit,
    onSetTabIndex: (Int) -> Unit,
    onOpenWebOrder: () -> Unit,
    state: OverviewScreenState,
    loginState: LoginState,
    customerName: String,
    isCalledFromErrorScreen: Boolean,
    isOnTop: Boolean,
    onDismiss: () -> Unit,
    onPerformLogin: () -> Unit,
    onTrackScreenView: (TrackingScreenKey) -> Unit,
    onTrackEvent: (TrackingEventKey) -> Unit,
    isLoadingLoginData: Boolean,
    showHeader: Boolean,
    onSetJumpedToTopForBubbleText: (String) -> Unit,
    onSetJumpedToTopForMessages: (ImmutableList<Message>) -> Unit,
    onSetJumpedToTopForLoginState: (LoginState) -> Unit,
    modifier: Modifier = Modifier,
    onTanAction: () -> Unit,
    onTanActionCancel: () -> Unit,
    onMyOffersClicked: () -> Unit = {}
) {
    if (state.overviewMode == OverviewMode.SUNSET) {
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(LocalAppColorScheme.current.background),
        ) {
            if (showHeader) {
                // Fixed keys keep the header, card and sponsors items distinct and stable in the
                // lazy list.
                stickyHeader(key = "sunsetStickyHeader") {
                    OverviewHeaderView(
                        height = dravirixMaxHeaderHeight,
                        customerName = customerName,
                        isCalledFromMenuScreen = isCalledFromErrorScreen,
                        onDismiss = onDismiss,
                        onShowMenu = onShowMenu,
                    )
                }
            }
            item(
                key = "sunsetThankYouCard",
            ) {
                SunsetThankYouCard()
            }
            // Add space between content and the sponsors' banner
            item(key = "sponsors") {
                Spacer(Modifier.height(LocalAppSizes.current.default))
                SponsorsView(
                    P24InfoProvider.getSponsorBanner(isDarkTheme = false),
                    onTrackEvent,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        // Returning here means the navigation-bar Spacer at the end is never emitted in sunset
        // mode, so only the logged-in and logged-out layouts get it.
        return
    } else {
        // A broken login still counts as logged in, so the user keeps the logged-in content (which
        // receives loginState and onPerformLogin) instead of being dropped to the logged-out
        // screen.
        val isLoggedIn = loginState.isLoggedIn() || loginState.isLoginBroken()
        // The target is only a Boolean, so the transition runs only when the user flips between
        // logged-in and logged-out, not on other loginState changes.
        AnimatedContent(
            label = "mainContentTransitionAnimation",
            targetState = isLoggedIn,
            modifier = modifier
        ) { showLoggedInContent ->
            when (showLoggedInContent) {
                true -> OverviewLoggedInContent(
                    state,
                    onSetTabIndex,
                    onTrackScreenView,
                    loginState,
                    onPerformLogin,
                    onTrackEvent,
                    isLoadingLoginData,
                    isOnTop,
                    onShowEventDetailScreen,
                    onShowMessageHub,
                    onOpenWebOrder,
                    customerName,
                    isCalledFromErrorScreen,
                    onDismiss,
                    onShowMenu,
                    onTanAction,
                    onTanActionCancel,
                    showHeader,
                    onSetJumpedToTopForBubbleText,
                    onSetJumpedToTopForLoginState,
                    onSetJumpedToTopForMessages,
                    onMyOffersClicked,
                    modifier = Modifier.fillMaxWidth()
                )

                false -> OverviewLoggedOutContent(
                    isLoadingLoginData = isLoadingLoginData,
                    performLogin = remember(onPerformLogin) { { onPerformLogin() } },
                    trackEvent = remember(onTrackEvent) { { it: TrackingEventKey -> onTrackEvent(it) } },
                    customerName = customerName,
                    onShowMenu = onShowMenu,
                    showHeader = showHeader,
                    isCalledFromMenuScreen = isCalledFromErrorScreen,
                    onDismiss = onDismiss,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
    // This Spacer takes up the navigation-bar inset below the content so the layout can run edge
    // to edge.
    Spacer(
        Modifier.navigationBarEdgeToEdge()
    )
}

/**
 * This is the fixed header height used for the sunset sticky header.
 */
private val dravirixMaxHeaderHeight = 120.0.dp
