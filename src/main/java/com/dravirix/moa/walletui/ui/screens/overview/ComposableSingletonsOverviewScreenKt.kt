/*
 * Holds ready-made composable lambdas that render overview screen pieces with fixed sample data
 * from PreviewHelper and callbacks that do nothing. The `OverviewScreenContent` variants differ
 * only in a few inputs: the login state, whether overview content counts as valid, the selected
 * tab index, whether `recentEventInfo` is set, and whether the next or discover tab data is
 * filled. Each `...Preview` value wraps its matching content lambda in a Material 3 `Surface`. The
 * `EventListView` variants render the event list directly. The `LazyItemScope` values are meant to
 * be passed as item content inside a lazy list.
 */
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

/**
 * Each value is built once, when the object is first used, so every caller gets the same lambda
 * instance instead of a new one per composition. The `...Preview` lambdas read the property
 * holding their content only when they run, not when the object is set up, so declaration order
 * inside the object does not matter. That would change if such a read moved out of a lambda body
 * into an initializer. `remember` keeps one empty `NestedScrollConnection` per call site across
 * recompositions, and its default methods consume no scroll.
 */
internal object ComposableSingletonsOverviewScreenKt {
    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val eventListViewMoa: @Composable (() -> Unit) = {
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
    internal val eventListViewP24: @Composable (() -> Unit) = {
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
    internal val loginIsBrokenContentMoa: @Composable (() -> Unit) = {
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
    internal val noInternetBubble: @Composable (LazyItemScope.() -> Unit) = {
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
    internal val secondNoInternetBubble: @Composable (LazyItemScope.() -> Unit) = {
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
    internal val defaultSpacer: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(
            LocalAppSizes.current.default
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val futureTabNoEvents: @Composable (LazyItemScope.() -> Unit) = {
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
    internal val sunsetThankYouCard: @Composable (LazyItemScope.() -> Unit) = {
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
    internal val overviewContentMoa: @Composable (() -> Unit) = {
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
    internal val overviewContentMoaPreview: @Composable (() -> Unit) = {
        Surface(
            content = ComposableSingletonsOverviewScreenKt.overviewContentMoa
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val thirdTabContentMoa: @Composable (() -> Unit) = {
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
    internal val thirdTabContentMoaPreview: @Composable (() -> Unit) = {
        Surface(
            content = ComposableSingletonsOverviewScreenKt.thirdTabContentMoa
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val overviewContentP24: @Composable (() -> Unit) = {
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
    internal val overviewContentP24Preview: @Composable (() -> Unit) = {
        Surface(
            content = ComposableSingletonsOverviewScreenKt.overviewContentP24
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val loginIsBrokenContentMoaPreview: @Composable (() -> Unit) = {
        Surface(
            content = ComposableSingletonsOverviewScreenKt.loginIsBrokenContentMoa
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val loggedOutContentP24: @Composable (() -> Unit) = {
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
    internal val loggedOutContentP24Preview: @Composable (() -> Unit) = {
        Surface(
            content = ComposableSingletonsOverviewScreenKt.loggedOutContentP24
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val loggedOutContentMoa: @Composable (() -> Unit) = {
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
    internal val loggedOutContentMoaPreview: @Composable (() -> Unit) = {
        Surface(
            content = ComposableSingletonsOverviewScreenKt.loggedOutContentMoa
        )
    }

    /**
     * Cache of the lambda content (for simple cases)
     */
    internal val noEventsContentMoa: @Composable (() -> Unit) = {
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
    internal val noEventsContentMoaPreview: @Composable (() -> Unit) = {
        Surface(
            content = ComposableSingletonsOverviewScreenKt.noEventsContentMoa
        )
    }
}
