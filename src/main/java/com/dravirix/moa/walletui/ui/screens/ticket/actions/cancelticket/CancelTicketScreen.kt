/*
 * Shows a dialog where the user picks tickets of one event, grouped by order, and submits them for
 * cancellation. CancelTicketScreen collects the view model's uiState and derives the event name,
 * the date text and whether the submit button is enabled. It passes these, with callbacks into the
 * view model, to the stateless CancelTicketSelectionDialogContent. Selection toggles and the
 * submit go back to the view model, whose one-shot events either close the dialog or start the
 * cancellation URL through an activity started for result. Returning from that activity, with any
 * result code, hands control back to the view model.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket

import android.app.Activity
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.android.core.ui.logging.rememberLoggingService
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.UIConstants
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.statusbar.AdaptToEdgeToEdgeDialogStyle
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.navigation.DeviceDependentDialogStyle
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.models.CancelTicketInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.models.CancelTicketSelectionInfo
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.utils.Log
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel

/**
 * Log tag used by both composables below.
 */
private const val TAG = "CancelTicketSelectionDialog"

/**
 * Connects CancelTicketViewModel, injected through Koin unless a caller passes one, to the dialog
 * content and to navigation. It has to run inside a composition that provides
 * LocalAppDisplayInformation and the theme locals the content reads.
 */
@Composable
fun CancelTicketScreen(
    navigator: DestinationsNavigator,
    navArgs: CancelTicketNavArgs,
    viewModel: CancelTicketViewModel =
        koinViewModel()
) {

    // Registered once per composition and handed to showCancellationPage. The result is routed
    // back here, and handleReturnFromCancelTicketWebShop runs for both OK and any other result
    // code, so the view model reacts to every return. Only the log level differs.
    val activityResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "intent Result OK")
                Log.d(TAG, "fetchEventUpdate tdlEventId : '${navArgs.tdlEventId}'")

            } else { // intent Result ERROR
                Log.w(TAG, "handleCancelTicketActivityForResult : intent Result ERROR")
                Log.d(TAG, "fetchEventUpdate tdlEventId : '${navArgs.tdlEventId}'")
            }
            viewModel.handleReturnFromCancelTicketWebShop()
        },
    )
    // Collection follows the lifecycle, so updates pause while the screen is below STARTED and
    // resume with the latest state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Captured here because the URL-opening action runs outside composable scope and needs a
    // context.
    val context = LocalContext.current
    val event = uiState.event
    // Keyed on the name, so the text is rebuilt only when the name changes. A null event or name
    // shows as empty text.
    val eventName = remember(event?.name) { event?.name.orEmpty() }
    val dateFormatter = rememberDateFormatter()
    // Recomputed only when the event object or the formatter changes. Entrance times are never
    // passed, and the date part is forced on because the takeIf above already checked
    // showEventDate.
    val eventDate = remember(event, dateFormatter) {
        val eventDateText = event?.takeIf { it.showEventDate }?.let {
            dateFormatter.formatEventDate(
                entityStartDate = it.startDate,
                entityEndDate = it.endDate,
                entityTimeZoneId = it.timezone?.id,
                startEntranceTime = null,
                endEntranceTime = null,
                showEventDate = true,
                showEventTime = it.showEventTime,
            )
        }
        // A leading space is added to any formatted text, e.g. "Wed 18:00" becomes " Wed 18:00". A
        // missing event or showEventDate false gives an empty string, so the date row renders
        // blank.
        if (eventDateText != null) {
            " $eventDateText"
        } else {
            ""
        }
    }
    // Keyed on the selection count, so it is re-evaluated whenever the number of selected ids
    // changes. For example, 0 selected gives false and disables the button, and 2 selected gives
    // true.
    val isDefaultButtonEnabled = remember(uiState.selectedTicketIds.size) { uiState.selectedTicketIds.isNotEmpty() }


    // observe events which
    //  - may be triggered from view model and
    //  - require navigation / show / start actions in the UI.
    NavigationEventEffect(
        event = uiState.onCloseDialog,
        onConsumed = viewModel::onCloseDialogConsumed,
        action = { navigator.navigateUp() }
    )

    // When the view model triggers onOpenCancelTicketUrl with a URL, the effect marks it consumed
    // and passes the URL, context and launcher to the view model. The result then arrives in the
    // launcher callback above.
    NavigationEventEffect(
        event = uiState.onOpenCancelTicketUrl,
        onConsumed = { viewModel.onOpenCancelTicketUrlConsumed() },
        action = { cancelTicketUrl ->
            viewModel.showCancellationPage(context = context, cancelTicketUrl, activityResultLauncher)
        }
    )


    // The dialog-style adaptation is applied only for the EDGE_TO_EDGE style. Other device styles
    // render the content without it.
    val dynamicStyleFlags = LocalAppDisplayInformation.current
    if (dynamicStyleFlags.deviceDependentDialogStyle == DeviceDependentDialogStyle.EDGE_TO_EDGE) {
        AdaptToEdgeToEdgeDialogStyle()
    }

    // Submit and ticket clicks are forwarded to the view model. The close text navigates up
    // directly, without going through the view model's onCloseDialog event.
    CancelTicketSelectionDialogContent(
        modifier = Modifier
            .fillMaxSize(),
        dialogTitle = rememberLocalizedTextRes(textRes = WalletTextRes.selection_cancel_ticket_title),
        onSubmitTicketsToCancelTicket = {
            viewModel.openCancelTicketShopWithSelectedTickets()
        },
        eventName = eventName,
        eventDate = eventDate,
        contentDescription = rememberLocalizedTextRes(textRes = WalletTextRes.selection_cancel_ticket_description),
        onTicketClicked = { ticket ->
            viewModel.toggleTicketSelection(ticket)
        },
        buttonText = rememberLocalizedTextRes(textRes = WalletTextRes.selection_cancel_ticket_send_button),
        ticketsGroupedByOrderIdWithSelectionInfo = uiState.availableTickets,
        hasSelectedTickets = isDefaultButtonEnabled,
        onCloseDialog = { navigator.navigateUp() },
        isLoading = uiState.isLoading,
    )
}

