package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

import com.dravirix.moa.wallet.api.liveevent.models.NextEventInfo
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.subviews.NoInternetBubbleView
import com.dravirix.moa.walletui.ui.screens.subviews.SunsetThankYouCard
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.utils.PreviewHelper

import java.util.Locale

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

internal object ComposableSingletonsOverviewScreenKt {
    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambda1813057580: @Composable (() -> Unit) = {
        EventListView(
            tabData = OverviewTabData(
                list = PreviewHelper.getOverviewLiveEventGroup().toPersistentList()
            ),
            bubbleText = "MOA Bubble Text",
            currentTabId = MainTabIdentifier.FUTURE,
            messageHubMessages = persistentListOf(),
            loginState = LoginState(isLoggedIn = true),
            appLocale = PreviewHelper.appLocale,
            onRefresh = { },
            trackEvent = { },
            isRefreshing = false,
            onResyncClick = { },
            onResyncToServerClick = { },
            onLoadNextPage = { },
            nestedScrollConnection = remember { object : NestedScrollConnection {} },
            showJumpToFutureEventsButton = false,
            overviewJumpToTopState = OverviewJumpToTopState(),
            onEventCardClick = { _ -> },
            onMessagesShown = { _ -> },
            onLoginStateChanged = { _ -> }
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambda1317652089: @Composable (() -> Unit) = {
        EventListView(
            tabData = OverviewTabData(
                list = PreviewHelper.getOverviewLiveEventGroup().toPersistentList()
            ),
            bubbleText = "Bubble Text P24",
            currentTabId = MainTabIdentifier.FUTURE,
            messageHubMessages = PreviewHelper.messageHubMessages.toImmutableList(),
            loginState = LoginState(isLoggedIn = true),
            appLocale = Locale("en", "GB"),
            onRefresh = { },
            trackEvent = { },
            isRefreshing = false,
            onResyncClick = { },
            onResyncToServerClick = { },
            onLoadNextPage = { },
            nestedScrollConnection = remember { object : NestedScrollConnection {} },
            showJumpToFutureEventsButton = false,
            overviewJumpToTopState = OverviewJumpToTopState(),
            onEventCardClick = { _ -> },
            onMessagesShown = { _ -> },
            onLoginStateChanged = { _ -> }
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambdaNeg1803194607: @Composable (() -> Unit) = {
        OverviewScreenContent(
            onLoginClick = { },
            onResyncClick = { },
            onResyncToServerClick = { },
            onScrollStarted = { },
            onCloseBannerClick = { },
            overviewScreenState = OverviewScreenState(
                messageHubMessages = persistentListOf(),
                recentEventInfo = NextEventInfo(
                    numberOfCancelledEvents = 3
                ),
                selectedTabIndex = 0,
                appLocale = PreviewHelper.appLocale
            ),
            loginState = LoginState(isLoggedIn = true, isLoginBroken = true),
            userName = "MOA Alex Sample",
            hasValidOverviewContent = false,
            jumpToFutureEventsButtonStatus = true,
            onRefresh = { },
            onLoadNextPage = { },
            trackScreen = { },
            trackEvent = { },
            upButtonVisible = false,
            isOnline = true,
            onEventCardClick = { _ -> },
            onMessagesShown = { _ -> },
            onLoginStateChanged = { _ -> },
            modifier = Modifier
                .fillMaxSize(),
            onJumpToFutureEventsClick = { },
            onResetScrollPositionInteraction = { }
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambdaNeg1827265685: @Composable (LazyItemScope.() -> Unit) = {
        NoInternetBubbleView(
            modifier = Modifier
                .padding(
                    top = LocalAppSizes.current.small
                )
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambdaNeg574585356: @Composable (LazyItemScope.() -> Unit) = {
        NoInternetBubbleView(
            modifier = Modifier
                .padding(
                    top = LocalAppSizes.current.small
                )
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambda1487657607: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(
            LocalAppSizes.current.default
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambdaNeg1231958196: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(
            LocalAppSizes.current.xl
        )

        WalletText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppSizes.current.default),
            text = rememberLocalizedTextRes(textResId = MainTabIdentifier.FUTURE.titleTextRes),
            style = LocalAppTypography.current.h1
        )

        DravirixNoEventsView(currentTabId = MainTabIdentifier.FUTURE)
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambdaNeg1367247220: @Composable (LazyItemScope.() -> Unit) = {
        SunsetThankYouCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppSizes.current.default)
                .padding(top = LocalAppSizes.current.default)
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambdaNeg747390968: @Composable (() -> Unit) = {
        OverviewScreenContent(
            onLoginClick = { },
            onResyncClick = { },
            onResyncToServerClick = { },
            onScrollStarted = { },
            onCloseBannerClick = { },
            overviewScreenState = OverviewScreenState(
                messageHubMessages = persistentListOf(),
                recentEventInfo = NextEventInfo(
                    numberOfCancelledEvents = 3
                ),
                selectedTabIndex = 0,
                appLocale = PreviewHelper.appLocale
            ),
            loginState = LoginState(isLoggedIn = true, isLoginBroken = false),
            userName = "MOA Alex Sample",
            hasValidOverviewContent = true,
            jumpToFutureEventsButtonStatus = true,
            onRefresh = { },
            onLoadNextPage = { },
            trackScreen = { },
            trackEvent = { },
            upButtonVisible = false,
            isOnline = true,
            onEventCardClick = { _ -> },
            onMessagesShown = { _ -> },
            onLoginStateChanged = { _ -> },
            modifier = Modifier
                .fillMaxSize(),
            onJumpToFutureEventsClick = { },
            onResetScrollPositionInteraction = { }
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambda1822568387: @Composable (() -> Unit) = {
        Surface(
            content = ComposableSingletonsOverviewScreenKt.lambdaNeg747390968
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambda222070290: @Composable (() -> Unit) = {
        OverviewScreenContent(
            onLoginClick = { },
            onResyncClick = { },
            onResyncToServerClick = { },
            onScrollStarted = { },
            onCloseBannerClick = { },
            overviewScreenState = OverviewScreenState(
                messageHubMessages = persistentListOf(),
                recentEventInfo = null,
                selectedTabIndex = 2,
                appLocale = PreviewHelper.appLocale
            ),
            loginState = LoginState(isLoggedIn = true, isLoginBroken = false),
            userName = "MOA Alex Sample",
            hasValidOverviewContent = false,
            jumpToFutureEventsButtonStatus = true,
            onRefresh = { },
            onLoadNextPage = { },
            trackScreen = { },
            trackEvent = { },
            upButtonVisible = false,
            isOnline = true,
            onEventCardClick = { _ -> },
            onMessagesShown = { _ -> },
            onLoginStateChanged = { _ -> },
            modifier = Modifier
                .fillMaxSize(),
            onJumpToFutureEventsClick = { },
            onResetScrollPositionInteraction = { }
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambda899876237: @Composable (() -> Unit) = {
        Surface(
            content = ComposableSingletonsOverviewScreenKt.lambda222070290
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambda1703623738: @Composable (() -> Unit) = {
        OverviewScreenContent(
            onLoginClick = { },
            onResyncClick = { },
            onResyncToServerClick = { },
            onScrollStarted = { },
            onCloseBannerClick = { },
            overviewScreenState = OverviewScreenState(
                messageHubMessages = persistentListOf(),
                recentEventInfo = NextEventInfo(
                    numberOfCancelledEvents = 3
                ),
                selectedTabIndex = 0,
                appLocale = PreviewHelper.appLocale
            ),
            loginState = LoginState(isLoggedIn = true, isLoginBroken = false),
            userName = "Alex Sample",
            hasValidOverviewContent = false,
            jumpToFutureEventsButtonStatus = true,
            onRefresh = { },
            onLoadNextPage = { },
            trackScreen = { },
            trackEvent = { },
            upButtonVisible = false,
            isOnline = true,
            onEventCardClick = { _ -> },
            onMessagesShown = { _ -> },
            onLoginStateChanged = { _ -> },
            modifier = Modifier
                .fillMaxSize(),
            onJumpToFutureEventsClick = { },
            onResetScrollPositionInteraction = { }
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambdaNeg232014881: @Composable (() -> Unit) = {
        Surface(
            content = ComposableSingletonsOverviewScreenKt.lambda1703623738
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambda652100492: @Composable (() -> Unit) = {
        Surface(
            content = ComposableSingletonsOverviewScreenKt.lambdaNeg1803194607
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambdaNeg929588918: @Composable (() -> Unit) = {
        OverviewScreenContent(
            onLoginClick = { },
            onResyncClick = { },
            onResyncToServerClick = { },
            onScrollStarted = { },
            onCloseBannerClick = { },
            overviewScreenState = OverviewScreenState(
                nextTabData = OverviewTabData(
                    list = PreviewHelper.getOverviewLiveEventGroup("2024-12-01T17:00:00").toImmutableList()
                ),
                messageHubMessages = persistentListOf(),
                recentEventInfo = NextEventInfo(
                    numberOfCancelledEvents = 3
                ),
                selectedTabIndex = 0,
                appLocale = PreviewHelper.appLocale
            ),
            loginState = LoginState(isLoggedIn = false, isLoginBroken = false),
            userName = "Alex Sample",
            hasValidOverviewContent = false,
            jumpToFutureEventsButtonStatus = true,
            onRefresh = { },
            onLoadNextPage = { },
            trackScreen = { },
            trackEvent = { },
            upButtonVisible = false,
            isOnline = true,
            onEventCardClick = { _ -> },
            onMessagesShown = { _ -> },
            onLoginStateChanged = { _ -> },
            modifier = Modifier
                .fillMaxSize(),
            onJumpToFutureEventsClick = { },
            onResetScrollPositionInteraction = { }
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambda1382802245: @Composable (() -> Unit) = {
        Surface(
            content = ComposableSingletonsOverviewScreenKt.lambdaNeg929588918
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambdaNeg1470147789: @Composable (() -> Unit) = {
        OverviewScreenContent(
            onLoginClick = { },
            onResyncClick = { },
            onResyncToServerClick = { },
            onScrollStarted = { },
            onCloseBannerClick = { },
            overviewScreenState = OverviewScreenState(
                discoverTabData = OverviewTabData(
                    list = PreviewHelper.getOverviewLiveEventGroup(
                        "2024-12-01T17:00:00"
                    ).toPersistentList()
                ),
                messageHubMessages = persistentListOf(),
                recentEventInfo = NextEventInfo(
                    numberOfCancelledEvents = 3
                ),
                selectedTabIndex = 0,
                appLocale = PreviewHelper.appLocale
            ),
            loginState = LoginState(isLoggedIn = false, isLoginBroken = false),
            userName = "MOA Alex Sample",
            hasValidOverviewContent = false,
            jumpToFutureEventsButtonStatus = true,
            onRefresh = { },
            onLoadNextPage = { },
            trackScreen = { },
            trackEvent = { },
            upButtonVisible = false,
            isOnline = true,
            onEventCardClick = { _ -> },
            onMessagesShown = { _ -> },
            onLoginStateChanged = { _ -> },
            modifier = Modifier
                .fillMaxSize(),
            onJumpToFutureEventsClick = { },
            onResetScrollPositionInteraction = { }
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambda239667822: @Composable (() -> Unit) = {
        Surface(
            content = ComposableSingletonsOverviewScreenKt.lambdaNeg1470147789
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambdaNeg804497606: @Composable (() -> Unit) = {
        OverviewScreenContent(
            onLoginClick = { },
            onResyncClick = { },
            onResyncToServerClick = { },
            onScrollStarted = { },
            onCloseBannerClick = { },
            overviewScreenState = OverviewScreenState(
                messageHubMessages = persistentListOf(),
                recentEventInfo = NextEventInfo(
                    numberOfCancelledEvents = 3
                ),
                selectedTabIndex = 0,
                appLocale = PreviewHelper.appLocale
            ),
            loginState = LoginState(isLoggedIn = true, isLoginBroken = false),
            userName = "MOA Alex Sample",
            hasValidOverviewContent = false,
            jumpToFutureEventsButtonStatus = true,
            onRefresh = { },
            onLoadNextPage = { },
            trackScreen = { },
            trackEvent = { },
            upButtonVisible = false,
            isOnline = true,
            onEventCardClick = { _ -> },
            onMessagesShown = { _ -> },
            onLoginStateChanged = { _ -> },
            modifier = Modifier
                .fillMaxSize(),
            onJumpToFutureEventsClick = { },
            onResetScrollPositionInteraction = { }
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val lambda1554831071: @Composable (() -> Unit) = {
        Surface(
            content = ComposableSingletonsOverviewScreenKt.lambdaNeg804497606
        )
    }
}
