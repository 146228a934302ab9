/*
 * Serves a wallet's ticket data by passing single-ticket lookups to TicketRepository, and it
 * derives grouped, sorted and subscription-filtered views from the repository's ticket flows.
 * Repersonalization requests go down one of two paths: a web flow through TicketRepository, or a
 * direct pass update through SyncUpdateRepository, chosen by a flag on the pass. Before an action
 * runs on a ticket, the pass is refreshed first and the ticket is then read again, so the
 * permission check sees the refreshed data. Subscription views share one time rule,
 * isInFutureRange, which compares event dates plus a six-hour grace period with the injected
 * clock.
 */
package com.dravirix.moa.wallet.domain.ticket

import co.touchlab.kermit.Logger

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.common.mapToOptionalServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.api.helper.QueryUtils
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.wallet.api.order.models.OrderPaymentState
import com.dravirix.moa.wallet.api.order.models.OrderTicketState
import com.dravirix.moa.wallet.api.order.models.OrderTicketType
import com.dravirix.moa.wallet.api.pass.models.PassState
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.wallet.api.pass.models.TicketPass
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.wallet.api.ticket.models.Subscription
import com.dravirix.moa.wallet.api.ticket.models.SubscriptionNextEvent
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.api.ticket.models.TicketGroup
import com.dravirix.moa.wallet.api.ticket.models.TicketGroupingType
import com.dravirix.moa.wallet.api.ticket.models.isResold
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.RepersonalizationFee
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.RepersonalizationResponse
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.TicketSelectionEvaluation
import com.dravirix.moa.wallet.domain.order.OrderRepository
import com.dravirix.moa.wallet.domain.syncupdate.SyncUpdateRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus

import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Holds no mutable state of its own, so each result comes from the repositories and the clock at
 * the time of the call or emission.
 */
