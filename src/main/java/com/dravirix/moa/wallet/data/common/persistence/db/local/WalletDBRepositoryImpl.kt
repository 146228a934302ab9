/*
 * Implements WalletDBRepository on top of the generated SQLDelight queries. Every suspend read or
 * write switches to the injected dispatcher, which is IO unless another is given. Every watch
 * method turns a query into a flow with asFlow and maps it on that same dispatcher. Multi-table
 * syncs run inside one transaction, so other readers see a load either not at all or in full.
 * These are storeOrderContent, storePasses, removePassesExcept and replaceMessages.
 */
package com.dravirix.moa.wallet.data.common.persistence.db.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.dravirix.moa.core.AppDatabase
import com.dravirix.moa.core.data.common.persistence.keyvalue.CoreKeyValueStore
import com.dravirix.moa.core.data.config.LastRequestInfoSQL
import com.dravirix.moa.core.data.wallet.BlockedPassSQL
import com.dravirix.moa.core.data.wallet.DeltaModifierSQL
import com.dravirix.moa.core.data.wallet.EventSQL
import com.dravirix.moa.core.data.wallet.MessageHubReferenceSQL
import com.dravirix.moa.core.data.wallet.MessageHubSQL
import com.dravirix.moa.core.data.wallet.OrderSQL
import com.dravirix.moa.core.data.wallet.OrderTicketSQL
import com.dravirix.moa.core.data.wallet.PassSQL
import com.dravirix.moa.core.data.wallet.TicketSQL
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.core.data.common.getLongValue
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventMainType
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventShort
import com.dravirix.moa.wallet.api.pass.models.PassState
import com.dravirix.moa.wallet.data.common.persistence.entitiy.TicketEntity
import com.dravirix.moa.wallet.data.common.persistence.entitiy.TicketWithEventDatesEntity
import com.dravirix.moa.wallet.data.observability.WalletSyncLogger
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Reads and writes the wallet tables through the generated queries; flows re-emit whenever a
 * table they read is written.
 */
