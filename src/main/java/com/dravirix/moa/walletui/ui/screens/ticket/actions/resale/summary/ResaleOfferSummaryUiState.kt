/*
 * Immutable screen state for the resale offer summary: preformatted text for the event, tickets,
 * prices and offer window, plus payout details, consent flags, loading and error. Its defaults
 * describe an empty, idle screen, and updates go through copy.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReferenceType
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResalePublishedUi
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/**
 * The three StateEventWithContent fields default to consumed(), so a new state fires no one-shot
 * event. Each fires only once set to a triggered value carrying its content: a ResalePublishedUi,
 * Unit, or a URL string.
 */
data class ResaleOfferSummaryUiState(
    val eventName: String = "",
    val eventLocation: String = "",
    val eventDate: String = "",
    val eventImageUrl: String? = null,
    val selectedTickets: List<String> = emptyList(),
    val sellingPrice: String = "",
    val serviceFee: String = "",
    val shippingCost: String? = null,
    val payout: String = "",
    val offerStart: String = "",
    val offerEnd: String = "",
    val payoutType: ResalePaymentReferenceType? = null,
    val payoutAccountNumber: String = "",
    val physicalTicketReturnRequired: Boolean = false,
    val isEditMode: Boolean = false,
    val isLoading: Boolean = false,
    val agreedToTerms: Boolean = false,
    val agreedToPhysicalReturn: Boolean = false,
    val termsUrl: String? = null,
    val privacyUrl: String? = null,
    val sdkError: SDKException? = null,
    val onOfferPublished: StateEventWithContent<ResalePublishedUi> = consumed(),
    val onEditCompleted: StateEventWithContent<Unit> = consumed(),
    val onEditPayoutUrlReady: StateEventWithContent<String> = consumed(),
)
