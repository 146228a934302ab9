/*
 * Builds the wallet overview screen, from the navigation entry points down to the items of each
 * tab's lazy list. OverviewScreen and OverviewScreenPane turn navigator calls into lambdas and
 * pass them, with both view models, to OverviewScreenParent. OverviewScreenParent collects the
 * view-model flows, runs the startup effects (splash, login check, push permission) and hands
 * plain state and callbacks to OverviewScreenContent. OverviewScreenContent chooses between the
 * sunset, logged-out and logged-in layouts. The logged-in layout joins a collapsing header, a tab
 * row and a pager through a shared PagerState and a nested scroll connection. Each page builds an
 * EventListView whose LazyColumn is filled by the LazyListScope helpers in a fixed order, while
 * jump-to-top bookkeeping goes back to the view model through OverviewJumpToTopState.
 */
package com.dravirix.moa.walletui.ui.screens.overview

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.dravirix.moa.android.core.connect.formatting.date.AndroidDateFormatter
import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.android.core.ui.logging.rememberLoggingService
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.core.api.analytics.TrackingScreenKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingEventKey
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.wallet.api.ticket.models.InfoHighlightEnum
import com.dravirix.moa.walletui.LocalHasInternetConnection
import com.dravirix.moa.walletui.common.getActivity
import com.dravirix.moa.walletui.i18n.WalletPluralTextRes
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.screens.subviews.NoInternetBubbleView
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.edgetoedge.navigationBarEdgeToEdge
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedPluralRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.sideeffects.ScopedLaunchedEffect
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.dialog.PushPermissionDialog
import com.dravirix.moa.walletui.ui.screens.dialog.TanValidateDialog
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.FanSaleView
import com.dravirix.moa.walletui.ui.screens.overview.views.DravirixOverviewHeaderView
import com.dravirix.moa.walletui.ui.screens.overview.views.OverviewMonthView
import com.dravirix.moa.walletui.ui.screens.overview.views.WebOrderButtonView
import com.dravirix.moa.walletui.ui.screens.overview.views.eventview.EventView
import com.dravirix.moa.walletui.ui.screens.p24only.BannerView
import com.dravirix.moa.walletui.ui.screens.p24only.FAQButtonView
import com.dravirix.moa.walletui.ui.screens.p24only.NotLoggedInEventsView
import com.dravirix.moa.walletui.ui.screens.p24only.OverviewInfoHeadlineView
import com.dravirix.moa.walletui.ui.screens.p24only.P24NoEventsView
import com.dravirix.moa.walletui.ui.screens.p24only.P24OverviewHeaderView
import com.dravirix.moa.walletui.ui.screens.p24only.SponsorsView
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.MessageHubInfoListView
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog.MessageHubInfoDialogScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.subviews.BubbleView
import com.dravirix.moa.walletui.ui.screens.subviews.SunsetThankYouCard
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.theme.localAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.rememberColorsFromEvent
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider
import com.dravirix.moa.walletui.wallet.WalletAppViewModel
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.DetailPaneEventDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.OverviewScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootLoginScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootMenuScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootMessageHubInfoDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTanValidationScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.utils.route
import de.palm.composestateevents.NavigationEventEffect
import java.util.Locale
import kotlin.math.min
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import org.koin.compose.viewmodel.koinActivityViewModel
import org.koin.compose.viewmodel.koinViewModel

// Wires navigation callbacks and the activity-scoped view models into the overview screen content.
@Composable @RootGraph
fun OverviewScreen(
    navigator: DestinationsNavigator,
    overviewScreenViewModel: OverviewScreenViewModel = koinActivityViewModel(),
    walletAppViewModel: WalletAppViewModel = koinActivityViewModel(),
) {
    // Read here in composition because a CompositionLocal cannot be read inside the plain
    // onShowMessageHub lambda below; the lambda captures the value from the latest composition.
    val deviceDependentDialogStyle =
        LocalAppDisplayInformation.current.deviceDependentDialogStyle

    // This entry point always shows the header and treats the overview as on top, so the TAN
    // dialog can appear whenever the state asks for it; onMyOffersClicked keeps its no-op default.
    OverviewScreenParent(
        onShowEventDetailScreen = { tdlEventId ->
            navigator.navigate(
                DetailPaneEventDetailScreenDestination(
                    EventDetailScreenNavArgs(tdlEventId = tdlEventId)
                )
            )
        },
        onShowMessageHub = { messageId ->
            DialogDestinationNavigator.navigateToMessageHubInfo(
                deviceDependentDialogStyle = deviceDependentDialogStyle,
                navigator = navigator,
                messageHubInfoDialogScreenNavArgs = MessageHubInfoDialogScreenNavArgs(messageId),
                isOnRootGraph = true
            )
        },
        onNavToLoginScreen = {
            navigator.navigate(RootLoginScreenDestination())
        },
        onNavToMenu = {
            navigator.navigate(RootMenuScreenDestination)
        },
        showHeader = true,
        isOnTop = true,
        overviewScreenViewModel = overviewScreenViewModel,
        walletAppViewModel = walletAppViewModel,
        onTanAction = {
            overviewScreenViewModel.onTanAction()
            navigator.navigate(RootTanValidationScreenDestination())
        },
        onTanActionCancel = {
            overviewScreenViewModel.onTanActionCancel()
        },
    )
}

/**
 * Smallest header height before insets are added; overviewHeaderScrollConnection adds the full top
 * inset to it.
 */
private val dravirixMinHeaderHeight = 56.dp
/**
 * Largest header height before insets; the sticky headers of the sunset and logged-out lists use
 * it unchanged, while the collapsing header adds half the top inset to it.
 */
private val dravirixMaxHeaderHeight = 120.dp

private const val TAG = "OverviewScreen"

/**
 * Holds the same text as the "sponsors" item key used in the lazy lists; EventListView finds the
 * sponsors item among visible items by that literal text.
 */
private const val ITEM_SPONSORS = "sponsors"

private const val UI_BUILD_UP_DELAY_IN_MS = 100L