class WalletDBRepositoryImpl(
    private val database: AppDatabase,
    private val clock: Clock,
    private val sdkConfigRepository: SDKConfigRepository,
    private val keyValueStore: CoreKeyValueStore,
    private val logger: WalletSyncLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : WalletDBRepository {

    /**
     * The getter reads database.myEventQueriesQueries anew on each access instead of caching it.
     */
    private val queries get() = database.myEventQueriesQueries

    override fun watchAllLiveEvents(): Flow<List<EventSQL>> =
        queries.loadLocalLiveEvents().asFlow().mapToList(dispatcher)

    override fun watchLiveEvent(tdlEventId: String): Flow<EventSQL?> =
        queries.selectLocalEventByTdlEventId(tdlEventId).asFlow().mapToOneOrNull(dispatcher)

    override suspend fun loadLocalLiveEvent(tdlEventId: String): EventSQL? = withContext(dispatcher) {
        queries.selectLocalEventByTdlEventId(tdlEventId).executeAsOneOrNull()
    }

    override suspend fun loadEventIds(): List<String> = withContext(dispatcher) {
        queries.loadLocalLiveEvents().executeAsList().map { it.tdlEventId }
    }

    /** No row means no pass of the event allows cancellation. */
    override fun watchCancellationAllowedForEvent(tdlEventId: String): Flow<Boolean> =
        queries.watchPassCancellationFlag(tdlEventId).asFlow().mapToOneOrNull(dispatcher).map { (it ?: 0L) > 0L }

    override fun watchTicketsForEvent(tdlEventId: String): Flow<List<TicketEntity>> =
        queries.selectTicketsByEventId(tdlEventId, ::ticketEntityOf).asFlow().mapToList(dispatcher)

    override suspend fun getTicket(tdlTicketId: String, tdlEventId: String): TicketEntity? = withContext(dispatcher) {
        queries.selectTicketById(tdlTicketId, tdlEventId, ::ticketEntityOf).executeAsOneOrNull()
    }

    override fun watchAllTicketsWithEventDates(): Flow<List<TicketWithEventDatesEntity>> =
        queries.selectAllTicketsWithEvents().asFlow().mapToList(dispatcher).map { rows -> rows.map { it.toEntity() } }

    /** Null, not an empty list, when no pass is issuing. */
    override suspend fun loadIssuingPassIds(): List<String>? = withContext(dispatcher) {
        // The query takes a list of states, but only the issuing state is passed here. takeIf
        // turns an empty result into null.
        queries.selectPassIdForStatus(listOf(PassState.ISSUING.value)).executeAsList().takeIf { it.isNotEmpty() }
    }

    override suspend fun loadOrders(orderIds: List<String>): List<OrderSQL> = withContext(dispatcher) {
        // An empty id list returns at once without running the query.
        if (orderIds.isEmpty()) emptyList() else queries.selectOrdersByIds(orderIds).executeAsList()
    }

    override fun watchOrdersForEvent(tdlEventId: String): Flow<List<OrderSQL>> =
        queries.selectOrderIdsByTdlEventId(tdlEventId).asFlow().mapToList(dispatcher)

    /**
     * Stores an order load in one transaction: order tickets no longer delivered are removed (of the
     * loaded orders, or of all orders when [fullLoad] is the whole list), and events only known from
     * the orders are added without overwriting richer event data.
     */
    override suspend fun storeOrderContent(
        orders: List<OrderSQL>,
        events: List<EventSQL>,
        tickets: List<TicketSQL>,
        orderTickets: List<OrderTicketSQL>,
        fullLoad: Boolean,
    ) = withContext(dispatcher) {
        // These sets are built before the transaction starts, so lookups inside it are set checks,
        // not list scans.
        val orderNumbers = orders.map { it.orderNumber }.toSet()
        val delivered = orderTickets.map { it.o_tdlTicketId }.toSet()
        queries.transaction {
            // Events are inserted with insert-or-ignore. An event stored in richer form earlier
            // keeps its data, while orders, tickets and order tickets are upserted.
            events.forEach { queries.insertOrIgoreEventSQL(it) }
            orders.forEach { queries.upsertOrderSQL(it) }
            tickets.forEach { queries.upsertTicketSQL(it) }
            orderTickets.forEach { queries.upsertOrderTicketSQL(it) }
            // The stale order tickets are picked after the upserts. Take orders {A}, delivered
            // {t1}, and stored rows t2 in A and t3 in B. When fullLoad is false, only t2 is
            // deleted. When fullLoad is true, t3 is deleted as well. Rows without an order ticket
            // id are skipped.
            queries.selectAllTicketsWithEvents().executeAsList()
                .filter { it.o_tdlTicketId != null && it.o_tdlTicketId !in delivered && (fullLoad || it.o_orderNo in orderNumbers) }
                .forEach { queries.deleteSingleOrderTicketSQL(it.o_tdlEventId!!, it.o_tdlTicketId!!) }
            // This runs last, inside the same transaction, so it sees the order tickets that were
            // just deleted.
            queries.deleteEmptyTicketsAndEvents()
        }
    }

    /**
     * A blocked pass already known keeps its TAN job and validation state.
     */
    override suspend fun storePasses(
        events: List<EventSQL>,
        tickets: List<TicketSQL>,
        passes: List<PassSQL>,
        blockedPasses: List<BlockedPassSQL>,
    ) = withContext(dispatcher) {
        // Events are inserted with insert-or-ignore, while tickets and passes are upserted.
        queries.transaction {
            events.forEach { queries.insertOrIgoreEventSQL(it) }
            tickets.forEach { queries.upsertTicketSQL(it) }
            passes.forEach { queries.upsertPassSQL(it) }
            // The check for an existing blocked pass runs inside the transaction, so a stored TAN
            // job id and validation flag survive a repeated sync.
            blockedPasses
                .filter { queries.selectBlockedPassesByPassId(it.b_passId).executeAsOneOrNull() == null }
                .forEach { queries.upsertBlockedPasses(it) }
        }
    }

    override suspend fun updateEventContent(tdlEventId: String, event: ECSV1EventShort) = withContext(dispatcher) {
        // The event row is picked by theId. A missing mainType is stored as ticket. fanTicketImg,
        // genderBadge, isMedalSession and seatmapUrl are written as null on every update.
        queries.updateEventViaECS(
            name = event.name,
            webEventId = event.eventId,
            showEventDate = event.showEventDate.getLongValue(),
            showEventTime = event.showEventTime.getLongValue(),
            showVenue = event.showVenue.getLongValue(),
            eventStatus = event.eventStatus.value,
            ecsStartDate = event.eventDate,
            ecsEndDate = event.endDate,
            ecsTimezone = event.timezoneOffset,
            eventImg = event.eventImg,
            fanTicketImg = null,
            mainType = (event.mainType ?: ECSV1EventMainType.ticket).value,
            subType = event.subType?.value,
            artistId = event.artist?.artistId,
            artistName = event.artist?.artistName,
            artistImg = event.artist?.artistImg,
            venueId = event.venue?.venueId,
            venueName = event.venue?.venueName,
            venueCity = event.venue?.venueCity,
            venueImg = event.venue?.venueImg,
            sessionCode = event.sessionCode,
            genderBadge = null,
            isMedalSession = null,
            seatmapUrl = null,
            artworkImgUrl = event.artworkImg,
            theId = tdlEventId,
        )
        // This makes the block yield Unit, which matches the interface, whatever the query call
        // returns.
        Unit
    }

    override suspend fun removePassesExcept(passIds: Set<String>) = withContext(dispatcher) {
        // Rows without a pass id (tickets known only from orders) are never selected. With passIds
        // {p1} and stored passes p1 and p2, only p2 is deleted.
        val stale = queries.selectAllTicketsWithEvents().executeAsList()
            .filter { it.p_passId != null && it.p_passId !in passIds }
        queries.transaction {
            stale.forEach { row ->
                queries.deleteSinglePassSQL(row.p_tdlEventId!!, row.p_tdlTicketId)
                logger.passDeletedInSync(row.p_tdlEventId!!, row.tdlTicketId)
            }
            // This runs after the pass deletions in the same transaction, so it can see the
            // tickets they left without a pass.
            queries.deleteEmptyTicketsAndEvents()
        }
    }

    override suspend fun getDeltaModifier(api: String): DeltaModifierSQL? = withContext(dispatcher) {
        // At most one delta marker is expected for each API name.
        queries.selectDeltaModifierByType(api).executeAsOneOrNull()
    }

    override suspend fun storeDeltaModifier(deltaModifier: DeltaModifierSQL) = withContext(dispatcher) {
        queries.upsertDeltaModifier(deltaModifier)
        Unit
    }

    override suspend fun getLoadingChecks(): List<LastRequestInfoSQL> = withContext(dispatcher) {
        database.deviceDataSQLQueries.selectAllRequestInfo().executeAsList()
    }

    override suspend fun storeUpdateAction(type: String, apiVersion: String?) = withContext(dispatcher) {
        // The timestamp is the injected clock's time in epoch milliseconds, stored together with
        // the server language that is current at that moment.
        database.deviceDataSQLQueries.upsertRequestInfo(
            type = type,
            timestamp = clock.now().toEpochMilliseconds(),
            language = sdkConfigRepository.getServerLanguage(),
            apiVersion = apiVersion,
        )
        Unit
    }

    override suspend fun getCustomerId(): String? = withContext(dispatcher) {
        // Returns null both when there is no device data row and when that row has no customer id.
        database.deviceDataSQLQueries.selectDeviceData().executeAsOneOrNull()?.customerId
    }

    override suspend fun loadOpenBlockedPasses(): List<BlockedPassSQL> = withContext(dispatcher) {
        queries.selectOpenBlockedPasses().executeAsList()
    }

    override suspend fun storeTanJobId(jobId: Long?, passId: String) = withContext(dispatcher) {
        queries.updateTANJobId(jobId, passId)
        Unit
    }

    override suspend fun storeBlockedPassValidated(passId: String) = withContext(dispatcher) {
        // 1 marks the blocked pass as validated, and newly created blocked passes start from false
        // through getLongValue.
        queries.updateBlockedPassStatus(1L, passId)
        Unit
    }

    override fun watchAllMessages(): Flow<List<MessageHubSQL>> =
        database.messageHubSQLQueries.selectAllMessages().asFlow().mapToList(dispatcher)

    override fun watchMessagesForWebEvent(webEventId: String): Flow<List<MessageHubSQL>> =
        database.messageHubSQLQueries.selectMessagesForWebEvent(webEventId).asFlow().mapToList(dispatcher)

    override suspend fun replaceMessages(messages: List<MessageHubSQL>, references: List<MessageHubReferenceSQL>) =
        withContext(dispatcher) {
            val messageQueries = database.messageHubSQLQueries
            // Delete and insert share one transaction, so message watchers never see an empty
            // table between them.
            messageQueries.transaction {
                messageQueries.deleteAllMessages()
                messages.forEach { messageQueries.insertOrReplaceMessage(it) }
                references.forEach { messageQueries.insertOrReplaceMessageReference(it) }
            }
        }

    override suspend fun removeLocalEvents() = withContext(dispatcher) {
        // This deletes the stored events through the removeLocalEvents query.
        queries.removeLocalEvents()
        // The next order load is a full one again: a delta would not bring back the removed orders and their events.
        queries.deleteAllDeltaModifier()
        Unit
    }

    /**
     * Forgets the delta state, load checks and messages, so the next customer starts with a full
     * load.
     */
    override suspend fun resetDeviceDataOnLogout() = withContext(dispatcher) {
        // Without delta markers, the next order load is a full one.
        queries.deleteAllDeltaModifier()
        // Only the load check stored under TICKET_UPDATE is removed, and other request types keep
        // their timestamps.
        database.deviceDataSQLQueries.deleteRequestInfos(listOf(TICKET_UPDATE))
        database.messageHubSQLQueries.deleteAllMessages()
        Unit
    }

    companion object {
        /**
         * The request-info type key whose load check is cleared on logout.
         */
        const val TICKET_UPDATE = "TicketUpdate"
    }
}