internal class TicketServiceImpl(
    private val ticketRepository: TicketRepository,
    private val orderRepository: OrderRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val syncUpdateRepository: SyncUpdateRepository,
    private val sdkConfigRepository: SDKConfigRepository,
    private val clock: Clock,
) : TicketService {

    private val logger: Logger = Logger.withTag(TicketServiceImpl::class.simpleName.orEmpty())

    /**
     * Flattens the grouped view, so the list comes in group rank order and, inside each group, in
     * seat order, not in repository order.
     */
    override fun watchTicketsForLiveEvent(tdlEventId: String): Flow<List<Ticket>> = watchTicketGroups(tdlEventId).map { ticketGroups -> ticketGroups.flatMap { it.tickets } }

    override fun watchTicket(tdlTicketId: String, tdlEventId: String) = ticketRepository.watchTicket(tdlTicketId, tdlEventId)
    override suspend fun getTicket(tdlTicketId: String, tdlEventId: String) = ticketRepository.getTicket(tdlTicketId, tdlEventId)
    override suspend fun getTickets(tdlTicketIds: List<String>, tdlEventId: String) = ticketRepository.getTickets(tdlTicketIds, tdlEventId)

    /**
     * Each emission of the event's ticket list is regrouped and sorted again by
     * sortAndGroupTicketList.
     */
    override fun watchTicketGroups(tdlEventId: String): Flow<List<TicketGroup>> = sortAndGroupTicketList(ticketRepository.watchTicketsForEvent(tdlEventId))

    /**
     * Answers Success(null) rather than an error whenever web repersonalization does not apply, so
     * callers treat "no URL" as a normal outcome.
     */
    override suspend fun getWebRepersonalisationUrl(ticket: Ticket): OptionalServiceResult<String> {
        val success = OptionalServiceResult.Success<String>(null)
        val orderTicket = ticket.orderTicket ?: return success
        // Only standard, non-pass order tickets that already carry personalization data can get a
        // URL.
        if (orderTicket.ticketType == OrderTicketType.PASS || orderTicket.ticketState != OrderTicketState.STANDARD || orderTicket.personalizationData == null) return success
        val remoteConfig = remoteConfigRepository.getRemoteConfig() ?: return success
        val repersonalizeUrl = remoteConfig.repersonalizeUrl ?: return success
        // The configured URL gets the server language filled into its language parameter before it
        // is returned.
        val repersonalizeUrlReplaced = QueryUtils.languageParamReplace(repersonalizeUrl, sdkConfigRepository.getServerLanguage())

        val order = orderRepository.findOrderById(orderTicket.orderId)
        // An order that cannot be found counts the same as a cancelled payment; any other payment
        // state returns the URL.
        return when (order?.paymentState) {
            null, OrderPaymentState.CANCELLED -> success
            else -> OptionalServiceResult.Success(repersonalizeUrlReplaced)
        }
    }

    /**
     * Gives Single for every event without reading any data.
     */
    override suspend fun getTicketSelectionEvaluation(tdlEventId: String): ServiceResult<TicketSelectionEvaluation> =
        ServiceResult.Success(TicketSelectionEvaluation.Single)

    override suspend fun startRepersonalizationFlow(
        ticket: Ticket,
        personalizationData: PersonalizationData,
    ): ServiceResult<RepersonalizationResponse> {
        val pass = ticket.pass ?: return ServiceResult.Error(GeneralError.Unknown())
        // The check is against false, so a null flag also takes the web flow; only an explicit
        // false updates the pass directly.
        return if (pass.useExternalRepersonalization != false) {
            startWebRepersonalizationFlow(ticket, personalizationData)
        } else {
            val repersonalizationResult = syncUpdateRepository.repersonalizePass(pass.id, personalizationData)
            if (repersonalizationResult.isSuccess) {
                ServiceResult.Success(RepersonalizationResponse.PassRepersonalizationDone)
            } else {
                // A failure that is not an SDKException is reported as GeneralError.Unknown, so
                // callers only ever see SDK error types.
                ServiceResult.Error(repersonalizationResult.exceptionOrNull() as? SDKException ?: GeneralError.Unknown())
            }
        }
    }

    private suspend fun startWebRepersonalizationFlow(
        ticket: Ticket,
        personalizationData: PersonalizationData,
    ): ServiceResult<RepersonalizationResponse> {
        // A ticket without a pass or pass id cannot be sent to the web flow and yields
        // GeneralError.Unknown.
        return ticket.pass?.id?.let { passId ->
            val result = ticketRepository.startWebRepersonalization(passId, ticket.tdlTicketId, personalizationData)
            if (result.isSuccess) {
                // A successful result with a null value leaves the whole function early with an
                // error instead of wrapping null.
                ServiceResult.Success(result.getOrNull() ?: return ServiceResult.Error(GeneralError.Unknown()))
            } else {
                ServiceResult.Error(result.exceptionOrNull() as? SDKException ?: GeneralError.Unknown())
            }
        } ?: ServiceResult.Error(GeneralError.Unknown())
    }

    override suspend fun requestRepersonalizationFee(tdlEventId: String, ticket: Ticket): OptionalServiceResult<RepersonalizationFee> {
        // Only an explicit true skips the fee request; a missing pass or a false flag still asks
        // the repository for the event's fee.
        if (ticket.pass?.repersonalizationIsFreeOfCharge == true) return OptionalServiceResult.Success(null)

        val result = ticketRepository.requestRepersonalizationFee(tdlEventId)
        return result.mapToOptionalServiceResult()
    }

    /**
     * The pass is updated for state changes before the check, because allowed actions are read
     * from the refreshed ticket and not from the ticket passed in.
     */
    override suspend fun prepareForActionOnTicket(ticket: Ticket, tdlEventId: String, action: TicketCTA): ServiceResult<Unit> {
        // update the pass
        ticket.pass?.id?.let { passId ->
            val updateResult = syncUpdateRepository.updatePassForStateChange(passId)
            // A failed refresh stops here, so a stale allowed-actions list is never used.
            if (updateResult.isFailure) {
                return ServiceResult.Error(updateResult.exceptionOrNull() as? SDKException ?: GeneralError.Unknown())
            }

            // from updated ticket check if action is allowed:
            return if (ticketRepository.getTicket(ticket.tdlTicketId, tdlEventId)?.pass?.allowedActions?.contains(action) == true) {
                // Reached only when the re-read ticket exists, has a pass, and that pass lists the
                // action; any missing link falls to the error branch.
                ServiceResult.Success(Unit)
            } else {
                ServiceResult.Error(GeneralError.Unknown())
            }
        } ?: return ServiceResult.Error(GeneralError.Unknown())
    }

    private fun sortAndGroupTicketList(ticketListFlow: Flow<List<Ticket>>): Flow<List<TicketGroup>> {
        // Ranks groups for display, for example active (0) before transfered (1) before sold (2);
        // every type that getTicketGroupingType returns has a rank here.
        val groupTypeOrder = hashMapOf(
            TicketGroupingType.active to 0,
            TicketGroupingType.transfered to 1,
            TicketGroupingType.sold to 2,
            TicketGroupingType.cancelled to 3,
            TicketGroupingType.unknown to 4,
        )
        val groupComparator = compareBy<TicketGroup> { groupTypeOrder[it.groupingType] }
        // Tickets compare by entrance, then area, then row, then seat; compareBy puts null values
        // before non-null ones, so tickets without print data come first in their group.
        val ticketComparator = compareBy<Ticket>(
            { it.printData?.entrance },
            { it.printData?.area },
            { it.printData?.row },
            { it.printData?.seat },
        )

        // groupBy keeps first-appearance order, and the stable sort then reorders the groups by
        // rank, so no group type appears twice.
        return ticketListFlow.map { tickets ->
            tickets
                .groupBy { it.getTicketGroupingType() }
                .map { (groupingType, groupTickets) ->
                    TicketGroup(groupingType, groupTickets.sortedWith(ticketComparator))
                }
                .sortedWith(groupComparator)
        }
    }

    /**
     * Tickets without a pass or subscription data are dropped, and each subscription id yields one
     * entry named after its first occurrence.
     */
    override fun watchSubscriptions(): Flow<List<Subscription>> =
        ticketRepository.watchAllTicketsWithEventDates()
            .map { ticketsWithDates ->
                ticketsWithDates
                    .mapNotNull { it.ticket.pass?.subscriptionData }
                    .distinctBy { it.subscriptionTicketId }
                    .map { subscriptionData ->
                        Subscription(
                            subscriptionData.subscriptionTicketId,
                            subscriptionData.name,
                        )
                    }
            }

    /**
     * Takes the earliest upcoming event of the subscription; nullsLast puts tickets without a
     * start date after dated ones.
     */
    override fun watchNextEventForSubscription(subscriptionTicketId: String): Flow<SubscriptionNextEvent?> =
        ticketRepository.watchAllTicketsWithEventDates()
            .map { ticketsWithDates ->
                ticketsWithDates
                    .filter { ticketWithDates ->
                        ticketWithDates.ticket.pass?.subscriptionData
                            ?.subscriptionTicketId == subscriptionTicketId
                    }
                    .filter { ticketWithDates ->
                        isInFutureRange(ticketWithDates.eventStartDate, ticketWithDates.eventEndDate)
                    }
                    .sortedWith(compareBy(nullsLast()) { it.eventStartDate })
                    .firstOrNull()
                    ?.let { ticketWithDates ->
                        val startDate = ticketWithDates.eventStartDate
                        // A null start here means no candidate had a start date, because nullsLast
                        // would otherwise have put a dated ticket first.
                        if (startDate != null) {
                            SubscriptionNextEvent(
                                ticketWithDates.ticket,
                                startDate,
                                ticketWithDates.eventEndDate,
                            )
                        } else {
                            // Emits null in that case, and also when no ticket matches, since
                            // SubscriptionNextEvent needs a start date.
                            null
                        }
                    }
            }

    /**
     * Uses the same filter and order as the next-event view but keeps every match; tickets without
     * a pass are dropped only after sorting.
     */
    override fun watchUpcomingPassesForSubscription(subscriptionTicketId: String): Flow<List<TicketPass>> =
        ticketRepository.watchAllTicketsWithEventDates()
            .map { ticketsWithDates ->
                ticketsWithDates
                    .filter { ticketWithDates ->
                        ticketWithDates.ticket.pass?.subscriptionData
                            ?.subscriptionTicketId == subscriptionTicketId
                    }
                    .filter { ticketWithDates ->
                        isInFutureRange(ticketWithDates.eventStartDate, ticketWithDates.eventEndDate)
                    }
                    .sortedWith(compareBy(nullsLast()) { it.eventStartDate })
                    .mapNotNull { it.ticket.pass }
            }

    /**
     * Takes the complement of the upcoming views, with the newest start first; tickets that have
     * only an end date sort last because of nullsLast.
     */
    override fun watchPastPassesForSubscription(subscriptionTicketId: String): Flow<List<TicketPass>> =
        ticketRepository.watchAllTicketsWithEventDates()
            .map { ticketsWithDates ->
                ticketsWithDates
                    .filter { ticketWithDates ->
                        ticketWithDates.ticket.pass?.subscriptionData
                            ?.subscriptionTicketId == subscriptionTicketId
                    }
                    .filter { ticketWithDates ->
                        // Exclude passes without any event date
                        // and passes that are still in the future range
                        (ticketWithDates.eventStartDate != null || ticketWithDates.eventEndDate != null) &&
                            !isInFutureRange(ticketWithDates.eventStartDate, ticketWithDates.eventEndDate)
                    }
                    .sortedWith(compareBy(nullsLast(reverseOrder<Instant>())) { it.eventStartDate })
                    .mapNotNull { it.ticket.pass }
            }

    /**
     * Example: an event ending at 20:00 stays upcoming until 02:00 the next day, and at exactly
     * 02:00 it still counts because the comparison is >=.
     */
    private fun isInFutureRange(eventStartDate: Instant?, eventEndDate: Instant?): Boolean {
        // A ticket counts as "upcoming" while its end date (or its start date if there is
        // no end date) plus ADDITIONAL_END_HOURS hasn't passed yet.
        // Without any event date it is not upcoming.
        val effectiveDate = eventEndDate ?: eventStartDate ?: return false
        // HOUR is a time-based unit, so adding it to an Instant needs no time zone.
        val additionalEndHoursAllowed = effectiveDate
            .plus(
                ADDITIONAL_END_HOURS,
                DateTimeUnit.HOUR,
            )
        return additionalEndHoursAllowed >= clock.now()
    }

    /**
     * Chooses the display group: a pass held by the current user goes by pass state, a pass bought
     * by the current user for someone else counts as transfered, and tickets without a pass fall
     * back to their order ticket state.
     */
    private fun Ticket.getTicketGroupingType(): TicketGroupingType {
        val pass = pass
        return when {
            pass != null -> {
                when {
                    pass.isCurrentUserPassHolder -> {
                        when (pass.state) {
                            // A cancelled pass counts as sold when the ticket was resold,
                            // otherwise as cancelled.
                            PassState.CANCELLED -> if (isResold) TicketGroupingType.sold else TicketGroupingType.cancelled
                            PassState.RESALE,
                            PassState.ASSIGNED,
                            PassState.PENDING_CLAIM,
                            PassState.CANCELLATION,
                            PassState.BLOCKED,
                            PassState.EXTERNAL_PERSONALIZATION,
                            PassState.ISSUING,
                            -> TicketGroupingType.active
                            // Any state not mapped above lands in the unknown group, ranked last.
                            PassState.UNKNOWN -> TicketGroupingType.unknown
                        }
                    }

                    // Checked only after the holder test fails, so a user who is both holder and
                    // purchaser is grouped by pass state.
                    pass.isCurrentUserPassPurchaser -> TicketGroupingType.transfered
                    else -> TicketGroupingType.unknown
                }
            }

            else -> when (orderTicket?.ticketState) {
                // Without a pass, a standard order ticket is shown as active.
                OrderTicketState.STANDARD -> TicketGroupingType.active
                OrderTicketState.SOLD -> TicketGroupingType.sold
                OrderTicketState.CANCELLED -> TicketGroupingType.cancelled
                null -> TicketGroupingType.unknown
            }
        }
    }

    companion object {
        /**
         * Grace period in hours that keeps an event upcoming after its end, or after its start
         * when it has no end date.
         */
        private const val ADDITIONAL_END_HOURS = 6
    }
}
