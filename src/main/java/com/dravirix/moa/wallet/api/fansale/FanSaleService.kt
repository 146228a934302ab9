package com.dravirix.moa.wallet.api.fansale

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferFilter
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferSort
import com.dravirix.moa.wallet.api.fansale.models.EligibilityCheckResult
import com.dravirix.moa.wallet.api.fansale.models.OfferCreationResult
import com.dravirix.moa.wallet.api.fansale.models.OfferEditResult
import com.dravirix.moa.wallet.api.fansale.models.ResaleCustomizableValues
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoWrapper
import kotlinx.coroutines.flow.Flow

/**
 * Public API for Fan Sale functionality
 */
interface FanSaleService {
    /**
     * Validation entry point: checks if the given ticket list can be sold.
     * If a selectedTicket is provided, the validation takes into account the already selected ticket.
     *
     * @param tickets List of tickets to validate
     * @param selectedTicket Optional ticket that is already selected
     * @return ServiceResult with eligibility check result wrapped
     */
    suspend fun checkEligibilityForTickets(
        tickets: List<Ticket>,
        selectedTicket: Ticket? = null,
    ): ServiceResult<EligibilityCheckResult>

    /**
     * Complete offer creation process using the prepared token.
     *
     * @param passIds List of ticket/pass IDs to complete sell for
     * @param customizableValues The customizable values set by the user
     * @return Result containing the completion result or error
     */
    @Deprecated(
        message = "Use the Ticket-based overload instead. Will be removed once iOS and Android have migrated (MOA-20278).",
        replaceWith = ReplaceWith("completeOfferCreationForTickets(tickets, customizableValues)"),
    )
    /**
     * The deprecation uses the default warning level, so existing callers still compile.
     * ReplaceWith lets the IDE rewrite the call to the Ticket-based overload, which takes Ticket
     * objects instead of their IDs and keeps the same customizableValues.
     */
    suspend fun completeOfferCreation(
        passIds: List<String>,
        customizableValues: ResaleCustomizableValues,
    ): ServiceResult<OfferCreationResult.CompleteResult>

    /**
     * Complete offer creation from [Ticket] objects. The SDK extracts the required
     * ticket fields internally.
     *
     * Prefer this overload for new code. Android callers may still use the
     * pass-ID-based overload until iOS and Android have fully migrated.
     */
    suspend fun completeOfferCreationForTickets(
        tickets: List<Ticket>,
        customizableValues: ResaleCustomizableValues,
    ): ServiceResult<OfferCreationResult.CompleteResult>

    /**
     * Get customer offers
     * @param page page number, starts from 0
     * @param filter filter by offer property. Can be used only with sort
     * @param sort sort option. Can be used only with filter
     * Returns ServiceResult with customer offers or error
     */
    suspend fun getCustomerOffers(
        page: Int = 0,
        filter: CustomerOfferFilter? = null,
        sort: CustomerOfferSort? = null,
    ): ServiceResult<OfferCreationResult.CustomerOffersResult>

    /**
     * Cancels a fan sale offer by its ID.
     *
     * @param offerId The unique identifier of the offer to be cancelled.
     * @return A [ServiceResult] containing the result of the cancellation operation.
     */
    suspend fun cancelOffer(offerId: String): ServiceResult<OfferCreationResult.CancelResult>

    /**
     * Returns the Fan Sale info URL for the user's country with query parameters set.
     *
     * @return Optional string with URL or empty
     */
    suspend fun getFanSaleInfoUrl(): OptionalServiceResult<String>

    /**
     * Prepare offer creation process and receive edit URL.
     *
     * @param passIds List of ticket/pass IDs to sell
     * @param backUrl Optional back URL for payout edit (uses base back URL if null)
     * @return Result containing the edit URL (HTTPS) or error
     */
    @Deprecated(
        message = "Use the Ticket-based overload instead. Will be removed once iOS and Android have migrated (MOA-20278).",
        replaceWith = ReplaceWith("prepareOfferCreationForTickets(tickets, backUrl)"),
    )
    /**
     * The suggested replacement keeps backUrl as is. A null backUrl still means the base back URL
     * is used, per the doc above.
     */
    suspend fun prepareOfferCreation(passIds: List<String>, backUrl: String? = null): ServiceResult<OfferCreationResult.PrepareResult>

    /**
     * Prepare offer creation from [Ticket] objects. Android callers may still use
     * the pass-ID-based overload until iOS and Android have fully migrated.
     */
    suspend fun prepareOfferCreationForTickets(tickets: List<Ticket>, backUrl: String? = null): ServiceResult<OfferCreationResult.PrepareResult>

    /**
     * Validate an existing offer without changing it.
     *
     * @param offerId ID of the offer to validate
     * @param eTag Entity tag for the offer obtained from last-modified header
     * @param customizableValues The customizable values to validate. If all fields are not set, only the price value is validated.
     * @return Result containing the validation response or error
     */
    suspend fun validateEditOffer(
        offerId: String,
        eTag: String,
        customizableValues: ResaleCustomizableValues,
    ): ServiceResult<OfferEditResult.ValidateResult>

