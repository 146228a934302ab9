package com.dravirix.moa.walletui.ui.screens.overview

import android.util.Log
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.i18n.WalletPluralTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedPluralRes
import com.dravirix.moa.walletui.ui.screens.dialog.TanValidateDialog
import com.dravirix.moa.walletui.ui.screens.overview.views.DravirixOverviewHeaderView
import com.dravirix.moa.walletui.ui.screens.p24only.P24OverviewHeaderView
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import kotlin.math.min
import kotlinx.collections.immutable.persistentListOf

@Composable
private fun PagerScope.OverviewLoggedInContentPage(
    tabList: List<TabInfo>,
    navigateToSharedContent: suspend () -> Unit,
    overviewScreenState: OverviewScreenState,
    isUserNotLoggedInE2e: Boolean,
    onDismissTanDialog: () -> Unit,
    onTriggerTanFlow: () -> Unit,
    loginState: LoginState,
    onManageLogin: () -> Unit,
    onSearchForEvents: (String) -> Unit,
    isVerticalMode: Boolean,
    onExpandEvent: (eventKey: String) -> Unit,
    onPastEventsDownload: (String) -> Unit,
    onUserActivity: () -> Unit,
    navigateToVoiceOfCustomer: () -> Unit,
    headerScrollConnection: NestedScrollConnection,
    pagerState: PagerState,
    navigateToGeneralInformation: (String) -> Unit,
    navigateToCampaignsAndRewards: (String) -> Unit,
    navigateToSettings: (String) -> Unit,
    page: Int,
) {
    // page must be a valid index into tabList.
    val tabInfo = tabList[page]
    when (tabInfo.tabPos) {
            MainTabIdentifier.FUTURE -> {
                // Keyed on Unit, so this runs each time the page enters composition, not on each
                // recomposition.
                LaunchedEffect(Unit) {
                    navigateToSharedContent()
                }
                // With no next event the text is null and is passed on as null.
                val nextEventDaysText = overviewScreenState.nextEventInfo?.let {
                    rememberLocalizedPluralRes(
                        pluralId = WalletPluralTextRes.no_of_days,
                        count = it.nextEventInDays,
                    )
                }
                // The dialog is shown only when it is requested and the user is not logged in.
                if (overviewScreenState.showTanValidationDialog && isUserNotLoggedInE2e) {
                    TanValidateDialog(phoneNumber = overviewScreenState.tanPhoneNumber, onCanceled = onDismissTanDialog, onSuccess = onTriggerTanFlow)
                }

                // The wrapper is remembered per onExpandEvent so the list receives a stable lambda
                // across recompositions.
                EventListView(
                    futureEventsTabData = overviewScreenState.futureEventsTabData,
                    customerName = nextEventDaysText,
                    tabPos = tabInfo.tabPos,
                    messages = overviewScreenState.messages,
                    loginState = loginState,
                    appLocale = overviewScreenState.appLocale,
                    onManageLogin = onManageLogin,
                    onSearchForEvents = onSearchForEvents,
                    isVerticalMode = isVerticalMode,
                    onExpandEvent = remember(onExpandEvent) { { eventKey ->
                        Log.d("###", "OverviewLoggedInContent: called with: $eventKey")
                        onExpandEvent(eventKey)
                    } },
                    onPastEventsDownload = onPastEventsDownload,
                    onLoadMore = onUserActivity,
                    onUnlockTicket = navigateToVoiceOfCustomer,
                    showFanSaleBanner = overviewScreenState.showFanSaleBanner,
                    connection = headerScrollConnection,
                    isCurrentPage = pagerState.currentPage == page,
                    jumpToTopState = overviewScreenState.overviewJumpToTopState,
                    onDetailModalOpen = navigateToGeneralInformation,
                    onSharingModalOpen = navigateToCampaignsAndRewards,
                    onResellSingleTicket = navigateToSettings,
                )
            }

            MainTabIdentifier.PAST -> {
                LaunchedEffect(Unit) {
                    navigateToSharedContent()
                }
                // Past events get no messages and no day text.
                EventListView(
                    futureEventsTabData = overviewScreenState.pastEventsTabData,
                    tabPos = tabInfo.tabPos,
                    messages = persistentListOf(),
                    loginState = loginState,
                    appLocale = overviewScreenState.appLocale,
                    onManageLogin = onManageLogin,
                    onSearchForEvents = onSearchForEvents,
                    isVerticalMode = isVerticalMode,
                    onExpandEvent = onExpandEvent,
                    onPastEventsDownload = onPastEventsDownload,
                    onLoadMore = onUserActivity,
                    onUnlockTicket = navigateToVoiceOfCustomer,
                    showFanSaleBanner = overviewScreenState.showFanSaleBanner,
                    connection = headerScrollConnection,
                    isCurrentPage = pagerState.currentPage == page,
                    jumpToTopState = overviewScreenState.overviewJumpToTopState,
                    onDetailModalOpen = navigateToGeneralInformation,
                    onSharingModalOpen = navigateToCampaignsAndRewards,
                    onResellSingleTicket = navigateToSettings,
                )
            }
    }
}

