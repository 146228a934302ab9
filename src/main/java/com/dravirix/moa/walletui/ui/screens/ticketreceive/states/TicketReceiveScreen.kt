/*
 * Renders the navigation destination for receiving a transferred ticket. The route composable
 * collects TicketReceiveScreenViewModel.uiState and passes it, with callbacks, into the stateless
 * TicketReceiveScreenContent, which draws the headline, the event card, the section for the
 * current claim step, the opt-in switches, the footer switch and a bottom bar of buttons. User
 * actions go back through those callbacks to the ticket view model, to the activity-scoped
 * WalletAppViewModel or to the navigator. Every close path sets isNavigationActive, pops the back
 * stack and calls setStartupAfterTicketReceive(true), in that order. The preview helpers at the
 * end build sample opt-in lists.
 */
package com.dravirix.moa.walletui.ui.screens.ticketreceive.states

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Ease
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingEventKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingScreenKey
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.common.BackPressHandler
import com.dravirix.moa.walletui.ui.common.analytics.TrackScreen
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.buttons.secondary.WalletSecondaryButton
import com.dravirix.moa.walletui.ui.common.errorhandling.ErrorBox
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.scrollbars.drawVerticalScrollbar
import com.dravirix.moa.walletui.ui.common.statusbar.AdaptToEdgeToEdgeDialogStyle
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.navigation.DeviceDependentDialogStyle
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.subviews.ProgressBox
import com.dravirix.moa.walletui.ui.screens.subviews.SettingSwitchItem
import com.dravirix.moa.walletui.ui.screens.subviews.SuccessView
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.GeneralPersonalizationFormView
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.PersonalizationFormState
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TopActionBar
import com.dravirix.moa.walletui.ui.screens.ticketreceive.TicketReceiveNavArgs
import com.dravirix.moa.walletui.ui.screens.ticketreceive.TicketReceiveScreenViewModel
import com.dravirix.moa.walletui.ui.screens.ticketreceive.models.OptInItemUi
import com.dravirix.moa.walletui.ui.screens.ticketreceive.views.TransferTicketDummyView
import com.dravirix.moa.walletui.ui.screens.ticketreceive.views.TransferTicketView
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.applyStatusBarsPaddingIfNeeded
import com.dravirix.moa.walletui.ui.utils.noRippleClickable
import com.dravirix.moa.walletui.wallet.AppStartSequenceStep
import com.dravirix.moa.walletui.wallet.WalletAppViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.RootWebViewEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.EventEffect
import java.util.Locale
import org.koin.compose.viewmodel.koinViewModel

/**
 * Log tag for the shouldCloseDialog debug output below.
 */
private const val TAG = "TicketReceiveScreen"

/**
 * The compose-destinations annotation registers this composable as a route in the root graph,
 * typed by TicketReceiveNavArgs, which supplies redeemItem below.
 */
@Destination<RootGraph>(navArgs = TicketReceiveNavArgs::class)
/**
 * Connects state and navigation to the content. The ticket view model uses Koin's default owner.
 * The wallet view model uses the activity as its store owner, so it is the same instance the
 * activity's other screens get. The cast requires the host activity to be a ComponentActivity and
 * throws otherwise.
 */
