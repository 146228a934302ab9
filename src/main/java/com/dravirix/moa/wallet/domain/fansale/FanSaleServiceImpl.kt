/*
 * Works out whether tickets can be resold and builds the links and status entries for selling
 * them, in two variants: pass-based tickets and order-based tickets. The URL path reads the remote
 * configuration, the order repository and the SDK configuration, then joins pass ids or seat path
 * segments into one link and appends an optional access token and the server language. Offer
 * creation, editing, cancelling and listing are passed to FanSaleRepository, and each result is
 * mapped to a ServiceResult. checkEligibilityForTickets trims the selection to at most 10 tickets
 * of one kind, then turns the batch answer into a Blocked or StartFlow result. useNewResaleFeature
 * chooses between resale and fansale text keys, and the class keeps no mutable state of its own.
 */
package com.dravirix.moa.wallet.domain.fansale

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.common.mapToServiceResult
import com.dravirix.moa.core.api.error.DataError
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.api.helper.QueryUtils
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.core.api.lifecycle.feature.SDKFeature
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.wallet.api.error.WalletErrorMessage
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.wallet.api.fansale.models.BlockReason
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferFilter
import com.dravirix.moa.wallet.api.fansale.models.CustomerOfferSort
import com.dravirix.moa.wallet.api.fansale.models.EligibilityCheckResult
import com.dravirix.moa.wallet.api.fansale.models.OfferCreationResult
import com.dravirix.moa.wallet.api.fansale.models.OfferEditResult
import com.dravirix.moa.wallet.api.fansale.models.ResaleCustomizableValues
import com.dravirix.moa.wallet.api.fansale.models.TicketEligibilityResult
import com.dravirix.moa.wallet.api.fansale.models.toWalletErrorMessage
import com.dravirix.moa.wallet.api.order.models.Order
import com.dravirix.moa.wallet.api.order.models.OrderPaymentState
import com.dravirix.moa.wallet.api.order.models.OrderTicketType
import com.dravirix.moa.wallet.api.order.models.ResaleStatus
import com.dravirix.moa.wallet.api.order.models.isActiveForResale
import com.dravirix.moa.wallet.api.order.models.isResaleAllowed
import com.dravirix.moa.wallet.api.pass.models.PassState
import com.dravirix.moa.wallet.api.pass.models.isResaleAllowed
import com.dravirix.moa.wallet.api.ticket.models.InfoHighlightEnum
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoElement
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoWrapper
import com.dravirix.moa.wallet.api.ticket.models.tdlPositionId
import com.dravirix.moa.wallet.domain.order.OrderRepository
import com.dravirix.moa.wallet.domain.ticket.TicketRepository
import kotlin.math.abs
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The clock is read only in checkEligibilityForTickets, where it is compared against the resale
 * start and end dates.
 */
