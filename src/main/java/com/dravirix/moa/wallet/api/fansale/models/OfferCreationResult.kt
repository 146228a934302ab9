/*
 * Models the outcomes of offer-creation calls as one sealed hierarchy. Nested sealed interfaces
 * group the possible outcomes of each step, so a when over one step's type can be exhaustive
 * without an else branch.
 */
package com.dravirix.moa.wallet.api.fansale.models

import kotlin.time.Instant

sealed interface OfferCreationResult {
    sealed interface PrepareResult : OfferCreationResult {
        data class ShowOfferDetails(
            val initialValues: ResaleInitialOfferValues,
        ) : PrepareResult

        data class MissingPayoutData(
            val payoutDataUrl: String,
        ) : PrepareResult

        data class MissingUserData(
            val customerCompletionUrl: String,
            val closingUrl: String,
        ) : PrepareResult
    }

    sealed interface CustomerCompletion : OfferCreationResult {
        data object CustomerOK : CustomerCompletion
        data object CustomerCancel : CustomerCompletion
    }

    sealed interface ValidateResult : OfferCreationResult {
        data class ShowSummary(val summary: OfferSummary) : ValidateResult
        /**
         * This is a separate type from PrepareResult.MissingPayoutData, despite the same name and
         * field, so matches must name the parent interface.
         */
        data class MissingPayoutData(val payoutDataUrl: String) : ValidateResult
    }

    data class PayoutUrlResult(
        val url: String,
    ) : OfferCreationResult

    sealed interface CompleteResult : OfferCreationResult {
        data class Success(val summary: OfferSummary) : CompleteResult
    }

    /**
     * Both fields are nullable, so a result can carry neither an id nor a cancellation date.
     */
    data class CancelResult(
        val id: String?,
        val cancellationDate: Instant?,
    ) : OfferCreationResult

    data class CustomerOffersResult(
        val offers: List<CustomerOffer>,
        val page: ResalePage,
    ) : OfferCreationResult
}
