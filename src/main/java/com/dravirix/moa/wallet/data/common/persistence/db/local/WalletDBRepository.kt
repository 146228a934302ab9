/*
 * Declares the wallet persistence contract that the sync, message, order, debug and live-event
 * code in this document call. Flow-returning members watch tables and re-emit when those tables
 * change, while suspend members do one read or write. The sync members are meant to be called in
 * order: store the order content and the passes, then drop the passes the server no longer lists.
 */
package com.dravirix.moa.wallet.data.common.persistence.db.local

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
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventShort
import com.dravirix.moa.wallet.data.common.persistence.entitiy.TicketEntity
import com.dravirix.moa.wallet.data.common.persistence.entitiy.TicketWithEventDatesEntity
import kotlinx.coroutines.flow.Flow

/**
 * The wallet tables of the SDK database (events, tickets, passes, orders, blocked passes, delta
 * modifiers, messages).
 */
interface WalletDBRepository {
    // events
    fun watchAllLiveEvents(): Flow<List<EventSQL>>
    /**
     * Emits null while no event row with this id exists.
     */
    fun watchLiveEvent(tdlEventId: String): Flow<EventSQL?>
    suspend fun loadLocalLiveEvent(tdlEventId: String): EventSQL?
    suspend fun loadEventIds(): List<String>
    /**
     * Emits true only if the event has at least one pass that allows cancellation.
     */
    fun watchCancellationAllowedForEvent(tdlEventId: String): Flow<Boolean>

    // tickets
    fun watchTicketsForEvent(tdlEventId: String): Flow<List<TicketEntity>>
    /**
     * Looks a ticket up by ticket id and event id together.
     */
    suspend fun getTicket(tdlTicketId: String, tdlEventId: String): TicketEntity?
    fun watchAllTicketsWithEventDates(): Flow<List<TicketWithEventDatesEntity>>
    /**
     * Returns null, not an empty list, when no pass is in the issuing state.
     */
    suspend fun loadIssuingPassIds(): List<String>?

    // orders
    suspend fun loadOrders(orderIds: List<String>): List<OrderSQL>
    /**
     * Watches the orders stored for one event.
     */
    fun watchOrdersForEvent(tdlEventId: String): Flow<List<OrderSQL>>

    // sync
    suspend fun storeOrderContent(
        orders: List<OrderSQL>,
        events: List<EventSQL>,
        tickets: List<TicketSQL>,
        orderTickets: List<OrderTicketSQL>,
        fullLoad: Boolean,
    )
    /**
     * Already known events and blocked passes are kept and not overwritten.
     */
    suspend fun storePasses(
        events: List<EventSQL>,
        tickets: List<TicketSQL>,
        passes: List<PassSQL>,
        blockedPasses: List<BlockedPassSQL>,
    )
    /**
     * Overwrites the event's content-service fields with the fetched event.
     */
    suspend fun updateEventContent(tdlEventId: String, event: ECSV1EventShort)
    /**
     * Deletes every stored pass whose id is not in the given set.
     */
    suspend fun removePassesExcept(passIds: Set<String>)
    /**
     * Takes one delta marker per API name, which lets a sync ask only for changes.
     */
    suspend fun getDeltaModifier(api: String): DeltaModifierSQL?
    suspend fun storeDeltaModifier(deltaModifier: DeltaModifierSQL)
    suspend fun getLoadingChecks(): List<LastRequestInfoSQL>
    /**
     * Records when a request of this type was last made.
     */
    suspend fun storeUpdateAction(type: String, apiVersion: String?)
    suspend fun getCustomerId(): String?

    // blocked passes (TAN)
    suspend fun loadOpenBlockedPasses(): List<BlockedPassSQL>
    /**
     * A null job id clears the TAN job of the blocked pass.
     */
    suspend fun storeTanJobId(jobId: Long?, passId: String)
    suspend fun storeBlockedPassValidated(passId: String)

    // messages
    fun watchAllMessages(): Flow<List<MessageHubSQL>>
    fun watchMessagesForWebEvent(webEventId: String): Flow<List<MessageHubSQL>>
    /**
     * Replaces every stored message and its web event references.
     */
    suspend fun replaceMessages(messages: List<MessageHubSQL>, references: List<MessageHubReferenceSQL>)

    // reset
    suspend fun removeLocalEvents()
    /**
     * Clears the delta markers, the ticket load check and the messages, but leaves events in
     * place.
     */
    suspend fun resetDeviceDataOnLogout()
}