@Composable
fun TicketReceiveScreen(
    navigator: DestinationsNavigator,
    navArgs: TicketReceiveNavArgs,
    ticketReceiveViewModel: TicketReceiveScreenViewModel = koinViewModel(),
    walletAppViewModel: WalletAppViewModel = koinViewModel(
        viewModelStoreOwner = LocalActivity.current as ComponentActivity,
    ),
) {
    // Read once per composition. It chooses the edge-to-edge variant below and is inverted into
    // showLoginScreenIfRequired for the action button.
    val isMO = LocalAppUIFeatureToggle.current.isMOA

    // Set once the screen was left via a close action
    val isNavigationActive = remember { mutableStateOf(false) }

    // The edge-to-edge adjustment is composed only for the EDGE_TO_EDGE dialog style. Other styles
    // compose neither call.
    val deviceDependentDialogStyle = LocalAppDisplayInformation.current.deviceDependentDialogStyle
    if (deviceDependentDialogStyle == DeviceDependentDialogStyle.EDGE_TO_EDGE) {
        if (isMO) {
            AdaptToEdgeToEdgeDialogStyle()
        } else {
            AdaptToEdgeToEdgeDialogStyle(null)
        }
    }

    // The flag is set before popping so that the shouldCloseDialog branch below cannot pop a
    // second time if the view model also asks to close.
    BackPressHandler {
        isNavigationActive.value = true
        navigator.popBackStack()
        walletAppViewModel.setStartupAfterTicketReceive(true)
    }

    // Keyed on Unit, so it runs once when the screen enters composition and not on recomposition.
    // It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        ticketReceiveViewModel.initialize()
        walletAppViewModel.setStartupStep(AppStartSequenceStep.TICKET_RECEIVE)
    }

    // Collection pauses while the lifecycle is below STARTED. Each new state recomposes this
    // function, and therefore the close check below.
    val viewState by ticketReceiveViewModel.uiState.collectAsStateWithLifecycle()

    // The view model requests closing through state rather than an event, so the flag stays true
    // across recompositions until the screen is gone.
    val shouldCloseScreen = viewState.shouldCloseDialog

    // Runs on every recomposition of this function, not only when the value changes.
    Log.d(TAG, "shouldCloseDialog: $shouldCloseScreen")

    // This check runs in composition on every recomposition. The isNavigationActive guard limits
    // it to one pop. The first pass with shouldCloseDialog true sees the flag false, sets it and
    // pops. Later passes see the flag true and skip. A close button or back press already sets the
    // flag, which also suppresses this branch.
    if (shouldCloseScreen && isNavigationActive.value.not()) {
        isNavigationActive.value = true
        navigator.popBackStack()
        walletAppViewModel.setStartupAfterTicketReceive(true)
    }

    // EventEffect runs the block when the event is triggered and then calls
    // onPerformLoginConsumed, so the view model can reset it and the login is not started again on
    // recomposition. The login itself runs on the activity-scoped wallet view model.
    EventEffect(event = viewState.onPerformLogin, onConsumed = ticketReceiveViewModel::onPerformLoginConsumed) {
        walletAppViewModel.doLogin()
    }

    // The close callback repeats the back-press sequence. The action callback passes
    // showLoginScreenIfRequired as the inverse of isMO. The event-details callback sets the
    // startup flag before asking the view model to navigate. Legal links open the edge-to-edge web
    // view destination as a WEB_PAGE with an empty title.
    TicketReceiveScreenContent(
        uiState = viewState,
        tdlEventId = navArgs.redeemItem.tdlEventId,
        onOptInItemChanged = ticketReceiveViewModel::setOptInItemAccepted,
        onCloseButtonClicked = {
            isNavigationActive.value = true
            navigator.popBackStack()
            walletAppViewModel.setStartupAfterTicketReceive(true)
        },
        onP24OptInChanged = {
            ticketReceiveViewModel.setIsAcceptedP24(it)
        },
        onTrackEvent = { trackingEventKey ->
            ticketReceiveViewModel.logEvent(trackingEventKey)
        },
        onActionButtonClicked = {
            ticketReceiveViewModel.onActionExecutionRequest(showLoginScreenIfRequired = !isMO)
        },
        onShowEventDetailsClicked = { tdlEventId ->
            walletAppViewModel.setStartupAfterTicketReceive(true)
            ticketReceiveViewModel.navigateToDetailScreen(eventId = tdlEventId)
        },
        onNoBrowserAvailable = {
            ticketReceiveViewModel.onNoBrowserAvailable()
        },
        onLegalLinkClicked = { url ->
            navigator.navigate(
                RootWebViewEdgeToEdgeScreenDestination(
                    navArgs = WebViewScreenNavArgs(
                        webUrl = url,
                        title = "",
                        action = WebViewAction.WEB_PAGE,
                    ),
                ),
            )
        },
        appLocale = viewState.appLocale,
    )
}

/**
 * Stateless layout driven only by uiState and callbacks, which lets the previews call it directly.
 * The Scaffold body is a column. Its weighted, scrolling upper part holds headline, event info,
 * progress section and opt-ins. Below that comes a fixed footer with a divider and, during
 * Prepare, the P24 switch.
 */
