package com.dravirix.moa.walletui.domain.usecases.messagehub

import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.wallet.api.messagehub.MessageHubService
import kotlinx.coroutines.flow.Flow

class WatchMessagesUseCase(
    private val messageHubService: MessageHubService
) {
    fun call(tdlEventId: String?, webEventId: String?): Flow<List<Message>> {
        return when {
            // Null event ids widen the stream to every message of the customer instead of one
            // event.
            tdlEventId != null -> messageHubService.watchEventMessages(tdlEventId)
            webEventId != null -> messageHubService.watchMessagePreviews(webEventId)
            else ->  messageHubService.watchAllCustomerMessages()
        }
    }
}
