package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent

/**
 * The price category picked in the selected timeslot. The feedback event fires when a ticket more
 * than allowed was asked for; [warnAboutSubtractionDenied] shows the dialog for a ticket that
 * cannot be taken away; [ticketLimitReached] stays true once the cart hit its ticket limit.
 */
data class TicketSelectionState(
    val selectedPriceCategoryId: String? = null,
    val priceCategoryFeedbackEvent: OneTimeEvent<Unit> = OneTimeEvent.Consumed,
    val warnAboutSubtractionDenied: Boolean = false,
    val ticketLimitReached: Boolean = false,
)
