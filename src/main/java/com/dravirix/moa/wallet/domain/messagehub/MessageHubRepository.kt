/*
 * Message source for MessageHubServiceImpl: live message lists, all or per web event, a reload,
 * and a TDL-to-web event id lookup.
 */
package com.dravirix.moa.wallet.domain.messagehub

import com.dravirix.moa.wallet.api.messagehub.Message
import kotlinx.coroutines.flow.Flow

interface MessageHubRepository {
    fun watchAllMessages(): Flow<List<Message>>

    fun watchMessagesForWebEvent(webEventId: String): Flow<List<Message>>

    suspend fun reloadMessages(): Result<Unit>

    suspend fun webEventIdFor(tdlEventId: String): String?
}