/**
 * Stateless layout for the dialog. It has a close text in the top bar, the submit button in the
 * bottom bar, and a scrolling list of header rows followed by one section per order. Every value
 * and callback comes from the caller, so the previews can render it with fixed data.
 */
@Suppress("RememberReturnType")
@Composable
internal fun CancelTicketSelectionDialogContent(
    dialogTitle: String,
    onSubmitTicketsToCancelTicket: () -> Unit,
    eventName: String,
    eventDate: String,
    contentDescription: String?,
    onTicketClicked: (CancelTicketInfo) -> Unit,
    buttonText: String,
    ticketsGroupedByOrderIdWithSelectionInfo: Map<String?, List<CancelTicketSelectionInfo>>,
    hasSelectedTickets: Boolean,
    onCloseDialog: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
) {
    // Diagnostics
    val loggingService = rememberLoggingService()
    // Re-runs whenever the grouped map changes. It builds "orderId_ticketId" strings, with
    // "no_order" standing in for a null order id, and logs any string seen more than once. For
    // example, order "A" holding ticket "7" twice gives "A_7" twice, so {A_7} is logged. The
    // LazyColumn keys append the index, so such entries still get distinct keys.
    LaunchedEffect(ticketsGroupedByOrderIdWithSelectionInfo) {
        ticketsGroupedByOrderIdWithSelectionInfo
            .flatMap { (orderId, tickets) ->
                tickets.map { ticketWithInfo -> "${orderId ?: "no_order"}_${ticketWithInfo.ticketInfo.ticketId}" }
            }
            .groupBy { it }
            .filter { (_, values) -> values.size > 1 }
            .keys
            .takeIf { it.isNotEmpty() }
            ?.let { duplicateTicketIds ->
                loggingService.logMessage(
                    "CancelTicketSelectionDialogContent, duplicate LazyColumn ticket key(s) detected: $duplicateTicketIds"
                )
            }
    }

    // Extra bottom space below API level 35
    val navigationBarTestModifier = remember {
        // Below API 35 the bottom spacer gets an extra 150 dp. From 35 on it is a plain Modifier,
        // so that Spacer has no height.
        if (Build.VERSION.SDK_INT < 35) {
            Modifier.height(150.dp)
        } else {
            Modifier
        }
    }
    // Only the Scaffold's top inner padding is applied to the list further down. The list
    // therefore runs under the bottom bar, and the bottom spacer item supplies the room needed to
    // scroll the last ticket clear of the button.
    Scaffold(
        modifier = modifier,
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalAppSizes.current.default,
                        top = LocalAppSizes.current.large,
                        end = LocalAppSizes.current.default,
                        bottom = LocalAppSizes.current.default
                    )
                    .systemBarsPadding()
                    .displayCutoutPadding(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The close text is the only control in the top bar and calls onCloseDialog
                // directly.
                WalletText(
                    modifier = Modifier
                        .clickable {
                            onCloseDialog()
                        },
                    text = rememberLocalizedTextRes(textRes = WalletTextRes.button_close),
                    color = LocalAppColorScheme.current.primary,
                    style = LocalAppTypography.current.bodyMedium,
                    textAlign = TextAlign.End
                )
            }
        },
        bottomBar = {
            Row(
                modifier = Modifier
                    .padding(LocalAppSizes.current.default)
                    .fillMaxWidth()
                    .navigationBarsPadding(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // Stays disabled until at least one ticket is selected. isLoading is passed on so
                // the button can show a loading state while the view model works.
                WalletPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = buttonText,
                    isLoading = isLoading,
                    onClick = {
                        Log.d(TAG, "@@ onClick Ticket verkaufen ")
                        onSubmitTicketsToCancelTicket()
                    },
                    enabled = hasSelectedTickets,
                )
            }
        },
        backgroundColor = LocalAppColorScheme.current.background,
        contentColor = LocalAppColorScheme.current.typo
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
        // The top padding combines the theme's default size with the Scaffold's top inner padding,
        // which is added after it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalAppSizes.current.default)
                .padding(top = innerPadding.calculateTopPadding())
        ) {
            // The fixed string keys of the header items below cannot clash with ticket keys, which
            // always contain an underscore-joined order part and index.
            item(key = "title") {
                WalletText(
                    modifier = Modifier
                        .padding(horizontal = LocalAppSizes.current.default),
                    text = dialogTitle,
                    style = LocalAppTypography.current.fanSaleTitle,
                )
            }
            item(key = "contentDescription") {
                // A null description still occupies the keyed item but renders nothing.
                contentDescription?.let { contentText ->
                    WalletText(
                        modifier = Modifier
                            .padding(horizontal = LocalAppSizes.current.default)
                            .padding(top = LocalAppSizes.current.default),
                        text = contentText,
                        style = LocalAppTypography.current.bodyMedium,
                    )
                }
            }
            // Shows the event name from the screen. It is empty when the event or its name is
            // null.
            item(key = "eventName") {
                WalletText(
                    modifier = Modifier
                        .padding(horizontal = LocalAppSizes.current.default)
                        .padding(top = LocalAppSizes.current.xl),
                    text = eventName,
                    color = LocalAppColorScheme.current.typoHeader,
                    style = LocalAppTypography.current.h2,
                )
            }
            // The date text already carries its leading space, or is empty.
            item(key = "eventDate") {
                WalletText(
                    modifier = Modifier
                        .padding(horizontal = LocalAppSizes.current.default),
                    text = eventDate,
                    style = LocalAppTypography.current.bodyMedium,
                )
            }
            item(key = "topSpacer") {
                VerticalSpacer(LocalAppSizes.current.default)
            }
            // Each map entry becomes one section with an optional order header, its tickets and a
            // trailing spacer. Sections appear in the map's iteration order.
            ticketsGroupedByOrderIdWithSelectionInfo.forEach { (orderId, ticketsWithSelectionInfo) ->
                orderId?.let {
                    // The header is emitted only for a non-null order id. Map keys are unique, so
                    // each header key appears once.
                    item(key = "order_id_header_$it") {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = LocalAppSizes.current.default),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The order id is passed as the argument of the localized headline.
                            WalletText(
                                text = rememberLocalizedTextRes(
                                    textRes = WalletTextRes.ticket_order_no_section_headline,
                                    args = listOf(it),
                                ),
                            )
                            VerticalSpacer(height = LocalAppSizes.current.default)
                        }
                    }
                }
                // Keys have the form order_ticketId_index. For example, order "OId1234", ticket
                // "100001" at index 0 gives "OId1234_100001_0", and a null order gives
                // "no_order_100001_0". The index keeps keys distinct even for repeated ticket ids.
                itemsIndexed(
                    ticketsWithSelectionInfo,
                    key = { index, ticketWithInfo -> "${orderId ?: "no_order"}_${ticketWithInfo.ticketInfo.ticketId}_$index" },
                ) { _, ticketWithSelectionInfo ->
                    val ticketInfo = ticketWithSelectionInfo.ticketInfo
                    // Tickets are never shown disabled here. The click passes the ticket info
                    // back, and the screen turns it into a selection toggle in the view model.
                    TicketCard(
                        modifier = Modifier
                            .padding(horizontal = LocalAppSizes.current.default)
                            .fillMaxWidth()
                            .animateItem(),
                        ticketInfo = ticketInfo,
                        isSelected = ticketWithSelectionInfo.isSelected,
                        isDisabled = false,
                        onTicketClicked = onTicketClicked,
                    )
                }
                // With a null order id, the string template produces the key
                // "order_id_spacer_null".
                item(key = "order_id_spacer_$orderId") {
                    VerticalSpacer(LocalAppSizes.current.default)
                }
            }
            // The first Spacer adds the API-dependent height. The second adds the navigation bar
            // height, the minimum button height and the large size, plus the system navigation-bar
            // inset, so the final tickets can scroll above the bottom bar.
            item(key = "bottomSpacer") {
                Spacer(
                    modifier = navigationBarTestModifier
                )
                // The value is computed inside the item because it reads composition locals from
                // LocalAppSizes.
                val bottomSpacerHeight = UIConstants.NAVIGATION_BAR_HEIGHT + LocalAppSizes.current.defaultButtonMinHeight
                Spacer(
                    modifier = Modifier
                        .height(bottomSpacerHeight + LocalAppSizes.current.large)
                        .navigationBarsPadding()
                )
            }
        }
        }
    }
}

