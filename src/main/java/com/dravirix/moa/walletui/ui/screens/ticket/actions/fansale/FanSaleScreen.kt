/*
 * Shows the ticket selection step of a resale, in one of two layouts picked by the routing in the
 * navigation arguments. FanSaleTicketSelectionScreen reads the view model's UI state, derives the
 * event name and date text, and passes ticket taps and submission to the view model. The view
 * model raises one-shot events in that state, which this screen turns into navigation, a Chrome
 * Custom Tab or web view launches; each is acknowledged through its matching consumed callback.
 * The RESALE route uses the shared resale selection content, while FANSALE_WEB uses the private
 * FanSaleTicketSelectionContent below.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale

import android.app.Activity
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.android.core.ui.logging.rememberLoggingService
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.edgetoedge.navigationBarEdgeToEdge
import com.dravirix.moa.walletui.ui.common.errorhandling.ErrorBox
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketSelectionInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.GroupKey
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.selection.ResaleTicketSelectionContent
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.applyStatusBarsPaddingIfNeeded
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel

/**
 * Log tag for the debug and warning output of this file.
 */
private const val TAG = "FanSaleTicketSelectionDialog"

/**
 * The view model defaults to the Koin-provided instance; navArgs supplies the routing that picks
 * the layout and the event id written to the log lines.
 */
