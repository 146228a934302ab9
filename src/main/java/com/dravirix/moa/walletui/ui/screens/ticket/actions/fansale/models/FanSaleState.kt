/*
 * Immutable UI state for a fan-sale ticket screen: the loaded event, sellable tickets grouped by
 * GroupKey, the user's selection, loading and error. One-shot actions such as closing a dialog or
 * opening URLs are StateEvent fields that default to consumed; a copy sets one triggered, and the
 * UI handles it once and marks it consumed again.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models

import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsNavArgs
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import java.util.Locale

internal data class FanSaleState(
    val event: LiveEvent? = null,
    val availableTickets: Map<GroupKey, List<FanSaleTicketSelectionInfo>> = emptyMap(),
    val selectedTickets: List<FanSaleTicketInfo> = emptyList(),
    val selectedTicketIds: List<String> = emptyList(),
    val selectedOrderNumber: String? = null,
    val onCloseDialog: StateEvent = consumed,
    val onOpenFanSaleUrl: StateEventWithContent<String> = consumed(),
    val onShowOfferDetails: StateEventWithContent<ResaleOfferDetailsNavArgs> = consumed(),
    val onOpenPayoutDataUrl: StateEventWithContent<String> = consumed(),
    val onOpenCustomerDataUrl: StateEventWithContent<String> = consumed(),
    val appLocale: Locale = Locale("EN", "GB"),
    val isLoading: Boolean = false,
    val sdkError: SDKException? = null,
)
