package com.dravirix.moa.wallet.data.ticket

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleService
import com.dravirix.moa.core.api.lifecycle.feature.SDKFeature
import com.dravirix.moa.core.api.persistence.keyvalue.KeyValueStore
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.service.sunset.SunsetService
import com.dravirix.moa.wallet.api.experiment.WalletExperiments
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.RepersonalizationFee
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.RepersonalizationResponse
import com.dravirix.moa.wallet.data.common.network.MyCartRepersonalizationAPI
import com.dravirix.moa.wallet.data.common.network.RepersonalizationConfigurationAPI
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepository
import com.dravirix.moa.wallet.data.common.persistence.entitiy.TicketEntity
import com.dravirix.moa.wallet.data.common.persistence.mapper.toDomainModel
import com.dravirix.moa.wallet.data.liveevent.mapper.DateTransformerForEvent
import com.dravirix.moa.wallet.domain.ticket.TicketRepository
import com.dravirix.moa.wallet.domain.ticket.TicketWithEventDates
import com.dravirix.moa.wallet.generated.cart.MCAdd2CartRepersonalizationRequestDTO
import com.dravirix.moa.wallet.generated.cart.MCPersonalizationDataDTO
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Builds the wallet tickets from the stored rows; the allowed actions depend on the SDK features,
 * the sunset phase and the configured cancellation form.
 */
