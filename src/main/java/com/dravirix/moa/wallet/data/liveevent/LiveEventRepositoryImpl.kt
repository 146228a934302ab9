/*
 * Turns stored live events from the wallet database repository into domain models, as flows or as
 * one-shot lookups, and maps each event's main and sub type to a display category. The category
 * depends on whether the SDK has the order-loading feature. Whether cancellation is allowed
 * combines the database flag with the cancellation form URL from remote config. A private
 * coroutine scope sends uncaught failures to a handler that logs them locally and to Grafana.
 */
package com.dravirix.moa.wallet.data.liveevent

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.lifecycle.feature.SDKFeature
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventMainAndSubTypeMapping
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventMainType
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventSubType
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepository
import com.dravirix.moa.wallet.data.common.persistence.mapper.toDomainModel
import com.dravirix.moa.wallet.domain.liveevent.LiveEventRepository
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalTime::class)
class LiveEventRepositoryImpl constructor(
    private val walletDbRepository: WalletDBRepository,
    private val sdkConfigRepository: SDKConfigRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val clock: Clock,
    private val grafanaLogger: GrafanaLogger,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : LiveEventRepository {
    /**
     * Falls back to an empty tag when the class has no simple name.
     */
    private val logger = Logger.withTag(LiveEventRepositoryImpl::class.simpleName ?: "")
    private val exceptionHandler = CoroutineExceptionHandler { _, error ->
        handleCoroutineException(error)
    }
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings, and the handler receives
     * the failures these children do not catch.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)

    internal fun handleCoroutineException(error: Throwable) {
        // Cancellation is rethrown so it propagates as normal control flow instead of being logged
        // as an error.
        if (error is CancellationException) throw error

        logger.e { "unexpected error: ${error.message}" }
        grafanaLogger.logException(
            throwable = error,
            params = mapOf(
                "source" to "LiveEventRepositoryImpl",
                "operation" to "wallet_live_event"
            ),
            team = GrafanaLoggerTeam.DIGITAL_TICKET
        )
    }

    /**
     * Every database emission remaps the whole list, so each observer gets a fresh list of domain
     * models.
     */
    override fun watchAllLiveEvents(): Flow<List<LiveEvent>> =
        walletDbRepository.watchAllLiveEvents().map { events -> events.map { it.toDomainModel() } }

    /**
     * A missing event stays null in the flow rather than ending it.
     */
    override fun watchLiveEvent(tdlEventId: String): Flow<LiveEvent?> =
        walletDbRepository.watchLiveEvent(tdlEventId = tdlEventId).map { it?.toDomainModel() }

    override suspend fun getLiveEvent(tdlEventId: String): LiveEvent? =
        walletDbRepository.loadLocalLiveEvent(tdlEventId)?.toDomainModel()

    /**
     * For example, with the feature on, TICKET with TIMED_EXTRA gives RESERVATION, and PACKAGE
     * with a null sub type gives TICKET; a null main type or the feature off always gives TICKET.
     */
    override fun getLiveEventTypeMapping(
        mainType: LiveEventMainType?,
        subType: LiveEventSubType?
    ): LiveEventMainAndSubTypeMapping =
        if (mainType == null || !sdkConfigRepository.hasFeature(SDKFeature.LOAD_ORDERS)) {
            LiveEventMainAndSubTypeMapping.TICKET
        } else {
            // Main types other than the four listed go straight to the sub-type mapping, where a
            // null sub type also gives TICKET.
            when (mainType) {
                LiveEventMainType.OTHER,
                LiveEventMainType.TICKET,
                LiveEventMainType.LINK_EVENT,
                LiveEventMainType.PACKAGE -> {
                    // if subType is null: assume standard ticket
                    val mappedSubType = subType ?: LiveEventSubType.DEFAULT
                    if (mappedSubType == LiveEventSubType.DEFAULT) {
                        LiveEventMainAndSubTypeMapping.TICKET
                    } else {
                        getSubTypeMapping(mappedSubType)
                    }
                }
                else -> getSubTypeMapping(subType)
            }
        }

    /**
     * Emits true only when the database allows cancellation and remote config returns a non-blank
     * form URL; a null or blank URL gives false.
     */
    override fun watchCancellationAllowedForEvent(tdlEventId: String): Flow<Boolean> =
        walletDbRepository
            .watchCancellationAllowedForEvent(tdlEventId)
            .map { isCancellationAllowed ->
                if (!isCancellationAllowed) {
                    // Returning early skips the remote config lookup when the database already
                    // disallows cancellation.
                    return@map false
                }
                remoteConfigRepository.getCancellationFormURL()?.isNotBlank() == true
            }

    /**
     * Sub types not listed here, including DEFAULT when it comes from another main type, map to
     * ITEM.
     */
    private fun getSubTypeMapping(subType: LiveEventSubType?): LiveEventMainAndSubTypeMapping =
        when (subType) {
            null -> LiveEventMainAndSubTypeMapping.TICKET
            LiveEventSubType.NON_TIMED_EXTRA -> LiveEventMainAndSubTypeMapping.EXTRA
            LiveEventSubType.TIMED_EXTRA -> LiveEventMainAndSubTypeMapping.RESERVATION
            LiveEventSubType.NON_TIMED_WITH_VENUE -> LiveEventMainAndSubTypeMapping.VOUCHER
            else -> LiveEventMainAndSubTypeMapping.ITEM
        }
}