@Composable
internal fun TicketReceiveScreenContent(
    uiState: TicketReceiveScreenState,
    tdlEventId: String?,
    onOptInItemChanged: (Int, Boolean) -> Unit,
    onCloseButtonClicked: () -> Unit,
    onP24OptInChanged: (Boolean) -> Unit,
    onTrackEvent: (TrackingEventKey) -> Unit,
    onActionButtonClicked: () -> Unit,
    onShowEventDetailsClicked: (String) -> Unit,
    onNoBrowserAvailable: () -> Unit,
    onLegalLinkClicked: (String) -> Unit,
    appLocale: Locale,
) {
    // Only the RePersonalize state gets the re-personalization headline. Every other state,
    // including Error, uses the generic one. The same string feeds the top bar and the in-body
    // headline.
    val headlineText = rememberLocalizedTextRes(
        textRes = when (uiState.claimProgressState) {
            is TicketReceiveClaimProgress.RePersonalize -> WalletTextRes.pass_transfer_receive_headline_reperso
            else -> WalletTextRes.pass_transfer_receive_headline
        },
    )

    // Status-bar padding goes through applyStatusBarsPaddingIfNeeded, while navigation-bar padding
    // is always applied, so the bottom bar stays clear of system navigation.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColorScheme.current.background)
            .applyStatusBarsPaddingIfNeeded()
            .navigationBarsPadding(),
        topBar = {
            if (!LocalAppUIFeatureToggle.current.isMOA) {
                // Composed only when isMOA is false. When isMOA is true the Scaffold has no top
                // bar, and the headline and bottom-bar buttons remain.
                TopActionBar(
                    headlineText,
                    action = { onCloseButtonClicked() },
                )
            }
        },
        bottomBar = {
            TicketReceiveBottomBar(
                uiState = uiState,
                tdlEventId = tdlEventId,
                onCloseButtonClicked = onCloseButtonClicked,
                onTrackEvent = onTrackEvent,
                onActionButtonClicked = onActionButtonClicked,
                onShowEventDetailsClicked = onShowEventDetailsClicked,
            )
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize(),
            ) {
                // One scroll state feeds both the scrollbar drawing and verticalScroll, so the bar
                // follows the actual scroll position.
                val scrollState = rememberScrollState()
                // weight(1f) makes this column take the height left after the footer column below
                // is measured, so the footer stays visible while this part scrolls. The scrollbar
                // modifier sits before verticalScroll and is therefore applied outside the
                // scrolled content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .drawVerticalScrollbar(
                            scrollState = scrollState,
                            displayWhileTouching = true,
                            color = LocalAppColorScheme.current.scrollBarColor,
                        )
                        .verticalScroll(scrollState)
                        .weight(1f),
                ) {
                    // The focus manager is captured here because the click lambda below is not
                    // composable and cannot read the composition local itself.
                    val focusManager = LocalFocusManager.current
                    Column(
                        modifier = Modifier
                            .noRippleClickable {
                                // A tap on the body outside an input clears focus, for example
                                // from personalization form fields. force = true clears it even if
                                // the focused element would refuse.
                                focusManager.clearFocus(force = true)
                            },
                    ) {
                        // General info
                        if (uiState.claimProgressState != TicketReceiveClaimProgress.Finished) {
                            // Hidden in Finished because the success section renders its own
                            // headline text.
                            TicketReceiveHeadline(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = LocalAppSizes.current.default.times(4F))
                                    .padding(horizontal = LocalAppSizes.current.large),
                                headline = headlineText,
                            )
                        }
                        // The large padding wraps the top info, the claim section and the opt-ins.
                        Column(
                            modifier = Modifier
                                .padding(LocalAppSizes.current.large),
                        ) {
                            // showTopInfo fades the description, the ticket heading and the event
                            // card in and out over 300 ms with Ease easing. While hidden, none of
                            // these are composed.
                            AnimatedVisibility(
                                visible = uiState.showTopInfo,
                                enter = fadeIn(
                                    animationSpec = tween(
                                        durationMillis = 300,
                                        easing = Ease,
                                    ),
                                ),
                                exit = fadeOut(
                                    animationSpec = tween(
                                        durationMillis = 300,
                                        easing = Ease,
                                    ),
                                ),
                            ) {
                                Column {
                                    WalletText(
                                        modifier = Modifier.padding(bottom = 12.dp),
                                        text = rememberLocalizedTextRes(WalletTextRes.pass_transfer_receive_description),
                                        style = LocalAppTypography.current.bodyMedium,
                                    )
                                    WalletText(
                                        text = rememberLocalizedTextRes(WalletTextRes.pass_transfer_receive_ticket_headline),
                                        modifier = Modifier
                                            .padding(bottom = 12.dp),
                                        style = LocalAppTypography.current.bodyMediumBold,
                                    )
                                    // Remembered so the formatter is not recreated on each
                                    // recomposition.
                                    val dateFormatter = rememberDateFormatter()
                                    val eventInfoData = uiState.eventInfo
                                    // While eventInfo is still null, a placeholder card holds the
                                    // space. The real card replaces it once the state carries
                                    // event data.
                                    if (eventInfoData == null) {
                                        TransferTicketDummyView(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .wrapContentHeight(),
                                        )
                                    } else {
                                        // The image URL, name and venue text pass through
                                        // unchanged. Only the date is formatted here.
                                        TransferTicketView(
                                            eventImage = eventInfoData.imageUrl,
                                            eventName = eventInfoData.name,
                                            eventDate = eventInfoData.eventDate?.let {
                                                // Formatted only when eventDate is present,
                                                // otherwise eventDate is null. The call uses the
                                                // event's date, its time-zone id and its
                                                // showEventTime flag, and forces the day name to
                                                // show. The remaining positional arguments are
                                                // passed as written.
                                                dateFormatter.formatEventDate(
                                                    it.date,
                                                    null,
                                                    it.timeZone.id,
                                                    null,
                                                    null,
                                                    true,
                                                    it.showEventTime,
                                                    showDayName = true,
                                                )
                                            },
                                            venueInfo = eventInfoData.venueText,
                                        )
                                    }
                                }
                            }

                            // Switches with an animation whenever claimProgressState changes to an
                            // unequal value. Each branch reads targetState, so exiting content
                            // keeps its own state during the transition. States not listed, such
                            // as Prepare, render nothing here.
                            AnimatedContent(
                                targetState = uiState.claimProgressState,
                                label = "claimProgressStateAnimation",
                            ) { targetState ->
                                when (targetState) {
                                    // Only a centered progress indicator, with extra top spacing,
                                    // is shown while waiting.
                                    TicketReceiveClaimProgress.Waiting -> {
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(top = LocalAppSizes.current.default.times(2F)),
                                            horizontalAlignment = Alignment.CenterHorizontally,
                                        ) {
                                            ProgressBox()
                                        }
                                    }

                                    // This branch replaces the hidden headline with a success view
                                    // and its own generic headline and description.
                                    TicketReceiveClaimProgress.Finished -> {
                                        Column {
                                            // Recorded when the Finished branch enters
                                            // composition.
                                            TrackScreen(trackingScreen = WalletTrackingScreenKey.FORWARD_TICKET_CONFIRMATION)
                                            SuccessView()
                                            WalletText(
                                                modifier = Modifier
                                                    .padding(
                                                        top = LocalAppSizes.current.default,
                                                        bottom = LocalAppSizes.current.default,
                                                    ),
                                                style = LocalAppTypography.current.h1,
                                                text = rememberLocalizedTextRes(WalletTextRes.pass_transfer_receive_headline),
                                            )
                                            WalletText(
                                                modifier = Modifier
                                                    .padding(
                                                        bottom = LocalAppSizes.current.default,
                                                    ),
                                                style = LocalAppTypography.current.bodyMedium,
                                                text = rememberLocalizedTextRes(WalletTextRes.pass_transfer_receive_success_description),
                                            )
                                        }
                                    }

                                    is TicketReceiveClaimProgress.Error -> {
                                        // The spacer pushes the error below the top info.
                                        Column {
                                            Spacer(modifier = Modifier.height(LocalAppSizes.current.huge))
                                            // The text comes from the Error instance in
                                            // targetState, not from uiState, so each error shown
                                            // matches the state being animated.
                                            ErrorBox(
                                                modifier = Modifier.fillMaxWidth(),
                                                errorTextRes = targetState.errorTextRes.asTranslatable(),
                                            )
                                        }
                                    }

                                    is TicketReceiveClaimProgress.RePersonalize -> {
                                        // Shows an explanatory text followed by the
                                        // personalization form.
                                        Column {
                                            WalletText(
                                                modifier = Modifier.padding(bottom = 12.dp),
                                                text = rememberLocalizedTextRes(WalletTextRes.pass_transfer_receive_personalization_info),
                                                style = LocalAppTypography.current.bodyMedium,
                                            )
                                            // The form state comes from uiState, and its field
                                            // values and changes are handled by that state object.
                                            GeneralPersonalizationFormView(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(top = LocalAppSizes.current.default),
                                                state = uiState.personalizationFormState,
                                            )
                                        }
                                    }

                                    else -> Unit
                                }
                            }

                            // Show opt-in items only in preparation step
                            if (uiState.claimProgressState == TicketReceiveClaimProgress.Prepare) {
                                // A null or empty list draws nothing. Otherwise every item gets a
                                // divider above it and one divider follows the last, so three
                                // items produce four dividers.
                                uiState.optInItems?.let { optInItems ->
                                    if (optInItems.isNotEmpty()) {
                                        // The list index is reported back, so the view model
                                        // updates the item by position. The order of optInItems
                                        // must not change between display and callback.
                                        optInItems.forEachIndexed { index, item ->
                                            HorizontalDivider(
                                                modifier = Modifier
                                                    .padding(top = LocalAppSizes.current.default),
                                                thickness = DividerDefaults.Thickness,
                                                color = LocalAppColorScheme.current.cardOutline,
                                            )
                                            // Each switch shares the consent label and the
                                            // accessibility labels. The per-item legal text is
                                            // passed as HTML.
                                            SettingSwitchItem(
                                                modifier = Modifier
                                                    .padding(top = LocalAppSizes.current.default),
                                                checked = item.isAccepted,
                                                onCheckedChange = { isChecked ->
                                                    onOptInItemChanged(index, isChecked)
                                                },
                                                text = rememberLocalizedTextRes(WalletTextRes.pass_transfer_receive_consent),
                                                htmlText = item.text,
                                                switchActionLabelUnChecked = rememberLocalizedTextRes(WalletTextRes.a11y_claim_accept_conditions),
                                                switchActionLabelChecked = rememberLocalizedTextRes(WalletTextRes.a11y_claim_reject_conditions),
                                                switchStateLabelUnChecked = rememberLocalizedTextRes(WalletTextRes.a11y_claim_legal_conditions_state_rejected),
                                                switchStateLabelChecked = rememberLocalizedTextRes(WalletTextRes.a11y_claim_legal_conditions_state_accepted),
                                                onNoBrowserAvailable = onNoBrowserAvailable,
                                            )
                                        }
                                        // Closing divider after the last opt-in item.
                                        HorizontalDivider(
                                            modifier = Modifier.padding(top = LocalAppSizes.current.default),
                                            thickness = DividerDefaults.Thickness,
                                            color = LocalAppColorScheme.current.cardOutline,
                                        )
                                    }
                                }
                            }
                            // Bottom spacing so the last element does not touch the footer
                            // divider.
                            Spacer(modifier = Modifier.height(LocalAppSizes.current.default))
                        }
                    }
                }
                // This column sits outside the scroll area and stays at the bottom of the body.
                // Its divider is always shown, but the switch appears only in Prepare.
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Separates the scrolling part from the footer.
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(
                                top = LocalAppSizes.current.default,
                                bottom = LocalAppSizes.current.default,
                            ),
                        thickness = DividerDefaults.Thickness,
                        color = LocalAppColorScheme.current.cardOutline,
                    )
                    // p24 opt in
                    if (uiState.claimProgressState == TicketReceiveClaimProgress.Prepare) {
                        // Do once
                        if (LocalAppUIFeatureToggle.current.isMOA) {
                            // Keyed on Unit, so when isMOA is true the P24 opt-in is set to true
                            // once each time this Prepare branch enters composition. The user can
                            // still switch it off afterwards.
                            LaunchedEffect(Unit) {
                                onP24OptInChanged(true)
                            }
                        }
                        // The legal text resource is resolved together with uiState.legalLinks, so
                        // the text is rebuilt when the links change.
                        val checkBoxText = rememberLocalizedTextRes(WalletTextRes.pass_transfer_receive_legal_text, uiState.legalLinks)
                        // Exactly one of text and htmlText is non-null. When isMOA is true the
                        // string is passed as plain text, otherwise as HTML. Link clicks go to
                        // onLegalLinkClicked, which opens the in-app web view.
                        SettingSwitchItem(
                            modifier = Modifier
                                .padding(LocalAppSizes.current.default),
                            checked = uiState.isAcceptedP24,
                            onCheckedChange = {
                                onP24OptInChanged(it)
                            },
                            text = checkBoxText.takeIf { LocalAppUIFeatureToggle.current.isMOA },
                            htmlText = checkBoxText.takeIf { !LocalAppUIFeatureToggle.current.isMOA },
                            switchActionLabelUnChecked = rememberLocalizedTextRes(WalletTextRes.a11y_claim_accept_conditions),
                            switchActionLabelChecked = rememberLocalizedTextRes(WalletTextRes.a11y_claim_reject_conditions),
                            switchStateLabelUnChecked = rememberLocalizedTextRes(WalletTextRes.a11y_claim_legal_conditions_state_rejected),
                            switchStateLabelChecked = rememberLocalizedTextRes(WalletTextRes.a11y_claim_legal_conditions_state_accepted),
                            onLinkClicked = onLegalLinkClicked,
                            onNoBrowserAvailable = onNoBrowserAvailable,
                        )
                    }
                }
            }
        },
    )
}

