/*
 * Models offer-edit outcomes as a sealed interface; only the prepare outcome carries an eTag,
 * beside both the current and the initial offer values.
 */
package com.dravirix.moa.wallet.api.fansale.models

sealed interface OfferEditResult {
    data class PrepareResult(
        val currentOfferValues: ResaleCurrentOfferValues,
        val initialOfferValues: ResaleInitialOfferValues,
        val eTag: String,
    ) : OfferEditResult

    data class ValidateResult(val summary: OfferSummary) : OfferEditResult

    data class CompleteResult(val summary: OfferSummary) : OfferEditResult
}