@Composable
private fun overviewHeaderScrollConnection(): Pair<Dp, NestedScrollConnection> {
    val statusBarInset = WindowInsets.statusBars
        .union(WindowInsets.displayCutout)
        .asPaddingValues()
        .calculateTopPadding()

    // The collapsed header keeps the full top inset so its content stays clear of the status bar
    // and cutout.
    val minAdaptiveHeaderSize = dravirixMinHeaderHeight + statusBarInset
    // Only half the inset is added when expanded. With a 24dp inset the header runs from 80dp
    // collapsed to 132dp expanded, a 52dp drag range.
    val maxAdaptiveHeaderSize = dravirixMaxHeaderHeight + (statusBarInset / 2f)

    val dragHeightDiff = with(LocalDensity.current) { (maxAdaptiveHeaderSize - minAdaptiveHeaderSize).toPx() }

    // Pixel offset from the expanded height. It is 0 when fully expanded and -dragHeightDiff when
    // fully collapsed.
    var headerHeightOffset by remember { mutableFloatStateOf(0f) }
    val maxHeaderHeight = with(LocalDensity.current) { maxAdaptiveHeaderSize.toPx() }
    val density = LocalDensity.current
    val minHeaderHeight = with(density) { minAdaptiveHeaderSize.toPx() }
    val targetHeaderHeight = with(density) { maxAdaptiveHeaderSize.toPx() }
    val rawCurrentHeaderHeight = maxHeaderHeight + headerHeightOffset

    // If the inset is large enough for the collapsed height to exceed the expanded one, the lower
    // bound drops to the expanded height so coerceIn always gets a valid range and the header
    // stays at full size.
    val safeMin = min(minHeaderHeight, targetHeaderHeight)
    val safeMax = targetHeaderHeight
    val clampedHeaderHeight: Float = rawCurrentHeaderHeight.coerceIn(safeMin, safeMax)

    val targetHeaderHeightDp = with(density) { clampedHeaderHeight.toDp() }
    // The height springs toward the clamped target rather than following each scroll delta
    // directly.
    val calculatedHeaderSize by animateDpAsState(
        targetValue = targetHeaderHeightDp,
        animationSpec = spring(),
        label = "headerHeightAnimation",
    )

    val dragConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                val y = available.y
                val oldOffset = headerHeightOffset
                val diff: Float = (headerHeightOffset + y)
                // The offset is held within [-dragHeightDiff, 0]. With a 104px range, an offset of
                // -100 and a scroll of -10, it stops at -104.
                val newOffset: Float = (diff.coerceIn(-dragHeightDiff, 0f))

                headerHeightOffset = (newOffset)
                // Zurückgeben, wie viel Pixel der Header verbraucht hat
                val pixelsConsumed = headerHeightOffset - oldOffset

                return Offset(0f, pixelsConsumed)
            }
        }
    }

    return calculatedHeaderSize to dragConnection
}

private val dravirixMaxHeaderHeight = 120.dp
private val dravirixMinHeaderHeight = 56.dp

@Composable
private fun OverviewHeaderView(
    headerHeight: Dp,
    customerName: String,
    isCalledFromErrorScreen: Boolean,
    onDismiss: () -> Unit,
    onShowMenu: () -> Unit,
) {
    // Only this branch applies headerHeight. The other header ignores the collapsing height.
    if (LocalAppUIFeatureToggle.current.isMOA()) {
        DravirixOverviewHeaderView(
            customerName = customerName,
            isCalledFromErrorScreen = isCalledFromErrorScreen, navigateToContactForm = onDismiss,
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeight)
                .semantics(mergeDescendants = false, properties = { heading() }),
        )
    } else {
        P24OverviewHeaderView(
            showSideMenu = onShowMenu,
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false, properties = { heading() }),
        )
    }
}