/**
 * The primary action button and the event-details button are composed only when
 * descriptionData.acceptButtonText is non-null. The secondary close button is always shown.
 */
@Composable
private fun TicketReceiveBottomBar(
    uiState: TicketReceiveScreenState,
    tdlEventId: String?,
    onCloseButtonClicked: () -> Unit,
    onTrackEvent: (TrackingEventKey) -> Unit,
    onActionButtonClicked: () -> Unit,
    onShowEventDetailsClicked: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Action button
        uiState.descriptionData.acceptButtonText?.let { actionButtonRes ->

            val actionButtonText = if (uiState.claimProgressState == TicketReceiveClaimProgress.Finished) {
                // In Finished the label becomes OK, but the click still goes to
                // onActionButtonClicked, and the view model decides what that does.
                WalletTextRes.button_ok
            } else {
                // In every other state the view model's label is used.
                actionButtonRes
            }
            // The enabled state is computed by the state object from the isMOA toggle. Visibility
            // is a separate flag, so the button can be visible but disabled.
            val isActionButtonEnabled = uiState.isActionButtonEnabled(LocalAppUIFeatureToggle.current.isMOA)
            // When this is false, no primary action button is composed.
            if (uiState.isActionButtonVisible) {
                WalletPrimaryButton(
                    text = rememberLocalizedTextRes(actionButtonText),
                    onClick = { onActionButtonClicked() },
                    enabled = isActionButtonEnabled,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default),
                )
            }

            // Requires both a tdlEventId from the nav args and the state flag. Because tdlEventId
            // is a parameter, the null check smart-casts it inside the click lambda.
            if (tdlEventId != null && uiState.isShowEventDetailButtonVisible) {
                WalletPrimaryButton(
                    text = rememberLocalizedTextRes(WalletTextRes.pass_transfer_receive_to_events),
                    onClick = { onShowEventDetailsClicked(tdlEventId) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default),
                )
            }
        }

        // Cancel button
        Box(
            Modifier.padding(horizontal = LocalAppSizes.current.default),
        ) {
            // The label comes from uiState.buttonTextEnum. CLAIM_TICKET_CANCELED is tracked before
            // closing on every click, whatever the claim state, including Finished.
            WalletSecondaryButton(
                text = rememberLocalizedTextRes(uiState.buttonTextEnum),
                onClick = {
                    onTrackEvent(WalletTrackingEventKey.CLAIM_TICKET_CANCELED)
                    onCloseButtonClicked()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalAppSizes.current.default),
            )
        }
        // Bottom spacing below the cancel button.
        Spacer(modifier = Modifier.height(LocalAppSizes.current.default))
    }
}

