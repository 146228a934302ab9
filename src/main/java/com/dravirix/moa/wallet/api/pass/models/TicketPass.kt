/*
 * Carries one ticket pass as an immutable value: its identity, barcode, lifecycle state, holder
 * and purchaser flags, the actions offered for it, and optional print, personalization, timeslot,
 * dynamic barcode and subscription details.
 */
package com.dravirix.moa.wallet.api.pass.models

import com.dravirix.moa.wallet.api.barcode.DynamicBarcodeData
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.api.ticket.models.TicketPrintData
import com.dravirix.moa.wallet.api.ticket.models.TimeslotEntranceTimes
import kotlin.time.Duration

/**
 * Only the last four properties have defaults, so callers may omit them, while every other
 * nullable property must be passed explicitly; the nullable Booleans keep null apart from false.
 */
data class TicketPass(
    val id: String,
    val holderId: String?,
    val barcode: String?,
    val state: PassState,
    val tdlEventId: String?,
    val orderId: String?,
    val printData: TicketPrintData?,
    val personalizationData: PersonalizationData?,
    val isCurrentUserPassHolder: Boolean,
    val isCurrentUserPassPurchaser: Boolean,
    val wasForwardedToCustomerAsHolder: Boolean,
    val wasForwardedToCustomerAsPurchaser: Boolean,
    val claimId: String?,
    val barcodeVisibleBeforeEventStartDuration: Duration?,
    val wasScanned: Boolean,
    val allowedActions: List<TicketCTA>,
    val repersonalizationIsFreeOfCharge: Boolean?,
    val useExternalRepersonalization: Boolean?,
    val reconciliationIsSuccess: Boolean?,
    val timeslotEntranceTimes: TimeslotEntranceTimes? = null,
    val dynamicBarcode: DynamicBarcodeData? = null,
    val tdlPositionId: String? = null,
    val subscriptionData: SubscriptionData? = null,
)