@Composable
fun FanSaleTicketSelectionScreen(
    navigator: DestinationsNavigator,
    navArgs: FanSaleNavArgs,
    viewModel: FanSaleViewModel = koinViewModel(),
) {
    // Handles the result of the FanSale web shop opened via Chrome Custom Tabs
    val fanSaleLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The two result branches differ only in log level and message; the view model is
                // told about the return at the end either way.
                Log.d(TAG, "intent Result OK")
                Log.d(TAG, "fetchEventUpdate tdlEventId : '${navArgs.tdlEventId}'")
            } else {
                Log.w(TAG, "handleFanSaleActivityForResult : intent Result ERROR")
                Log.d(TAG, "fetchEventUpdate tdlEventId : '${navArgs.tdlEventId}'")
            }
            // Called for success and failure alike, so handling the return from the web shop never
            // depends on the tab reporting RESULT_OK.
            viewModel.handleReturnFromFanSaleWebShop()
        }
    // Collected with the lifecycle, so state updates are observed only while the screen is at
    // least STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val event = uiState.event
    // Falls back to an empty string while no event is loaded, so the text views always get a
    // value.
    val eventName = remember(event?.name) { event?.name ?: "" }
    val dateFormatter = rememberDateFormatter()
    // Recomputed when the event or the formatter changes; yields an empty string when there is no
    // event or showEventDate is false, and no venue or time-zone argument beyond the event's own
    // zone id is passed.
    val eventDate = remember(event, dateFormatter) {
        val formattedDate =
            event?.takeIf { it.showEventDate }?.let {
                dateFormatter.formatEventDate(
                    it.startDate,
                    it.endDate,
                    it.timezone?.id,
                    null,
                    null,
                    showEventDate = true,
                    showEventTime = it.showEventTime,
                    showDayName = false,
                )
            }
        // A non-null formatter result gets one leading space, e.g. a result "X" becomes " X"; a
        // null result gives "".
        if (formattedDate != null) " $formattedDate" else ""
    }
    // Keyed on the selection count only; since emptiness depends only on the size, the flag that
    // enables the continue button updates whenever a ticket is added or removed.
    val hasSelectedTickets = remember(uiState.selectedTickets.size) { uiState.selectedTickets.isNotEmpty() }
    IconResourceEnum.ARROW_OUT_BLACK.drawableRes
    LocalAppColorScheme.current.primary.toArgb()
    LocalAppColorScheme.current.background.toArgb()
    // Chooses between the two page titles in the RESALE layout.
    val isMOA = LocalAppUIFeatureToggle.current.isMOA

    // A close event from the view model pops this screen; onCloseDialogConsumed resets the event
    // so the navigation runs once per event.
    NavigationEventEffect(
        event = uiState.onCloseDialog,
        onConsumed = viewModel::onCloseDialogConsumed,
        action = { navigator.navigateUp() },
    )

    // Read during composition, outside the effect lambda, because composition locals cannot be
    // read from it; the flag tells the navigator which graph the offer details screen opens on.
    val isOnRootGraph = !LocalAppDisplayInformation.current.isDetailGraphActive
    NavigationEventEffect(
        event = uiState.onShowOfferDetails,
        onConsumed = viewModel::onShowOfferDetailsConsumed,
        action = { args ->
            DialogDestinationNavigator.navigateToOfferDetailsScreen(navigator, args, isOnRootGraph)
        },
    )

    // The tab is launched through fanSaleLauncher, so its result reaches the callback at the top
    // of this function.
    NavigationEventEffect(
        event = uiState.onOpenFanSaleUrl,
        onConsumed = { viewModel.onOpenFanSaleUrlConsumed() },
        action = { url -> viewModel.openFanSaleInChromeTab(url, fanSaleLauncher) },
    )

    // Payout data web view: returning from it continues offer creation, while backing out only
    // records a tracking event.
    WebViewLauncherHandler(
        triggerEvent = uiState.onOpenPayoutDataUrl,
        onConsumed = viewModel::onOpenPayoutDataUrlConsumed,
        headlineRes = com.dravirix.moa.walletui.i18n.WalletTextRes.wallet_info_resale_payout_headline,
        webViewAction = WebViewAction.PAYOUT,
        onWebViewReturned = { viewModel.prepareOfferCreation() },
        onWebViewCancelled = { viewModel.trackPayoutMethodBackClicked() },
    )

    // Customer data web view with the same split: a return continues offer creation, a cancel is
    // only tracked.
    WebViewLauncherHandler(
        triggerEvent = uiState.onOpenCustomerDataUrl,
        onConsumed = viewModel::onOpenCustomerDataUrlConsumed,
        headlineRes = com.dravirix.moa.walletui.i18n.WalletTextRes.wallet_info_resale_ccdata_headline,
        webViewAction = WebViewAction.CUSTOMER_DATA,
        onWebViewReturned = { viewModel.prepareOfferCreation() },
        onWebViewCancelled = { viewModel.trackCustomerCompletionCancelled() },
    )

    // Both layouts send ticket taps and submission to the same view model methods; they differ in
    // rendering, close behaviour and error handling.
    when (navArgs.routing) {
        FanSaleRouting.RESALE -> {
            // The RESALE layout is rendered inside EDSAppTheme with the shared resale selection
            // content.
            EDSAppTheme {
                // With isMOA the fan sale title is shown, otherwise the generic resale selection
                // title.
                val resaleApiTitle =
                    rememberLocalizedTextRes(
                        if (isMOA) {
                            com.dravirix.moa.walletui.i18n.WalletTextRes.selection_fansale_title
                        } else {
                            com.dravirix.moa.walletui.i18n.WalletTextRes.ticket_resale_select_tickets_title
                        },
                    )
                // Missing venue falls back to an empty location; a missing image URL stays null.
                val eventInfo =
                    ResaleEventInfoUi(
                        eventName = eventName,
                        eventDate = eventDate,
                        eventLocation = uiState.event?.venue?.name ?: "",
                        eventImageUrl = uiState.event?.eventImgUrl,
                    )
                val continueText =
                    rememberLocalizedTextRes(com.dravirix.moa.walletui.i18n.WalletTextRes.resale_create_select_continue)
                val headline =
                    rememberLocalizedTextRes(com.dravirix.moa.walletui.i18n.WalletTextRes.resale_create_select_headline)
                val bundleText =
                    rememberLocalizedTextRes(com.dravirix.moa.walletui.i18n.WalletTextRes.resale_create_select_bundle)

                // Closing here ends the whole resale flow through DialogDestinationNavigator and
                // records a cancellation, unlike FANSALE_WEB, where closing only navigates up.
                ResaleTicketSelectionContent(
                    pageTitle = resaleApiTitle,
                    sectionTitle = headline,
                    sectionDescription = bundleText,
                    event = eventInfo,
                    ticketsGroupedByOrderIdWithSelectionInfo = uiState.availableTickets,
                    hasSelectedTickets = hasSelectedTickets,
                    buttonText = continueText,
                    isLoading = uiState.isLoading,
                    onSubmitTicketsToResale = { viewModel.submitSelectedTickets() },
                    onTicketClicked = { ticketInfo -> viewModel.toggleTicketSelection(ticketInfo) },
                    onCloseDialog = {
                        DialogDestinationNavigator.closeResaleFlow(navigator)
                        viewModel.trackCancelTicketSelection()
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LocalColors.current.page.background.primary)
                        .applyStatusBarsPaddingIfNeeded(),
                    onError = uiState.sdkError,
                    onErrorDismissed = { viewModel.onErrorDismissed() },
                )
            }
        }

        // No content description and no error-dismiss callback are passed here, so the error box
        // stays visible for as long as uiState.sdkError is non-null.
        FanSaleRouting.FANSALE_WEB -> {
            FanSaleTicketSelectionContent(
                dialogTitle =
                    rememberLocalizedTextRes(com.dravirix.moa.walletui.i18n.WalletTextRes.selection_fansale_title),
                onSubmitTicketsToFanSale = { viewModel.submitSelectedTickets() },
                eventName = eventName,
                eventDate = eventDate,
                contentDescription = null,
                onTicketClicked = { ticketInfo -> viewModel.toggleTicketSelection(ticketInfo) },
                buttonText =
                    rememberLocalizedTextRes(com.dravirix.moa.walletui.i18n.WalletTextRes.resale_create_select_continue),
                ticketsGroupedByOrderIdWithSelectionInfo = uiState.availableTickets,
                hasSelectedTickets = hasSelectedTickets,
                onCloseDialog = { navigator.navigateUp() },
                isLoading = uiState.isLoading,
                modifier = Modifier.fillMaxSize().applyStatusBarsPaddingIfNeeded(),
                onError = uiState.sdkError,
            )
        }
    }
}

