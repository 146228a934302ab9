/*
 * Synchronises the wallet database with the remote order and pass services, then triggers the
 * follow-up fetches of the remote update repository. In updateContent, under a mutex, orders are
 * loaded when enabled, all passes are loaded and stored, the returned pass ids go to
 * removePassesExcept, and the API version is recorded. After that, newly issuing passes are
 * signalled and per-event fetches are launched on a background scope; a failed update launches one
 * fetch flagged by whether the access token was missing. The other methods fetch or change a
 * single pass through the pass service and store the returned pass the same way. pullTanJob turns
 * a TAN job state into a reload, a wait or a stop.
 */
package com.dravirix.moa.wallet.data.syncupdate

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.NonRetriableException
import com.dravirix.moa.core.api.lifecycle.feature.SDKFeature
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.core.data.wallet.DeltaModifierSQL
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.wallet.api.pass.tanmodels.TANJobStatus
import com.dravirix.moa.wallet.data.common.network.OTSRemoteApi
import com.dravirix.moa.wallet.data.common.network.PSRemoteApi
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepository
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepositoryImpl
import com.dravirix.moa.wallet.data.common.persistence.mappings.toBlockedPassObj
import com.dravirix.moa.wallet.data.common.persistence.mappings.toEventObject
import com.dravirix.moa.wallet.data.common.persistence.mappings.toSqlObject
import com.dravirix.moa.wallet.data.common.persistence.mappings.toTicketObj
import com.dravirix.moa.wallet.data.observability.WalletSyncLogger
import com.dravirix.moa.wallet.domain.syncupdate.RemoteUpdateRepository
import com.dravirix.moa.wallet.domain.syncupdate.SyncUpdateRepository
import com.dravirix.moa.wallet.generated.pass.PSPassDTO
import com.dravirix.moa.wallet.generated.pass.PSPersonalizationDataDTO
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Loads orders (order ticket service, delta by If-Modified-Since) and passes (pass service) into
 * the wallet database, then lets the remote update repository load what depends on them.
 */
