package com.dravirix.moa.wallet.domain.fansale

import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferFilter
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferSort
import com.dravirix.moa.wallet.api.fansale.models.OfferCreationResult
import com.dravirix.moa.wallet.api.fansale.models.OfferEditResult
import com.dravirix.moa.wallet.api.fansale.models.ResaleCustomizableValues
import com.dravirix.moa.wallet.api.ticket.models.Ticket

/**
 * Offer creation runs in three steps, prepare, validate and complete, each with a pass-ID form and
 * a Ticket form. Every call suspends and reports its outcome as a Result.
 */
interface FanSaleRepository {

    /**
     * Checks resale eligibility for the supplied tickets.
     *
     * @param tickets the tickets to check
     * @return Result containing the [EligibilityBatch] for the tickets
     */
    suspend fun checkEligibilityForTickets(tickets: List<Ticket>): Result<EligibilityBatch>

    /**
     * Pass-ID based variant of [prepareOfferForTickets].
     *
     * @param passIdList the pass IDs to resell
     * @param backUrl The back URL for navigation
     * @return Result containing the prepare result with redirect URI
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Use the Ticket-based overload instead. Will be removed once iOS and Android have migrated (MOA-20278).",
        replaceWith = ReplaceWith("prepareOffer(tickets, backUrl)"),
    )
    /**
     * Kept only so existing callers still compile. Results should match prepareOfferForTickets for
     * the same tickets, so either form can start a flow.
     */
    suspend fun prepareOffer(passIdList: List<String>, backUrl: String): Result<OfferCreationResult.PrepareResult>

    /**
     * First creation step and Ticket-based counterpart of the pass-ID prepareOffer. It yields the
     * redirect URI that the validate step follows.
     */
    suspend fun prepareOfferForTickets(tickets: List<Ticket>, backUrl: String): Result<OfferCreationResult.PrepareResult>

    /**
     * @param passIdList the pass IDs to resell
     * @param backUrl The back URL for navigation (use full URL from middleware)
     * @param customizableValues The customizable values for the resale
     * @return Result containing the validate result with redirect URI
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Use the Ticket-based overload instead. Will be removed once iOS and Android have migrated (MOA-20278).",
        replaceWith = ReplaceWith("validateOffer(tickets, backUrl, customizableValues)"),
    )
    /**
     * Pass-ID form of validateOfferForTickets, kept only for callers that still pass IDs. It must
     * accept the same customizable values.
     */
    suspend fun validateOffer(passIdList: List<String>, backUrl: String, customizableValues: ResaleCustomizableValues): Result<OfferCreationResult.ValidateResult>

    /**
     * Second creation step. It takes the same backUrl as prepare, plus the user's resale values,
     * and yields another redirect URI.
     */
    suspend fun validateOfferForTickets(tickets: List<Ticket>, backUrl: String, customizableValues: ResaleCustomizableValues): Result<OfferCreationResult.ValidateResult>

    /**
     * @param passIdList the pass IDs to resell
     * @param customizableValues The customizable values for the resale
     * @return Result containing the complete result with offer ID
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Use the Ticket-based overload instead. Will be removed once iOS and Android have migrated (MOA-20278).",
        replaceWith = ReplaceWith("completeOffer(tickets, customizableValues)"),
    )
    /**
     * Pass-ID form of completeOfferForTickets. Its values should be the same ones sent to
     * validate, or the completed offer may differ from what was validated.
     */
    suspend fun completeOffer(passIdList: List<String>, customizableValues: ResaleCustomizableValues): Result<OfferCreationResult.CompleteResult>

    /**
     * Last creation step. It takes no backUrl because it ends the flow and returns the created
     * offer's ID rather than a redirect.
     */
    suspend fun completeOfferForTickets(tickets: List<Ticket>, customizableValues: ResaleCustomizableValues): Result<OfferCreationResult.CompleteResult>

    /**
     * Prepares bank details editing by getting a redirect URL and requestID.
     * Static tab: single redirect → callback → bank data retrieval.
     *
     * @param backUrl The back URL for navigation (use full URL from middleware)
     * @return Result containing a RedirectionResult with internal redirect URL and OfferProcessInfo (need requestID for data retrieval)
     */
    suspend fun requestPayoutEditUrl(backUrl: String): Result<OfferCreationResult.PayoutUrlResult>

    /**
     * Prepares offer editing (first step of two-step editing).
     * Makes a GET request to get the redirect URI and extracts the ETag header.
     * @param offerId the offer ID to edit
     * @return Result containing the prepare result with redirect URI and ETag
     */
    suspend fun prepareEditOffer(offerId: String): Result<OfferEditResult.PrepareResult>

    /**
     * Validates offer editing with customized values (second step of two-step editing).
     * Makes a POST request with ETag in the If-Match header.
     * @param offerId the offer ID to edit
     * @param eTag the ETag from the prepare step
     * @param customizableValues The customizable values for the resale
     * @return Result containing the validate result with redirect URI
     */
    suspend fun validateEditOffer(
        offerId: String,
        eTag: String,
        customizableValues: ResaleCustomizableValues,
    ): Result<OfferEditResult.ValidateResult>

    /**
     * Completes offer editing after OPPWA payment.
     * Two usages:
     * - **Wallet-only** (`customizableValues = null`): call after a redirect to the provider page —
     *   BE already has the price from the validate step.
     * - **Payment-screen** (`customizableValues` provided): price is re-sent if the user changed it
     *   on the payment screen.
     * @param offerId the offer ID
     * @param eTag the ETag from the prepare step
     * @param customizableValues null for wallet-only; non-null for payment-screen updates
     * @return Result containing the complete result
     */
    suspend fun completeEditOffer(
        offerId: String,
        eTag: String,
        customizableValues: ResaleCustomizableValues?,
    ): Result<OfferEditResult.CompleteResult>

    /**
     * Retrieves the list of offers created by the customer.
     * @param page The page number to retrieve
     * @param filter The filter to apply to the offers
     * @param sort The sort order to apply to the offers
     * @return Result containing a list of CustomerOffer objects
     */
    suspend fun getCustomerOffers(page: Int, filter: CustomerOfferFilter? = null, sort: CustomerOfferSort? = null): Result<OfferCreationResult.CustomerOffersResult>

    /**
     * Cancels an offer created by the customer.
     * @param offerId the offer ID to cancel
     * @return Result containing a CancelResult with the list of remaining offers
     */
    suspend fun cancelOffer(offerId: String): Result<OfferCreationResult.CancelResult>
}