/**
 * Stateless FANSALE_WEB layout: all data arrives as parameters and every user action leaves
 * through the lambdas, so the caller's view model owns selection, loading and error state.
 */
@Composable
private fun FanSaleTicketSelectionContent(
    dialogTitle: String,
    onSubmitTicketsToFanSale: () -> Unit,
    eventName: String,
    eventDate: String,
    contentDescription: String?,
    onTicketClicked: (ticketInfo: FanSaleTicketInfo) -> Unit,
    buttonText: String,
    ticketsGroupedByOrderIdWithSelectionInfo: Map<GroupKey, List<FanSaleTicketSelectionInfo>>,
    hasSelectedTickets: Boolean,
    onCloseDialog: () -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    onError: SDKException?,
) {
    val isMOA = LocalAppUIFeatureToggle.current.isMOA
    val loggingService = rememberLoggingService()
    // Runs again whenever the grouped map changes; builds one key per ticket from order id,
    // position id and ticket id and logs any key that occurs more than once. These keys omit the
    // index that the list item keys below append, so a duplicate is reported here while the list
    // still receives distinct keys.
    LaunchedEffect(ticketsGroupedByOrderIdWithSelectionInfo) {
        val allKeys =
            buildList<String> {
                for ((groupKey, group) in ticketsGroupedByOrderIdWithSelectionInfo) {
                    // Missing ids become placeholders, e.g. a group with no order id and position
                    // "P" yields "no_order_P_" followed by the ticket id.
                    val orderIdPart = groupKey.orderId ?: "no_order"
                    val posIdPart = groupKey.tdlPositionId ?: "no_pos"
                    for (selectionInfo in group) {
                        add("${orderIdPart}_${posIdPart}_${selectionInfo.ticketInfo.ticketId}")
                    }
                }
            }
        // groupBy gathers equal keys; any key with more than one entry is a duplicate, e.g. two
        // tickets with id 7 in group "A"/"P" both yield "A_P_7".
        val duplicatesFound =
            allKeys
                .groupBy { it }
                .filter { it.value.size > 1 }
                .keys
        // Only logged; the list below is rendered the same whether or not duplicates exist.
        if (duplicatesFound.isNotEmpty()) {
            loggingService.logMessage(
                "FanSaleTicketSelectionContent, duplicate LazyColumn ticket key(s) detected: $duplicatesFound",
            )
        }
    }

    val appColors = LocalAppColorScheme.current

    // Cancel bar and optional error box on top, continue button pinned at the bottom, the
    // scrolling list in between.
    Scaffold(
        modifier = modifier,
        topBar = {
            Column {
                FanSaleTopBar(
                    text = rememberLocalizedTextRes(com.dravirix.moa.walletui.i18n.WalletTextRes.button_cancel),
                    onClick = onCloseDialog,
                )
                // The error box appears below the cancel bar whenever an SDKException is present,
                // showing its extracted message.
                if (onError != null) {
                    ErrorBox(
                        sdkError = onError.extractSDKExceptionMessage(),
                        modifier = Modifier.fillMaxWidth().padding(vertical = LocalAppSizes.current.default),
                    )
                }
            }
        },
        bottomBar = {
            WalletPrimaryButton(
                text = buttonText,
                onClick = {
                    Log.d(TAG, "@@ onClick Ticket verkaufen ")
                    onSubmitTicketsToFanSale()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalAppSizes.current.default)
                    .navigationBarEdgeToEdge(),
                enabled = hasSelectedTickets,
                isLoading = isLoading,
            )
        },
        containerColor = appColors.background,
        contentColor = appColors.typo,
    ) { innerPadding ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(LocalAppSizes.current.default),
            contentAlignment = Alignment.TopStart,
        ) {
            // Item order: title, optional description, event name, event date, top spacer, then
            // for each group an optional order header followed by its tickets, then the bottom
            // spacer; fixed string keys keep the static items stable across recompositions.
            LazyColumn(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = LocalAppSizes.current.default),
            ) {
                item(key = "title") {
                    WalletText(
                        dialogTitle,
                        modifier =
                            Modifier
                                .padding(horizontal = LocalAppSizes.current.default),
                        color = if (LocalAppUIFeatureToggle.current.isMOA) {
                            // MOA draws the title in the regular text colour, other configurations
                            // use the header colour.
                            LocalAppColorScheme.current.typo
                        } else {
                            LocalAppColorScheme.current.typoHeader
                        },
                        style = LocalAppTypography.current.h1,
                    )
                }
                // The description item exists only for MOA and even then renders nothing when
                // contentDescription is null, which is always the case on the FANSALE_WEB route
                // above.
                if (isMOA) {
                    item(key = "contentDescription") {
                        contentDescription?.let {
                            WalletText(
                                contentDescription,
                                modifier =
                                    Modifier
                                        .padding(horizontal = LocalAppSizes.current.default)
                                        .padding(top = LocalAppSizes.current.default),
                                style = LocalAppTypography.current.bodyMedium,
                            )
                        }
                    }
                }
                item(key = "eventName") {
                    WalletText(
                        eventName,
                        modifier =
                            Modifier
                                .padding(horizontal = LocalAppSizes.current.default)
                                .padding(top = LocalAppSizes.current.xl),
                        color = LocalAppColorScheme.current.typo,
                        style = LocalAppTypography.current.overviewSeperator,
                    )
                }
                item(key = "eventDate") {
                    WalletText(
                        eventDate,
                        modifier = Modifier.padding(horizontal = LocalAppSizes.current.default),
                        style = LocalAppTypography.current.bodyMedium,
                    )
                }
                item(key = "topSpacer") {
                    Spacer(modifier = Modifier.height(LocalAppSizes.current.xl))
                }
                // Groups appear in the map's iteration order, each contributing its header and
                // tickets in sequence.
                for ((groupKey, groupList) in ticketsGroupedByOrderIdWithSelectionInfo) {
                    val orderId = groupKey.orderId
                    // Groups without an order id get no header, but their tickets are still listed
                    // below.
                    if (orderId != null) {
                        val posId = groupKey.tdlPositionId ?: "no_pos"
                        // The header key combines order id and position id, with "no_pos" standing
                        // in for a missing position.
                        item(key = "order_id_header_${orderId}_$posId") {
                            Column(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = LocalAppSizes.current.default),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // The order id is inserted as the single argument of the localized
                                // order headline.
                                val orderNumberText =
                                    rememberLocalizedTextRes(
                                        com.dravirix.moa.walletui.i18n.WalletTextRes
                                            .ticket_order_no_section_headline,
                                        listOf(orderId),
                                    )
                                WalletText(text = orderNumberText)
                                VerticalSpacer(height = LocalAppSizes.current.default)
                            }
                        }
                    }
                    // The item key appends the index within the group, so tickets sharing an id in
                    // one group still get distinct keys, e.g. "A_P_7_0" and "A_P_7_1".
                    itemsIndexed(
                        items = groupList,
                        key = { index, ticket ->
                            val orderIdPart = groupKey.orderId ?: "no_order"
                            val posIdPart = groupKey.tdlPositionId ?: "no_pos"
                            "${orderIdPart}_${posIdPart}_${ticket.ticketInfo.ticketId}_$index"
                        },
                    ) { _, ticketWithInfo ->
                        FanSaleTicketItem(ticketWithInfo, onTicketClicked)
                    }
                }
                // Fixed gap after the last ticket item, with the xl size token as its height.
                item(key = "bottomSpacer") {
                    Spacer(modifier = Modifier.height(LocalAppSizes.current.xl))
                }
            }
        }
    }
}
