package com.dravirix.moa.wallet.api.ticket

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.wallet.api.pass.models.TicketPass
import com.dravirix.moa.wallet.api.ticket.models.Subscription
import com.dravirix.moa.wallet.api.ticket.models.SubscriptionNextEvent
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.api.ticket.models.TicketGroup
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.RepersonalizationFee
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.RepersonalizationResponse
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.TicketSelectionEvaluation
import kotlinx.coroutines.flow.Flow

/**
 * Service interface for managing tickets, their lifecycles, transfers, and repersonalization.
 */
interface TicketService {

    /**
     * Retrieves a specific ticket by its ID.
     *
     * @param tdlTicketId The ticket ID.
     * @return The [Ticket] or null.
     */
    suspend fun getTicket(
        tdlTicketId: String,
        tdlEventId: String,
    ): Ticket?

    /**
     * Observes a specific ticket for changes.
     *
     * @param tdlTicketId The ticket ID.
     * @return A [Flow] emitting the [Ticket] updates.
     */
    fun watchTicket(
        tdlTicketId: String,
        tdlEventId: String,
    ): Flow<Ticket?>

    /**
     * Retrieves the tickets with the given IDs for an event.
     *
     * @param tdlEventId The event ID.
     * @return List of [Ticket] objects.
     */
    suspend fun getTickets(
        tdlTicketIds: List<String>,
        tdlEventId: String,
    ): List<Ticket>

    /**
     * Observes tickets for a specific live event.
     *
     * @see getTickets
     */
    fun watchTicketsForLiveEvent(tdlEventId: String): Flow<List<Ticket>>

    /**
     * Watches the list of all active subscriptions for the current user.
     *
     * @return A [Flow] emitting the list of [Subscription] updates.
     */
    fun watchSubscriptions(): Flow<List<Subscription>>

    /**
     * Watches upcoming passes for a specific subscription.
     *
     * @param subscriptionTicketId The subscription ticket ID.
     * @return A [Flow] emitting the list of upcoming [TicketPass].
     */
    fun watchUpcomingPassesForSubscription(subscriptionTicketId: String): Flow<List<TicketPass>>

    /**
     * Watches past passes for a specific subscription.
     *
     * @param subscriptionTicketId The subscription ticket ID.
     * @return A [Flow] emitting the list of past [TicketPass].
     */
    fun watchPastPassesForSubscription(subscriptionTicketId: String): Flow<List<TicketPass>>

    /**
     * Watches the next upcoming event for a specific subscription.
     *
     * @param subscriptionTicketId The subscription ticket ID.
     * @return A [Flow] emitting the [SubscriptionNextEvent].
     */
    fun watchNextEventForSubscription(subscriptionTicketId: String): Flow<SubscriptionNextEvent?>

    /**
     * Gets a URL to handle repersonalisation for a ticket on the web.
     *
     * @param ticket The ticket.
     * @return [OptionalServiceResult] containing the URL or null when no url is available.
     */
    suspend fun getWebRepersonalisationUrl(ticket: Ticket): OptionalServiceResult<String?>

    /**
     * Prepares for an action on a ticket (e.g. opening e-ticket, transfer, resale or fan sale).
     *
     * @param ticket The ticket.
     * @param tdlEventId The event ID.
     * @param action The desired action.
     * @return Status of the action.
     */
    suspend fun prepareForActionOnTicket(
        ticket: Ticket,
        tdlEventId: String,
        action: TicketCTA,
    ): ServiceResult<Unit>

    /**
     * Gets the list of available ticket groups for an event.
     *
     * @return The ticket groups.
     */
    fun watchTicketGroups(tdlEventId: String): Flow<List<TicketGroup>>

    /**
     * Gets the evaluation of ticket selection for an event.
     *
     * @param tdlEventId The event ID
     * @return The evaluation.
     */
    suspend fun getTicketSelectionEvaluation(
        tdlEventId: String
    ): ServiceResult<TicketSelectionEvaluation>

    /**
     * Requests a repersonalization fee.
     *
     * @return The fee.
     */
    suspend fun requestRepersonalizationFee(
        tdlEventId: String,
        ticket: Ticket,
    ): OptionalServiceResult<RepersonalizationFee?>

    /**
     * Starts a repersonalisation flow for the given ticket.
     */
    suspend fun startRepersonalizationFlow(
        ticket: Ticket,
        personalizationData: PersonalizationData
    ): ServiceResult<RepersonalizationResponse>
}
