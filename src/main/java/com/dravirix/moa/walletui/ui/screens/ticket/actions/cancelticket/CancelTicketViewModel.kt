/*
 * Builds uiState by combining four flows: the live event, the event's tickets, the selected id set
 * and a control state that holds loading and the one-shot events. Each emission regroups the
 * tickets and marks them by the current selection, so toggling only touches the id set. Sending
 * asks PrepareCancelTicketUseCase for a URL and raises onOpenCancelTicketUrl. The UI opens that
 * URL through showCancellationPage and, on return, calls handleReturnFromCancelTicketWebShop,
 * which raises onCloseDialog.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.wallet.api.cancellation.CancellationService
import com.dravirix.moa.wallet.api.liveevent.LiveEventLoadService
import com.dravirix.moa.wallet.api.liveevent.LiveEventService
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.walletui.callback.AppCallbackService
import com.dravirix.moa.walletui.domain.usecases.ticketcancellation.PrepareCancelTicketUseCase
import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.i18n.castToWalletTranslatable
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.models.CancelTicketInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.models.CancelTicketSelectionInfo
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * availableTickets is keyed by order id, and tickets without an orderTicket share the null key.
 */
data class CancelTicketUiState(
    val event: LiveEvent? = null,
    val selectedTicketIds: Set<String> = emptySet(),
    val availableTickets: Map<String?, List<CancelTicketSelectionInfo>> = emptyMap(),
    val onCloseDialog: StateEvent = consumed,
    val onOpenCancelTicketUrl: StateEventWithContent<String> = consumed(),
    val isLoading: Boolean = false,
)

/**
 * Choosing the tickets of an event to cancel: the tickets are grouped by order, the one the action
 * started from is chosen first; sending opens the cancellation web shop for the chosen tickets, and
 * on return the event is loaded again and the dialog closes.
 */
class CancelTicketViewModel(
    private val prepareTicketCancellationUseCase: PrepareCancelTicketUseCase,
    private val eventBus: NavigationEventBus,
    private val cancellationService: CancellationService,
    private val ticketService: TicketService,
    private val liveEventLoadService: LiveEventLoadService,
    private val navArgs: CancelTicketNavArgs,
    savedStateHandle: SavedStateHandle,
    private val appCallbackService: AppCallbackService,
    private val textResourceMapper: TextResourceMapper,
    liveEventService: LiveEventService,
    localeProvider: LocaleProvider,
) : ViewModel() {

    /**
     * Holds initialTicketId when one is given, else nothing. It is kept apart from control, so
     * toggling never touches the loading flag or the events.
     */
    private val selectedTicketIds = MutableStateFlow(setOfNotNull(navArgs.initialTicketId))
    /**
     * Only isLoading and the two events of this copy matter, because combine overwrites event,
     * selectedTicketIds and availableTickets on each emission.
     */
    private val control = MutableStateFlow(CancelTicketUiState())

    /**
     * Emits only after all four sources have emitted once; until then the initial value shows just
     * the preselection. For example, tickets A and B of order 7 and ticket C without an order,
     * with selection {B}, give {7: [A unchecked, B checked], null: [C unchecked]}.
     * WhileSubscribed(5_000) keeps the sources collected for five seconds after the last collector
     * leaves.
     */
    val uiState: StateFlow<CancelTicketUiState> = combine(
        liveEventService.watchLiveEvent(navArgs.tdlEventId),
        ticketService.watchTicketsForLiveEvent(navArgs.tdlEventId),
        selectedTicketIds,
        control,
    ) { event, tickets, selected, current ->
        current.copy(
            event = event,
            selectedTicketIds = selected,
            availableTickets = tickets
                .groupBy { it.orderTicket?.orderId }
                .mapValues { (_, orderTickets) ->
                    orderTickets.map { CancelTicketSelectionInfo(it.toCancelTicketInfo(), it.tdlTicketId in selected) }
                },
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), CancelTicketUiState(selectedTicketIds = selectedTicketIds.value))

    fun toggleTicketSelection(ticket: CancelTicketInfo) {
        // Adds the id when it is absent and removes it when present, so two taps on one ticket
        // restore the previous set.
        selectedTicketIds.update { if (ticket.ticketId in it) it - ticket.ticketId else it + ticket.ticketId }
    }

    fun openCancelTicketShopWithSelectedTickets() {
        viewModelScope.launch {
            control.update { it.copy(isLoading = true) }
            // Passes the event id and the current selection as a list. The returned Result decides
            // between raising the URL event and reporting the failure, and both paths clear
            // loading.
            prepareTicketCancellationUseCase.call(navArgs.tdlEventId, selectedTicketIds.value.toList())
                .onSuccess { url -> control.update { it.copy(isLoading = false, onOpenCancelTicketUrl = triggered(url)) } }
                .onFailure { throwable ->
                    control.update { it.copy(isLoading = false) }
                    // The failure goes out on the navigation event bus, not into uiState, so this
                    // screen's own state only drops the loading flag.
                    eventBus.emit(WalletDeepLinkEvent.Error(throwable.castToWalletTranslatable()))
                }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun showCancellationPage(context: Context, cancelTicketUrl: String, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
        // Hands over the URL and the caller's launcher, so the outcome comes back through that
        // launcher.
        appCallbackService.onOpenWebPage(cancelTicketUrl, true, launcher)
    }

    /** Back from the web shop: the event's tickets may have changed, so they are loaded again. */
    fun handleReturnFromCancelTicketWebShop() {
        viewModelScope.launch {
            // The close event below is raised only after this load call has returned.
            liveEventLoadService.loadSingleLiveEventData(navArgs.tdlEventId)
            control.update { it.copy(onCloseDialog = triggered) }
        }
    }

    /**
     * Resets the close event after the UI has handled it, so it does not fire again.
     */
    fun onCloseDialogConsumed() {
        control.update { it.copy(onCloseDialog = consumed) }
    }

    /**
     * Resets the URL event in the same way, so the web shop is not launched a second time from the
     * same trigger.
     */
    fun onOpenCancelTicketUrlConsumed() {
        control.update { it.copy(onOpenCancelTicketUrl = consumed()) }
    }

    /**
     * price is always null here. areaName joins the parts that are present with ", ": area A, no
     * row and seat 12 give "A, 12", and with no parts the empty join becomes null. additionalInfos
     * holds the ticket type or nothing.
     */
    private fun Ticket.toCancelTicketInfo() = CancelTicketInfo(
        ticketId = tdlTicketId,
        priceCategory = printData?.priceCategory,
        price = null,
        areaName = listOfNotNull(printData?.area, printData?.row, printData?.seat).joinToString(", ").ifEmpty { null },
        additionalInfos = listOfNotNull(printData?.ticketType),
    )
}