// Reads the back stack, derives whether the overview is the current route and
// wires the navigation and TAN callbacks into OverviewScreenParent.
// Both view models are resolved against the hosting activity's store.
@Composable
fun OverviewScreenPane(
    navigator: NavHostController,
    onShowEventDetailScreen: (String) -> Unit,
    overviewScreenViewModel: OverviewScreenViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity),
    walletAppViewModel: WalletAppViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity),
    showHeader: Boolean,
    onTanAction: () -> Unit
) {
    // Collected as state so that every navigation change recomposes the pane; the last entry of
    // the back stack is the destination currently on top.
    val entries by navigator.currentBackStack.collectAsStateWithLifecycle()
    val entry = entries.lastOrNull()
    // Used only as the remember key below, so isOverviewRoute is recomputed when the top route
    // changes.
    val lastRoute = entry?.route()?.route

    // True only when the top entry is the overview route; an empty back stack gives a null entry
    // and so false. The value becomes isOnTop, which gates the TAN dialog.
    val isOverviewRoute = remember(lastRoute) {
        entry?.route()?.route == OverviewScreenDestination.route
    }

    // Each callback is remembered against the objects it calls, so its identity stays the same
    // across recompositions and children that take it as a parameter are not invalidated for no
    // reason.
    val onShowMessageHub = remember(navigator) {
        { messageId: String -> navigator.navigate(RootMessageHubInfoDialogScreenDestination(messageId).route) }
    }

    val onLogin = remember(navigator) { { navigator.navigate(RootLoginScreenDestination.route) } }
    val onMenu = remember(navigator) { { navigator.navigate(RootMenuScreenDestination.route) } }
    // Keyed on both inputs because it calls both; the view model is told about the TAN action
    // before the caller's onTanAction runs.
    val onTanConfirm = remember(overviewScreenViewModel, onTanAction) { 
        { 
            overviewScreenViewModel.onTanAction()
            onTanAction()
        } 
    }
    val onTanCancel = remember(overviewScreenViewModel) { { overviewScreenViewModel.onTanActionCancel() } }

    val onMyOffers = remember(overviewScreenViewModel) {
        { overviewScreenViewModel.onMyOffersFromOverviewClicked() }
    }

    // Arguments are positional and must follow OverviewScreenParent's parameter order; onLogin and
    // onMenu share the type () -> Unit, so swapping those parameters would still compile but would
    // call the wrong destination.
    OverviewScreenParent(
        onShowEventDetailScreen,
        onShowMessageHub,
        onLogin,
        onMenu,
        showHeader,
        isOverviewRoute,
        overviewScreenViewModel,
        walletAppViewModel,
        onTanConfirm,
        onTanCancel,
        onMyOffers
    )
}

