package com.dravirix.moa.wallet.api.messagehub

import com.dravirix.moa.core.api.common.ServiceResult
import kotlinx.coroutines.flow.Flow

interface MessageHubService {
    /** Every stored message that is not deleted, newest first. */
    fun watchAllCustomerMessages(): Flow<List<Message>>

    /** Like watchAllCustomerMessages, limited to messages currently valid. */
    fun watchAllCustomerMessagesPreview(): Flow<List<Message>>

    /** Messages referencing the event's web event id. */
    fun watchEventMessages(tdlEventId: String): Flow<List<Message>>

    /** Valid messages referencing the web event id; none without an id. */
    fun watchMessagePreviews(webEventId: String?): Flow<List<Message>>

    /** Fetches the message hub again; the hub delivers all the customer's messages, the event's among them. */
    suspend fun reloadMessages(webEventId: String?): ServiceResult<Unit>
}