/**
 * Preview on a Pixel 7 with one order holding three tickets, two of them selected, a long event
 * name with mixed symbols, a description, and the button enabled and not loading.
 */
@Preview(device = Devices.PIXEL_7)
@Composable
private fun Preview_CancelTicketSelectionDialog_P24() {

    DynamicWalletAppTheme {
        // The other tickets are copies of this one with changed fields, so any field not
        // overridden keeps this ticket's value.
        val ticket = CancelTicketInfo(
            ticketId = "100001",
            priceCategory = "Stehplatz",
            price = "120,- â‚¬",
            areaName = "Block E, Reihe 15",
            additionalInfos = listOf("Kind 6-13 Jahre")
        )
        val tickets = listOf(
            CancelTicketSelectionInfo(ticketInfo = ticket, isSelected = true),
            CancelTicketSelectionInfo(ticketInfo = ticket.copy(
                ticketId = "100002",
                priceCategory = "Section 210 / Block C",
                price = "120,- â‚¬",
                areaName = "Block C, Reihe 15",
                additionalInfos = listOf("Erwachsene"),
                eventName = "Chienkaze",
                ), isSelected = true),
            CancelTicketSelectionInfo(ticketInfo = ticket.copy(
                ticketId = "100003",
                priceCategory = "Tribune",
                price = "120,- â‚¬",
                areaName = "Block X, Reihe 15",
                additionalInfos = listOf("Erwachsene"),
                eventName = "Chang-sing",
            ), isSelected = false)
        )

        CancelTicketSelectionDialogContent(
            dialogTitle = "Ticket P24 theme",
            onSubmitTicketsToCancelTicket = {},
            eventName = "Filmfest DÃ¼sseldorf: Very Long Movie Title With More Than One Line Wrong /Ã„Ã–Ãœ\\Ã¤Ã¶Ã¼ ~!@#$%^&*()_- +={}|[]\\:\";'<>?,./",
            eventDate = "Mi 02.03.25 18:00  ",
            contentDescription = "Bitte die Tickets zum Storno auswÃ¤hlen",
            onTicketClicked = {},
            buttonText = "Abbrechen",
            ticketsGroupedByOrderIdWithSelectionInfo = mapOf("OId1234" to tickets),
            hasSelectedTickets = true,
            onCloseDialog = {},
            isLoading = false,
            )
        }
}