@Composable
private fun OverviewScreenParent(
	onShowEventDetailScreen: (String) -> Unit,
	onShowMessageHub: (String) -> Unit,
	onNavToLoginScreen: () -> Unit,
	onNavToMenu: () -> Unit,
	showHeader: Boolean,
	isOnTop: Boolean,
	overviewScreenViewModel: OverviewScreenViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity),
	walletAppViewModel: WalletAppViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity),
	onTanAction: () -> Unit,
	onTanActionCancel: () -> Unit,
	onMyOffersClicked: () -> Unit = {}
) {
	// Each flow is collected with the lifecycle, so collection pauses while the hosting lifecycle
	// is below STARTED and picks up the latest value when it resumes.
	val state by overviewScreenViewModel.uiState.collectAsStateWithLifecycle()
	val inPreview = LocalInspectionMode.current
	val loginState by walletAppViewModel.loginState.collectAsStateWithLifecycle()
	val ask4PushRights by walletAppViewModel.ask4PushRights.collectAsStateWithLifecycle()
	val customerInfo by walletAppViewModel.customerInfo.collectAsStateWithLifecycle()
	val isLoadingLoginData by walletAppViewModel.isLoadingLoginData.collectAsStateWithLifecycle()
	val startUpEvent by walletAppViewModel.onShowLoginScreen.collectAsStateWithLifecycle()
	val calledFromErrorScreen by walletAppViewModel.calledFromErrorScreen.collectAsStateWithLifecycle()

	// Recomputed only when customerInfo changes; a null customerInfo gives a null name, which
	// becomes an empty string when passed on as customerName.
	val fullName = remember(customerInfo) {
		customerInfo?.fullName()
	}

	// Keyed on Unit, so the splash is disabled once each time this composable enters composition,
	// not on every recomposition.
	LaunchedEffect(Unit) {
		walletAppViewModel.disableSystemSplash()
	}

	// In preview or inspection mode the view-model side effects and the login navigation are
	// skipped, so previews neither call into the view model nor navigate.
	if (!inPreview) {
		SideEffect {
			// Re-evaluate after each composition whether the login screen should be shown.
			walletAppViewModel.evaluateShouldShowLoginScreen()
		}

		// When startUpEvent is triggered, onNavToLoginScreen is run and the event is reported as
		// consumed, so it does not fire again on the next recomposition.
		NavigationEventEffect(
			event = startUpEvent,
			onConsumed = { walletAppViewModel.onShowStartupLoginConsumed() },
			action = onNavToLoginScreen
		)
	}

	// region CheckPushPermission
	val appUIFeatureToggle = LocalAppUIFeatureToggle.current

	// Only non-MOA apps go through the system or custom permission flow; MOA apps just clear the
	// request flag in the else branch.
	if (!appUIFeatureToggle.isMOA()) {

		// The four lambdas map in order to doUpdatePushToken, onAsk4PushRightsConsumed,
		// onUpdatePushPermissionRequested and onPushPermissionDialogClosed.
		CheckPushPermission(
			ask4PushRights,
			{ pushAccepted ->
				walletAppViewModel.updatePushPermissionUserDecision(pushAccepted, true)
			},
			{
				// CheckPushPermission calls this lambda when permission is already granted, after
				// the system result and on dialog dismissal. On the dismissal path the last lambda
				// also runs, so startupCheckPushPermissionDone is called twice there.
				walletAppViewModel.onAsk4PushRightsConsumed()
				walletAppViewModel.startupCheckPushPermissionDone()
			},
			{
				walletAppViewModel.setPushPermissionRequested()
			},
			{
				walletAppViewModel.startupCheckPushPermissionDone()
			}
		)
	} else {
		// Restarts whenever the flag changes. When it turns true, the flag is cleared and the
		// startup check marked done without asking; the cleared flag then restarts the effect with
		// false, which does nothing.
		LaunchedEffect(ask4PushRights) {
			if (ask4PushRights) {
				walletAppViewModel.onAsk4PushRightsConsumed()
				walletAppViewModel.startupCheckPushPermissionDone()
			}
		}
	}
	// endregion CheckPushPermission

	OverviewScreenContent(
		onShowMenu = { onNavToMenu() },
		onShowEventDetailScreen = { tdlEventId -> onShowEventDetailScreen(tdlEventId) },
		onShowMessageHub = onShowMessageHub,
		onSetTabIndex = { tabIndex -> overviewScreenViewModel.setTabIndex(tabIndex) },
		onOpenWebOrder = { overviewScreenViewModel.onOpenWebOrder() },
		state = state,
		loginState = loginState,
		customerName = fullName.orEmpty(),
		isCalledFromErrorScreen = calledFromErrorScreen,
		isOnTop = isOnTop,
		onDismiss = { walletAppViewModel.closeActivity() },
		onPerformLogin = { walletAppViewModel.doLogin() },
		onTrackScreenView = { screenKey -> overviewScreenViewModel.trackScreen(screenKey) },
		onTrackEvent = { eventKey -> overviewScreenViewModel.trackEvent(eventKey) },
		isLoadingLoginData = isLoadingLoginData,
		showHeader = showHeader,
		onSetJumpedToTopForBubbleText = { text -> overviewScreenViewModel.setJumpedToTopForBubbleText(text) },
		onSetJumpedToTopForMessages = { messages -> overviewScreenViewModel.setJumpedToTopForMessages(messages) },
		onSetJumpedToTopForLoginState = { loginState -> overviewScreenViewModel.setJumpedToTopForLoginState(loginState) },
		modifier = Modifier.fillMaxSize(),
		onTanAction = onTanAction,
		onTanActionCancel = onTanActionCancel,
		onMyOffersClicked = onMyOffersClicked
	)
}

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
    // Both toggles are read once per composition and decide which items the lazy column registers.
    val isMOA = LocalAppUIFeatureToggle.current.isMOA
    val showSponsorsView = LocalAppUIFeatureToggle.current.showSponsorsView

    LazyColumn(
        modifier = modifier,
    ) {
        if (showHeader) {
            // The sticky header stays pinned at the top while the list scrolls. It uses the fixed
            // maximum height because this list has no scroll connection to collapse it.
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

        item(key = "loginCard") {
            // Positional arguments are onClick, isReLogin and isLoading; isReLogin is fixed to
            // false because this layout is only used when the login is neither active nor broken.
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

        // MOA apps show the upcoming-tab empty state under the login card, since no tabs exist in
        // the logged-out layout.
        if (isMOA) {
            item(key = "no_events_view") {
                DravirixNoEventsView(MainTabIdentifier.FUTURE)
            }
        }

        if (showSponsorsView) {
            item(key = "sponsors") {
                VerticalSpacer(LocalAppSizes.current.sponsorsVSpacing)
                // The sponsor banner variant follows the system dark-theme setting at the time of
                // composition.
                val sponsorBanner = P24InfoProvider.getSponsorBanner(isDarkTheme = isSystemInDarkTheme())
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
    // Sunset mode replaces the whole screen with a header, a thank-you card and the sponsors,
    // whatever the login state.
    if (state.overviewMode == OverviewMode.SUNSET) {
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(LocalAppColorScheme.current.background),
        ) {
            if (showHeader) {
                stickyHeader(key = "sunsetStickyHeader") {
                    OverviewHeaderView(
                        headerHeight = dravirixMaxHeaderHeight,
                        customerName = customerName,
                        isCalledFromErrorScreen = isCalledFromErrorScreen,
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
                // Here the light banner is always requested, while the other sponsor items pick
                // the banner by the system theme.
                SponsorsView(
                    P24InfoProvider.getSponsorBanner(isDarkTheme = false),
                    onTrackEvent,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        // Returning here means the sunset path never emits the navigation-bar spacer at the end of
        // this function.
        return
    } else {
        // A broken login also counts as logged in, so the tabbed layout stays visible and
        // EventListView shows the re-login prompt at the top of each tab instead of switching to
        // the logged-out layout.
        val isLoggedIn = loginState.isLoggedIn() || loginState.isLoginBroken()
        // AnimatedContent animates between the two layouts when the flag flips. The lambda
        // branches on showLoggedInContent, not on isLoggedIn, so the outgoing layout keeps its own
        // content during the transition.
        AnimatedContent(
            label = "mainContentTransitionAnimation",
            targetState = isLoggedIn,
            modifier = modifier
        ) { showLoggedInContent ->
            when (showLoggedInContent) {
                // Arguments are positional and must match OverviewLoggedInContent's parameter
                // order exactly; many of them share lambda types, so a reorder would still
                // compile.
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

                // Login and tracking callbacks are wrapped in lambdas remembered against the
                // originals, so the wrappers change only when the underlying callbacks change.
                false -> OverviewLoggedOutContent(
                    isLoadingLoginData = isLoadingLoginData,
                    onPerformLogin = remember(onPerformLogin) { { onPerformLogin() } },
                    onTrackEvent = remember(onTrackEvent) { { it: TrackingEventKey -> onTrackEvent(it) } },
                    customerName = customerName,
                    onShowMenu = onShowMenu,
                    showHeader = showHeader,
                    isCalledFromErrorScreen = isCalledFromErrorScreen,
                    onDismiss = onDismiss,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
    // Emitted after the main content on the non-sunset path only, giving the edge-to-edge
    // navigation bar its space.
    Spacer(
        Modifier.navigationBarEdgeToEdge()
    )
}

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
    // Both branches currently yield FUTURE then PAST, so page 0 is the upcoming tab and page 1 the
    // past tab; OverviewLoggedInPage and the tab row rely on that index order.
    val isMoa = localAppUIFeatureToggle.current.isMOA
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
    // The stored tab index seeds the pager only when its state is first created; later selection
    // goes through the tab row and onSetTabIndex, not through this value.
    val currentTabIndex = state.overviewTabIndex
    // pageCount reads tabs.size lazily, so the pager follows the remembered list, which has two
    // entries in both branches.
    val pagerState = rememberPagerState(
        initialPage = currentTabIndex,
        pageCount = { tabs.size }
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Called before the showHeader check, so the header height state and scroll connection
        // exist either way; the connection is handed to every page even when no header is drawn.
        val (headerHeight, scrollConnection) = overviewHeaderScrollConnection()
        if (showHeader) {
            // Gets the animated height from the scroll connection, so the header shrinks and grows
            // as the active list is dragged.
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
            onSetTabIndex = onSetTabIndex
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

@Composable
private fun PagerScope.OverviewLoggedInPage(
    tabs: List<TabInfo>,
    onTrackScreenView: (TrackingScreenKey) -> Unit,
    state: OverviewScreenState,
    isOnTop: Boolean,
    onTanAction: () -> Unit,
    onTanActionCancel: () -> Unit,
    loginState: LoginState,
    onPerformLogin: () -> Unit,
    onTrackEvent: (TrackingEventKey) -> Unit,
    isLoadingLoginData: Boolean,
    onShowEventDetailScreen: (String) -> Unit,
    onShowMessageHub: (messageId: String) -> Unit,
    onOpenWebOrder: () -> Unit,
    onMyOffersClicked: () -> Unit,
    scrollConnection: NestedScrollConnection,
    pagerState: PagerState,
    onSetJumpedToTopForBubbleText: (bubbleText: String) -> Unit,
    onSetJumpedToTopForMessages: (messages: ImmutableList<Message>) -> Unit,
    onSetJumpedToTopForLoginState: (loggedInState: LoginState) -> Unit,
    page: Int,
) {
    // page must be a valid index into tabs.
    val identifier = tabs[page].identifier
    // currentPage is the page nearest the snapped position, so during a swipe only one page at a
    // time counts as active and runs the jump-to-top logic.
    val isActiveTab = pagerState.currentPage == page
    val isFuture = identifier == MainTabIdentifier.FUTURE
    // Each page reports its screen view when it enters composition.
    LaunchedEffect(
        Unit,
        block = if (isFuture) OverviewUpcomingTracking(onTrackScreenView) else OverviewPastTracking(onTrackScreenView)
    )
    // The TAN prompt belongs to the upcoming tab and only shows while the overview is on top.
    if (isFuture && isOnTop && state.showTanValidationDialog) {
        // Confirming or dismissing goes to the TAN callbacks; the dialog shows while
        // state.showTanValidationDialog stays true.
        TanValidateDialog(
            phoneNumber = state.tanPhoneNumber,
            onActionButtonClicked = onTanAction,
            onDismissRequest = onTanActionCancel,
        )
    }
    // Only the upcoming tab shows the days until the next event and the messages.
    val nextEventDaysText = state.nextEventInfo?.nextEventInDays?.takeIf { isFuture }?.let {
        // The chain gives null when there is no next-event info, no day count or the page is the
        // past tab, and then no bubble is shown. For example, nextEventInDays = 3 on the upcoming
        // tab gives the plural text for 3.
        rememberLocalizedPluralRes(WalletPluralTextRes.no_of_days, it)
    }
    // The past tab gets an empty message list. The message and bubble callbacks drop null values,
    // so the view model only receives real ids and texts.
    EventListView(
        overviewTabData = if (isFuture) state.futureEventsTabData else state.pastEventsTabData,
        bubbleText = nextEventDaysText,
        mainTabIdentifier = identifier,
        messages = if (isFuture) state.messages else persistentListOf(),
        loginState = loginState,
        appLocale = state.appLocale,
        onPerformLogin = onPerformLogin,
        onTrackEvent = onTrackEvent,
        isLoadingLoginData = isLoadingLoginData,
        onShowEventDetailScreen = onShowEventDetailScreen,
        onShowMessageHub = { messageId -> messageId?.let(onShowMessageHub) },
        onOpenWebOrder = onOpenWebOrder,
        onMyOffersClicked = onMyOffersClicked,
        showFanSaleBanner = state.showFanSaleBanner,
        nestedScrollConnection = scrollConnection,
        isActiveTab = isActiveTab,
        overviewJumpToTopState = state.overviewJumpToTopState,
        onSetJumpedToTopForBubbleText = { bubbleText -> bubbleText?.let(onSetJumpedToTopForBubbleText) },
        onSetJumpedToTopForMessages = onSetJumpedToTopForMessages,
        onSetJumpedToTopForLoginState = onSetJumpedToTopForLoginState,
    )
}

/**
 * Returns the animated header height and a nested scroll connection that collapses the header
 * before the list scrolls. For example, with a 24dp top inset the header ranges from 80dp (56 +
 * 24) to 132dp (120 + 12), a 52dp drag range; at density 2 that is 104px.
 */
@Composable
private fun overviewHeaderScrollConnection(): Pair<Dp, NestedScrollConnection> {
    // The top padding of status bars joined with the display cutout, which is the space the header
    // has to clear.
    val statusBarInset = WindowInsets.statusBars
        .union(WindowInsets.displayCutout)
        .asPaddingValues()
        .calculateTopPadding()

    val minAdaptiveHeaderSize = dravirixMinHeaderHeight + statusBarInset
    // Only half the inset is added at full size but all of it at minimum size, so the drag range
    // shrinks as the inset grows.
    val maxAdaptiveHeaderSize = dravirixMaxHeaderHeight + (statusBarInset / 2f)

    val dragHeightDiff = with(LocalDensity.current) { (maxAdaptiveHeaderSize - minAdaptiveHeaderSize).toPx() }

    // Collapse offset in pixels: 0 means fully expanded and negative values say how far the header
    // is collapsed, down to -dragHeightDiff. It is plain remember, so it resets to expanded when
    // this leaves composition.
    var headerHeightOffset by remember { mutableFloatStateOf(0f) }
    val maxHeaderHeight = with(LocalDensity.current) { maxAdaptiveHeaderSize.toPx() }
    val density = LocalDensity.current
    val minHeaderHeight = with(density) { minAdaptiveHeaderSize.toPx() }
    val targetHeaderHeight = with(density) { maxAdaptiveHeaderSize.toPx() }
    // With the 104px example, the raw height runs from 264px at offset 0 down to 160px at offset
    // -104.
    val rawCurrentHeaderHeight = maxHeaderHeight + headerHeightOffset

    // Taking the smaller of the two keeps the coerceIn range valid even if the minimum size ever
    // exceeds the maximum.
    val safeMin = min(minHeaderHeight, targetHeaderHeight)
    val safeMax = targetHeaderHeight
    val clampedHeaderHeight: Float = rawCurrentHeaderHeight.coerceIn(safeMin, safeMax)

    val targetHeaderHeightDp = with(density) { clampedHeaderHeight.toDp() }
    // The spring animation follows the clamped target, so the drawn header trails the finger
    // slightly instead of jumping per frame.
    val calculatedHeaderSize by animateDpAsState(
        targetValue = targetHeaderHeightDp,
        animationSpec = spring(),
        label = "headerHeightAnimation",
    )

    // Remembered once, so the same connection object is reused by every page's LazyColumn; it
    // writes to the shared headerHeightOffset state.
    val dragConnection = remember {
        object : NestedScrollConnection {
            /**
             * Runs before the child list scrolls, so the header takes its share of every drag
             * first, in both directions. Expanding also happens before the list scrolls back, even
             * when the list is not at its top.
             */
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                // Dragging content upward gives a negative y, which collapses the header; a
                // positive y expands it.
                val y = available.y
                val oldOffset = headerHeightOffset
                val diff: Float = (headerHeightOffset + y)
                // With the 104px example: at offset -90 a drag of -30 would give -120 and is
                // clamped to -104, so only -14 is consumed and the list scrolls the remaining
                // -16px.
                val newOffset: Float = (diff.coerceIn(-dragHeightDiff, 0f))

                headerHeightOffset = (newOffset)
                // Zurückgeben, wie viel Pixel der Header verbraucht hat
                val pixelsConsumed = headerHeightOffset - oldOffset

                // Only the vertical part is reported as consumed; horizontal movement passes
                // through to the pager untouched.
                return Offset(0f, pixelsConsumed)
            }
        }
    }

    return calculatedHeaderSize to dragConnection
}

@Composable
private fun OverviewHeaderView(
    headerHeight: Dp,
    customerName: String,
    isCalledFromErrorScreen: Boolean,
    onDismiss: () -> Unit,
    onShowMenu: () -> Unit,
) {
    // The MOA header gets the animated height and a back button when opened from the error screen.
    // The other header sizes itself and ignores headerHeight. Both are marked as headings for
    // accessibility without merging their children.
    if (LocalAppUIFeatureToggle.current.isMOA()) {
        DravirixOverviewHeaderView(
            name = customerName,
            showBack = isCalledFromErrorScreen,
            onBackPressed = onDismiss,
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

@Composable
private fun SessionTabSelectionRow(
    tabs: List<TabInfo>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    lazyRowState: LazyListState = rememberLazyListState(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    onSetTabIndex: (Int) -> Unit
) {

    // Auto-scroll to selected tab when page changes
    LaunchedEffect(pagerState.currentPage) {
        // Keeps the selected tab scrolled into view whenever the page changes. Row item indices
        // match pager pages because both come from the same tabs list.
        lazyRowState.animateScrollToItem(pagerState.currentPage)
    }
    // Resolved once here so that every tab item gets the same accessibility hint text.
    val a11yClickSelect = rememberLocalizedTextRes(
        textRes = WalletTextRes.a11y_click_select
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            state = lazyRowState,
            contentPadding = if (LocalAppUIFeatureToggle.current.isMOA()){
                PaddingValues(start = LocalAppSizes.current.default, end = 0.dp, top = 0.dp, bottom = 0.dp)
            }else{
                PaddingValues(LocalAppSizes.current.default)
            },
            horizontalArrangement = Arrangement.spacedBy(LocalAppSizes.current.default, Alignment.Start),
            verticalAlignment = Alignment.Top
        ) {
            // Items are keyed by tab identifier, which must be unique within tabs, because LazyRow
            // rejects duplicate keys.
            itemsIndexed(
                items = tabs,
                key = { _, item -> item.identifier }
            ) { index, _ ->
                val tabItemContent = remember(tabs, pagerState, a11yClickSelect, onSetTabIndex, coroutineScope) {
                    SessionTabItemContent(tabs, pagerState, a11yClickSelect, onSetTabIndex, coroutineScope)
                }
                with(tabItemContent) { invoke(index) }
            }
        }
        // The divider overlays the bottom edge of the Box under the row, and only MOA apps draw
        // it.
        if (LocalAppUIFeatureToggle.current.isMOA())
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                color = LocalAppColorScheme.current.cardOutline
            )
    }
}

// Asks for the push notification permission and shows the custom dialog
// when the system request cannot be made.
@Composable
internal fun CheckPushPermission(
    ask4PushRights: Boolean,
    doUpdatePushToken: (Boolean) -> Unit,
    onAsk4PushRightsConsumed: () -> Unit,
    onUpdatePushPermissionRequested: () -> Unit,
    onPushPermissionDialogClosed: () -> Unit,
) {
    // to check and ask for push notification permission
    val showCustomPushPermissionDialog = remember { mutableStateOf(false) }
    // If no activity can be found, the effect below skips the whole check.
    val context = LocalContext.current
    val activity = context.getActivity()

    // Registered through the activity result API, so the callback also gets the result if the
    // activity is recreated while the system dialog is open. The result is passed to
    // doUpdatePushToken before the request is marked consumed.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            Log.d("OverviewScreen", "rememberLauncherForActivityResult, permission isGranted : $isGranted")
            doUpdatePushToken.invoke(isGranted)
            onAsk4PushRightsConsumed.invoke()
        },
    )

    // Runs each time the flag changes and acts only when it is true and an activity exists.
    LaunchedEffect(ask4PushRights) {
        if (ask4PushRights && activity != null) {
            // Below API 33 there is no runtime notification permission, so the starting value true
            // treats the permission as granted.
            var permissionGranted = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            }
            Log.d("OverviewScreen", "ask4PushRights true, Build ${Build.VERSION.SDK_INT} >= 33, permissionGranted : $permissionGranted")
            // A granted permission only clears the request; doUpdatePushToken is not called on
            // this path.
            if (permissionGranted) {
                onAsk4PushRightsConsumed.invoke()
            } else {
                // ok, we may ask for push permission, when not granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // True when the user has already turned the request down without blocking it.
                    // The custom dialog is shown in that case instead of the system prompt.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                        showCustomPushPermissionDialog.value = true
                    } else {
                        // The outcome arrives in the launcher's onResult callback, not here.
                        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                } else {
                    // show custom permission dialog, so user may customize push
                    // permission settings in app settings
                    showCustomPushPermissionDialog.value = true
                }
                // Reached on every path that asks the user, whether through the custom dialog or
                // the system prompt, so the request is recorded before the user answers.
                onUpdatePushPermissionRequested.invoke()
            }
        }
    }

    // Dismissing clears the local flag, consumes the request and reports the dialog as closed; the
    // push token callback is not invoked on this path.
    if (showCustomPushPermissionDialog.value) {
        PushPermissionDialog(
            onDismissRequest = {
                showCustomPushPermissionDialog.value = false
                onAsk4PushRightsConsumed.invoke()
                onPushPermissionDialogClosed.invoke()
            },
        )
    }
}

// This file holds one section of the overview screen's top list items: the
// sign-in prompt, the bubble, the message hub list and the tab title block.
// Each helper renders the content of one of these items in the lazy list.

/**
 * Shows the login prompt among the top list items.
 */
@Composable
fun LazyItemScope.addListTopItemsLoginPrompt(
    state: EventListTopUiState,
    onLoginClicked: () -> Unit,
) {
    // A broken login turns the prompt into its re-login variant. The spinner follows the
    // login-data loading flag.
    NotLoggedInEventsView(
        onClick = onLoginClicked,
        isReLogin = state.loginState.isLoginBroken(),
        isLoading = state.isLoadingLoginData,
        modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
    )
}

@Composable
fun LazyItemScope.addListTopItemsBubble(
    state: EventListTopUiState,
) {
    // Centred column with a large top gap; the bubble always uses the pink highlight.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer(LocalAppSizes.current.big)

        BubbleView(
            text = state.bubbleText,
            infoHighlight = InfoHighlightEnum.PINK
        )
    }
}

@Composable
fun LazyItemScope.addListTopItemsMessages(
    state: EventListTopUiState,
    onMessageClicked: (String) -> Unit,
) {
    // Hosts the message hub list at full width below a large gap; onMessageClicked receives the id
    // of the tapped message.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer(LocalAppSizes.current.big)

        MessageHubInfoListView(
            messages = state.messages,
            onMessageClicked = onMessageClicked,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun LazyItemScope.addListTopItemsTitle(
    state: EventListTopUiState,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = LocalAppSizes.current.default),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpacer(LocalAppSizes.current.big)

        // Title and description both come from the tab identifier, so each tab shows its own
        // texts.
        WalletText(
            text = state.mainTabIdentifier.titleTextRes.rememberLocalizedTextRes(),
            style = LocalAppTypography.current.h1,
        )

        // The description and its bottom gap are shown only when the tab has at least one event
        // group.
        if (state.hasEventGroups) {
            WalletText(
                text = state.mainTabIdentifier.descriptionTextRes.rememberLocalizedTextRes(),
                modifier = Modifier.padding(top = LocalAppSizes.current.default),
                style = LocalAppTypography.current.bodyLargeExtraLineHeight,
            )

            VerticalSpacer(LocalAppSizes.current.big)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.addEventsOrNoEventsSection(
    overviewTabData: OverviewTabData,
    isMOA: Boolean,
    appLocale: Locale,
    dateFormatter: AndroidDateFormatter,
    mainTabIdentifier: MainTabIdentifier,
    showOverviewMonthView: Boolean,
    onShowEventDetailScreen: (String) -> Unit,
    hasInternetConnection: Boolean,
    loginState: LoginState
) {
    // Any non-empty group list shows the events section, even if the groups themselves hold no
    // events.
    if (overviewTabData.eventGroups.isNotEmpty()) {
        addEventsSection(
            overviewTabData = overviewTabData,
            isMOA = isMOA,
            appLocale = appLocale,
            dateFormatter = dateFormatter,
            mainTabIdentifier = mainTabIdentifier,
            showOverviewMonthView = showOverviewMonthView,
            onShowEventDetailScreen = onShowEventDetailScreen,
            hasInternetConnection = hasInternetConnection
        )
    } else {
        // Show appropriate view based on account type and login state
        item(key = "NoEventsView") {
            // The item keyed "NoEventsView" is registered in every branch; only its content
            // differs.
            when {
                isMOA -> {
                    // MOA accounts - always show no events view regardless of login state
                    DravirixNoEventsView(mainTabIdentifier)
                }

                // A non-MOA account that is logged in or whose login is broken gets the P24 empty
                // state for this tab.
                loginState.isLoggedIn || loginState.isLoginBroken -> {
                    // P24 accounts - show no events view if logged in or broken
                    P24NoEventsView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(LocalAppSizes.current.default),
                        mainTabIdentifier = mainTabIdentifier
                    )
                }

                else -> {
                    // P24 accounts - not logged in and not broken: don't show any "no events" view
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.addEventsSection(
    overviewTabData: OverviewTabData,
    isMOA: Boolean,
    appLocale: Locale,
    dateFormatter: AndroidDateFormatter,
    mainTabIdentifier: MainTabIdentifier,
    showOverviewMonthView: Boolean,
    onShowEventDetailScreen: (String) -> Unit,
    hasInternetConnection: Boolean
) {
    // Show the info headline only for P24 tickets/accounts (not MOA)
    if (!isMOA) {
        // Listed before all month groups, so the headline sits above the first month.
        item(key = "OverviewInfoHeadlineView") {
            OverviewInfoHeadlineView(
                mainTabIdentifier = mainTabIdentifier,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalAppSizes.current.default)
            )
        }
    }

    // Each group adds three entries in order: a spacer item, a sticky month header and its events.
    // Their keys all contain the group identifier, which must therefore be unique across groups.
    overviewTabData.eventGroups.forEach { liveEventGroup ->
        // Format the month title: "December 2024"
        val monthTitle = liveEventGroup.groupingDate?.let { instant ->
            liveEventGroup.eventTimeZone?.let { timeZone ->
                val localDateTime = instant.toLocalDateTime(timeZone)
                // The month is taken after converting to the event's time zone. For example,
                // 2024-11-30T23:30Z in Europe/Berlin is 2024-12-01T00:30 local time, so the group
                // is titled with December, not November.
                val yearMonth = java.time.YearMonth.of(
                    localDateTime.year, localDateTime.month.number
                )
                // A null from the formatter falls back to the group identifier, just as a missing
                // date or time zone does.
                val formattedDate = dateFormatter.formatMonthYear(
                    yearMonth, timeZone.id
                ) ?: liveEventGroup.identifier
                formattedDate
            }
        } ?: liveEventGroup.identifier

        // Spacer for each month group (outside of sticky header)
        item(
            key = "overview_month_view_spacer_" + liveEventGroup.identifier
        ) {
            // Kept out of the sticky header so that the gap scrolls away instead of staying pinned
            // with the title.
            VerticalSpacer(height = LocalAppSizes.current.shortest)
        }

        // Sticky month title
        stickyHeader(key = "overview_month_sticky_header_" + liveEventGroup.identifier) {
            // When false the sticky header is still registered but draws nothing. EventListView
            // passes false for non-MOA accounts while the sponsors item is visible, so month
            // titles disappear once the sponsors come into view.
            if (showOverviewMonthView) {
                OverviewMonthView(
                    month = monthTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalAppSizes.current.default,
                            vertical = 0.dp
                        )
                )
                VerticalSpacer(height = LocalAppSizes.current.default)
            }
        }

        // Events in this month group
        val events = liveEventGroup.events
        // The index in the key keeps keys unique even if one tdlEventId occurs twice in a group.
        // For example, event "abc" at index 0 and 2 of group "g" gets "g_abc_0" and "g_abc_2".
        this@addEventsSection.itemsIndexed(
            items = events,
            key = { index, event -> "${liveEventGroup.identifier}_${event.tdlEventId}_${index}" }) { index, event ->
            val (contentColor, backgroundColor) = rememberColorsFromEvent(event)
            // animateItem animates insertions, removals and moves of this item by its key.
            EventView(
                liveEvent = event,
                fgColor = contentColor,
                bgColor = backgroundColor,
                appLocale = appLocale,
                onEventClicked = onShowEventDetailScreen,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalAppSizes.current.default,
                        vertical = 0.dp,
                    )
                    .animateItem()
            )

            // Spacing between events
            if (index != liveEventGroup.events.lastIndex) {
                // Puts a gap between events but not after the last one, so the next group's spacer
                // sets the distance to the next month.
                VerticalSpacer(height = LocalAppSizes.current.default)
            }
        }
    }

    // Bottom item shown while offline
    if (!hasInternetConnection) {
        item(key = "BubbleViewNoInternetBottom") {
        }
    }
}

/**
 * The four-argument call in EventListView resolves to this overload, which adds only the FAQ
 * button. The two-argument overload below adds the full banner block.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.addP24InfoBanners(
    isMOA: Boolean,
    loginState: LoginState,
    isPreviewMode: Boolean,
    onTrackEvent: (TrackingEventKey) -> Unit
) {
    if (!isMOA) {
        // Show FAQ banner for logged-in or broken P24 accounts
        val shouldShowFAQBanner = loginState.isLoggedIn || loginState.isLoginBroken

        if (shouldShowFAQBanner) {
            item(key = "FAQBanner") {
                FAQButtonView(
                    onEvent = onTrackEvent,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                )
            }
        }
    }
}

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
    // MOA accounts that are logged in without a broken login get the orders block on both tab
    // kinds shown here. The return then keeps the sponsors item out of their lists.
    if (isMOA && loginState.isLoggedIn() && !loginState.isLoginBroken() &&
        (MainTabIdentifier.FUTURE == mainTabIdentifier || MainTabIdentifier.PAST == mainTabIdentifier)
    ) {
        item(key = "ordersView") {
            BottomOrdersItem(
                canSell = showFanSaleBanner,
                onFanSellClicked = onMyOffersClicked,
                openWebView = onOpenWebOrder,
            )
        }
        return
    }

    if (isShowSponsorsView) {
        // Uses the "sponsors" key that EventListView watches to hide the month headers when this
        // item is visible.
        item(key = "sponsors") {
            SponsorsView(
                sponsorData = P24InfoProvider.getSponsorBanner(isDarkTheme = isSystemInDarkTheme()),
                onTrackEvent = onTrackEvent,
            )
        }
    }
}

private fun LazyListScope.addP24InfoBanners(
    isPreviewMode: Boolean,
    onTrackEvent: (TrackingEventKey) -> Unit,
) {
    // Everything is placed in one unkeyed item, so the banners scroll as a single block.
    item {
        Column {
            Spacer(modifier = Modifier.height(LocalAppSizes.current.default * 2))

            // The games app banner depends on showSponsorsView, not on showGamesAppBanner alone;
            // that flag is only passed to the provider.
            if (LocalAppUIFeatureToggle.current.showSponsorsView) {
                BannerView(
                    bannerData = P24InfoProvider.getGamesAppBanner(
                        isPreviewMode,
                        LocalAppUIFeatureToggle.current.showGamesAppBanner
                    ),
                    onTrackEvent = onTrackEvent,
                    trackingEventKey = WalletTrackingEventKey.BANNER_PARIS_2024,
                    a11TextResourceEnum = WalletTextRes.a11y_banner_hint_games_app,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                )
            }

            // A null from the provider drops both the banner and the gap above it. The webshop
            // banner below follows the same rule.
            P24InfoProvider.getTicketsBanner(isPreviewMode, LocalAppUIFeatureToggle.current.showTicketsBanner)?.let {
                Spacer(modifier = Modifier.height(LocalAppSizes.current.default * 2))
                BannerView(
                    bannerData = it,
                    onTrackEvent = onTrackEvent,
                    trackingEventKey = WalletTrackingEventKey.BANNER_TICKETS,
                    a11TextResourceEnum = WalletTextRes.menu_action_buy_tickets,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                )
            }

            P24InfoProvider.getWebshopBanner(isPreviewMode)?.let { banner ->
                Spacer(modifier = Modifier.height(LocalAppSizes.current.default * 2))
                BannerView(
                    bannerData = banner,
                    onTrackEvent = onTrackEvent,
                    trackingEventKey = WalletTrackingEventKey.MC26_WEBSHOP_BANNER,
                    a11TextResourceEnum = WalletTextRes.a11y_banner_hint_tickets_banner,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                )
            }

            // Half the banner gap, plus the top padding of the FAQ button itself.
            Spacer(modifier = Modifier.height(LocalAppSizes.current.default))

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

// Bottom list items of the overview screen: the optional fan sale banner
// followed by the web order button.
@Composable
internal fun LazyItemScope.BottomOrdersItem(canSell: Boolean, onFanSellClicked: () -> Unit, openWebView: () -> Unit) {
    // The fan sale banner appears only when canSell is true; the web order button below is always
    // shown.
    if (canSell) {
        FanSaleView(
            header = rememberLocalizedTextRes(
                WalletTextRes.detail_my_offers_banner_title
            ),
            text = rememberLocalizedTextRes(
                WalletTextRes.detail_my_offers_banner_text
            ),
            button = rememberLocalizedTextRes(
                WalletTextRes.detail_my_offers_banner_button_text
            ),
            onFanSaleClicked = onFanSellClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(localAppSizes.current.default)
        )
    }

    // The click handler is remembered per openWebView, so it logs the tap and then opens the web
    // order view with the same lambda across recompositions.
    WebOrderButtonView(
        onClick = remember(openWebView) { {
            Log.d(tag = "OverviewScreen", "Open WebView")
            openWebView()
        } },
        Modifier
            .fillMaxWidth()
            .padding(localAppSizes.current.default)
    )

    // Bottom gap sized like the sponsors spacing, so the list ends with the same space as the
    // sponsor layouts.
    Spacer(modifier = Modifier.height(localAppSizes.current.sponsorsVSpacing))
}

// Bottom list item showing the sponsor banner.
@Composable
internal fun LazyItemScope.BottomSponsorsItem(isDarkTheme: Boolean, openSponsorUrl: (TrackingEventKey) -> Unit) {
    // The spacer comes before the banner here, while BottomOrdersItem puts its spacer after its
    // content.
    Spacer(modifier = Modifier.height(localAppSizes.current.sponsorsVSpacing))
    // The banner content is chosen by isDarkTheme and spans the full width.
    SponsorsView(
        P24InfoProvider.getSponsorBanner(isDarkTheme),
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
    // Empty-state text for the given tab, then a row of three icons spread evenly across the
    // width.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WalletText(
            text = rememberLocalizedTextRes(identifier.noContentTextRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(localAppSizes.current.default)
        )
        val mapper = rememberIconResourceMapper()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(localAppSizes.current.default),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // The icons have no content description, so screen readers read only the text above
            // them.
            Icon(
                painterResource(id = IconResourceEnum.MUSIC.drawableRes),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = localAppColorScheme.current.typo
            )
            Icon(
                painterResource(
                    id = IconResourceEnum.SPORT.drawableRes
                ),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = localAppColorScheme.current.typo
            )
            Icon(
                painterResource(
                    id = IconResourceEnum.THEATRE.drawableRes
                ),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = localAppColorScheme.current.typo
            )
        }
    }
}

/**
 * Scrolls the list to the top when important content appears. Each condition is recorded in the
 * view model through a callback before the jump, so one distinct bubble text, login state or
 * message list causes one jump, even after the page is recomposed or rebuilt.
 */
@Composable
private fun ScrollToTopEvaluator(
    loginState: LoginState,
    messages: ImmutableList<Message>?,
    lazyListState: LazyListState,
    bubbleText: String?,
    hasInternetConnection: Boolean,
    overviewJumpToTopState: OverviewJumpToTopState,
    onSetJumpedToTopForBubbleText: (String?) -> Unit,
    onSetJumpedToTopForMessages: (ImmutableList<Message>?) -> Unit,
    onSetJumpedToTopForLoginState: (LoginState) -> Unit,
) {
    // True when the user is not logged in or the login is broken. For example, when a login breaks
    // this turns true and the list jumps up to the re-login prompt, unless that exact login state
    // was already recorded.
    val loggedOut = remember(loginState) { !loginState.isLoggedIn() || loginState.isLoginBroken() }
    val hasMessages = remember(messages) { !messages.isNullOrEmpty() }
    val hasBubbleText = remember(bubbleText) { !bubbleText.isNullOrBlank() }
    val noConnection = remember(hasInternetConnection) { !hasInternetConnection }

    // Fires when a bubble text appears. If the text equals the last one recorded, such as the same
    // day count on a rebuilt page, no jump happens.
    ScopedLaunchedEffect(hasBubbleText) {
        if (it && bubbleText != overviewJumpToTopState.lastJumpToTopForBubbleText) {
            onSetJumpedToTopForBubbleText(bubbleText)
            lazyListState.jumpToTop()
        }
    }

    // Nothing is recorded for connectivity, so every switch to offline while this tab is active
    // jumps to the offline bubble.
    ScopedLaunchedEffect(noConnection) {
        if (it) {
            lazyListState.jumpToTop()
        }
    }

    ScopedLaunchedEffect(loggedOut) {
        if (it && overviewJumpToTopState.lastJumpToTopForLoginState != loginState) {
            onSetJumpedToTopForLoginState(loginState)
            lazyListState.jumpToTop()
        }
    }

    ScopedLaunchedEffect(hasMessages) {
        // The != compares the message lists by content, so a new list with the same messages
        // causes no second jump.
        if (it && overviewJumpToTopState.lastJumpToTopForMessages != messages) {
            onSetJumpedToTopForMessages(messages)
            lazyListState.jumpToTop()
        }
    }
}

// Waits briefly, then snaps the list back to its first item.
private suspend fun LazyListState.jumpToTop() {
    // The wait is a suspending delay, so if the calling effect restarts during it, that scroll is
    // cancelled along with it.
    delay(100)
    scrollToItem(0)
}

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
    // Each value is read once per composition and passed down as a plain argument to the
    // LazyListScope helpers, which cannot read CompositionLocals outside their item blocks.
    val isMOA = LocalAppUIFeatureToggle.current.isMOA()
    val isPreviewMode = LocalInspectionMode.current
    val showSponsorsView = LocalAppUIFeatureToggle.current.showSponsorsView
    val loggingService = rememberLoggingService()
    val dateFormatter = rememberDateFormatter()
    val hasInternetConnection = LocalHasInternetConnection.current

    // LazyColumn keys must be unique; report any event key that occurs more than once
    LaunchedEffect(overviewTabData.eventGroups) {
        // The keys checked here leave out the index that the real item keys add, so the same event
        // listed twice in a group is reported even though the LazyColumn keys stay unique. For
        // example, "g_abc" appears twice and is logged.
        val duplicateKeys = overviewTabData.eventGroups
            .flatMap { group -> group.events.map { event -> "${group.identifier}_${event.tdlEventId}" } }
            .groupBy { it }
            .filter { it.value.size > 1 }
            .keys
        if (duplicateKeys.isNotEmpty()) {
            loggingService.logMessage("EventListView, duplicate LazyColumn event key(s) detected: $duplicateKeys")
        }
    }

    // Only the page the pager treats as current may scroll its list, so an off-screen page never
    // jumps.
    if (isActiveTab) {
        ScrollToTopEvaluator(
            loginState,
            messages,
            overviewTabData.listState,
            bubbleText,
            hasInternetConnection,
            overviewJumpToTopState,
            onSetJumpedToTopForBubbleText,
            { jumpedMessages -> jumpedMessages?.let(onSetJumpedToTopForMessages) },
            onSetJumpedToTopForLoginState,
        )
    }

    // The same test as loggedOut in ScrollToTopEvaluator; a broken login shows the prompt inside
    // the logged-in layout.
    val showNotLoggedInEventView = !loginState.isLoggedIn() || loginState.isLoginBroken()

    // derivedStateOf recomposes only when the Boolean flips, not on every scroll frame that
    // changes layoutInfo. It is keyed on the list state, so each tab checks its own list.
    val isSponsorsInView by remember(overviewTabData.listState) {
        derivedStateOf {
            overviewTabData.listState.layoutInfo.visibleItemsInfo.any { it.key == "sponsors" }
        }
    }
    // False only for non-MOA accounts while the sponsors item is visible, which hides the month
    // headers; MOA accounts always keep them.
    val showEventsFooter = !(isSponsorsInView && !isMOA)

    // Positional arguments must follow EventListTopUiState's constructor order; several of them
    // are Booleans and would still compile if swapped.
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

    // The list state belongs to the tab data, so each tab keeps its own scroll position across
    // pager page recomposition. The nested scroll modifier lets the header take drags before the
    // list does.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .background(LocalAppColorScheme.current.background),
        state = overviewTabData.listState,
    ) {
        // Sections are added in the order in which they appear on screen: top items, events or
        // empty state, info banners, then orders or sponsors.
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
 * Adds up to five top items in a fixed order: login prompt, offline bubble, MOA day-count bubble,
 * non-MOA messages and MOA title. For example, a logged-out non-MOA user with two messages sees
 * the login prompt and then the message list.
 */
private fun LazyListScope.addListTopItems(
    uiState: EventListTopUiState,
    onPerformLogin: () -> Unit,
    onShowMessageHub: (senderId: String?) -> Unit,
) {
    if (uiState.showNotLoggedInEventView) {
        item(key = "login") {
            addListTopItemsLoginPrompt(uiState, onPerformLogin)
        }
    }
    if (!uiState.hasInternetConnection) {
        item(key = "BubbleViewNoInternetTop") {
            NoInternetBubbleView()
        }
    }
    // A non-null bubble text is enough to add the bubble, even if it is blank.
    if (uiState.isMOA && uiState.bubbleText != null) {
        item(key = "BubbleView") {
            BubbleView(uiState.bubbleText)
        }
    }
    if (!uiState.isMOA && uiState.messages.isNotEmpty()) {
        item(key = "MessageHubInfoList") {
            // Adapts the list's String callback to the nullable-id callback this function
            // receives.
            addListTopItemsMessages(uiState) { messageId -> onShowMessageHub(messageId) }
        }
    }
    if (uiState.isMOA) {
        item(key = "title_and_description") {
            addListTopItemsTitle(uiState)
        }
    }
}

