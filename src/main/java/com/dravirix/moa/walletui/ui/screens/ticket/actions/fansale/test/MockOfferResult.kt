/*
 * Builds a canned offer-creation result for tests: an empty pass list yields an unknown error,
 * otherwise each pass becomes an identical resale ticket inside one offer summary valid for seven
 * days, wrapped as a summary for PREPARE or a completed success for COMPLETE.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.test

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.wallet.api.fansale.models.OfferCreationResult
import com.dravirix.moa.wallet.api.fansale.models.OfferSummary
import com.dravirix.moa.wallet.api.fansale.models.ResaleTicket
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
internal fun buildMockOfferResult(
    passIds: List<String>,
    requestType: RequestType,
): ServiceResult<OfferCreationResult> {
    // Returned before any timestamp or ticket is created, so callers see an error rather than a
    // summary with no tickets.
    if (passIds.isEmpty()) {
        return ServiceResult.Error(
            GeneralError.Unknown(),
        )
    }

    // Read the clock once so both bounds share one instant, e.g. now at 10:00 on day 1 gives
    // validUntil 10:00 on day 8.
    val now = Clock.System.now()
    val validUntil = now + 7.days

    // One ticket per pass id, in input order, all with the same fixed prices; only sourceId
    // differs.
    val tickets =
        passIds.map { passId ->
            ResaleTicket(
                sourceId = passId,
                categoryName = "Test Category",
                seatName = "Test Type",
                asking = 666.0,
                allIn = 93.0,
                faceValue = 7.0,
                isUpgradeOnly = false,
            )
        }

    // totalPrice and vat are fixed, not summed from the tickets, so they stay 100.0 and 7.0 for
    // one pass or ten.
    val offerSummary =
        OfferSummary(
            validFrom = now,
            validUntil = validUntil,
            currencyCode = "EUR",
            totalPrice = 100.0,
            vat = 7.0,
            tickets = tickets,
            offerId = "fake-offer-id",
        )

    // Used as an expression without else, so the compiler requires a branch for every RequestType
    // value.
    return when (requestType) {
        RequestType.PREPARE ->
            ServiceResult.Success(
                OfferCreationResult.ValidateResult.ShowSummary(
                    offerSummary = offerSummary,
                ),
            )
        RequestType.COMPLETE ->
            ServiceResult.Success(
                OfferCreationResult.CompleteResult.Success(offerSummary),
            )
    }
}