internal class SyncUpdateRepositoryImpl(
    db: WalletDBRepository,
    internal val remoteUpdateRepository: RemoteUpdateRepository,
    private val psRemoteApi: PSRemoteApi,
    private val otsRemoteApi: OTSRemoteApi,
    private val sdkConfigRepository: SDKConfigRepository,
    private val grafanaLogger: GrafanaLogger,
    private val logger: WalletSyncLogger,
    internal val clock: Clock,
) : SyncUpdateRepository {

    internal val localDBSource: WalletDBRepository = db
    /**
     * With replay 0, an emission made while nobody collects is dropped. One extra buffer slot lets
     * emit return at once when a collector is slow.
     */
    internal val _watchIssuingArrived = MutableSharedFlow<Long>(extraBufferCapacity = 1)
    override val watchIssuingArrived: Flow<Long> = _watchIssuingArrived

    private val kermit = Logger.withTag(SyncUpdateRepositoryImpl::class.simpleName.orEmpty())
    private val updateMutex = Mutex()
    /**
     * Launched work runs on Dispatchers.Default. The SupervisorJob keeps one failed launch from
     * cancelling the others, and uncaught failures go to the SyncUpdateExceptionHandler built with
     * this repository.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + SyncUpdateExceptionHandler(this))

    /**
     * Cancellation is rethrown; any other uncaught sync error is reported to Grafana.
     */
    internal fun handleCoroutineException(exception: Throwable) {
        // Rethrowing keeps cancellation from being logged and reported as a sync error.
        if (exception is CancellationException) throw exception
        kermit.w { "sync exception: $exception" }
        grafanaLogger.logException(
            exception,
            mapOf("source" to "SyncUpdateRepositoryImpl", "operation" to "wallet_sync_update"),
            team = GrafanaLoggerTeam.DIGITAL_TICKET,
        )
    }

    /**
     * One update at a time; a second caller waits and then loads again.
     */
    override suspend fun updateContent(): Result<Unit> = updateMutex.withLock {
        // forceFullLoad is only passed to the sync logger here; loadOrders makes its own API
        // version check to decide between a delta load and a full load.
        val session = logger.syncStarted(trigger = "updateContent", forceFullLoad = apiUpdateNeeded())
        val result = runCatching {
            // Orders are loaded only when LOAD_ORDERS is enabled. getOrThrow makes an order
            // failure end the whole update before any pass is requested.
            if (sdkConfigRepository.hasFeature(SDKFeature.LOAD_ORDERS)) loadOrders().getOrThrow()
            val passes = psRemoteApi.getPasses().getOrThrow()
            storePasses(passes)
            // Runs after storing, with the ids of every pass in this response as the set to keep.
            localDBSource.removePassesExcept(passes.map { it.passId }.toSet())
            // Records the API version for TICKET_UPDATE, which apiUpdateNeeded compares on the
            // next run; this is reached only when every step above succeeded.
            localDBSource.storeUpdateAction(WalletDBRepositoryImpl.TICKET_UPDATE, apiVersion())
        }
        result.onSuccess {
            session.endSuccess()
            checkForIssuingArrived()
            // The per-event fetches run in a launched job, so updateContent returns and releases
            // the mutex without waiting for them; the fetches run one after another.
            scope.launch {
                localDBSource.loadEventIds().forEach { updateContentWithoutError(it) }
            }
        }.onFailure { cause ->
            if (cause is CancellationException) throw cause
            session.endError(cause.toString())
            // A failed update triggers one fetch with ALL_EVENTS instead of one fetch per stored
            // event; the failure is still returned to the caller.
            scope.launch { updateContentWithError(ALL_EVENTS, cause) }
        }
        result
    }

    override suspend fun apiUpdateNeeded(): Boolean {
        val lastUpdate = localDBSource.getLoadingChecks().firstOrNull { it.type == WalletDBRepositoryImpl.TICKET_UPDATE }
        // No stored TICKET_UPDATE check gives true. A stored version equal to apiVersion() gives
        // false. Any difference, including a null on one side only, gives true.
        return lastUpdate == null || lastUpdate.apiVersion != apiVersion()
    }

    /**
     * Fetches the issuing passes one at a time. The first failing fetch ends the loop and becomes
     * the failed result, while passes fetched before it stay stored.
     */
    override suspend fun handleIssuingUpdate(): Result<Unit> = runCatching {
        localDBSource.loadIssuingPassIds().orEmpty().forEach { passId ->
            storePasses(listOf(psRemoteApi.getPass(passId).getOrThrow()))
        }
    }

    /**
     * A fetch failure is returned unchanged and nothing is stored. The repersonalize, return and
     * redeem methods below follow the same pattern.
     */
    override suspend fun updatePassForStateChange(passId: String): Result<Unit> =
        psRemoteApi.getPass(passId).map { storePasses(listOf(it)) }

    /**
     * A confirmed job finishes the polling and reloads the content; a failed or expired one stops
     * it without retry.
     */
    override suspend fun pullTanJob(jobId: Long): Result<Boolean> =
        psRemoteApi.getTanJob(jobId).mapCatching { job ->
            when (TANJobStatus.from(job.status)) {
                TANJobStatus.CONFIRMED -> {
                    // updateContent takes the mutex, so this waits while another update runs; true
                    // is returned whatever the reload's result is.
                    updateContent()
                    true
                }
                // mapCatching turns this exception into the failed result. Every other state gives
                // false.
                TANJobStatus.FAILED, TANJobStatus.EXPIRED -> throw NonRetriableException("TAN job ${job.status}")
                else -> false
            }
        }

    override suspend fun repersonalizePass(passId: String, personalizationData: PersonalizationData): Result<Unit> =
        psRemoteApi.repersonalizePass(passId, personalizationData.toDTO()).map { storePasses(listOf(it)) }

    override suspend fun requestClaimLink(passId: String): Result<String> = psRemoteApi.requestClaimLink(passId)

    override suspend fun returnPassToPurchaser(passId: String): Result<Unit> =
        psRemoteApi.returnPass(passId).map { storePasses(listOf(it)) }

    override suspend fun redeemPassClaim(
        passId: String,
        token: String,
        personalizationData: PersonalizationData?,
    ): Result<Unit> =
        psRemoteApi.redeemClaim(passId, token, personalizationData?.toDTO()).map { storePasses(listOf(it)) }

    private suspend fun loadOrders(): Result<Unit> = runCatching {
        // The stored delta date is reused only when it was saved under the current API version;
        // otherwise delta is null and the orders are requested without a date.
        val delta = localDBSource.getDeltaModifier(OTS_API)?.takeIf { it.apiVersion == apiVersion() }
        val (orders, lastModified) = otsRemoteApi.getOrders(delta?.dateString).getOrThrow()
        // A null order list skips storing, but the delta modifier below is still written with the
        // returned lastModified.
        if (orders != null) {
            // Pairs each ticket with its order number as text, e.g. order 42 with two tickets
            // gives ("42", t1) and ("42", t2).
            val tickets = orders.flatMap { order -> order.tickets.map { order.orderNumber.toString() to it } }
            // Events are deduplicated by event id, while tickets and order-ticket rows keep one
            // entry per pair. fullLoad is true whenever no delta date was sent.
            localDBSource.storeOrderContent(
                orders = orders.map { it.toSqlObject() },
                events = tickets.map { it.second.toEventObject() }.distinctBy { it.tdlEventId },
                tickets = tickets.map { it.second.toTicketObj() },
                orderTickets = tickets.map { (orderNo, ticket) -> ticket.toSqlObject(orderNo) },
                fullLoad = delta?.dateString == null,
            )
        }
        // lastFullLoad is set to now only when no usable delta existed; otherwise the previous
        // value is carried over.
        localDBSource.storeDeltaModifier(
            DeltaModifierSQL(
                api = OTS_API,
                dateString = lastModified,
                lastFullLoad = if (delta == null) clock.now().toEpochMilliseconds() else delta.lastFullLoad,
                apiVersion = apiVersion(),
            ),
        )
    }

    /**
     * Each pass gives one ticket row and one pass row, events are deduplicated by event id, and
     * only passes whose toBlockedPassObj is non-null add blocked rows.
     */
    private suspend fun storePasses(passes: List<PSPassDTO>) {
        localDBSource.storePasses(
            events = passes.map { it.toEventObject() }.distinctBy { it.tdlEventId },
            tickets = passes.map { it.toTicketObj() },
            passes = passes.map { it.toSqlObject() },
            blockedPasses = passes.mapNotNull { it.toBlockedPassObj() },
        )
    }

    /**
     * Null when no SDK configuration is present; the nullable value is compared and stored as is.
     */
    private fun apiVersion(): String? = sdkConfigRepository.getSDKConfiguration()?.apiVersion

    /**
     * Emits nothing when the issuing id list is null or empty; otherwise emits current epoch
     * milliseconds.
     */
    private suspend fun checkForIssuingArrived() {
        with(localDBSource) {
            loadIssuingPassIds()?.takeIf { it.isNotEmpty() }
                ?.let {
                    _watchIssuingArrived.emit(clock.now().toEpochMilliseconds())
                }
        }
    }

    private suspend fun updateContentWithError(
        tdlEventId: String,
        cause: Throwable,
    ) {
        // Login is required only when the cause equals GeneralError.NoAccessToken(); other errors post
        // false.
        remoteUpdateRepository.postUpdateFetchAction(
            tdlEventId = tdlEventId,
            requiresLogin = cause == GeneralError.NoAccessToken(),
        )
    }

    private suspend fun updateContentWithoutError(
        tdlEventId: String,
    ) {
        // Same fetch action as the error path, but login is never required here.
        remoteUpdateRepository.postUpdateFetchAction(
            tdlEventId = tdlEventId,
            requiresLogin = false,
        )
    }

    /**
     * Copies all fourteen fields one to one for the repersonalization and claim-redemption
     * requests.
     */
    private fun PersonalizationData.toDTO(): PSPersonalizationDataDTO = PSPersonalizationDataDTO(
        firstName = firstName,
        lastName = lastName,
        salutation = salutation,
        title = title,
        street = street,
        zip = zip,
        city = city,
        state = state,
        countryCode = countryCode,
        gender = gender,
        birthday = birthday,
        email = email,
        phone = phone,
        mobilePhone = mobilePhone,
    )

    private companion object {
        // The key under which the order delta modifier is stored and read.
        const val OTS_API = "OTS"

        /** Passed when an update failed as a whole rather than for one event. */
        const val ALL_EVENTS = ""
    }
}