internal class FanSaleServiceImpl(
    private val ticketRepository: TicketRepository,
    internal val orderRepository: OrderRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val sdkConfigRepository: SDKConfigRepository,
    private val fanSaleRepository: FanSaleRepository,
    private val clock: Clock,
) : FanSaleService {

    /**
     * An empty selection succeeds with a null URL rather than an error. All other cases go through
     * createFansaleLink.
     */
    override suspend fun getFanSaleURLForSelectedTickets(tickets: List<Ticket>): OptionalServiceResult<String> {
        if (tickets.isEmpty()) return OptionalServiceResult.Success(null)
        // Attach an access token to the link when the SDK is configured for it
        if (sdkConfigRepository.hasFeature(SDKFeature.ENTER_FANSALE_WITH_ACCESS_TOKEN)) {
            // Any null step in the delegate, OAuth delegate or authorization-info chain leaves
            // token null.
            val token = sdkConfigRepository.getDelegateProvider()?.getOAuthDelegate()?.fetchAuthorizationInfo()?.accessToken
            // When the feature is on, a missing token is reported as NoAccessToken instead of
            // building a link without one.
            return if (token != null) createFansaleLink(tickets, token) else OptionalServiceResult.Error(GeneralError.NoAccessToken())
        }
        return createFansaleLink(tickets, null)
    }


    /**
     * Legacy fan-sale check: orders are reloaded on every ticket emission, and false is emitted
     * while the new resale feature is on.
     */
    override fun watchIsFanSaleAllowedForEvent(tdlEventId: String): Flow<Boolean> = flow {
        // Each ticket emission for the event is handed to the collector, which receives both the
        // downstream FlowCollector and this service.
        ticketRepository.watchTicketsForEvent(tdlEventId)
            .collect(WatchIsFanSaleAllowedForEventCollector(this, this@FanSaleServiceImpl))
    }

    /**
     * Counterpart of watchIsFanSaleAllowedForEvent under the new resale feature; pass-based and
     * order-based resale tickets mixed in one event give false.
     */
    override fun watchResaleAllowedForEvent(tdlEventId: String): Flow<Boolean> =
        WatchResaleAllowedForEventFlow(ticketRepository.watchTicketsForEvent(tdlEventId), this)

    /**
     * A ticket with a pass is judged only by the pass. A ticket without a pass is judged by its
     * order ticket and, when orderId is given, must belong to that order. The position filter is
     * applied last. Example: a pass-less ticket whose order ticket allows resale and has orderId
     * "A", checked with orderId "B", returns false.
     */
    override fun isTicketEligibleForFanSale(ticket: Ticket, orderId: String?, tdlPositionId: String?): Boolean {
        var retVal = false
        //no pass
        if (ticket.pass == null) {
            retVal = if (ticket.orderTicket != null) {
                if (ticket.orderTicket?.let { it.isResaleAllowed() } == true) {
                    // An order ticket without an order id can never match, even when no orderId
                    // filter was passed.
                    if (ticket.orderTicket?.orderId == null) {
                        false
                    } else if (orderId != null) {
                        ticket.orderTicket?.orderId == orderId
                    } else {
                        true
                    }
                } else {
                    false
                }

            } else {
                // This branch is reached only when both pass and orderTicket are null, so
                // ticket.pass?.orderId is null here. A non-null orderId therefore gives false, and
                // a null orderId gives true.
                if (orderId != null) {
                    orderId == ticket.pass?.orderId
                } else {
                    true
                }
            }
        } else {//with pass
            retVal = ticket.pass?.let { it.isResaleAllowed() } ?: false
        }
        if (!retVal) {
            return false
        } else {
            // A null tdlPositionId means any position is accepted.
            if (tdlPositionId == null) {
                return true
            } else {
                val positionId = ticket.tdlPositionId
                return positionId == tdlPositionId
            }
        }
    }

    /**
     * Returns null when nothing resale-related applies. A pass in RESALE state wins and returns at
     * once; a pass in any other state falls through to the order-ticket check below. Each text key
     * comes from the resale_ family when useNewResaleFeature is true and from the fansale_ family
     * otherwise.
     */
    override fun getFanSaleStatusData(ticket: Ticket): TicketInfoWrapper? {
        val ticketInfoList = mutableListOf<TicketInfoElement>()
        if (ticket.pass != null) {
            if (ticket.pass?.state == PassState.RESALE) {
                val resaleStatusInfo = if (useNewResaleFeature()) {
                    TicketInfoElement(
                        textResourceEnum = TextResourceEnum.ticket_resale_status,
                        infoTextResourceEnum = TextResourceEnum.ticket_resale_info_waiting,
                        highlight = InfoHighlightEnum.YELLOW
                    )
                } else {
                    TicketInfoElement(
                        textResourceEnum = TextResourceEnum.ticket_fansale_status,
                        infoTextResourceEnum = TextResourceEnum.ticket_fansale_info_waiting,
                        highlight = InfoHighlightEnum.YELLOW
                    )
                }
                ticketInfoList.add(resaleStatusInfo)
                return TicketInfoWrapper(
                    infoList = ticketInfoList,
                    headlineTextResourceEnum = if (useNewResaleFeature()) {
                        TextResourceEnum.ticket_resale_title
                    } else {
                        TextResourceEnum.ticket_fansale_title
                    }
                )
            }
        }

        // Only ON_RESALE (yellow, waiting) and RESOLD (green, sold) add an entry; every other
        // status leaves the list empty and ends in null.
        ticket.orderTicket?.resaleStatus?.let {
            when (it) {
                ResaleStatus.ON_RESALE -> {
                    val resaleStatusInfo = if (useNewResaleFeature()) {
                        TicketInfoElement(
                            textResourceEnum = TextResourceEnum.ticket_resale_status,
                            infoTextResourceEnum = TextResourceEnum.ticket_resale_info_waiting,
                            highlight = InfoHighlightEnum.YELLOW
                        )
                    } else {
                        TicketInfoElement(
                            textResourceEnum = TextResourceEnum.ticket_fansale_status,
                            infoTextResourceEnum = TextResourceEnum.ticket_fansale_info_waiting,
                            highlight = InfoHighlightEnum.YELLOW
                        )
                    }
                    ticketInfoList.add(resaleStatusInfo)
                }

                ResaleStatus.RESOLD -> {
                    val resaleStatusInfo = if (useNewResaleFeature()) {
                        TicketInfoElement(
                            textResourceEnum = TextResourceEnum.ticket_resale_status,
                            infoTextResourceEnum = TextResourceEnum.ticket_resale_info_sold,
                            highlight = InfoHighlightEnum.GREEN
                        )
                    } else {
                        TicketInfoElement(
                            textResourceEnum = TextResourceEnum.ticket_fansale_status,
                            infoTextResourceEnum = TextResourceEnum.ticket_fansale_info_sold,
                            highlight = InfoHighlightEnum.GREEN
                        )
                    }
                    ticketInfoList.add(resaleStatusInfo)
                }

                else -> {}
            }
            // At most one entry can be in the list here, because only one when branch runs.
            if (ticketInfoList.isNotEmpty()) {
                return TicketInfoWrapper(
                    infoList = ticketInfoList,
                    headlineTextResourceEnum = if (useNewResaleFeature()) {
                        TextResourceEnum.ticket_resale_title
                    } else {
                        TextResourceEnum.ticket_fansale_title
                    }
                )
            }
        }
        return null
    }

    override suspend fun getFanSaleInfoUrl(): OptionalServiceResult<String> {
        // A missing remote config and a blank base URL both lead to MissingConfiguration.
        val fanSaleUrl = remoteConfigRepository.getRemoteConfig()?.fansaleBaseUrl
        if (fanSaleUrl.isNullOrBlank()) {
            return OptionalServiceResult.Error(GeneralError.MissingConfiguration)
        }
        // The server language is set as the "language" parameter, with "lang" given as the
        // replaceName argument.
        val url = QueryUtils.addOrReplaceParam(
            baseUrl = fanSaleUrl,
            paramName = "language",
            replaceName = "lang",
            value = sdkConfigRepository.getServerLanguage()
        )
        return OptionalServiceResult.Success(url)
    }

    /**
     * The offer-creation methods below share one pattern: a null backUrl becomes an empty string
     * before reaching the repository, and the repository result is converted by mapToServiceResult
     * with no further checks.
     */
    override suspend fun prepareOfferCreation(
        passIds: List<String>,
        backUrl: String?,
    ): ServiceResult<OfferCreationResult.PrepareResult> {
        return fanSaleRepository.prepareOffer(passIds, backUrl ?: "")
            .mapToServiceResult()
    }

    override suspend fun validateOfferCreation(
        passIds: List<String>,
        backUrl: String?,
        customizableValues: ResaleCustomizableValues,
    ): ServiceResult<OfferCreationResult.ValidateResult> {
        return fanSaleRepository.validateOffer(passIds, backUrl ?: "", customizableValues)
            .mapToServiceResult()
    }

    override suspend fun completeOfferCreation(
        passIds: List<String>,
        customizableValues: ResaleCustomizableValues,
    ): ServiceResult<OfferCreationResult.CompleteResult> {
        return fanSaleRepository.completeOffer(passIds, customizableValues)
            .mapToServiceResult()
    }

    /**
     * These are the ticket-based counterparts of the pass-id methods above. They hand the whole
     * Ticket objects to the repository instead of pass ids.
     */
    override suspend fun prepareOfferCreationForTickets(
        tickets: List<Ticket>,
        backUrl: String?,
    ): ServiceResult<OfferCreationResult.PrepareResult> {
        return fanSaleRepository.prepareOfferForTickets(tickets, backUrl ?: "")
            .mapToServiceResult()
    }

    override suspend fun validateOfferCreationForTickets(
        tickets: List<Ticket>,
        backUrl: String?,
        customizableValues: ResaleCustomizableValues,
    ): ServiceResult<OfferCreationResult.ValidateResult> {
        return fanSaleRepository.validateOfferForTickets(tickets, backUrl ?: "", customizableValues)
            .mapToServiceResult()
    }

    override suspend fun completeOfferCreationForTickets(
        tickets: List<Ticket>,
        customizableValues: ResaleCustomizableValues,
    ): ServiceResult<OfferCreationResult.CompleteResult> {
        return fanSaleRepository.completeOfferForTickets(tickets, customizableValues)
            .mapToServiceResult()
    }

    /**
     * The offer id is forwarded unchanged. Any failure reaches the caller only through
     * mapToServiceResult.
     */
    override suspend fun cancelOffer(
        offerId: String,
    ): ServiceResult<OfferCreationResult.CancelResult> {
        return fanSaleRepository.cancelOffer(offerId)
            .mapToServiceResult()
    }

    /**
     * The page, filter and sort are passed through as given; null filter and sort are not replaced
     * with defaults here.
     */
    override suspend fun getCustomerOffers(
        page: Int,
        filter: CustomerOfferFilter?,
        sort: CustomerOfferSort?,
    ): ServiceResult<OfferCreationResult.CustomerOffersResult> {
        return fanSaleRepository.getCustomerOffers(page, filter, sort)
            .mapToServiceResult()
    }

    override suspend fun requestPayoutEditUrl(
        backUrl: String?,
    ): ServiceResult<OfferCreationResult.PayoutUrlResult> {
        return fanSaleRepository.requestPayoutEditUrl(backUrl ?: "")
            .mapToServiceResult()
    }

    /**
     * The edit methods forward the offer id. The validate and complete steps also forward the eTag
     * exactly as the caller supplies it.
     */
    override suspend fun prepareEditOffer(
        offerId: String,
    ): ServiceResult<OfferEditResult.PrepareResult> {
        return fanSaleRepository.prepareEditOffer(offerId)
            .mapToServiceResult()
    }

    override suspend fun validateEditOffer(
        offerId: String,
        eTag: String,
        customizableValues: ResaleCustomizableValues,
    ): ServiceResult<OfferEditResult.ValidateResult> {
        return fanSaleRepository.validateEditOffer(offerId, eTag, customizableValues)
            .mapToServiceResult()
    }

    override suspend fun completeEditOffer(
        offerId: String,
        eTag: String,
        customizableValues: ResaleCustomizableValues,
    ): ServiceResult<OfferEditResult.CompleteResult> {
        return fanSaleRepository.completeEditOffer(offerId, eTag, customizableValues)
            .mapToServiceResult()
    }

    /**
     * The selected ticket, or else the first ticket, decides whether only pass tickets or only
     * order tickets are checked. If neither exists, hasPass is false. An order ticket of type PASS
     * counts as a pass ticket, so it is dropped from the order-ticket set.
     */
    override suspend fun checkEligibilityForTickets(
        tickets: List<Ticket>,
        selectedTicket: Ticket?,
    ): ServiceResult<EligibilityCheckResult> {
        // Determine pass vs order from selected ticket, or first ticket as fallback
        val referenceTicket = selectedTicket ?: tickets.firstOrNull()
        // A ticket is treated as pass-based when it has a pass or when its order ticket's type is
        // PASS.
        val hasPass = referenceTicket?.pass != null ||
            referenceTicket?.orderTicket?.ticketType == OrderTicketType.PASS

        // Filter to only tickets of the same type that are resale-allowed
        val filteredTickets = tickets.filter { ticket ->
            if (hasPass) {
                ticket.pass?.let { it.isResaleAllowed() } == true
            } else {
                ticket.pass == null &&
                    ticket.orderTicket?.ticketType != OrderTicketType.PASS &&
                    ticket.orderTicket?.let { it.isResaleAllowed() } == true
            }
        }
            // Ensure selected ticket is included (within the 10 limit) if it passed the filter
            .let { filtered ->
                if (selectedTicket != null && filtered.contains(selectedTicket)) {
                    // Example: 12 tickets pass the filter and the selected ticket is the 12th. It
                    // is missing from the first 10, so the result is the selected ticket plus the
                    // first 9 others, 10 tickets in total. A selected ticket that failed the
                    // filter is not added back.
                    val within10 = filtered.take(10).contains(selectedTicket)
                    if (within10) {
                        filtered.take(10)
                    } else {
                        listOf(selectedTicket) + filtered.filter { it != selectedTicket }.take(9)
                    }
                } else {
                    // Without a qualifying selected ticket, the first 10 filtered tickets are sent
                    // in their original order.
                    filtered.take(10)
                }
            }

        // The returns inside these fold lambdas leave checkEligibilityForTickets itself. The
        // checks run in order: start date, then end date, then per-ticket results. A start date
        // equal to now is not blocked, and neither is an end date equal to now.
        return fanSaleRepository.checkEligibilityForTickets(filteredTickets)
            .fold(
                onSuccess = { batchResult ->
                    val now = clock.now()
                    // Check phase BEFORE offer
                    val resaleStart = batchResult.resaleStartDate
                    if (resaleStart != null && resaleStart > now) {
                        // A start date in the future blocks the whole batch, whatever the
                        // per-ticket results are.
                        return ServiceResult.Success(
                            EligibilityCheckResult.Blocked(
                                reason = BlockReason.NOT_YET_AVAILABLE,
                                resaleStartDate = resaleStart,
                                errorMessage = WalletErrorMessage.RESALE_ERROR_NOT_YET_AVAILABLE,
                            )
                        )
                    }
                    // Check phase AFTER offer
                    val resaleEnd = batchResult.resaleEndDate
                    if (resaleEnd != null && resaleEnd < now) {
                        // An end date in the past blocks the whole batch as EXPIRED.
                        return ServiceResult.Success(
                            EligibilityCheckResult.Blocked(
                                reason = BlockReason.EXPIRED,
                                resaleEndDate = resaleEnd,
                                errorMessage = WalletErrorMessage.RESALE_ERROR_EXPIRED,
                            )
                        )
                    }

                    val results = batchResult.tickets
                    val ineligible = results.filterIsInstance<TicketEligibilityResult.Ineligible>()
                    val eligible = results.filterIsInstance<TicketEligibilityResult.Eligible>()

                    if (eligible.isEmpty()) {
                        // Several different reasons collapse into RESALE_ERROR_INTERNAL. An empty
                        // result list also ends here: it has zero distinct reasons, so the size
                        // check fails and the internal error is used.
                        val distinctReasons = ineligible.map { it.reason }.toSet()
                        val errorMessage = if (distinctReasons.size == 1) {
                            // Example: three tickets, all Ineligible for the same reason, give
                            // that reason's own wallet error message.
                            distinctReasons.first().toWalletErrorMessage()
                        } else {
                            WalletErrorMessage.RESALE_ERROR_INTERNAL
                        }
                        return ServiceResult.Success(
                            EligibilityCheckResult.Blocked(
                                reason = BlockReason.INELIGIBLE,
                                errorMessage = errorMessage,
                            ),
                        )
                    }

                    ServiceResult.Success(
                        EligibilityCheckResult.StartFlow(
                            eligibleTickets = eligible,
                            allResults = results,
                        ),
                    )
                },
                onFailure = { cause ->
                    ServiceResult.Error(cause as? SDKException ?: GeneralError.Unknown())
                },
            )
    }

    /**
     * An aborted value of "true" takes precedence over any errorCode. No errorCode at all means
     * the customer finished successfully.
     */
    override fun inspectCloseUrlCustomerData(backUrl: String): ServiceResult<OfferCreationResult.CustomerCompletion> {
        val errorCode = QueryUtils.getQueryParamValueFromUrl(backUrl, "errorCode")
        val aborted = QueryUtils.getQueryParamValueFromUrl(backUrl, "aborted")
        return if (aborted == "true") {
            ServiceResult.Success(OfferCreationResult.CustomerCompletion.CustomerCancel)
        } else if (errorCode == null) {
            ServiceResult.Success(OfferCreationResult.CustomerCompletion.CustomerOK)
        } else {
            // The sign is ignored, so "3082" and "-3082" both map to SystemNotAvailable. A
            // non-numeric code maps to Unknown.
            val error = when (errorCode.toIntOrNull()?.let { abs(it) }) {
                3082 -> GeneralError.SystemNotAvailable()
                else -> GeneralError.Unknown()
            }
            ServiceResult.Error(error)
        }
    }

    /**
     * A token is appended as "&accessToken=…" only when one is passed. Every link ends with
     * "&language=" plus the server language.
     */
    private suspend fun createFansaleLink(tickets : List<Ticket>, accessToken: String?): OptionalServiceResult<String> {
        val token = accessToken?.let { "&accessToken=$it" } ?: ""
        val fansaleURL : String? = if (tickets.any { it.pass != null }) {
            // all tickets should have a pass
            if (tickets.any { it.pass == null }) {
                 return OptionalServiceResult.Error(DataError.DataMissing)
            }
            val sellPassURL = remoteConfigRepository.getFanSaleSellPassUrl()
            if (sellPassURL == null) {
                return OptionalServiceResult.Error(GeneralError.MissingConfiguration)
            }
            // Example: pass ids p1 and p2 produce sellPassURL + "&passId=p1&passId=p2", then the
            // token is appended.
            sellPassURL + "&passId=" + tickets.mapNotNull { it.pass?.id }.joinToString("&passId=") + token
        } else {
            val orders = findOrdersForTickets(tickets)
            // The loaded orders must have exactly one distinct order id. No orders, or orders from
            // two ids, give DataIsInvalid.
            if (!hasEveryOrderTheSameNo(orders)) return OptionalServiceResult.Error(
                DataError.DataIsInvalid
            )
            // The first ticket's order id picks the order whose seat base URL is used.
            val orderId = tickets.firstOrNull()?.orderTicket?.orderId
            val order = orders.find { it.orderId == orderId } ?: return OptionalServiceResult.Error(
                DataError.DataMissing
            )
            val baseURL = order.fanSaleUrlPathSeatBase ?: return OptionalServiceResult.Error(DataError.DataMissing)
            // Tickets without a seat path are dropped from this list, and the size comparison
            // below then turns that gap into DataMissing.
            val pathSeatList = tickets.mapNotNull { ticket -> ticket.orderTicket?.fanSaleUrlPathSeat }
            // Segments are joined with no separator. Example: base "b" and seats "s1" and "s2"
            // give "bs1s2", then the token is appended.
            val pathSeats = pathSeatList.joinToString("")
            if (pathSeats.isEmpty() || tickets.size != pathSeatList.size) return OptionalServiceResult.Error(
                DataError.DataMissing
            )
            "$baseURL$pathSeats$token"
        }
        val finalUrl = "$fansaleURL&language=${sdkConfigRepository.getServerLanguage()}"
        return OptionalServiceResult.Success(finalUrl)
    }

    override fun isResaleFeatureEnabled(): Boolean = useNewResaleFeature()

    /**
     * All three must hold: the SDK feature USE_NEW_RESALE_API, an offerCreationApiConfig in the
     * SDK configuration, and the experiment entry being true.
     */
    internal fun useNewResaleFeature(): Boolean {
        val hasApiConfig = sdkConfigRepository.hasFeature(SDKFeature.USE_NEW_RESALE_API)
                && sdkConfigRepository.getSDKConfiguration()?.offerCreationApiConfig != null
        return hasApiConfig && isResaleExperimentEnabled()
    }

    @Suppress("MagicNumber")
    private fun isResaleExperimentEnabled(): Boolean {
        // A missing delegate, experiment delegate or "resale_flow_exp" entry each give false.
        return sdkConfigRepository.getDelegateProvider()
            ?.experimentConfigDelegate()
            ?.getRemoteConfigEntries()
            ?.get("resale_flow_exp")
            ?.asBoolean()
            ?: false
    }

    private suspend fun findOrdersForTickets(tickets: List<Ticket>): List<Order> {
        // Duplicate order ids are removed, and tickets without an order ticket contribute nothing,
        // before the repository is asked.
        val orderId = tickets.mapNotNull { it.orderTicket?.orderId }.distinct()
        return orderRepository.loadOrders(orderId)
    }

    /**
     * Counts distinct order ids through the set's add result. Example: two orders both with id "A"
     * give true; "A" and "B" give false; an empty list gives false.
     */
    private fun hasEveryOrderTheSameNo(orderList: List<Order>): Boolean {
        val seenIds = HashSet<String?>()
        return orderList.filter { seenIds.add(it.orderId) }.size == 1
    }

    /**
     * A pass, when present, decides alone. An order ticket additionally needs an active order from
     * orderList. A ticket with neither gives false.
     */
    internal fun checkIfResaleAllowedFor(ticket: Ticket, orderList: List<Order>): Boolean {
        // not an order ticket
        ticket.pass?.let {
            return it.isResaleAllowed()
        }
        ticket.orderTicket?.let { orderTicket ->
            val isOrderTicketActive = isOrderTicketIsActive(ticket, orderList)
            if (isOrderTicketActive) {
                return orderTicket.isResaleAllowed()
            }
        }
        return false
    }

    /**
     * Returns false when the ticket has no order ticket, when the order ticket is not active for
     * resale, when its order is missing from orderList, or when that order's payment state is
     * CANCELLED.
     */
    internal fun isOrderTicketIsActive(ticket: Ticket, orderList: List<Order>): Boolean {
        val orderTicket = ticket.orderTicket ?: return false
        // a correct orderTicket?
        if (!orderTicket.isActiveForResale()) return false
        // an active order?
        val order = orderList.firstOrNull { it.orderId == orderTicket.orderId } ?: return false
        if (order.paymentState == OrderPaymentState.CANCELLED) {
            return false
        }
        return true
    }
}
