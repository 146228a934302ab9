package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalInspectionMode
import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.android.core.ui.logging.rememberLoggingService
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.walletui.LocalHasInternetConnection
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import kotlinx.collections.immutable.ImmutableList
import java.util.Locale

@Composable
private fun EventListView(
    overviewTabData: OverviewTabData,
    bubbleText: String? = null,
    mainTabIdentifier: MainTabIdentifier,
    messages: ImmutableList<Message>,
    loginState: LoginState,
    appLocale: Locale,
    onPerformLogin: () -> Unit,
    onTrackEvent: (key: TrackingEventKey) -> Unit,
    isLoadingLoginData: Boolean,
    onShowEventDetailScreen: (id: String) -> Unit,
    onShowMessageHub: (senderId: String?) -> Unit,
    onOpenWebOrder: () -> Unit,
    onMyOffersClicked: () -> Unit = {},
    showFanSaleBanner: Boolean = false,
    nestedScrollConnection: NestedScrollConnection,
    isActiveTab: Boolean,
    overviewJumpToTopState: OverviewJumpToTopState,
    onSetJumpedToTopForBubbleText: (String?) -> Unit,
    onSetJumpedToTopForMessages: (ImmutableList<Message>) -> Unit,
    onSetJumpedToTopForLoginState: (LoginState) -> Unit,
) {
    val isMOA = LocalAppUIFeatureToggle.current.isMOA()
    val isPreviewMode = LocalInspectionMode.current
    val showSponsorsView = LocalAppUIFeatureToggle.current.showSponsorsView
    val loggingService = rememberLoggingService()
    val dateFormatter = rememberDateFormatter()
    val hasInternetConnection = LocalHasInternetConnection.current

    // LazyColumn keys must be unique; report any event key that occurs more than once
    LaunchedEffect(overviewTabData.eventGroups) {
        // Keys are built as "<group identifier>_<tdlEventId>". If group "A" holds event "7" twice,
        // "A_7" is reported once.
        val duplicateKeys = overviewTabData.eventGroups
            .flatMap { group -> group.events.map { event -> "${group.identifier}_${event.tdlEventId}" } }
            .groupBy { it }
            .filter { it.value.size > 1 }
            .keys
        if (duplicateKeys.isNotEmpty()) {
            loggingService.logMessage("EventListView, duplicate LazyColumn event key(s) detected: $duplicateKeys")
        }
    }

    // Only the active tab evaluates jump-to-top, so lists on hidden tabs are not scrolled.
    if (isActiveTab) {
        ScrollToTopEvaluator(
            loginState,
            messages,
            overviewTabData.listState,
            bubbleText,
            hasInternetConnection,
            overviewJumpToTopState,
            onSetJumpedToTopForBubbleText,
            onSetJumpedToTopForMessages,
            onSetJumpedToTopForLoginState,
        )
    }

    // A broken login is treated like being logged out and shows the login prompt.
    val showNotLoggedInEventView = !loginState.isLoggedIn() || loginState.isLoginBroken()

    // This is keyed on listState, so a new list state rebuilds the derived state. Recomposition
    // happens only when the sponsors item's visibility flips, not on every scroll frame.
    val isSponsorsInView by remember(overviewTabData.listState) {
        derivedStateOf {
            overviewTabData.listState.layoutInfo.visibleItemsInfo.any { it.key == "sponsors" }
        }
    }
    // The events footer is hidden only when the "sponsors" item is on screen in a non-MOA build.
    // In every other case, including MOA builds with sponsors visible, it is shown.
    val showEventsFooter = !(isSponsorsInView && !isMOA)

    // The arguments are positional, so their order must match EventListTopUiState's parameters.
    val uiState = EventListTopUiState(
        showNotLoggedInEventView,
        loginState,
        isLoadingLoginData,
        hasInternetConnection,
        isMOA,
        bubbleText,
        messages,
        mainTabIdentifier,
        overviewTabData.eventGroups.isNotEmpty(),
    )

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .background(LocalAppColorScheme.current.background),
        state = overviewTabData.listState,
    ) {
        // The call order fixes the item order in the list: top items, then events, then info
        // banners, then orders or sponsors.
        addListTopItems(uiState, onPerformLogin, onShowMessageHub)
        addEventsOrNoEventsSection(
            overviewTabData,
            isMOA,
            appLocale,
            dateFormatter,
            mainTabIdentifier,
            showEventsFooter,
            onShowEventDetailScreen,
            hasInternetConnection,
            loginState,
        )
        addP24InfoBanners(isMOA, loginState, isPreviewMode, onTrackEvent)
        addBottomOrdersOrSponsors(
            isMOA,
            loginState,
            mainTabIdentifier,
            showFanSaleBanner,
            onMyOffersClicked,
            onOpenWebOrder,
            showSponsorsView,
            isPreviewMode,
            onTrackEvent,
        )
    }
}

/**
 * Item keys here must not collide with keys added by the other sections. BubbleView and
 * MessageHubInfoList are mutually exclusive through isMOA.
 */
private fun LazyListScope.addListTopItems(
    uiState: EventListTopUiState,
    onPerformLogin: () -> Unit,
    onShowMessageHub: (senderId: String?) -> Unit,
) {
    if (uiState.showNotLoggedInEventView) {
        item(key = "login") {
            NotLoggedInEventView(uiState, onPerformLogin)
        }
    }
    // The offline bubble is shown in both MOA and non-MOA builds.
    if (!uiState.hasInternetConnection) {
        item(key = "BubbleViewNoInternetTop") {
            BubbleViewNoInternet()
        }
    }
    if (uiState.isMOA && uiState.bubbleText != null) {
        item(key = "BubbleView") {
            BubbleView(uiState.bubbleText)
        }
    }
    if (!uiState.isMOA && uiState.messages.isNotEmpty()) {
        item(key = "MessageHubInfoList") {
            MessageHubInfoList(uiState.messages, onShowMessageHub)
        }
    }
    if (uiState.isMOA) {
        item(key = "title_and_description") {
            EventListTitleAndDescription(uiState)
        }
    }
}
