/*
 * Holds the whole state of a ticket tab screen as one immutable value: the live event, its tickets
 * with their actions, the tab labels, the loading, login and postponement status, and a set of
 * one-shot requests to open other screens or links. A plain `Boolean` field drives each flag, such
 * as a loading spinner or TAN prompt. Each pending request is a `StateEvent` or
 * `StateEventWithContent` from compose-state-events, so the UI can react to it exactly once.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventLifecycleState
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventPostponedInfo
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward.CancelForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.CancelTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.handback.HandBackTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.TicketPersonalizationScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketselection.TicketPersonalizationTicketSelectionNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo

import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

import java.util.Locale

/**
 * Every event field defaults to `consumed`, so a freshly built state, with empty lists, null event
 * data, `TicketsLoadingState.Initial` and an en-GB locale, requests nothing. To fire one, a holder
 * copies the state with that field set to a triggered event carrying its nav args. The screen
 * should reset the field to `consumed` once handled, or the request stays pending.
 * `onShowMyOffersScreen` is the only event that carries no content.
 */
data class TicketTabState(
    val event: LiveEvent? = null,
    val tickets: List<TicketWithActionsAndInfo> = listOf(),
    val onShowTicketByIndex: StateEventWithContent<Int> = consumed(),
    val tabs: List<String> = listOf(),
    val liveEventLifecycleState: LiveEventLifecycleState? = null,
    val onShowCancelForwardTicketScreen: StateEventWithContent<CancelForwardTicketNavArgs> = consumed(),
    val onShowFanSaleScreen: StateEventWithContent<FanSaleNavArgs> = consumed(),
    val onShowForwardTicketScreen: StateEventWithContent<ForwardTicketNavArgs> = consumed(),
    val onShowTicketPersonalizationScreen: StateEventWithContent<TicketPersonalizationScreenNavArgs> = consumed(),
    val onShowTicketPersonalizationTicketSelectionScreen: StateEventWithContent<TicketPersonalizationTicketSelectionNavArgs> = consumed(),
    val onShowHandBackTicketScreen: StateEventWithContent<HandBackTicketNavArgs> = consumed(),
    val onShowCancelTicketScreen: StateEventWithContent<CancelTicketNavArgs> = consumed(),
    val onShowMyOffersScreen: StateEvent = consumed,
    val onOpenFanSalePlatform: StateEventWithContent<String> = consumed(),
    val isLoadingFanSalePlatformInfoLink: Boolean = false,
    val ticketsLoadingState: TicketsLoadingState = TicketsLoadingState.Initial,
    val askForTanValidation: Boolean = false,
    val loginState: LoginState = LoginState(),
    val eventPostponedInfo: LiveEventPostponedInfo? = null,
    val appLocale: Locale = Locale("en", "GB"),
    val repersonalizationUrl: String? = null,
    val isExpandableAuxiliaryVisible: Boolean = false,
    val onShowInfoBottomSheet: StateEventWithContent<String> = consumed()
)