internal class TicketRepositoryImpl(
    private val walletDBRepository: WalletDBRepository,
    private val myCartRepersonalizationAPI: MyCartRepersonalizationAPI,
    private val repersonalizationConfigurationAPI: RepersonalizationConfigurationAPI,
    private val sdkConfigRepository: SDKConfigRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val sunsetService: SunsetService,
    private val featureToggleService: FeatureToggleService,
    private val keyValueStore: KeyValueStore,
    private val clock: Clock,
) : TicketRepository {

    /**
     * Throws GeneralError.Unknown when no row is stored for the id pair, rather than returning
     * null.
     */
    override suspend fun getTicket(tdlTicketId: String, tdlEventId: String): Ticket =
        walletDBRepository.getTicket(tdlTicketId, tdlEventId)?.let { listOf(it).toTickets(tdlEventId).first() }
            ?: throw GeneralError.Unknown()

    /**
     * Ids without a stored row are dropped, so the result can be shorter than the input; the
     * remaining tickets keep the input order.
     */
    override suspend fun getTickets(tdlTicketIds: List<String>, tdlEventId: String): List<Ticket> =
        tdlTicketIds.mapNotNull { walletDBRepository.getTicket(it, tdlEventId) }.toTickets(tdlEventId)

    /**
     * Converts the whole ticket list of the event on each emission and picks the first ticket with
     * the id; emits null while that ticket is absent.
     */
    override fun watchTicket(tdlTicketId: String, tdlEventId: String): Flow<Ticket?> =
        watchTicketsForEvent(tdlEventId).map { tickets -> tickets.firstOrNull { it.tdlTicketId == tdlTicketId } }

    override fun watchTicketsForEvent(tdlEventId: String): Flow<List<Ticket>> =
        walletDBRepository.watchTicketsForEvent(tdlEventId).map { it.toTickets(tdlEventId) }

    /**
     * For each row, DateTransformerForEvent derives the event start and end from the ticket's
     * initial values and the ECS values, including both time zones.
     */
    override fun watchAllTicketsWithEventDates(): Flow<List<TicketWithEventDates>> =
        walletDBRepository.watchAllTicketsWithEventDates().map { rows ->
            rows.map { row ->
                val dates = DateTransformerForEvent(
                    ticketStartString = row.initStartDate,
                    ecsStartString = row.ecsStartDate,
                    ticketEndString = row.initEndDate,
                    ecsEndString = row.ecsEndDate,
                    ticketTimeZone = row.initTimeZone,
                    ecsTimeZone = row.ecsTimezone,
                ).defineDates()
                // Each row is converted on its own, so the toTickets context is read once per row
                // and not once per emission.
                TicketWithEventDates(
                    ticket = listOf(row.ticketEntity).toTickets(row.ticketEntity.tdlEventId).first(),
                    eventStartDate = dates.startDate,
                    eventEndDate = dates.endDate,
                )
            }
        }

    /**
     * Only the fee is taken from the response; a request failure passes through unchanged.
     */
    override suspend fun requestRepersonalizationFee(tdlEventId: String): Result<RepersonalizationFee> =
        repersonalizationConfigurationAPI.getRepersonalizationFee(tdlEventId).map { RepersonalizationFee(it.fee) }

    override suspend fun startWebRepersonalization(
        passId: String,
        tdlTicketId: String,
        personalizationData: PersonalizationData,
    ): Result<RepersonalizationResponse> {
        // The cart request needs a numeric ticket id: "123" becomes 123, while "A12" fails with
        // GeneralError.Unknown before any request is made.
        val ticketId = tdlTicketId.toIntOrNull() ?: return Result.failure(GeneralError.Unknown())
        // The cart DTO receives ten of the personalization fields; state, gender, phone and
        // mobilePhone are not set.
        val request = MCAdd2CartRepersonalizationRequestDTO(
            tdlTicketId = ticketId,
            passId = passId,
            personalizationData = MCPersonalizationDataDTO(
                firstName = personalizationData.firstName,
                lastName = personalizationData.lastName,
                salutation = personalizationData.salutation,
                title = personalizationData.title,
                street = personalizationData.street,
                zip = personalizationData.zip,
                city = personalizationData.city,
                countryCode = personalizationData.countryCode,
                birthday = personalizationData.birthday,
                email = personalizationData.email,
            ),
        )
        // mapCatching turns a successful response without pathToCheckout into a failed result.
        return myCartRepersonalizationAPI.addRepersonalizationToCart(request).mapCatching { response ->
            RepersonalizationResponse.WebCheckout(
                pathToCheckout = response.pathToCheckout ?: throw GeneralError.Unknown(),
                validTo = response.validTo,
            )
        }
    }

    private suspend fun List<TicketEntity>.toTickets(tdlEventId: String?): List<Ticket> {
        val customerId = walletDBRepository.getCustomerId()
        // The live event is looked up only when an event id is given; a null id or an event that
        // is not stored passes null.
        val liveEvent = tdlEventId?.let { walletDBRepository.loadLocalLiveEvent(it)?.toDomainModel() }
        val now = clock.now()
        // While sunset phase two is active, allowed actions are suppressed for every ticket in the
        // batch.
        val suppressAllowedActions = sunsetService.isPhaseTwoActive()
        val useNewResaleApi = useNewResaleApi()
        // Cancellation is suppressed when the form URL is missing or blank.
        val suppressCancellation = remoteConfigRepository.getCancellationFormURL().isNullOrBlank()
        // The barcode is dynamic when either the remote feature toggle or the local key-value flag
        // is on; the local flag defaults to false.
        val dynamicBarcodeEnabled = featureToggleService.isFeatureEnabled(WalletExperiments.DYNAMIC_BARCODE_ENABLED) ||
            keyValueStore.getBoolean(WalletExperiments.DYNAMIC_BARCODE_CLIENT_ENABLED, false)
        // Any exception while getting the delegate provider or its logging service is caught and
        // gives null, so the conversion still runs without a crash logger.
        val crashLogger = runCatching { sdkConfigRepository.getDelegateProvider()?.loggingService() }.getOrNull()
        return map { entity ->
            entity.toDomainModel(
                customerId = customerId,
                liveEvent = liveEvent,
                now = now,
                suppressAllowedActions = suppressAllowedActions,
                useNewResaleApi = useNewResaleApi,
                suppressCancellation = suppressCancellation,
                isDynamicBarcodeEnabled = dynamicBarcodeEnabled,
                crashLogger = crashLogger,
            )
        }
    }

    /** Same gate as the resale service: SDK feature, offer-creation config and experiment. */
    private fun useNewResaleApi(): Boolean =
        sdkConfigRepository.hasFeature(SDKFeature.USE_NEW_RESALE_API) &&
            sdkConfigRepository.getSDKConfiguration()?.offerCreationApiConfig != null &&
            sdkConfigRepository.getDelegateProvider()
                ?.experimentConfigDelegate()
                ?.getRemoteConfigEntries()
                ?.get(WalletExperiments.RESALE_FEATURE_FLAG)
                ?.asBoolean() == true
}