/**
 * Preview at a fixed 480x800 dp size with the theme called with true. It has one order of two
 * tickets, one of them with a long id, and the button in its loading state.
 */
@Preview(device = "spec:width=480dp,height=800dp,dpi=420")
@Composable
private fun Preview_CancelTicketSelectionDialog_MOA() {

    DynamicWalletAppTheme(true) {
        // The second ticket copies this one and keeps its price and area.
        val ticket1 = CancelTicketInfo(
            ticketId = "1234abcd",
            priceCategory = "Stehplatz",
            price = "120,- â‚¬",
            areaName = "Block E, Reihe 15",
            additionalInfos = listOf("Kind 6-13 Jahre")
        )
        val tickets = listOf(
            CancelTicketSelectionInfo(ticketInfo = ticket1, isSelected = false),
            CancelTicketSelectionInfo(ticketInfo = ticket1.copy(
                ticketId = "123456abcdefghijklmnopqrstuvwxyz",
                priceCategory = "Sitzplatz",
                additionalInfos = listOf("Erwachsene"),
                eventName = "Chill Jazz",
                ), isSelected = true)
        )

        // hasSelectedTickets is true although only one ticket is selected. The preview passes
        // fixed flags rather than deriving them from the list.
        CancelTicketSelectionDialogContent(
            dialogTitle = "Ticket MOA theme",
            onSubmitTicketsToCancelTicket = {},
            eventName = "Very Long Movie Title With More Than One Line Wrong /Ã„Ã–Ãœ\\Ã¤Ã¶Ã¼ ~!@#$%^&*()_- +={}|[]\\:\";'<\" \"> ðŸ˜€",
            eventDate = "Mi 02.03.25 18:00 ",
            contentDescription = "Bitte Tickets zum Storno auswÃ¤hlen",
            onTicketClicked = {},
            buttonText = "Abbrechen",
            ticketsGroupedByOrderIdWithSelectionInfo = mapOf("OId1234" to tickets),
            hasSelectedTickets = true,
            onCloseDialog = {},
            isLoading = true,
        )
    }
}