/**
 * Applies the h1 style to the headline. Width and padding come from the caller's modifier.
 */
@Composable
private fun TicketReceiveHeadline(
    headline: String,
    modifier: Modifier = Modifier,
) {
    WalletText(
        text = headline,
        style = LocalAppTypography.current.h1,
        modifier = modifier,
    )
}

/**
 * One opt-in item without an explicit isAccepted, so it takes OptInItemUi's default.
 */
private fun previewOptInItems(): List<OptInItemUi> {
    return listOf(
        OptInItemUi(
            text = "<p>I agree to the <a href='https://example.com'>terms and conditions</a> of this event.</p>",
        ),
    )
}

/**
 * The same single item, already accepted, to preview the checked switch.
 */
private fun previewOptInItemsAccepted(): List<OptInItemUi> {
    return listOf(
        OptInItemUi(
            text = "<p>I agree to the <a href='https://example.com'>terms and conditions</a> of this event.</p>",
            isAccepted = true,
        ),
    )
}

/**
 * Three items with only the first accepted, to preview the divider layout and mixed switch states.
 */
private fun previewMultipleOptInItems(): List<OptInItemUi> {
    return listOf(
        OptInItemUi(
            text = "<p>I agree to the <a href='https://example.com'>terms and conditions</a> of this event.</p>",
            isAccepted = true,
        ),
        OptInItemUi(
            text = "<p>I consent to the <a href='https://example.com/privacy'>privacy policy</a> and data processing.</p>",
        ),
        OptInItemUi(
            text = "<p>I acknowledge the <a href='https://example.com/covid'>health and safety regulations</a> for this venue.</p>",
        ),
    )
}
