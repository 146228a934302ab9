/*
 * Serves customer messages from MessageHubRepository. Full lists pass through unchanged, while
 * previews keep only messages whose date window contains the injected clock's current time. Event
 * messages are keyed by a web event id, so a TDL event id is first resolved through the
 * repository, and an id that cannot be resolved yields one empty list.
 */
package com.dravirix.moa.wallet.domain.messagehub

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.common.mapToServiceResult
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.wallet.api.messagehub.MessageHubService
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class MessageHubServiceImpl(
    private val messageHubRepository: MessageHubRepository,
    private val clock: Clock = Clock.System,
) : MessageHubService {

    override fun watchAllCustomerMessages(): Flow<List<Message>> = messageHubRepository.watchAllMessages()

    /**
     * Filtering runs per emission, so a message drops out of the preview only when the repository
     * emits again after its toDate has passed.
     */
    override fun watchAllCustomerMessagesPreview(): Flow<List<Message>> =
        messageHubRepository.watchAllMessages().map { it.filter(::isValidNow) }

    override fun watchEventMessages(tdlEventId: String): Flow<List<Message>> = flow {
        val webEventId = messageHubRepository.webEventIdFor(tdlEventId)
        // The lookup runs when the flow is collected, not when it is built; a null web event id
        // emits one empty list and completes.
        if (webEventId == null) emit(emptyList()) else emitAll(messageHubRepository.watchMessagesForWebEvent(webEventId))
    }

    override fun watchMessagePreviews(webEventId: String?): Flow<List<Message>> =
        if (webEventId == null) {
            flowOf(emptyList())
        } else {
            messageHubRepository.watchMessagesForWebEvent(webEventId).map { it.filter(::isValidNow) }
        }

    /**
     * webEventId is not passed on; the repository reloads all messages whatever id is given.
     */
    override suspend fun reloadMessages(webEventId: String?): ServiceResult<Unit> =
        messageHubRepository.reloadMessages().mapToServiceResult()

    /** A message is shown from its fromDate up to its toDate; a missing bound is open. */
    private fun isValidNow(message: Message): Boolean {
        // The clock is read once per message, and both bounds are inclusive, e.g. a toDate equal
        // to now still counts as valid.
        val now = clock.now()
        return (message.fromDate == null || message.fromDate <= now) &&
            (message.toDate == null || message.toDate >= now)
    }
}