    /**
     * Complete an existing offer after validation.
     *
     * @param offerId ID of the offer to edit
     * @param eTag Entity tag for the offer obtained from last-modified header
     * @param customizableValues The customizable values to update. If all fields are not set, only the price value is updated.
     * @return Result containing the completion response or error
     */
    suspend fun completeEditOffer(
        offerId: String,
        eTag: String,
        customizableValues: ResaleCustomizableValues,
    ): ServiceResult<OfferEditResult.CompleteResult>

    /**
     * Prepare an existing offer for editing (e.g. open offer edit process in web).
     *
     * @param offerId ID of the offer to modify
     * @return Result containing the redirection response or error
     */
    suspend fun prepareEditOffer(offerId: String): ServiceResult<OfferEditResult.PrepareResult>

    /**
     * Validate offer creation for the given pass IDs.
     *
     * @param passIds List of ticket/pass IDs to validate
     * @param backUrl Optional back URL
     * @param customizableValues The customizable values to validate
     * @return Result containing the validation response or error
     */
    @Deprecated(
        message = "Use the Ticket-based overload instead. Will be removed once iOS and Android have migrated (MOA-20278).",
        replaceWith = ReplaceWith("validateOfferCreationForTickets(tickets, backUrl, customizableValues)"),
    )
    /**
     * backUrl has a default but customizableValues, which follows it, does not. A caller that
     * omits backUrl must therefore pass customizableValues as a named argument. The Ticket-based
     * overload has the same parameter order.
     */
    suspend fun validateOfferCreation(
        passIds: List<String>,
        backUrl: String? = null,
        customizableValues: ResaleCustomizableValues,
    ): ServiceResult<OfferCreationResult.ValidateResult>

    /**
     * Validate offer creation from [Ticket] objects. Android callers may still
     * use the pass-ID-based overload until iOS and Android have fully migrated.
     */
    suspend fun validateOfferCreationForTickets(
        tickets: List<Ticket>,
        backUrl: String? = null,
        customizableValues: ResaleCustomizableValues,
    ): ServiceResult<OfferCreationResult.ValidateResult>

    /**
     * Request a temporary edit URL for updating payout / bank account information.
     *
     * @param backUrl Optional back URL for payout edit (uses base back URL if null)
     * @return Result containing the edit URL (HTTPS) or error
     */
    suspend fun requestPayoutEditUrl(backUrl: String? = null): ServiceResult<OfferCreationResult.PayoutUrlResult>

    /**
     * Parse the resale back URL and try to extract the customer data
     *
     * @param backUrl Back URL to parse
     * @return Result containing the extracted customer completion data or error
     */
    fun inspectCloseUrlCustomerData(backUrl: String): ServiceResult<OfferCreationResult.CustomerCompletion>

    /**
     * Check if a ticket is eligible for Fan Sale.
     * Returns true if the ticket is eligible, false otherwise.
     *
     * @param ticket The ticket to check
     * @param orderId The order ID associated with the ticket
     * @param tdlPositionId The TDL position ID if available
     * @return True if eligible for Fan Sale, false otherwise
     */
    fun isTicketEligibleForFanSale(ticket: Ticket, orderId: String?, tdlPositionId: String? = null): Boolean

    /**
     * Check if Fan Sale is allowed for the specified event.
     *
     * **Use case:** Check if fan sale action button should be displayed on the event details screen.
     *
     * @param tdlEventId TDL event ID to check
     * @return Flow emitting true if FanSale is allowed for the event
     */
    fun watchIsFanSaleAllowedForEvent(tdlEventId: String): Flow<Boolean>

    /**
     * Observes whether reselling is allowed for the given event.
     * This checks if the event's cancellation enables resale.
     *
     * @param tdlEventId TDL event ID to check resale permission
     * @return Flow emitting true if event cancellation allows resale
     */
    fun watchResaleAllowedForEvent(tdlEventId: String): Flow<Boolean>

    /**
     * This is not a suspend function and takes a single ticket, so it returns the status wrapper
     * directly. Unlike the other calls in this interface, no ServiceResult is involved.
     */
    fun getFanSaleStatusData(ticket: Ticket): TicketInfoWrapper?

    /**
     * This is a plain, non-suspending Boolean check. Unlike the per-ticket and per-event checks
     * above, it answers for the resale feature as a whole.
     */
    fun isResaleFeatureEnabled(): Boolean

    /**
     * This returns an OptionalServiceResult, as getFanSaleInfoUrl does, whose doc allows an empty
     * result. Callers must handle the case where no URL is returned.
     */
    suspend fun getFanSaleURLForSelectedTickets(tickets: List<Ticket>): OptionalServiceResult<String>
}
