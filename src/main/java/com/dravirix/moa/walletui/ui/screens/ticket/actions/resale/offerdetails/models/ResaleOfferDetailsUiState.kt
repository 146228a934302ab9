/*
 * Holds everything the resale offer details screen shows as one immutable value: event details,
 * the typed price and its error, the sale window as both display strings and epoch millis, loading
 * and SDK error state, and two one-shot events.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.models

import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.ResaleSummaryNavArgs
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/**
 * Every property has a default, so the no-argument constructor gives an empty starting state; both
 * events start consumed, so neither fires until a new copy sets it triggered.
 */
data class ResaleOfferDetailsUiState(
    val eventName: String = "",
    val eventDate: String = "",
    val eventLocation: String = "",
    val eventImageUrl: String? = null,
    val ticketQuantity: Int = 0,
    val minPrice: Double = 0.0,
    val maxPrice: Double = 0.0,
    val currency: String = "",
    val markupPercent: Int = 0,
    val price: String = "",
    val priceError: String? = null,
    val useOriginalPrice: Boolean = false,
    val saleStartDate: String = "",
    val saleStartTime: String = "",
    val saleStartsNow: Boolean = false,
    val saleEndDate: String = "",
    val saleEndTime: String = "",
    val latestPossibleTime: Boolean = false,
    val saleStartEpochMillis: Long = 0L,
    val saleEndEpochMillis: Long = 0L,
    val maxEndDateEpochMillis: Long = 0L,
    val dateOrderError: Boolean = false,
    val isEditMode: Boolean = false,
    val isLoading: Boolean = false,
    val sdkError: SDKException? = null,
    val onShowOfferSummary: StateEventWithContent<ResaleSummaryNavArgs> = consumed(),
    val onOpenPayoutDataUrl: StateEventWithContent<String> = consumed()
)
